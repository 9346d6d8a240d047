// Stand-in for the CIP storage SDK's named storage configs (see y).
package com.meituan.android.cipstorage;

public final class StorageConfig {
    public static final y DEFAULT = y.g;

    private StorageConfig() {
    }
}
