// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): its page and back-press statistics, to the Android log.
package com.sankuai.waimai.addrsdk.log;

import android.app.Activity;
import android.util.Log;

import com.sankuai.waimai.addrsdk.mvp.bean.Address;

public final class AddressLog {
    private static final String TAG = "AddrSdk";

    private AddressLog() {
    }

    public static void logEditPageView(Activity activity) {
        Log.i(TAG, "edit page view " + activity.getClass().getSimpleName());
    }

    public static void logCabinetPageView(Activity activity) {
        Log.i(TAG, "cabinet page view " + activity.getClass().getSimpleName());
    }

    public static void logEditBack(Address address) {
        Log.i(TAG, "edit back " + (address == null ? "new" : address.getAddress()));
    }

    public static void logCabinetBack() {
        Log.i(TAG, "cabinet back");
    }
}
