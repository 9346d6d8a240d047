// Stand-in for the CIP storage SDK's named storage configs (obfuscated name as the callers import it; see CIPStorageConfig).
package com.meituan.android.cipstorage;

public final class u {
    public static final CIPStorageConfig c = CIPStorageConfig.DEFAULT;

    private u() {
    }
}
