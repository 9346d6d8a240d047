package com.meituan.android.mgc.engine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * Where the container keeps its bundles: the base library and the games, each an archive under the
 * app's files folder. load finds the base library's folder.
 */
public final class BundleConstants {
    public static final String ARCHIVE_SUFFIX = ".zip";
    public static final String FILE_NAME_PREFIX = "mgc_";
    public static final String BUNDLE_DIR = "mgc";
    private static final BundleConstants INSTANCE = new BundleConstants();

    @Nullable
    private volatile File bundleDir;

    public static BundleConstants getInstance() {
        return INSTANCE;
    }

    public void load(@NonNull Context context) {
        File dir = new File(context.getFilesDir(), BUNDLE_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        bundleDir = dir;
    }

    /** The bundles' folder once loaded, else null. */
    @Nullable
    public File getBundleDir() {
        return bundleDir;
    }
}
