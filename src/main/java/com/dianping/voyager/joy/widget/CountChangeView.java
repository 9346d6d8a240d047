/*
 * Provides a quantity stepper: a minus button, a count label and a plus button inflated into this
 * LinearLayout, bounded by minCount and maxCount. Every change goes through setCount, whether it
 * comes from the buttons, the constructor, or the min and max setters. setCount clamps the value,
 * lets countListener and operateListener veto it, then stores it, redraws through updateView and
 * reports the new count. XML attributes give the starting value, the bounds, and whether a zero
 * count hides the minus button and label.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.StyleableAttrs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CountChangeView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    /**
     * The tag stored on this view under this key is passed to onCountChanged along with the new
     * count.
     */
    public int tagKey;
    public View minusButton;
    public View plusButton;
    public TextView countTextView;
    public int defaultValue;
    public int minCount;
    public int maxCount;
    public boolean whenZeroNoShow;
    public CountListener countListener;
    public OperateListener operateListener;

    public CountChangeView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8171406)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8171406);
        }
    }

    public CountChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3883066)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3883066);
        }
    }

    public CountChangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 11513518)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 11513518);
            return;
        }
        // Starts at -1 so that setCount(defaultValue) at the end of construction is not skipped by
        // the equal-value check. For example, a default of 0 differs from -1, so the view is drawn
        // and listeners are consulted.
        count = -1;
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.CountChangeView,
                0, 0
        );
        try {
            defaultValue = a.getInt(StyleableAttrs.CountChangeView_defaultValue, 0);
            // Without XML attributes the range is 0 to 1000 and the starting value is 0.
            maxCount = a.getInt(StyleableAttrs.CountChangeView_maxValue, 1000);
            minCount = a.getInt(StyleableAttrs.CountChangeView_minValue, 0);
            whenZeroNoShow = a.getBoolean(StyleableAttrs.CountChangeView_whenZeroNoShow, true);

        } finally {
            a.recycle();
        }
        // The buttons and label must exist before setCount, because setCount calls updateView,
        // which touches them.
        initView();
        setCount(defaultValue);
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12959829)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12959829);
            return;
        }
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_count_change_layout, this);
        plusButton = root.findViewById(IdRes.plus_button);
        minusButton = root.findViewById(IdRes.minus_button);
        countTextView = (TextView) root.findViewById(IdRes.count_text_view);

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going past maxCount is clamped back to maxCount. For example, at 1000 with the
                // default max, a plus click asks for 1001, is clamped to 1000, equals the current
                // count and does nothing.
                setCount(count + 1);
            }
        });

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(count - 1);
            }
        });

    }

    public void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8595092)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8595092);
            return;
        }
        // The minus button and label are hidden only when hiding is enabled and both minCount and
        // count are 0. A minimum of 1 keeps them visible at every count.
        if (whenZeroNoShow && minCount == count && count == 0) {
            minusButton.setVisibility(GONE);
            countTextView.setVisibility(GONE);
        } else {
            minusButton.setVisibility(VISIBLE);
            countTextView.setVisibility(VISIBLE);
        }
        countTextView.setText(String.valueOf(count));
    }

    public void setCount(int num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, 3184168)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, 3184168);
            return;
        }
        // The lower bound is checked first. If minCount exceeds maxCount, every request resolves
        // to minCount.
        if (num < minCount) {
            num = minCount;
        } else if (num > maxCount) {
            num = maxCount;
        }
        // An unchanged value returns before any listener is called.
        if (num == this.count) {
            return;
        }
        boolean success = true;
        if (countListener != null) {
            // Both listeners are consulted even if the first one refuses. onBeforeChange sees only
            // the old count, while shouldChange sees the old and new values.
            success = countListener.onBeforeChange(count);
        }
        boolean isChanged = true;
        if (operateListener != null) {
            isChanged = operateListener.shouldChange(count, num);
        }

        // If either listener refuses, count, the view and onCountChanged all stay untouched.
        if (success && isChanged) {
            count = num;
            updateView();
            if (countListener != null) {
                countListener.onCountChanged(count, getTag(tagKey));
            }
        }
    }

    public int getCount() {
        return count;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, 16631720)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, 16631720);
            return;
        }
        // Only the two buttons are toggled. super.setEnabled is not called, so this layout's own
        // enabled flag keeps its prior value.
        minusButton.setEnabled(enabled);
        plusButton.setEnabled(enabled);
    }

    public void setMaxCount(int maxCount) {
        if (PatchProxy.isSupport(new Object[]{maxCount}, this, changeQuickRedirect, 5125383)) {
            PatchProxy.accessDispatch(new Object[]{maxCount}, this, changeQuickRedirect, 5125383);
            return;
        }
        this.maxCount = maxCount;
        // Re-runs the current count through setCount so it is re-clamped to the new bound. For
        // example, count 5 with setMaxCount(3) becomes 3, provided the listeners allow it.
        setCount(count);
    }

    public void setMinCount(int minCount) {
        if (PatchProxy.isSupport(new Object[]{minCount}, this, changeQuickRedirect, 11135250)) {
            PatchProxy.accessDispatch(new Object[]{minCount}, this, changeQuickRedirect, 11135250);
            return;
        }
        this.minCount = minCount;
        setCount(count);
    }

    public interface CountListener {
        /**
         * 即将修改，可拦截
         * @param previousValue 之前的数量
         * @return 可否修改
         */
        boolean onBeforeChange(int previousValue);

        /**
         * 数量改变了，之后的回掉
         * @param currentValue 现在的数量
         * @param tag 按 tagKey 取到的 tag
         */
        void onCountChanged(int currentValue, Object tag);
    }

    public interface OperateListener {
        /**
         * Receives the current count and the clamped target. Returning false cancels the change
         * even when onBeforeChange allowed it.
         */
        boolean shouldChange(int previousValue, int currentValue);
    }

    public void setOnOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }
}
