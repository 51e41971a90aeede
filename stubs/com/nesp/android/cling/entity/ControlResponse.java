// Stand-in for the cling DLNA library's ControlResponse (not served): what the device answered.
package com.nesp.android.cling.entity;

public class ControlResponse {
    public final String message;

    public ControlResponse(String message) {
        this.message = message;
    }
}
