// Stand-in for the cling DLNA library's ClingPlayControl (not served): each command goes to the
// selected stand-in device, which keeps it; with no device selected the command fails.
package com.nesp.android.cling.control;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.entity.ControlResponse;
import com.nesp.android.cling.service.manager.ClingManager;

public class ClingPlayControl {
    public void playNew(String url, String title, ControlCallback callback) {
        ClingDevice device = device(callback);
        if (device != null) {
            device.url = url;
            device.title = title;
            device.playing = true;
            callback.success(new ControlResponse("play"));
        }
    }

    public void play(ControlCallback callback) {
        setPlaying(true, callback);
    }

    public void pause(ControlCallback callback) {
        setPlaying(false, callback);
    }

    public void stop(ControlCallback callback) {
        ClingDevice device = device(callback);
        if (device != null) {
            device.playing = false;
            device.url = null;
            callback.success(new ControlResponse("stop"));
        }
    }

    public void setVolume(int volume, ControlCallback callback) {
        ClingDevice device = device(callback);
        if (device != null) {
            device.volume = volume;
            callback.success(new ControlResponse("volume"));
        }
    }

    public void setMute(boolean mute, ControlCallback callback) {
        ClingDevice device = device(callback);
        if (device != null) {
            device.mute = mute;
            callback.success(new ControlResponse("mute"));
        }
    }

    private void setPlaying(boolean playing, ControlCallback callback) {
        ClingDevice device = device(callback);
        if (device != null) {
            device.playing = playing;
            callback.success(new ControlResponse(playing ? "play" : "pause"));
        }
    }

    private ClingDevice device(ControlCallback callback) {
        ClingDevice device = ClingManager.getInstance().getSelectedDevice();
        if (device == null) {
            callback.fail(new ControlResponse("no device selected"));
        }
        return device;
    }
}
