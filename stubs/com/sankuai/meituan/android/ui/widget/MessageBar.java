// Stand-in for the UI SDK's message bar, a short notice shown over the page: shown as a toast of
// its text (a duration of -1 or less is the short one).
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.widget.Toast;

public class MessageBar {
    private final Activity activity;
    private final CharSequence text;
    private final int duration;

    public MessageBar(Activity activity, CharSequence text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    public void show() {
        Toast.makeText(activity, text, duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
