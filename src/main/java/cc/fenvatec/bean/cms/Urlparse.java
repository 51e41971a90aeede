/*
 * Holds the vodParse answer as raw JSON text, which the caller parses itself.
 */
package cc.fenvatec.bean.cms;

public class Urlparse {
    /**
     * The parse result as a JSON text: code (200 when parsed) and url.
     */
    public String json;
}
