package com.meituan.android.wallet.balance;

import android.app.Activity;

import com.meituan.android.paybase.utils.UrlUtils;

/**
 * Opens the links of the balance pages (bind card, real-name check, charge and withdraw results,
 * help pages) in the app, for a result where asked.
 */
public final class BalanceNavigator {
    private BalanceNavigator() {
    }

    public static void openUrl(Activity activity, String url) {
        UrlUtils.openUrl(activity, url);
    }

    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        UrlUtils.openUrlForResult(activity, url, requestCode);
    }
}
