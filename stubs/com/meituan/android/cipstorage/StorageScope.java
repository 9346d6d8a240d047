// Stand-in for the CIP storage SDK's named storage configs (see y).
package com.meituan.android.cipstorage;

public final class StorageScope {
    public static final y DEFAULT = y.g;
    public static final y DEFAULT_SCOPE = y.g;
    public static final y primaryConfig = y.g;
    public static final y USER_INFO = y.d;
    public static final y USER_MODE = y.d;
    public static final y secondaryConfig = y.d;

    private StorageScope() {
    }
}
