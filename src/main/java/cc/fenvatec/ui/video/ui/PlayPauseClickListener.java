/*
 * Sends pause or play to the cast device, choosing by the activity's pause flag, through the
 * shared ClingPlayControl. A click does not change the flag or the button text itself. Both change
 * on the UI thread only once the device confirms, so taps made before a reply send the same
 * command again. A failure only logs and leaves flag and label as they were, so the next tap
 * retries the same command.
 */
package cc.fenvatec.ui.video.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ControlResponse;

/**
 * isPaused is the remote paused flag; the button text names the next action, "播放" while paused
 * and "暂停" while playing.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final PlayerActivityJavaPip activity;
    final Button button;

    PlayPauseClickListener(PlayerActivityJavaPip playerActivity, Button button) {
        this.activity = playerActivity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // While not paused, the tap pauses; the return keeps the play branch below from running in
        // the same click.
        if (!PlayerActivityJavaPip.isPaused(activity)) {
            PlayerActivityJavaPip.getClingPlayControl(activity).pause(new ControlCallback() {
                @Override
                public void fail(ControlResponse response) {
                    Log.e(PlayerActivityJavaPip.getTag(activity), "play fail");
                }

                @Override
                public void success(ControlResponse response) {
                    Log.e(PlayerActivityJavaPip.getTag(activity), "play success");
                    // Flag and label change only once the device has paused.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button.setText("播放");
                            PlayerActivityJavaPip.setPaused(activity, true);
                        }
                    });
                }
            });
            return;
        }
        // Reached only while the pause flag is true: asks the device to resume.
        PlayerActivityJavaPip.getClingPlayControl(activity).play(new ControlCallback() {
            @Override
            public void fail(ControlResponse response) {
                Log.e(PlayerActivityJavaPip.getTag(activity), "play fail");
            }

            @Override
            public void success(ControlResponse response) {
                Log.e(PlayerActivityJavaPip.getTag(activity), "play success");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back to playing, so the label offers 暂停 and the next tap takes the pause
                        // branch.
                        button.setText("暂停");
                        PlayerActivityJavaPip.setPaused(activity, false);
                    }
                });
            }
        });
    }
}
