// Stand-in for the remote-config SDK's config cleaner (obfuscated name as the dev tools call it).
package com.meituan.android.common.horn;

import android.content.Context;

public final class q {
    private q() {
    }

    /** Drops the config kept on this device for the type, file and memory. */
    public static void l(Context context, String type) {
        Horn.init(context);
        Horn.remove(type);
    }
}
