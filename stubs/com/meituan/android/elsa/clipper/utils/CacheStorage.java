// Stand-in for the clipper SDK's key-value cache: a named CIP store.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public final class CacheStorage {
    public static final String NAME = "elsa_clipper_cache";

    private CacheStorage() {
    }

    public static CIPStorageCenter of(Context context) {
        return CIPStorageCenter.instance(context, NAME);
    }
}
