// Stand-in for the com.uex.robot.core network library (not served): an answer other than 2xx.
package com.uex.robot.core.net.callback;

public interface OnErrorCallback {
    void onError(int code, String message);
}
