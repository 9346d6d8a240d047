// Stand-in for the CIP storage SDK's SharedPreferences-style adapter (see CIPStorageAdapter).
package com.meituan.android.cipstorage;

public class PreferenceStorage extends CIPStorageAdapter {
    protected PreferenceStorage(CIPStorageCenter center) {
        super(center);
    }

    public static PreferenceStorage from(CIPStorageCenter center) {
        return new PreferenceStorage(center);
    }
}
