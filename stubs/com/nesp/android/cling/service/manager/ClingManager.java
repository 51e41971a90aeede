// Stand-in for the cling DLNA library's ClingManager (not served): no network search, it lists one
// stand-in renderer and remembers which device is selected.
package com.nesp.android.cling.service.manager;

import com.nesp.android.cling.entity.ClingDevice;

import java.util.Collections;
import java.util.List;

public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private final List<ClingDevice> mDevices = Collections.singletonList(new ClingDevice("客厅电视 (stand-in)"));
    private ClingDevice mSelectedDevice;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public List<ClingDevice> getDmrDevices() {
        return mDevices;
    }

    public ClingDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(ClingDevice device) {
        mSelectedDevice = device;
    }
}
