package com.meituan.android.common.statistics.utils;

import android.content.Context;

import com.meituan.uuid.GetUUID;

/**
 * Device facts of the analytics events.
 */
public class StatisticsUtil {

    /** The device's id: the one the UUID SDK keeps for it. */
    public static String getDeviceId(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }
}
