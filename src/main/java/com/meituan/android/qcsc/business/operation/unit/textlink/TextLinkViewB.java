/*
 * Vertical container with two alternative text-link rows and a dynamic child container. bindViews
 * stores the looked-up child views in three holder objects through static setters that assign a
 * view and return it. The highlight method gives each row holder the same index. The first row is
 * shown only for index 2 and the second only for index 3; any other value hides both rows. Callers
 * reach the row holders through the getters to set titles, time tips and right-hand texts, and
 * titles can have their index digits drawn in a separate typeface by createHighlightedText.
 */
package com.meituan.android.qcsc.business.operation.unit.textlink;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.widget.typeface.CustomTypefaceSpan;

public class TextLinkViewB extends LinearLayout {

    /**
     * The three holders are null until bindViews runs from initViews, so their methods only work
     * after construction.
     */
    public FirstOrderHolder firstOrderHolder;
    public SecondOrderHolder secondOrderHolder;
    public DynamicContainerHolder dyContainerHolder;

    public TextLinkViewB(Context context) {
        super(context);
        initViews(context);
    }

    public TextLinkViewB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Called by both constructors; it inflates the layout into this view and then binds the
     * children before setting the background, size and orientation.
     */
    public final void initViews(Context context) {
        View parent = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_view_text_link_platform_b, this, true);
        bindViews(parent);

        setBackgroundColor(getResources().getColor(ColorRes2.qcsc_transparent));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }

    /**
     * Each static setter returns the view it stores, and the holder is created inline inside the
     * first argument of its first setter call.
     */
    public final void bindViews(View parent) {
        DynamicContainerHolder.setContainer(dyContainerHolder = new DynamicContainerHolder(), (ViewGroup) parent.findViewById(IdRes.fl_dy_container));
        FirstOrderHolder.setRootView(firstOrderHolder = new FirstOrderHolder(), parent.findViewById(IdRes.rl_text_link_order_one));
        FirstOrderHolder.setTitleView(firstOrderHolder, (TextView) parent.findViewById(IdRes.tv_home_link_title_one));
        FirstOrderHolder.setTimeTipView(firstOrderHolder, (TextView) parent.findViewById(IdRes.tv_home_link_time_tip_one));
        FirstOrderHolder.setRightTextView(firstOrderHolder, (TextView) parent.findViewById(IdRes.right_text_tv_one));

        SecondOrderHolder.setRootView(secondOrderHolder = new SecondOrderHolder(), parent.findViewById(IdRes.rl_text_link_order_two));
        SecondOrderHolder.setTitleView(secondOrderHolder, (TextView) parent.findViewById(IdRes.tv_home_link_title_two));
        SecondOrderHolder.setRightTextView(secondOrderHolder, (TextView) parent.findViewById(IdRes.right_text_tv_two));
    }

    /**
     * Applies the typeface only to the first occurrence of the decimal digits of index anywhere in
     * the text. For "Order 2 of 3" with index 2, the span covers characters 6 to 7. For "12 rides"
     * with index 2, it falls on the "2" inside "12" at position 1. If the digits are absent, the
     * plain text is returned with no span.
     */
    public static SpannableString createHighlightedText(Typeface typeface, String rawStr, int index) {
        SpannableString spannableString = new SpannableString(rawStr);
        String highlightedTxt = String.valueOf(index);
        int highlightedStartPos = rawStr.indexOf(highlightedTxt);
        if (highlightedStartPos >= 0) {
            // With the exclusive-exclusive flag, text later inserted at either edge of the span
            // does not take on the typeface.
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), highlightedStartPos, highlightedStartPos + highlightedTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static class FirstOrderHolder {

        /**
         * The value that highlight must pass for this row to be shown.
         */
        public int index = 2;
        public View rootView;
        public TextView titleView;
        public TextView timeTipView;
        public TextView rightTextView;

        public static View setRootView(FirstOrderHolder receiver, View param) {
            receiver.rootView = param;
            return param;
        }

        public static TextView setTitleView(FirstOrderHolder receiver, TextView param) {
            receiver.titleView = param;
            return param;
        }

        public static TextView setTimeTipView(FirstOrderHolder receiver, TextView param) {
            receiver.timeTipView = param;
            return param;
        }

        public static TextView setRightTextView(FirstOrderHolder receiver, TextView param) {
            receiver.rightTextView = param;
            return param;
        }

        public void setTimeTip(String timeTip) {
            timeTipView.setText(timeTip);
        }

        /**
         * The index argument selects which digits to style and is independent of the index field
         * that controls visibility.
         */
        public void setHighlightedTitle(Typeface typeface, String rawTitle, int index) {
            titleView.setText(createHighlightedText(typeface, rawTitle, index));
        }

        public void setRightText(String text) {
            rightTextView.setText(text);
        }

        public void setRootVisible(boolean visible) {
            rootView.setVisibility(visible ? VISIBLE : GONE);
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden row takes no space in the vertical layout.
         */
        public void updateVisibility(int index) {
            setRootVisible(this.index == index);
        }

    }

    public static class SecondOrderHolder {

        /**
         * The value that highlight must pass for this row to be shown; it differs from the first
         * row's 2.
         */
        public int index = 3;
        public View rootView;
        public TextView titleView;
        public TextView rightTextView;

        public static View setRootView(SecondOrderHolder receiver, View param) {
            receiver.rootView = param;
            return param;
        }

        public static TextView setTitleView(SecondOrderHolder receiver, TextView param) {
            receiver.titleView = param;
            return param;
        }

        public static TextView setRightTextView(SecondOrderHolder receiver, TextView param) {
            receiver.rightTextView = param;
            return param;
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        /**
         * Same styling rule as the first row's setHighlightedTitle; setTitle above sets plain text
         * with no span.
         */
        public void setHighlightedTitle(Typeface typeface, String rawTitle, int index) {
            titleView.setText(createHighlightedText(typeface, rawTitle, index));
        }

        public void setRightText(String text) {
            rightTextView.setText(text);
        }

        public void setRootVisible(boolean visible) {
            rootView.setVisibility(visible ? VISIBLE : GONE);
        }

        public void updateVisibility(int index) {
            setRootVisible(this.index == index);
        }
    }

    /**
     * Only stores the container found in bindViews; nothing in this class adds views to it.
     */
    public static class DynamicContainerHolder {

        public ViewGroup container;

        public static ViewGroup setContainer(DynamicContainerHolder receiver, ViewGroup param) {
            receiver.container = param;
            return param;
        }
    }


    /**
     * Both rows check the index, and since their index values differ, at most one stays visible.
     * highlight(3) hides the first row and shows the second, while highlight(1) hides both.
     */
    public void highlight(int index) {
        firstOrderHolder.updateVisibility(index);
        secondOrderHolder.updateVisibility(index);
    }

    /**
     * Returns the holder set in bindViews, which is non-null once construction has finished.
     */
    public SecondOrderHolder getSecondOrderHolder() {
        return secondOrderHolder;
    }

    public FirstOrderHolder getFirstOrderHolder() {
        return firstOrderHolder;
    }
}
