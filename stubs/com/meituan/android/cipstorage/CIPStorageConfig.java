// Stand-in for the CIP storage SDK's storage config:
// which part of a store a value goes to. Each config is its own SharedPreferences file.
package com.meituan.android.cipstorage;

public final class CIPStorageConfig {
    /** The default part of a store. */
    public static final CIPStorageConfig DEFAULT = new CIPStorageConfig("default");
    /** The part that holds the signed-in user's data. */
    public static final CIPStorageConfig USER = new CIPStorageConfig("user");

    public final String name;

    private CIPStorageConfig(String name) {
        this.name = name;
    }
}
