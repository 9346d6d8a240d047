/*
 * Builds one title bar tab in code: a vertical column whose centred 16sp title sits above a
 * full-width 3dp strip drawn with the blue border drawable and left invisible. Callers fill the
 * tab with bindData, read back the stored id with getViewId and switch it with setSelect.
 * getViewTag hands the strip out, and no method here changes the strip's visibility.
 */
package com.meituan.android.qcsc.cab.ui.navi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.util.DensityUtils;

/**
 * One tab of the title bar: its title over a 3dp tag that marks it selected.
 */
public class TitleBarItemView extends LinearLayout {
    public final TextView titleView;
    public final View tagView;
    public int viewId;

    public TitleBarItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tagView = new View(context);
        tagView.setBackgroundResource(R.drawable.qcsc_border_blue);
        // INVISIBLE rather than GONE keeps the strip's 3dp height in the layout, so the title does
        // not shift when the strip is shown.
        tagView.setVisibility(INVISIBLE);
        addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 3.0f)));
    }

    public void bindData(String title, int viewId) {
        this.viewId = viewId;
        titleView.setText(title);
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Marks both the tab and its title selected, so state-list drawables or colours on either one
     * react; the tag strip's visibility is not touched here.
     */
    public void setSelect(boolean selected) {
        setSelected(selected);
        titleView.setSelected(selected);
    }

    public View getViewTag() {
        return tagView;
    }

    public void setHorizontalPadding(int left, int right) {
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
    }
}
