/*
 * Chained setters collect a title, bar height, button visibilities, a target group and a
 * navigation callback; build() or show() then makes the bar in one pass: back on the left (visible
 * by default), a centred title, and close on the right (gone by default). The bar becomes the
 * target's first child, full width, with the set height or 48 dp. A click reaches onLeftClick or
 * onRightClick only when a callback is set.
 */
package com.meituan.android.paycommon.lib.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Stands in for the payment SDK's half-page popup frame: a title bar with back and close buttons,
// put at the top of the view it is attached to.
public class PopupBuilder {
    private final Context context;
    private CharSequence title;
    private int backVisibility = View.VISIBLE;
    private int closeVisibility = View.GONE;
    private int height;
    private ViewGroup target;
    private INavigationCallback callback;

    public PopupBuilder(Context context) {
        this.context = context;
    }

    public PopupBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public PopupBuilder setStyle(int style) {
        return this;
    }

    public PopupBuilder setType(int type) {
        return this;
    }

    public PopupBuilder setPopupConfig(Object config) {
        return this;
    }

    public PopupBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupBuilder setBackVisibility(int visibility) {
        this.backVisibility = visibility;
        return this;
    }

    public PopupBuilder setCloseVisibility(int visibility) {
        this.closeVisibility = visibility;
        return this;
    }

    public PopupBuilder attachTo(ViewGroup target) {
        this.target = target;
        return this;
    }

    public PopupBuilder setContainer(ViewGroup container) {
        return attachTo(container);
    }

    public PopupBuilder setContentView(View content) {
        return content instanceof ViewGroup ? attachTo((ViewGroup) content) : this;
    }

    public PopupBuilder setNavigationCallback(INavigationCallback callback) {
        this.callback = callback;
        return this;
    }

    public PopupBuilder setCallback(INavigationCallback callback) {
        return setNavigationCallback(callback);
    }

    public PopupBuilder setBackListener(INavigationCallback callback) {
        return setNavigationCallback(callback);
    }

    /** Adds the title bar to the attached view and returns it (null when nothing is attached). */
    public View build() {
        if (target == null) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        int barHeight = height > 0 ? height : (int) (48 * density);

        TextView back = new TextView(context);
        back.setText("返回");
        back.setGravity(Gravity.CENTER);
        back.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        back.setVisibility(backVisibility);
        back.setOnClickListener(v -> {
            if (callback != null) {
                callback.onLeftClick(v);
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(-2, -1);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(back, backParams);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        close.setVisibility(closeVisibility);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onRightClick(v);
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -1);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(close, closeParams);

        target.addView(bar, 0, target instanceof LinearLayout
                ? new LinearLayout.LayoutParams(-1, barHeight) : new ViewGroup.LayoutParams(-1, barHeight));
        return bar;
    }

    public View show() {
        return build();
    }
}
