package com.meituan.android.pay.fingerprint;

import android.app.Activity;

import com.meituan.android.pay.model.bean.OpenSoterFingerprintData;

// Stands in for the pay SDK's fingerprint verify page, a device: with no fingerprint reader
// (see FingerprintUtils) there is nothing to verify, so it opens nothing.
public final class VerifyFingerprintActivity {
    private VerifyFingerprintActivity() {
    }

    public static void launchForResult(Activity activity, OpenSoterFingerprintData data, int requestCode) {
    }
}
