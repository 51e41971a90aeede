/*
 * Forwards the mute switch to the cast device. Each change sends setMute with the new checked
 * state through the activity's shared ClingPlayControl. Only a failure has an effect, and that
 * effect runs through runOnUiThread, so the callback is not assumed to arrive on the UI thread. A
 * success needs nothing, because the switch already shows the requested state.
 */
package cc.fenvatec.ui.video.ui;

import android.widget.CompoundButton;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ControlResponse;

class CastSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PlayerActivityJavaPip activity;

    CastSwitchListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PlayerActivityJavaPip.getClingPlayControl(activity).setMute(isChecked, new ControlCallback() {
            @Override
            public void fail(ControlResponse response) {
                // A failed mute puts the switch back, without sending the opposite command.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Detaching first keeps setChecked from calling onCheckedChanged again,
                        // which would otherwise send setMute(!isChecked).
                        compoundButton.setOnCheckedChangeListener(null);
                        compoundButton.setChecked(!isChecked);
                        // Reattaches this same instance so later taps are forwarded again.
                        compoundButton.setOnCheckedChangeListener(CastSwitchListener.this);
                    }
                });
            }

            @Override
            public void success(ControlResponse response) {
            }
        });
    }
}
