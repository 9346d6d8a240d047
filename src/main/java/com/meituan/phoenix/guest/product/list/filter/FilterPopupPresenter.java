package com.meituan.phoenix.guest.product.list.filter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.guest.R;

/**
 * A filter panel that drops down under the filter bar: its options one a row, the picked one
 * highlighted; a pick applies and closes it.
 */
public abstract class FilterPopupPresenter {
    protected final Activity activity;
    protected final LinearLayout rows;
    private final PopupWindow window;

    protected FilterPopupPresenter(Activity activity) {
        this.activity = activity;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(activity.getResources().getColor(R.color.phx_white_ffffff));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(rows);
        window = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(true);
    }

    /** Adds an option row; a picked one is shown in the theme colour. */
    protected TextView addRow(String text, boolean picked, View.OnClickListener onClick) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(DisplayUtils.dp2px(activity, 16), 0, DisplayUtils.dp2px(activity, 16), 0);
        row.setTextColor(activity.getResources().getColor(picked ? R.color.phx_orange_ff6a00 : R.color.phx_black_333333));
        row.setOnClickListener(onClick);
        rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 44)));
        return row;
    }

    /** Shows the panel under the anchor once the delay has passed (the app bar settles first). */
    public void showDelayed(final View anchor, long delayMillis) {
        anchor.postDelayed(() -> {
            if (!activity.isFinishing() && !window.isShowing()) {
                window.showAsDropDown(anchor);
            }
        }, delayMillis);
    }

    public boolean isShown() {
        return window.isShowing();
    }

    public void hide() {
        window.dismiss();
    }
}
