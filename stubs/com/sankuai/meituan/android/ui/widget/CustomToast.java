// Stand-in for the UI library's custom toast: an Android toast whose view is the given icon above the text, on the given background.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {
    protected final Toast toast;
    protected final LinearLayout layout;

    public CustomToast(Activity activity, CharSequence text, int duration) {
        toast = new Toast(activity);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
        toast.setView(layout);
    }

    public static CustomToast make(Activity activity, CharSequence text, int duration) {
        return new CustomToast(activity, text, duration);
    }

    public CustomToast setBackgroundRes(int resId) {
        layout.setBackgroundResource(resId);
        return this;
    }

    public CustomToast setIconView(View icon) {
        layout.addView(icon, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CustomToast setPadding(int horizontal, int vertical) {
        layout.setPadding(horizontal, vertical, horizontal, vertical);
        return this;
    }

    public void show() {
        toast.show();
    }
}
