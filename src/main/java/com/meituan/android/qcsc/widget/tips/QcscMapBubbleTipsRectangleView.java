/*
 * Draws the rectangle part of the map bubble, which shows one or two texts in oneText and twoText.
 * Both constructors call initView, which inflates qcsc_tips_map_bubble_rectangle and binds the two
 * TextViews. setTexts then sets their text and visibility according to how many strings it
 * receives.
 */
package com.meituan.android.qcsc.widget.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.widget.PoiTipsIdRes;
import com.meituan.android.qcsc.widget.PoiTipsLayoutRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscMapBubbleTipsRectangleView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView oneText;
    public TextView twoText;

    /**
     * Here the PatchProxy check returns before initView runs, so when the constructor is
     * dispatched the child views are left unbound.
     */
    public QcscMapBubbleTipsRectangleView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1098705)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1098705);
            return;
        }
        initView(context);
    }

    public QcscMapBubbleTipsRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2127211)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2127211);
            return;
        }
        initView(context);
    }

    /**
     * This must run before setTexts, which reads both fields.
     */
    public void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11000727)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11000727);
            return;
        }
        inflate(context, PoiTipsLayoutRes.qcsc_tips_map_bubble_rectangle, this);
        oneText = findViewById(PoiTipsIdRes.one_tv);
        twoText = findViewById(PoiTipsIdRes.two_tv);
    }

    /**
     * texts must be non-null because its length is read directly; QcscMapBubbleTips.setTexts only
     * passes a non-null array with at least one non-empty entry. Arrays longer than two leave both
     * views unchanged.
     */
    public void setTexts(String... texts) {
        if (PatchProxy.isSupport(new Object[]{texts}, this, changeQuickRedirect, 3372891)) {
            PatchProxy.accessDispatch(new Object[]{texts}, this, changeQuickRedirect, 3372891);
            return;
        }

        if (texts.length == 0) { // 隐藏
            oneText.setVisibility(GONE);
            twoText.setVisibility(GONE);
        } else if (texts.length == 1) {
            // A single text makes oneText visible even when that text is empty, and hides twoText.
            oneText.setVisibility(VISIBLE);
            twoText.setVisibility(GONE);
            oneText.setText(texts[0]);
        } else if (texts.length == 2) {
            // With two texts both views are shown whatever their content, so an empty first entry
            // still takes up oneText.
            oneText.setVisibility(VISIBLE);
            twoText.setVisibility(VISIBLE);
            oneText.setText(texts[0]);
            twoText.setText(texts[1]);
        }
    }

}
