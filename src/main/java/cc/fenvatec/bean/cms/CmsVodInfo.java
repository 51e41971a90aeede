/*
 * A bean that VodInfoDao stores as JSON under its id; boxed fields let absent values stay null.
 */
package cc.fenvatec.bean.cms;

/**
 * Per-video skip-intro setting, kept by VodInfoDao.
 */
public class CmsVodInfo {
    public Long id;
    /**
     * Null when the value was never set, so a caller of isTopAfterEnable must check it before
     * unboxing.
     */
    public Boolean topAfterEnable;
    /**
     * Seconds to skip at the start of each episode.
     */
    public Integer topTime;

    public Boolean isTopAfterEnable() {
        return topAfterEnable;
    }

    public Integer getTopTime() {
        return topTime;
    }
}
