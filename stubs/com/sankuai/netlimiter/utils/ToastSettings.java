// Stand-in for the net-limiter library's toast setting: one switch kept for the process.
package com.sankuai.netlimiter.utils;

public class ToastSettings {
    private static volatile boolean showToast;

    public static boolean isShowToast() {
        return showToast;
    }

    public static void setShowToast(boolean show) {
        showToast = show;
    }
}
