// Stand-in for the effects engine's library loader (its resource side): the engine is a native
// library that is not rebuilt and none ships, so a load fails with the system's message.
package com.meituan.elsa.soloader;

import com.meituan.elsa.intf.resource.ResourceLoadListener;

public final class ElsaSoLoader {
    public static final String LIBRARY = "elsa";
    private static final ElsaSoLoader INSTANCE = new ElsaSoLoader();
    private volatile boolean loaded;

    public static ElsaSoLoader getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getLibPath() {
        return loaded ? System.mapLibraryName(LIBRARY) : null;
    }

    public void load(ResourceLoadListener listener) {
        try {
            System.loadLibrary(LIBRARY);
            loaded = true;
        } catch (Throwable e) {
            if (listener != null) {
                listener.onLoadFail(String.valueOf(e.getMessage()));
            }
            return;
        }
        if (listener != null) {
            listener.onLoadSuccess(getLibPath());
        }
    }
}
