package com.meituan.android.paycommon.lib.config;

import android.content.Context;

import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.paybase.config.PayBaseConfig;

/**
 * Entry to the pay pages' configuration: the provider of host facts and the login hook.
 */
public final class PayConfig {

    public interface ResourceKey extends PayConfigProvider.ResourceKey {
    }

    private static final PayProvider provider = new PayProvider();

    static final PayConfig CONFIG = new PayConfig();

    private PayConfig() {
    }

    public static String getUserId() {
        return provider.getUserId();
    }

    public static PayProvider getInstance() {
        return provider;
    }

    public static PayProvider getProvider() {
        return provider;
    }

    public static void initConfig(Context context) {
        PayBaseConfig.setApplicationContext(context);
    }

    /** On logout the parameters of the running payment belong to nobody and are dropped. */
    public static void handleLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            PayUtils.clear();
        }
    }
}
