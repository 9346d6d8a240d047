/*
 * Builds and shows a custom toast. The setters store the text's single side view and the duration,
 * and show assembles a padded, rounded layout holding the text and that view, then picks the toast
 * length from the seconds. Each side setter replaces any view set before it, so only the last one
 * shows.
 */
package com.meituan.qcs.uicomponents.widgets.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One toast of the ride UI: its text, an optional view on one side of the text, and how many
 * seconds it stays.
 */
public class ToastBuilder {
    private final Context context;
    private final CharSequence text;
    private View sideView;
    private int side;
    private int durationSeconds = 2;

    public ToastBuilder(Activity activity, CharSequence text) {
        this.context = activity;
        this.text = text;
    }

    public ToastBuilder(View attachView, CharSequence text) {
        this.context = attachView.getContext();
        this.text = text;
    }

    public ToastBuilder setRightView(View view) {
        return setSideView(view, Gravity.RIGHT);
    }

    public ToastBuilder setLeftView(View view) {
        return setSideView(view, Gravity.LEFT);
    }

    public ToastBuilder setTopView(View view) {
        return setSideView(view, Gravity.TOP);
    }

    public ToastBuilder setBottomView(View view) {
        return setSideView(view, Gravity.BOTTOM);
    }

    public ToastBuilder setDuration(int seconds) {
        this.durationSeconds = seconds;
        return this;
    }

    private ToastBuilder setSideView(View view, int side) {
        this.sideView = view;
        this.side = side;
        return this;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // Top and bottom views stack vertically; left, right and the default side 0 with no view
        // lay out in a row.
        content.setOrientation(side == Gravity.TOP || side == Gravity.BOTTOM ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Converts 12 dp to pixels: at density 3 that gives 36 px of padding and an 18 px corner
        // radius.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        content.setBackground(background);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        content.addView(textView);
        if (sideView != null) {
            // Index 0 puts the view before the text (above it or to its left); index 1 puts it
            // after the text.
            content.addView(sideView, side == Gravity.TOP || side == Gravity.LEFT ? 0 : 1);
        }
        // The toast itself is made on the application context, while its views use the given
        // context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Only two lengths exist: 3 or more seconds give LENGTH_LONG, while the default 2, 1, 0 or
        // a negative value give LENGTH_SHORT.
        toast.setDuration(durationSeconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
