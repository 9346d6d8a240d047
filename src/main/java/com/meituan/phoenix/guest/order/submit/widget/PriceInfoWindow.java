/*
 * Builds its content in code: a vertical white LinearLayout padded by 16dp, with one dark grey
 * TextView per price item that joins title and money with two spaces. The window is focusable,
 * full width and as tall as its lines, with a translucent dark background, and it passes each
 * dismissal to the callback set last.
 */
package com.meituan.phoenix.guest.order.submit.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;

/**
 * The booking's price detail: each price line (title and amount) of the preview, in a window over
 * the screen's bottom; the callback hears when it closes.
 */
public class PriceInfoWindow extends PopupWindow {
    public interface Callback {
        void onDismiss();
    }

    public final LinearLayout lines;
    /**
     * Null until setCallback; closing with none set does nothing.
     */
    private Callback callback;

    public PriceInfoWindow(Activity activity, PriceInfoBean priceInfo) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lines = (LinearLayout) getContentView();
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setBackgroundColor(0xFFFFFFFF);
        // 16dp converted to pixels; e.g. at density 3 each side gets 48 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        lines.setPadding(padding, padding, padding, padding);
        // A null price info or item list leaves the window with only its padding.
        if (priceInfo != null && priceInfo.priceListItems != null) {
            for (PriceInfoBean.PriceItemInfoBean item : priceInfo.priceListItems) {
                TextView line = new TextView(activity);
                line.setText(item.title + "  " + item.money);
                line.setTextColor(0xFF333333);
                lines.addView(line);
            }
        }
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOnDismissListener(() -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the window above the anchor's bottom edge once the delay has passed. */
    public void showDelayed(View anchor, long delayMillis) {
        anchor.postDelayed(() -> {
            // Skips showing if the anchor has left its window by the time the delay ends, since
            // showAtLocation needs a window token.
            if (anchor.getWindowToken() != null) {
                showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
            }
        }, delayMillis);
    }
}
