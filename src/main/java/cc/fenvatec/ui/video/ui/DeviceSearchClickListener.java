/*
 * Opens the cast device popup built in initView, anchored below the tab layout with offset 0
 * horizontally and 20 vertically.
 */
package cc.fenvatec.ui.video.ui;

import android.view.View;

class DeviceSearchClickListener implements View.OnClickListener {
    final PlayerActivityJavaPip activity;

    DeviceSearchClickListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        PlayerActivityJavaPip.getListPopWindow(activity).showAsDropDown(PlayerActivityJavaPip.getTabLayout(activity), 0, 20);
    }
}
