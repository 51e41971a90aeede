/*
 * Sends the cast volume only when the finger lifts off the slider, so a drag makes one setVolume
 * call rather than one per step. The float value is cut to an int, so 37.8 becomes 37, and the
 * outcome is only logged either way.
 */
package cc.fenvatec.ui.video.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ControlResponse;

class VolumeSliderTouchListener implements Slider.OnSliderTouchListener {
    final PlayerActivityJavaPip activity;

    VolumeSliderTouchListener(PlayerActivityJavaPip playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        PlayerActivityJavaPip.getClingPlayControl(activity).setVolume((int) slider.getValue(), new ControlCallback() {
            @Override
            public void fail(ControlResponse response) {
                Log.e(PlayerActivityJavaPip.getTag(activity), "volume fail");
            }

            @Override
            public void success(ControlResponse response) {
                Log.e(PlayerActivityJavaPip.getTag(activity), "volume success");
            }
        });
    }
}
