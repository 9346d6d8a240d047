/*
 * A tab whose title, with an optional icon on its left, sits before the inherited hint mark; the
 * title's colour and weight follow the checked state and the chosen style, and its edges give the
 * indicator's span in the tab bar.
 */
package com.meituan.sankuai.map.unity.lib.views.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

/**
 * A tab that shows a title after an icon; the bar under it spans the title.
 */
public class TextTabView extends TabIconView implements IndicatorTabView {
    public TextView titleView;
    public boolean defaultStyle = true;

    public TextTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        titleView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 3f));
        // Index 0 puts the title ahead of the hint mark that the parent constructor has already
        // added.
        addView(titleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyStyle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftDrawable(int drawableId) {
        // The id is a drawable resource, and 0 leaves no icon; the 3dp padding set in the
        // constructor separates the icon from the text.
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /** The default style draws the checked title dark on a light bar; the other one, white on a dark bar. */
    public void setDefaultStyle(boolean defaultStyle) {
        this.defaultStyle = defaultStyle;
        applyStyle();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        applyStyle();
    }

    void applyStyle() {
        // Returns when no title view exists yet to style.
        if (titleView == null) {
            return;
        }
        int checkedColor = defaultStyle ? 0xFF222222 : 0xFFFFFFFF;
        int uncheckedColor = defaultStyle ? 0xFF666666 : 0xB3FFFFFF;
        titleView.setTextColor(checked ? checkedColor : uncheckedColor);
        titleView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public int getIndicatorLeft() {
        // The title's edges are relative to this tab, so the tab's left is added. For a tab at
        // left 120 with its title from 16 to 80, the bar runs from 136 to 200, including any icon.
        return getLeft() + titleView.getLeft();
    }

    @Override
    public int getIndicatorRight() {
        return getLeft() + titleView.getRight();
    }
}
