package com.meituan.android.contacts.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The configs of the common-info categories (travellers, contacts, addresses ...), each registered
 * by the business that owns the category; null for a category that none registered.
 */
public final class CommonInfoConfigFactory {
    private static final Map<String, AbstractCommonInfoConfig> CONFIGS = new HashMap<>();

    private CommonInfoConfigFactory() {
    }

    public static synchronized void register(String category, AbstractCommonInfoConfig config) {
        CONFIGS.put(category, config);
    }

    public static synchronized AbstractCommonInfoConfig create(String category) {
        return CONFIGS.get(category);
    }
}
