package cc.fenvatec.bean.cms;

/**
 * The signed-in user, as App keeps it.
 */
public class CmsUserInfo {
}
