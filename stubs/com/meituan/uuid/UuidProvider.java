// Stand-in for the device UUID SDK's provider; hands on to GetUUID.
package com.meituan.uuid;

import android.content.Context;

public final class UuidProvider {
    private static final UuidProvider INSTANCE = new UuidProvider();

    public static UuidProvider getInstance() {
        return INSTANCE;
    }

    public String getUuid(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }
}
