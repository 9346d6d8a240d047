package com.meituan.android.paymentchannel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the payment channels' check of the pay apps on the phone: for each channel, 1 when
// its app is installed.
public final class InstalledAppUtils {
    private static final String[][] APPS = {{"wxpay", "com.tencent.mm"}, {"alipaysimple", "com.eg.android.AlipayGphone"},
            {"qqpay", "com.tencent.mobileqq"}};

    private InstalledAppUtils() {
    }

    public static String getInstalledApps(Context context) {
        JSONObject apps = new JSONObject();
        try {
            for (String[] app : APPS) {
                apps.put(app[0], installed(context, app[1]) ? 1 : 0);
            }
        } catch (JSONException e) {
            return "{}";
        }
        return apps.toString();
    }

    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
