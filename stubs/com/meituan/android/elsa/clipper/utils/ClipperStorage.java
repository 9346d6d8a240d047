// Stand-in for the clipper SDK's storage: its preferences are a named CIP store.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public final class ClipperStorage {
    public static final String NAME = "elsa_clipper";

    private ClipperStorage() {
    }

    public static CIPStorageCenter getPreferences(Context context) {
        return CIPStorageCenter.instance(context, NAME);
    }
}
