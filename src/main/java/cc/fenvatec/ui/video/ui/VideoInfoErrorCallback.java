/*
 * On an error from the video detail request, hides the loading spinner and shows a toast joining
 * the failure text, the code and the message, for example 获取视频信息失败500 - msg.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

import cc.fenvatec.app.BaseApplication;

import com.uex.robot.core.net.callback.OnErrorCallback;

class VideoInfoErrorCallback implements OnErrorCallback {
    final PlayerActivityJavaPip activity;

    VideoInfoErrorCallback(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onError(int code, String message) {
        PlayerActivityJavaPip.getLoadingView(activity).setVisibility(View.GONE);
        BaseApplication.showToast("获取视频信息失败" + code + " - " + message);
    }
}
