// Stand-in for the cling DLNA library's ControlResponse (not served): the device's answer, which
// the app only passes on.
package com.nesp.android.cling.entity;

public class ControlResponse {
}
