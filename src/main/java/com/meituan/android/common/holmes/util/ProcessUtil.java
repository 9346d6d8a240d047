/*
 * Checks whether the app's main process, the one whose process name equals the package name, is
 * among the running processes that ActivityManager reports.
 */
package com.meituan.android.common.holmes.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;

import java.util.List;

public class ProcessUtil {

    /**
     * Returns null when the activity service is unavailable; the caller treats null and an empty
     * list alike.
     */
    private static List<ActivityManager.RunningAppProcessInfo> getProcessInfos(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        return am.getRunningAppProcesses();
    }

    public static boolean isMainProcessExists() {
        return isMainProcessExists(Holmes.getContext());
    }

    /**
     * Any missing input (a null context, no process list, an empty package name) gives false
     * rather than an exception.
     */
    public static boolean isMainProcessExists(Context context) {
        if (context == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = getProcessInfos(context);
        if (processInfos == null || processInfos.isEmpty()) {
            return false;
        }
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo != null && TextUtils.equals(processInfo.processName, packageName)) {
                return true;
            }
        }
        return false;
    }
}
