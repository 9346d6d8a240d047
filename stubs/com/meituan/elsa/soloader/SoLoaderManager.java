// Stand-in for the effects engine's library manager: ready once the engine's library loaded (it
// does not, here); its libraries and models would live in the app's files under elsa_so.
package com.meituan.elsa.soloader;

import com.meituan.android.singleton.ApplicationSingleton;

import java.io.File;

public final class SoLoaderManager {
    private static final SoLoaderManager INSTANCE = new SoLoaderManager();

    public static SoLoaderManager instance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ElsaSoLoader.getInstance().isLoaded();
    }

    public String getSoDirectory() {
        return new File(ApplicationSingleton.getInstance().getFilesDir(), "elsa_so").getAbsolutePath();
    }
}
