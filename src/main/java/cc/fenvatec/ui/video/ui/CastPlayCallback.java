/*
 * Callback for the cast playNew command that ParseUrlCallback sends. A failure is only logged
 * under the tag "TP", and a success does nothing.
 */
package cc.fenvatec.ui.video.ui;

import android.util.Log;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ControlResponse;

class CastPlayCallback implements ControlCallback {
    @Override
    public void fail(ControlResponse response) {
        Log.e("TP", "play fail");
    }

    CastPlayCallback(PlayerActivityJavaPip playerActivity) {
    }

    @Override
    public void success(ControlResponse response) {
    }
}
