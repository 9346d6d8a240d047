// Stand-in for the dynamic library loader's download callback (see DynLoader).
package com.meituan.android.loader;

public interface DynDownloadCallback {
    void onDynDownloadSuccess();

    void onDynDownloadFailure();
}
