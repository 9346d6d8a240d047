// Stand-in for the CIP storage SDK's named storage configs (see CIPStorageConfig).
package com.meituan.android.cipstorage;

public final class StorageConfig {
    public static final CIPStorageConfig DEFAULT = CIPStorageConfig.DEFAULT;

    private StorageConfig() {
    }
}
