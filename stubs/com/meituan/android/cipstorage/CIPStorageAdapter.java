// Stand-in for the CIP storage SDK's SharedPreferences-style adapter: each value sits in a named
// preferences file of the wrapped store.
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class CIPStorageAdapter {
    public final CIPStorageCenter center;

    protected CIPStorageAdapter(CIPStorageCenter center) {
        this.center = center;
    }

    public static CIPStorageAdapter of(CIPStorageCenter center) {
        return new CIPStorageAdapter(center);
    }

    public SharedPreferences sp(String spName) {
        return center.getContext().getSharedPreferences("cips_" + center.name + "_sp_" + spName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def, String spName) {
        return sp(spName).getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value, String spName) {
        sp(spName).edit().putBoolean(key, value).apply();
    }

    public int getInteger(String key, int def, String spName) {
        return sp(spName).getInt(key, def);
    }

    public void setInteger(String key, int value, String spName) {
        sp(spName).edit().putInt(key, value).apply();
    }

    public String getString(String key, String def, String spName) {
        return sp(spName).getString(key, def);
    }

    public void setString(String key, String value, String spName) {
        sp(spName).edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> def, String spName) {
        return sp(spName).getStringSet(key, def);
    }
}
