/*
 * Receives the video detail requested in initView. A successful result goes to initTab, which
 * builds the play list tabs and starts the first episode; an unsuccessful one shows the server
 * message as a toast. The loading spinner is hidden in both cases, as the failure and error
 * callbacks also do.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.net.IHttpCallBack;
import cc.fenvatec.net.QJHttpResult;

class DetailInfoCallback extends IHttpCallBack<QJHttpResult<StickyTitleAdapter.CmsDetailInfo>> {
    final PlayerActivityJavaPip activity;

    DetailInfoCallback(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onSuccess(QJHttpResult<StickyTitleAdapter.CmsDetailInfo> result) {
        if (result.isSuccessful()) {
            PlayerActivityJavaPip.initTab(activity, result.getData());
        } else {
            BaseApplication.showToast(result.msg);
        }
        PlayerActivityJavaPip.getLoadingView(activity).setVisibility(View.GONE);
    }
}
