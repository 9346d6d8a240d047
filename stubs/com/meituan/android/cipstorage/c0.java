// Stand-in for the CIP storage SDK's SharedPreferences-style adapter (obfuscated name and members
// as the callers use them; see CIPStorageAdapter).
package com.meituan.android.cipstorage;

public class c0 extends CIPStorageAdapter {
    protected c0(CIPStorageCenter center) {
        super(center);
    }

    public static c0 a(CIPStorageCenter center) {
        return new c0(center);
    }

    public String j(String key, String def, String spName) {
        return getString(key, def, spName);
    }

    public void B(String key, String value, String spName) {
        setString(key, value, spName);
    }

    public boolean c(String key, boolean def, String spName) {
        return getBoolean(key, def, spName);
    }

    public void u(String key, boolean value, String spName) {
        setBoolean(key, value, spName);
    }
}
