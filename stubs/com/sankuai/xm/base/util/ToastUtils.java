// Stand-in for the IM SDK's toast helper: a short Android toast.
package com.sankuai.xm.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
