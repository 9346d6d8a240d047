// Stand-in for the React Native container's developer warning box: the warning goes to the
// Android log (no developer overlay is drawn).
package com.meituan.android.mrn.component.utils;

import android.content.Context;
import android.util.Log;

public class YellowBox {
    public static void show(Context context, String message) {
        Log.w("YellowBox", message);
    }
}
