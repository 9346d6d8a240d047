/*
 * Provides a static notifyActivity hook that takes an activity and a class name, and whose body
 * does nothing with either.
 */
package com.sankuai.waimai.alita.assistant.platform.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void notifyActivity(Activity activity, String className) {
        // 空实现
    }
}
