// Stand-in for the cling DLNA library's ClingPlayControl (not served): each command goes to the
// selected stand-in device, which keeps it; with no device selected the command fails.
package com.nesp.android.cling.control;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.entity.ControlResponse;
import com.nesp.android.cling.service.manager.ClingManager;

import java.util.function.Consumer;

public class ClingPlayControl {
    public void playNew(String url, String title, ControlCallback callback) {
        send(callback, device -> {
            device.url = url;
            device.title = title;
            device.playing = true;
        });
    }

    public void play(ControlCallback callback) {
        send(callback, device -> device.playing = true);
    }

    public void pause(ControlCallback callback) {
        send(callback, device -> device.playing = false);
    }

    public void stop(ControlCallback callback) {
        send(callback, device -> {
            device.playing = false;
            device.url = null;
        });
    }

    public void setVolume(int volume, ControlCallback callback) {
        send(callback, device -> device.volume = volume);
    }

    public void setMute(boolean mute, ControlCallback callback) {
        send(callback, device -> device.mute = mute);
    }

    /**
     * Callbacks run synchronously on the caller's thread, with an empty response, before the
     * command returns. The library answers later, from its own thread, with the device's reply.
     */
    private void send(ControlCallback callback, Consumer<ClingDevice> change) {
        ClingDevice device = ClingManager.getInstance().getSelectedDevice();
        if (device == null) {
            callback.fail(new ControlResponse());
            return;
        }
        change.accept(device);
        callback.success(new ControlResponse());
    }
}
