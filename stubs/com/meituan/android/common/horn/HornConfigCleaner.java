// Stand-in for the remote-config SDK's config cleaner.
package com.meituan.android.common.horn;

import android.content.Context;

public final class HornConfigCleaner {
    private HornConfigCleaner() {
    }

    /** Drops the config kept on this device for the type, file and memory. */
    public static void clearConfig(Context context, String type) {
        Horn.init(context);
        Horn.remove(type);
    }
}
