package com.meituan.android.qcsc;

// Stands in for the ride UI library's resource holder CommonUiResources: the app's R values under the names the code reads.
public final class CommonUiResources {
    private CommonUiResources() {
    }

    public static final int commonui_notification_icon = R.drawable.commonui_notification_icon;
}
