// Stand-in for the share SDK's app status helper: the app is in the background unless its process
// is in the foreground.
package com.sankuai.android.share.util;

import android.app.ActivityManager;

public class AppStatusUtils {
    public static boolean isAPPRunningBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
