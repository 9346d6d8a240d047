/*
 * Horizontal row that rebuilds one small TextView per non-empty label on each showLabels call,
 * replacing the previous row.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.widgets.label.Label;

import java.util.List;

/**
 * A row of a payment's labels, one small text each.
 */
public class PayLabelContainer extends LinearLayout {

    public PayLabelContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PayLabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void showLabels(List<? extends Label> labels) {
        showLabels(labels, Integer.MAX_VALUE);
    }

    /** At most max labels; labels without content are skipped. */
    public void showLabels(List<? extends Label> labels, int max) {
        // Old labels go first, so a null list leaves the row empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        // Four dp in pixels: a density of 2.0 gives 8 px of side padding.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (Label label : labels) {
            // Child count equals labels added, since skipped ones add no view; max 2 over [a,
            // empty, b, c] shows a and b, and a max of zero or less shows none.
            if (getChildCount() >= max) {
                break;
            }
            if (label == null || TextUtils.isEmpty(label.getContent())) {
                continue;
            }
            TextView text = new TextView(getContext());
            text.setText(label.getContent());
            text.setTextSize(11);
            text.setTextColor(0xFFFF6633);
            text.setPadding(pad, 0, pad, 0);
            addView(text);
        }
    }
}
