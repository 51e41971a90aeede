/*
 * Handles the home-config response on the splash screen. On success it stores the tokens and the
 * config globally, then leaves for the welcome screen or the main screen; otherwise it only
 * updates the loading text.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import cc.fenvatec.MainActivity;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.qiji.http.config.AppHomeConfig;
import cc.fenvatec.net.IHttpCallBack;
import cc.fenvatec.net.QJHttpResult;

class HomeConfigCallback extends IHttpCallBack<QJHttpResult<AppHomeConfig>> {
    final SplashAc activity;

    HomeConfigCallback(SplashAc splashac) {
        activity = splashac;
    }

    @Override
    public void onSuccess(QJHttpResult<AppHomeConfig> qjhttpresult) {
        if (qjhttpresult.isSuccessful()) {
            App.setToken(activity.token);
            App.setListToken(activity.listToken);
            // Must run before the next line, which reads the splash flag back from this stored
            // config.
            App.setHomeConfig(qjhttpresult.getData());
            Intent intent;
            if (App.getHomeConfig().getSplash_banner_cd_config().getSplash_status())
                intent = new Intent(activity, WelcomeAc.class);
            else
                intent = new Intent(activity, MainActivity.class);
            // Finishing the splash removes it, so Back from the next screen does not return here.
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Unlike a failed probe, this shows the raw index and does not advance it, so no other
            // host is tried.
            activity.tvLoading.setText("当前服务器加载失败.开始切换服务器" + SplashAc.getCurrentApiIndex(activity) + "/" + SplashAc.getApis(activity).length);
        }
    }
}
