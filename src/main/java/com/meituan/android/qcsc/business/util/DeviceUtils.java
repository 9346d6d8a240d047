package com.meituan.android.qcsc.business.util;

import android.content.Context;

import com.meituan.uuid.GetUUID;

/**
 * The device's identity as the ride module reports it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getUuid(Context context) {
        return GetUUID.getInstance().getUUID(context.getApplicationContext());
    }
}
