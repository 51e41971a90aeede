/*
 * Toggles danmaku from the danmaku button. The on/off flag lives on the App instance rather than
 * on the activity. Each click flips the flag and keeps three views in step with it: when on, the
 * danmaku view is shown, the button is selected and the input is visible; when off, the danmaku
 * view is hidden, the button is unselected and the input is gone.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

import cc.fenvatec.app.App;

class DanmuToggleListener implements View.OnClickListener {
    final PlayerActivityJavaPip activity;

    DanmuToggleListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag as it stands before the click picks the direction: false means turn danmaku on.
        if (!App.getInstance().danmuEnable) {
            PlayerActivityJavaPip.getDanmakuView(activity).showDanmaku();
            PlayerActivityJavaPip.getDanmuButton(activity).setSelected(true);
            App.getInstance().danmuEnable = true;
            PlayerActivityJavaPip.getDanmuInput(activity).setVisibility(View.VISIBLE);
        } else {
            PlayerActivityJavaPip.getDanmakuView(activity).hideDanmaku();
            App.getInstance().danmuEnable = false;
            PlayerActivityJavaPip.getDanmuButton(activity).setSelected(false);
            PlayerActivityJavaPip.getDanmuInput(activity).setVisibility(View.GONE);
        }
    }
}
