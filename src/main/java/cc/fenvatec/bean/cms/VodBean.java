/*
 * One vod in a list: a numeric id and a display name, read through the getters.
 */
package cc.fenvatec.bean.cms;

public class VodBean {
    public long vod_id;
    public String vod_name;

    public long getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }
}
