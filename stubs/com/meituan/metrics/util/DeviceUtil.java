// Stand-in for the metrics SDK's device grading: the level follows the memory class the system
// gives the app.
package com.meituan.metrics.util;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtil {
    public enum DeviceLevel {
        BEST, HIGH, MIDDLE, LOW, BAD, UN_KNOW
    }

    public static DeviceLevel getDeviceLevel(Context context) {
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return DeviceLevel.UN_KNOW;
        }
        int memoryClass = manager.getMemoryClass();
        if (memoryClass >= 512) {
            return DeviceLevel.BEST;
        }
        if (memoryClass >= 256) {
            return DeviceLevel.HIGH;
        }
        if (memoryClass >= 128) {
            return DeviceLevel.MIDDLE;
        }
        return memoryClass >= 64 ? DeviceLevel.LOW : DeviceLevel.BAD;
    }
}
