/*
 * Shows a short text tip, white on dark, in a PopupWindow placed beside an anchor view. Callers
 * fill a Builder, where anchor and text are required, size defaults to 14 and direction and
 * cancelable default to 0 and false. They then call build and show it with an Activity. isShowing
 * and dismiss act on the window from the last successful show. release clears the listener that
 * the window's close hook reads. show does nothing when the activity is null or finishing, or when
 * the anchor has no window token.
 */
package com.meituan.android.qcsc.widget.tips;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown beside a view (above it for direction 4, else below), in a pop-up that a touch
 * outside closes when it is cancelable; its listener hears it close.
 */
public class TipsPopup {
    /**
     * The only direction value the code tests; any other value places the tip below the anchor.
     */
    public static final int DIRECTION_TOP = 4;
    public final Builder builder;
    /**
     * Null until a show passes its checks; each such show makes a new window, and this field keeps
     * only the latest one.
     */
    public PopupWindow window;

    public interface DismissListener {
        void onDismiss();
    }

    TipsPopup(Builder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // An anchor has a window token only once it is attached to a window, and a PopupWindow
        // can't be shown without one, so the tip is dropped rather than kept for later.
        if (activity == null || activity.isFinishing() || builder.anchor.getWindowToken() == null) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(builder.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xCC222222);
        // 8dp turned into pixels by the screen density and truncated: for example 8 × 2.0 = 16px
        // on each side.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(builder.cancelable);
        // The window gets a background drawable alongside outside-touch, since some platform
        // versions dismiss a PopupWindow on an outside touch only when it has one.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The builder's listener is read when the window closes, not when it opens, so release()
        // after show still silences it.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss();
                }
            }
        });
        // Measured with no bounds only to learn the tip's height before it is laid out.
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A drop-down starts at the anchor's bottom edge, so moving it up by the anchor's height
        // plus the tip's height puts the tip's bottom on the anchor's top. For example, a 40px
        // anchor and a 60px tip give yOff = -100.
        int yOff = builder.direction == DIRECTION_TOP ? -(builder.anchor.getHeight() + text.getMeasuredHeight()) : 0;
        window.showAsDropDown(builder.anchor, 0, yOff, Gravity.START);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /** Forgets the listener, so a later close is heard by no one. */
    public void release() {
        builder.dismissListener = null;
    }

    public static class Builder {
        public final View anchor;
        public final String text;
        /**
         * Read as sp in show.
         */
        public int textSize = 14;
        public int direction;
        public boolean cancelable;
        public DismissListener dismissListener;

        public Builder(View anchor, String text) {
            this.anchor = anchor;
            this.text = text;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public TipsPopup build() {
            return new TipsPopup(this);
        }
    }
}
