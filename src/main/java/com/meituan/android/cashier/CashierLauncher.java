/*
 * Builds a cashier URI carrying the order's trade number and pay token and starts
 * MTCashierActivity with it.
 */
package com.meituan.android.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.cashier.activity.MTCashierActivity;

/** Opens the cashier page for an order, for a result (see MTCashierActivity). */
public final class CashierLauncher {
    private CashierLauncher() {
    }

    public static void launch(Activity activity, String tradeNo, String payToken, int requestCode) {
        // appendQueryParameter encodes each value, so tokens containing reserved characters pass
        // through unchanged.
        Uri uri = Uri.parse("meituanpayment://cashier/launch").buildUpon().appendQueryParameter("trade_number", tradeNo)
                .appendQueryParameter("pay_token", payToken).build();
        // The result comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, MTCashierActivity.class).setData(uri), requestCode);
    }
}
