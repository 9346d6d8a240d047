// Stand-in for the CIP storage SDK's SharedPreferences-style adapter (see CIPStorageAdapter).
package com.meituan.android.cipstorage;

public class CIPStorageSPAdapter extends CIPStorageAdapter {
    protected CIPStorageSPAdapter(CIPStorageCenter center) {
        super(center);
    }

    public static CIPStorageSPAdapter create(CIPStorageCenter center) {
        return new CIPStorageSPAdapter(center);
    }
}
