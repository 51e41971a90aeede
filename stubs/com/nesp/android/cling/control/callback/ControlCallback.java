// Stand-in for the cling DLNA library's ControlCallback (not served).
package com.nesp.android.cling.control.callback;

import com.nesp.android.cling.entity.ControlResponse;

public interface ControlCallback {
    void success(ControlResponse response);

    void fail(ControlResponse response);
}
