/*
 * Close button of the device popup: it dismisses the popup through the activity accessor and
 * leaves the selected device and any casting untouched.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

class ClingPopupClickListener implements View.OnClickListener {
    final PlayerActivityJavaPip activity;

    ClingPopupClickListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        PlayerActivityJavaPip.getListPopWindow(activity).dissmiss();
    }
}
