// Stand-in for the effects engine's library loader: the engine is a native library that is not
// rebuilt and none ships here, so a load tells its callback it failed (a library that the system
// can load is reported loaded, with its name).
package com.meituan.elsa.utils;

import android.content.Context;

public class ElsaSoLoader {
    public static final String LIBRARY = "elsa";
    private SoLoadCallback callback;

    public interface SoLoadCallback {
        void onLoadFail();

        void onLoadSuccess(String soPath);
    }

    public void setCallback(SoLoadCallback callback) {
        this.callback = callback;
    }

    public void loadSo(Context context) {
        boolean loaded;
        try {
            System.loadLibrary(LIBRARY);
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
        if (callback == null) {
            return;
        }
        if (loaded) {
            callback.onLoadSuccess(System.mapLibraryName(LIBRARY));
        } else {
            callback.onLoadFail();
        }
    }
}
