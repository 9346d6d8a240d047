/*
 * Adapts PayConfig to PayBaseConfig's Initializer interface: it keeps the context given at
 * creation and passes it to PayConfig.initConfig when init is called.
 */
package com.meituan.android.paycommon.lib.config;

import android.content.Context;

import com.meituan.android.paybase.config.PayBaseConfig;

public final class ConfigInitializer implements PayBaseConfig.Initializer {

    public final Context context;

    public ConfigInitializer(Context context) {
        this.context = context;
    }

    public static PayBaseConfig.Initializer create(Context context) {
        return new ConfigInitializer(context);
    }

    @Override
    public void init() {
        PayConfig.initConfig(context);
    }
}
