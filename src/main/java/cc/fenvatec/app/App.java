/*
 * Process-wide state kept in statics: the login tokens, the signed-in user and the home config,
 * set through static setters and read from anywhere. getInstance and getAppContext return the
 * instance that BaseApplication stores in onCreate, so they give null before that runs.
 */
package cc.fenvatec.app;

import android.content.Context;

import cc.fenvatec.bean.cms.CmsUserInfo;
import cc.fenvatec.bean.qiji.http.config.AppHomeConfig;

public class App extends BaseApplication {
    public static String token;
    public static String listToken;
    public static CmsUserInfo userInfo;
    private static AppHomeConfig homeConfig;
    /**
     * An instance field, not a static one, so it is reached through getInstance; it defaults to
     * false.
     */
    public boolean danmuEnable;

    public static App getInstance() {
        // The cast holds only while the manifest names App as the application class.
        return (App) instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static void setListToken(String value) {
        listToken = value;
    }

    public static AppHomeConfig getHomeConfig() {
        return homeConfig;
    }

    public static void setHomeConfig(AppHomeConfig value) {
        homeConfig = value;
    }

    public static void setUserInfo(CmsUserInfo value) {
        userInfo = value;
    }
}
