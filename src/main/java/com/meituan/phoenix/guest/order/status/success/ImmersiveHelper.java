package com.meituan.phoenix.guest.order.status.success;

import android.app.Activity;
import android.graphics.Color;

/**
 * Lays the pay-success screen under a white status bar.
 */
final class ImmersiveHelper {
    private ImmersiveHelper() {
    }

    static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }
}
