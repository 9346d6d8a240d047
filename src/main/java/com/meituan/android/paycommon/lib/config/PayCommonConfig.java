/*
 * Gives the wallet pages the user token and extra request parameters by asking PayConfig's
 * PayProvider on each call. As PayProvider stands, the token is empty and the parameters are a new
 * empty map every time.
 */
package com.meituan.android.paycommon.lib.config;

import java.util.HashMap;

/**
 * User facts for the wallet pages' requests.
 */
public final class PayCommonConfig {
    private static final PayCommonConfig INSTANCE = new PayCommonConfig();

    private PayCommonConfig() {
    }

    public static PayCommonConfig getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return PayConfig.getInstance().getUserToken();
    }

    public HashMap<String, String> getRequestParam() {
        return PayConfig.getInstance().getRequestExtra();
    }
}
