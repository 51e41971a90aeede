/*
 * Static, mutable start-up settings; the tests overwrite hostListUrl to point the app at their own
 * server.
 */
package cc.fenvatec.app;

public class AppPrefs {
    /**
     * The API host that answered the start-up probe.
     */
    public static String apiHost;
    /**
     * Where the server list is fetched from: one API host per line.
     */
    public static String hostListUrl = "http://127.0.0.1:8765/hosts";
}
