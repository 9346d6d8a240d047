package com.sankuai.ehcore.util;

import android.content.pm.ApplicationInfo;

import com.meituan.uuid.GetUUID;
import com.sankuai.ehcore.EhCoreInit;

public final class EhUtils {

    /** The device's UUID, "" before EH is initialized. */
    public static String getUuid() {
        String uuid = EhCoreInit.getContext() == null ? null : GetUUID.getInstance().getUUID(EhCoreInit.getContext());
        return uuid == null ? "" : uuid;
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebuggable() {
        return EhCoreInit.getContext() != null
                && (EhCoreInit.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
