/*
 * Turns a game's capsule events into info lines in the container log. Both methods ignore the
 * Context they receive and keep no state.
 */
package com.meituan.android.mgc.monitor;

import android.content.Context;

import com.meituan.android.mgc.container.gameinfo.MGCGameBaseInfo;
import com.meituan.android.mgc.utils.log.Logger2;

/**
 * The container's monitor: its reports go to the container's log.
 */
public final class MGCMonitor {
    public static final String TAG = "MGCMonitor";
    private static final MGCMonitor INSTANCE = new MGCMonitor();

    public static MGCMonitor getInstance() {
        return INSTANCE;
    }

    public void reportCapsuleShown(Context context, String appId, String publishVersion) {
        Logger2.info(TAG, "capsule shown, appId = " + appId + ", publishVersion = " + publishVersion);
    }

    public void onCapsuleViewDrawn(Context context, MGCGameBaseInfo gameBaseInfo) {
        // A null game info logs "appId = null" instead of throwing.
        Logger2.info(TAG, "capsule drawn, appId = " + (gameBaseInfo != null ? gameBaseInfo.appId : null));
    }
}
