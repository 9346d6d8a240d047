/*
 * Shared ActivityRequestHandler that hands each activity request, with its request code and
 * trade-status key, straight to PayConfig.handleActivityRequest.
 */
package com.meituan.android.paycommon.lib.config;

import android.app.Activity;

import com.meituan.android.paybase.config.ActivityRequestHandler;

public final class DefaultPayConfig implements ActivityRequestHandler {

    public static final DefaultPayConfig instance = new DefaultPayConfig();

    /**
     * Private so only the static instance exists; getInstance returns it typed as the interface.
     */
    private DefaultPayConfig() {
    }

    public static ActivityRequestHandler getInstance() {
        return instance;
    }

    @Override
    public void handleRequest(Activity activity, int requestCode, String keyForLoadCustomizedTradeStatus) {
        PayConfig.handleActivityRequest(activity, requestCode, keyForLoadCustomizedTradeStatus);
    }
}
