package com.meituan.android.paycommon.lib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Resources that the host app swaps into the pay pages, by key. None is configured by default.
 */
public final class ResourceConfig {

    public interface ResourceKey {
        String CASHIER__SUBBTN_BG = "cashier__subbtn_bg";
        String CASHIER__SUBBTN_TEXT_COLOR = "cashier__subbtn_text_color";
    }

    /** Keys of the cashier's swappable drawables. */
    public interface Key {
        String CASHIER__CBOX_PAYTYPE = "cashier__cbox_paytype";
    }

    private static final Map<String, Integer> RESOURCES = new HashMap<>();

    private ResourceConfig() {
    }

    public static Map<String, Integer> getResources() {
        return RESOURCES;
    }
}
