// Stand-in for the map module's toast helper: a short (or long) Android toast.
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String text, boolean longTime) {
        Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text, boolean longTime) {
        showToast(context, text, longTime);
    }
}
