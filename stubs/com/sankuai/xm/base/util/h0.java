// Stand-in for the IM SDK's storage helper under its shipped name: the external storage state.
package com.sankuai.xm.base.util;

import android.content.Context;
import android.os.Environment;

public class h0 {
    public static String a(Context context) {
        return Environment.getExternalStorageState();
    }
}
