// Stand-in for the host app's device-id holder, which is not rebuilt: the device's id is the one the
// UUID stand-in keeps for this app.
package com.dianping.app;

import com.meituan.uuid.GetUUID;

public class DpIdManager {
    private static final DpIdManager INSTANCE = new DpIdManager();

    public static DpIdManager getInstance() {
        return INSTANCE;
    }

    public String getDpid() {
        return GetUUID.getInstance().getUUID(DPApplication.instance());
    }
}
