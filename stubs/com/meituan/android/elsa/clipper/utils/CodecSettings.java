// Stand-in for the clipper SDK's codec settings: whether hardware decoding works on the device, and
// whether hardware encoding works at an output resolution, as the composers find out (kept for the
// process), and the stored switches.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CodecSettings {
    public static volatile boolean hwDecodeAvailable = true;
    public static final Map<String, Boolean> hwEncodeResolutionMap = new ConcurrentHashMap<>();

    private CodecSettings() {
    }

    public static CIPStorageCenter getStorage(Context context) {
        return ClipperStorage.getPreferences(context);
    }
}
