package cc.fenvatec.ui;

import com.uex.robot.core.net.callback.OnFailureCallback;

/**
 * Failure hook. It shows the same text as ServerErrorCallback and likewise does not advance to
 * another server.
 */
class FailureCallback implements OnFailureCallback {
    final SplashAc activity;

    FailureCallback(SplashAc splashac) {
        activity = splashac;
    }

    @Override
    public void onFailure() {
        activity.tvLoading.setText((new StringBuilder()).append("当前服务器加载失败.开始切换服务器").append(SplashAc.access$000(activity)).append("/").append(SplashAc.access$100(activity).length).toString());
    }
}
