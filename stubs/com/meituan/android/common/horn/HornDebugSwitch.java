// Stand-in for the remote-config SDK's per-config debug switch: kept in the dev tools' "HORN_DEBUG"
// store and in the SDK's debug types; a refresh answers the type's callbacks again.
package com.meituan.android.common.horn;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public final class HornDebugSwitch {
    private HornDebugSwitch() {
    }

    public static void setDebugEnabled(Context context, String type, boolean enabled) {
        CIPStorageCenter.instance(context, "HORN_DEBUG", 0).setBoolean(type, enabled);
        Horn.debug(context, type, enabled);
    }

    public static void refresh(Context context, String type) {
        Horn.init(context);
        Horn.refresh(type);
    }
}
