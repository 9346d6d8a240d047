// Stand-in for the CIP storage SDK's storage config (obfuscated name as the callers import it):
// which part of a store a value goes to. Each config is its own SharedPreferences file.
package com.meituan.android.cipstorage;

public final class y {
    /** The default part of a store. */
    public static final y g = new y("default");
    /** The part that holds the signed-in user's data. */
    public static final y d = new y("user");

    public final String name;

    private y(String name) {
        this.name = name;
    }
}
