// Stand-in for the platform UI's snack bar: its message is shown as a toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.widget.Toast;

public class SnackBar {
    private final Activity activity;
    private final CharSequence text;

    public SnackBar(Activity activity, CharSequence text, int duration) {
        this.activity = activity;
        this.text = text;
    }

    public void show() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
