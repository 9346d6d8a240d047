package com.sankuai.meituan.switchtestenv;

import android.content.Context;

import com.dianping.nvnetwork.NVGlobal;

/**
 * Starts the network library, as the other dev tools do (app id 10), when the test env screens open
 * before the app started it.
 */
final class FeatureInitializer {
    private FeatureInitializer() {
    }

    static void init(Context context) {
        if (!NVGlobal.isInit()) {
            NVGlobal.init(context, 10, null);
        }
    }
}
