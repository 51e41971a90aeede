/*
 * Stop button of the device popup. It dismisses the popup, sends stop to the cast device with a
 * callback that only logs, and at once posts MessageEvent 9004 with false on the default EventBus.
 * The event does not wait for the stop result, so getActivityMsgEvent, on receiving it, hides the
 * cast controls and clears isTp even if stop later fails.
 */
package cc.fenvatec.ui.video.ui;

import android.util.Log;
import android.view.View;

import cc.fenvatec.bean.MessageEvent;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ControlResponse;

import org.greenrobot.eventbus.EventBus;

class StopCastClickListener implements View.OnClickListener {
    final PlayerActivityJavaPip activity;

    StopCastClickListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        PlayerActivityJavaPip.getListPopWindow(activity).dissmiss();
        PlayerActivityJavaPip.getClingPlayControl(activity).stop(new ControlCallback() {
            @Override
            public void fail(ControlResponse response) {
                Log.e(PlayerActivityJavaPip.getTag(activity), "stop fail");
            }

            @Override
            public void success(ControlResponse response) {
                Log.e(PlayerActivityJavaPip.getTag(activity), "stop success");
            }
        });
        EventBus.getDefault().post(new MessageEvent(9004, false));
    }
}
