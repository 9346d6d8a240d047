package com.meituan.android.qcsc.business.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the pages that the ride module links to: the dialer.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static void callPhone(Activity activity, String phoneNumber) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
