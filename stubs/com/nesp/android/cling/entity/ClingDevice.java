// Stand-in for a DLNA renderer found by the cling library. A device is not rebuilt: this one only
// keeps what it was told (url, title, playing, volume, mute), so a run can read it.
package com.nesp.android.cling.entity;

public class ClingDevice {
    public final String name;
    public String url;
    public String title;
    public boolean playing;
    public int volume;
    public boolean mute;

    public ClingDevice(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
