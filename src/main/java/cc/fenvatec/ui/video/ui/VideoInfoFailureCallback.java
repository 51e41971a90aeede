/*
 * On a failure of the video detail request, hides the loading spinner and shows a toast with the
 * fixed failure text and no further detail.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

import cc.fenvatec.app.BaseApplication;

import com.uex.robot.core.net.callback.OnFailureCallback;

class VideoInfoFailureCallback implements OnFailureCallback {
    final PlayerActivityJavaPip activity;

    VideoInfoFailureCallback(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onFailure() {
        PlayerActivityJavaPip.getLoadingView(activity).setVisibility(View.GONE);
        BaseApplication.showToast("获取视频信息失败");
    }
}
