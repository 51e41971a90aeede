// Stand-in for the com.uex.robot.core network library (not served): the body of a 2xx answer.
package com.uex.robot.core.net.callback;

public interface OnSuccessCallback {
    void onSuccess(String response);
}
