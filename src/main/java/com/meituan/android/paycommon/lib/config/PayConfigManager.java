package com.meituan.android.paycommon.lib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay pages' configurations by type: the pay config itself, and one shared instance of any
 * other configuration class, made with its no-argument constructor the first time it is asked for.
 */
public final class PayConfigManager {
    private static final Map<Class<?>, Object> CONFIGS = new HashMap<>();

    private PayConfigManager() {
    }

    public static PayConfig getConfig() {
        return PayConfig.CONFIG;
    }

    public static synchronized <T> T getConfig(Class<T> type) {
        Object config = CONFIGS.get(type);
        if (config == null) {
            try {
                config = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no configuration " + type.getName(), e);
            }
            CONFIGS.put(type, config);
        }
        return type.cast(config);
    }
}
