// Stand-in for the CIP storage SDK's simple store; hands on to CIPStorageCenter.
package com.meituan.android.cipstorage;

import android.content.Context;

public class CipStorage {
    private final CIPStorageCenter center;

    private CipStorage(CIPStorageCenter center) {
        this.center = center;
    }

    public static CipStorage getInstance(Context context, String name, int mode) {
        return new CipStorage(CIPStorageCenter.instance(context, name, mode));
    }

    public boolean getBoolean(String key, boolean def) {
        return center.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        center.setBoolean(key, value);
    }

    public String getString(String key, String def) {
        return center.getString(key, def);
    }

    public void putString(String key, String value) {
        center.setString(key, value);
    }
}
