package com.meituan.android.paybase.moduleinterface;

import android.content.Intent;

import com.meituan.android.paybase.common.activity.PayPageHost;

// Stands in for the payment SDK's third-party pay service (found through ServiceLoader): start a
// channel's payment from a pay page, hear the page's results and lifecycle.
public interface IThirdPay {
    void startThirdPay(PayPageHost hostActivity, String channelName);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void start();

    /** The payment's result is handled at the next start. */
    void markPendingStart();

    void destroy();
}
