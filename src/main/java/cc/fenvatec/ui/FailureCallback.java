/*
 * Shows a server-switching message on the splash screen when the home-config request fails; it
 * neither advances the host index nor probes another host.
 */
package cc.fenvatec.ui;

import com.uex.robot.core.net.callback.OnFailureCallback;

class FailureCallback implements OnFailureCallback {
    final SplashAc activity;

    FailureCallback(SplashAc splashac) {
        activity = splashac;
    }

    @Override
    public void onFailure() {
        activity.tvLoading.setText("当前服务器加载失败.开始切换服务器" + SplashAc.getCurrentApiIndex(activity) + "/" + SplashAc.getApis(activity).length);
    }
}
