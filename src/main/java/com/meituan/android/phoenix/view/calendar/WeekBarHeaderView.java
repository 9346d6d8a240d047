/*
 * Fills a row with one equally wide, centred TextView per entry of a string-array resource. The
 * first and last entries get one colour resource and the others get another. The constructor sets
 * default colours, inflates the layout and builds the row. setTextColors replaces both colours and
 * rebuilds, because colours are applied only while the row is built.
 */
package com.meituan.android.phoenix.view.calendar;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日历顶部周显示栏
 */
public class WeekBarHeaderView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a colour resource id, not a resolved colour; it is resolved through ContextCompat each
     * time the row is built.
     */
    @ColorRes
    public int innerTextColor;
    @ColorRes
    public int edgeTextColor;

    public WeekBarHeaderView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = WeekBarHeaderView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2530066)) {
            this.innerTextColor = ColorRes2.phx_yellow_FF9B0F;
            this.edgeTextColor = ColorRes2.phx_light_gray_7f7f7f;
            LayoutInflater.from(context).inflate(Layouts.phx_view_calendar_weak_bar, this, true);
            populateWeekBar();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2530066);
    }

    public final void populateWeekBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WeekBarHeaderView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10882369)) {
            LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.week_bar);
            // Cleared first so a rebuild from setTextColors replaces the labels instead of adding
            // a second set.
            linearLayout.removeAllViews();
            String[] stringArray = getResources().getStringArray(LayoutRes2.phx_week);
            // The label count follows the array. With a single entry, index 0 is both first and
            // last and takes the edge colour.
            for (int i = 0; i < stringArray.length; i++) {
                String str = stringArray[i];
                TextView textView = new TextView(getContext());
                // A width of 0 with weight 1 splits the row equally among the labels; -1 is
                // MATCH_PARENT for the height.
                textView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                textView.setText(str);
                textView.setTextSize(13.0f);
                // First and last day of the week use the edge color
                if (i == 0 || i == stringArray.length - 1) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), this.edgeTextColor));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getContext(), this.innerTextColor));
                }
                // 17 is Gravity.CENTER.
                textView.setGravity(17);
                linearLayout.addView(textView);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10882369);
    }

    /**
     * The first argument becomes the inner colour and the second the edge colour; both are applied
     * immediately by rebuilding the row.
     */
    public void setTextColors(@ColorRes int i, @ColorRes int i2) {
        Object[] objArr = new Object[]{new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = WeekBarHeaderView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6591817)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6591817);
            return;
        }
        this.innerTextColor = i;
        this.edgeTextColor = i2;
        populateWeekBar();
    }
}
