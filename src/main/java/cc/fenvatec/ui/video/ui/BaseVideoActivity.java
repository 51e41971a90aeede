/*
 * Adapts BaseActivity for player screens: getLayoutResId and initView stand in for intView and
 * initSubViews, and the data and event steps default to doing nothing. mVideoView is left for the
 * subclass to assign.
 */
package cc.fenvatec.ui.video.ui;

import cc.fenvatec.app.BaseActivity;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class BaseVideoActivity<T extends VideoView> extends BaseActivity {
    protected T mVideoView;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected int intView() {
        return getLayoutResId();
    }

    @Override
    protected void initSubViews() {
        initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
