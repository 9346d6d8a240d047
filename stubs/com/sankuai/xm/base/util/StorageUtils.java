// Stand-in for the IM SDK's storage helper: the external storage state.
package com.sankuai.xm.base.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtils {
    public static String getExternalStorageState(Context context) {
        return Environment.getExternalStorageState();
    }
}
