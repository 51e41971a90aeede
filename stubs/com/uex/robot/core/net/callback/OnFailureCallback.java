// Stand-in for the com.uex.robot.core network library (not served): no answer at all.
package com.uex.robot.core.net.callback;

public interface OnFailureCallback {
    void onFailure();
}
