// Stand-in for the Flutter mini-program plugin's metrics adapter: a preload warms the shared
// engine (the engine itself is a stand-in).
package com.meituan.flutter.plugins.fmp_met_adapter;

import android.app.Application;
import android.content.Context;

import com.meituan.flutter.plugins.fmp.core.FmpManager;

public final class FmpMetAdapter {
    private static final FmpMetAdapter INSTANCE = new FmpMetAdapter();

    public static FmpMetAdapter getInstance() {
        return INSTANCE;
    }

    public void preload(Context context) {
        if (context instanceof Application) {
            FmpManager.getInstance().init((Application) context);
        }
    }
}
