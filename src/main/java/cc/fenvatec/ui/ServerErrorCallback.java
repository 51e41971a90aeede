/*
 * Shows the same server-switching text as the failure callback when the home-config request
 * reports an error; it ignores the error code and the message.
 */
package cc.fenvatec.ui;

import com.uex.robot.core.net.callback.OnErrorCallback;

class ServerErrorCallback implements OnErrorCallback {
    final SplashAc activity;

    ServerErrorCallback(SplashAc splashac) {
        activity = splashac;
    }

    @Override
    public void onError(int i, String s) {
        activity.tvLoading.setText("当前服务器加载失败.开始切换服务器" + SplashAc.getCurrentApiIndex(activity) + "/" + SplashAc.getApis(activity).length);
    }
}
