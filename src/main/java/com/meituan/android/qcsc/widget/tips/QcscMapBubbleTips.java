/*
 * Builds a map bubble with two tip text lines (primaryText and secondaryText) and a rectangle view
 * that holds up to two more texts, plus a line image that is shown and hidden with the rectangle.
 * init inflates the layout and binds the four child views, so every setter depends on init having
 * run first. setText and setTipTexts control the tip lines. setTexts controls the rectangle and,
 * through setRectangleVisible, shows or hides the rectangle and the line as a pair. Each method
 * first asks PatchProxy whether a replacement is registered under its number; if one is, the call
 * is dispatched there and the method's own body is skipped.
 */
package com.meituan.android.qcsc.widget.tips;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.qcsc.widget.PoiTipsIdRes;
import com.meituan.android.qcsc.widget.PoiTipsLayoutRes;
import com.meituan.android.qcsc.widget.PoiTipsStyleRes;
import com.meituan.android.qcsc.widget.layout.QcscLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscMapBubbleTips extends QcscLinearLayout {

    /**
     * PatchProxy reads this on every call; when it holds a redirect for a method's number, that
     * method's body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from tips[0]; it is also the only text that setTextSizeAndColor styles.
     */
    public TextView primaryText;

    /**
     * Written only when setTipTexts receives exactly two strings.
     */
    public TextView secondaryText;

    /**
     * Receives the texts passed to setTexts and is hidden together with lineImage when those texts
     * are all empty.
     */
    public QcscMapBubbleTipsRectangleView rectangleView;

    public ImageView lineImage;

    /**
     * Chains to the two-argument constructor, which supplies the QcscWidget_MapBubbleTips default
     * style; the PatchProxy check here runs only after that chain has finished.
     */
    public QcscMapBubbleTips(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13547244)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13547244);
        }
    }

    public QcscMapBubbleTips(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, PoiTipsStyleRes.QcscWidget_MapBubbleTips);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6477113)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6477113);
        }
    }

    public QcscMapBubbleTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 4898965)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 4898965);
        }
    }

    /**
     * The fields stay null until this has run, so a setter called earlier would throw a
     * NullPointerException.
     */
    @Override
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 7796382)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 7796382);
            return;
        }
        super.init(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, PoiTipsLayoutRes.qcsc_layout_map_bubble_tips, this);
        primaryText = findViewById(PoiTipsIdRes.qcsc_map_bubble_tips_text);
        secondaryText = findViewById(PoiTipsIdRes.qcsc_map_bubble_tips_text_two);
        lineImage = findViewById(PoiTipsIdRes.line);
        rectangleView = findViewById(PoiTipsIdRes.qcsc_map_bubble_tips_rectangle);
        // Places the inflated children in one row, centred vertically.
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    /**
     * Only primaryText is styled. The int size goes to TextView.setTextSize(float), which reads it
     * as scaled pixels.
     */
    public void setTextSizeAndColor(int textSize, int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(textSize), new Integer(color)}, this, changeQuickRedirect, 11655994)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(textSize), new Integer(color)}, this, changeQuickRedirect, 11655994);
            return;
        }
        primaryText.setTextSize(textSize);
        primaryText.setTextColor(color);
    }


    public void setText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 5357112)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 5357112);
            return;
        }
        // The argument is typed String, so a null text becomes a one-element array {null};
        // setTipTexts then hides primaryText and leaves secondaryText as it was.
        setTipTexts(text != null ? text.toString() : null);
    }

    /**
     * Only arrays of zero, one or two strings are handled, and three or more change nothing. A
     * one-string call does not touch secondaryText, so setTipTexts("A", "B") followed by
     * setTipTexts("C") shows C and still shows B.
     */
    public void setTipTexts(String... tips) {
        if (PatchProxy.isSupport(new Object[]{tips}, this, changeQuickRedirect, 1570359)) {
            PatchProxy.accessDispatch(new Object[]{tips}, this, changeQuickRedirect, 1570359);
            return;
        }
        if (tips == null || tips.length == 0) {
            primaryText.setVisibility(GONE);
            secondaryText.setVisibility(GONE);
            return;
        } else if (tips.length == 1) {
            // A null or empty string hides the line instead of leaving a blank row.
            if (!TextUtils.isEmpty(tips[0])) {
                primaryText.setVisibility(VISIBLE);
                primaryText.setText(tips[0]);
            } else {
                primaryText.setVisibility(GONE);
            }
        } else if (tips.length == 2) {
            if (!TextUtils.isEmpty(tips[0])) {
                primaryText.setVisibility(VISIBLE);
                primaryText.setText(tips[0]);
            } else {
                primaryText.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(tips[1])) {
                secondaryText.setVisibility(VISIBLE);
                secondaryText.setText(tips[1]);
            } else {
                secondaryText.setVisibility(GONE);
            }
        }
    }

    /**
     * Example: setTexts("", "9 min") is not all empty, so the rectangle and line are shown and
     * both strings, the empty one included, are passed to rectangleView.
     */
    public void setTexts(String... texts) {
        if (PatchProxy.isSupport(new Object[]{texts}, this, changeQuickRedirect, 5780530)) {
            PatchProxy.accessDispatch(new Object[]{texts}, this, changeQuickRedirect, 5780530);
            return;
        }

        if (texts == null || texts.length == 0) {
            setRectangleVisible(false);
            return;
        }

        // The loop stops at the first non-empty entry, and null entries count as empty.
        boolean isAllEmpty = true;
        for (int i = 0; i < texts.length; i++) {
            if (!TextUtils.isEmpty(texts[i])) {
                isAllEmpty = false;
                break;
            }
        }
        if (isAllEmpty) {
            setRectangleVisible(false);
        } else {
            setRectangleVisible(true);
            rectangleView.setTexts(texts);
        }
    }

    /**
     * rectangleView and lineImage always share one visibility.
     */
    public void setRectangleVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, 7883244)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, 7883244);
            return;
        }

        rectangleView.setVisibility(visible ? VISIBLE : GONE);
        lineImage.setVisibility(visible ? VISIBLE : GONE);
    }
}
