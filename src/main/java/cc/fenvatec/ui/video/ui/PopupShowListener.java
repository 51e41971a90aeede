/*
 * Shows the skip-intro popup held in basePopupView; showDialog creates it in initView before this
 * listener is attached, so it is already set when a click arrives.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

class PopupShowListener implements View.OnClickListener {
    final PlayerActivityJavaPip activity;

    PopupShowListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.basePopupView.show();
    }
}
