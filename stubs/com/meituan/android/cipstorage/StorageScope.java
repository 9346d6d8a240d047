// Stand-in for the CIP storage SDK's named storage configs (see CIPStorageConfig).
package com.meituan.android.cipstorage;

public final class StorageScope {
    public static final CIPStorageConfig DEFAULT = CIPStorageConfig.DEFAULT;
    public static final CIPStorageConfig DEFAULT_SCOPE = CIPStorageConfig.DEFAULT;
    public static final CIPStorageConfig primaryConfig = CIPStorageConfig.DEFAULT;
    public static final CIPStorageConfig USER_INFO = CIPStorageConfig.USER;
    public static final CIPStorageConfig USER_MODE = CIPStorageConfig.USER;
    public static final CIPStorageConfig secondaryConfig = CIPStorageConfig.USER;

    private StorageScope() {
    }
}
