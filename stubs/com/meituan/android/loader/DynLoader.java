// Stand-in for the dynamic library loader: it downloads native libraries from a delivery server and
// loads them. No server is rebuilt and no library is delivered here, so none is available and a
// download fails; a load goes to the system loader and answers whether the library loaded.
package com.meituan.android.loader;

import android.content.Context;

public final class DynLoader {
    private DynLoader() {
    }

    public static boolean available(String name, int type) {
        return false;
    }

    public static boolean available(Context context, String name, int type) {
        return available(name, type);
    }

    public static boolean load(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void toggleDownload(DynDownloadCallback callback, DynDownloadConfig config, boolean force) {
        if (callback != null) {
            callback.onDynDownloadFailure();
        }
    }
}
