package com.meituan.android.paybase.config;

import android.app.Activity;

// Stands in for the payment SDK's hook for activity requests the host app answers.
public interface ActivityRequestHandler {
    void handleRequest(Activity activity, int requestCode, String keyForLoadCustomizedTradeStatus);
}
