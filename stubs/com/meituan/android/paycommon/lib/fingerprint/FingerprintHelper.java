package com.meituan.android.paycommon.lib.fingerprint;

import android.app.Activity;
import android.content.Context;

// Stands in for the payment SDK's fingerprint pay helper: fingerprint pay isn't rebuilt, so it
// readies nothing and reports no fingerprint (0).
public class FingerprintHelper {
    public static void init(Activity activity) {
    }

    public static int getFingerprintStatus(Context context) {
        return 0;
    }
}
