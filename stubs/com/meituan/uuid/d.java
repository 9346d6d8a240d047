// Stand-in for the device UUID SDK's entry (obfuscated name as the callers import it); hands on to GetUUID.
package com.meituan.uuid;

import android.content.Context;

public final class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public String a(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }
}
