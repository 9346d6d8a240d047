// Stand-in for the UI library's toast message: an Android toast (duration 0: short).
package com.sankuai.meituan.android.ui.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastMessage {
    private final Toast toast;

    public ToastMessage(Context context, CharSequence message, int duration) {
        toast = Toast.makeText(context, message, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public void show() {
        toast.show();
    }
}
