/*
 * Builds a non-cancelable Dialog in code from its public fields, which callers set before show();
 * a subclass may fill them in its own show() before calling super. Each show() makes a new Dialog
 * and keeps it in dialog, which a button with no listener then dismisses.
 */
package com.meituan.android.pay.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A guide over a page: a picture, a text and up to two buttons, each running its listener.
 */
public class TranslucentAlert {
    public int imageRes;
    public String content;
    public String leftText;
    public String rightText;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;
    public Dialog dialog;
    private final Activity activity;

    public TranslucentAlert(Activity activity, View anchor) {
        this.activity = activity;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels: at density 2 the padding is 32 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // An imageRes of 0 means no picture, so no ImageView is added.
        if (imageRes != 0) {
            ImageView image = new ImageView(activity);
            image.setImageResource(imageRes);
            layout.addView(image);
        }
        TextView text = new TextView(activity);
        text.setText(content);
        text.setPadding(0, pad, 0, pad);
        layout.addView(text);
        LinearLayout buttons = new LinearLayout(activity);
        // The left button goes before the right one; an empty label leaves its button out, so with
        // both labels empty the row stays empty.
        addButton(buttons, leftText, leftListener);
        addButton(buttons, rightText, rightListener);
        layout.addView(buttons);
        dialog.setContentView(layout);
        // Back presses and outside taps don't close it; only dialog.dismiss() does, which a button
        // without a listener calls.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void addButton(LinearLayout buttons, String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dialog.dismiss();
            }
        });
        // Width 0 with weight 1 splits the row equally among the buttons shown; -2 is WRAP_CONTENT
        // height.
        buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
    }
}
