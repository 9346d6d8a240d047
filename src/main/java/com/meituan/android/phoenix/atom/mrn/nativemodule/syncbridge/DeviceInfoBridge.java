/*
 * Reports the device's performance tier and total physical memory to JS in one synchronous call.
 * execute gets the tier through getDeviceLevel, which turns DeviceUtil's level into a lowercase
 * string. It then fills an ActivityManager.MemoryInfo and converts its totalMem to GiB. Both
 * values go into a data map with message "success" and code 0, and any exception becomes a failMap
 * carrying its message.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.metrics.util.DeviceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceInfoBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceInfoBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6963002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6963002);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 377710)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 377710);
        }
        try {
            WritableMap result = Arguments.createMap();
            WritableMap data = Arguments.createMap();
            // The application context serves both the level lookup and the ActivityManager
            // service, rather than the inherited context itself.
            Context ctx = context.getApplicationContext();
            String deviceLevel = getDeviceLevel(ctx);
            data.putString("deviceLevel", deviceLevel);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager can = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            can.getMemoryInfo(memoryInfo);
            // total memory in GiB
            double devicePhysicalMemory = memoryInfo.totalMem * 1.0 / 1.073741824E9;
            // Example: totalMem 4294967296 gives 4.0 and 3221225472 gives 3.0; the value is not
            // rounded, so sizes that are not whole arrive as fractions.
            data.putDouble("devicePhysicalMemory", devicePhysicalMemory);
            result.putMap("data", data);
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        } catch (Exception e) {
            return PHXSyncBridgeManagerModule.failMap(e.getMessage());
        }
    }

    /**
     * Maps BEST, HIGH, MIDDLE, LOW and BAD to the same words in lowercase and any other level to
     * "un_know". A null level would make the switch throw NullPointerException, which execute
     * turns into a failure map.
     */
    public final String getDeviceLevel(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14024911)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14024911);
        }
        String deviceLevel;
        switch (DeviceUtil.getDeviceLevel(context)) {
            case BEST:
                deviceLevel = "best";
                break;
            case HIGH:
                deviceLevel = "high";
                break;
            case MIDDLE:
                deviceLevel = "middle";
                break;
            case LOW:
                deviceLevel = "low";
                break;
            case BAD:
                deviceLevel = "bad";
                break;
            default:
                deviceLevel = "un_know";
                break;
        }
        return deviceLevel;
    }
}
