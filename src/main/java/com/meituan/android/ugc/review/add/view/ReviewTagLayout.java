/*
 * A FlowLayout for review tags that reads tag styling from XML attributes and forwards clicks to
 * one externally set listener. The constructors chain down to the three-argument form, which calls
 * parseAttributes to fill the background, padding and text size fields, falling back to ugc
 * resources when an attribute is absent. onClick passes a clicked view to clickListener, which
 * setmViewClickedListener sets, and setSelected flips a view's selected state.
 */
package com.meituan.android.ugc.review.add.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.base.ui.widget.FlowLayout;
import com.meituan.android.ugc.UgcDimens;
import com.meituan.android.ugc.UgcDrawables;
import com.meituan.android.ugc.UgcStyleables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewTagLayout extends FlowLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives each click passed to onClick; while it is null, clicks are dropped.
     */
    public OnClickListener clickListener;

    /**
     * Drawable resource id, ugc_tag_bg_selector when the attribute is absent.
     */
    public int tagBackground;

    /**
     * Pixel size, ugc_tag_padding when the attribute is absent.
     */
    public int tagPaddingLeftAndRight;

    public int tagPaddingTopAndBottom;

    /**
     * Pixel size, ugc_tag_text_size when the attribute is absent.
     */
    public int tagTextSize;

    public ReviewTagLayout(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so
        // parseAttributes has already run before this PatchProxy check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10426610)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10426610);
        }
    }

    public ReviewTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5447433)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5447433);
        }
    }

    public ReviewTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 5902328)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 5902328);
        } else {
            parseAttributes(context, attrs, defStyle);
        }
    }

    public final void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 14560467)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 14560467);
            return;
        }
        // Values come from the XML attributes and the given default style, resolved against the
        // ReviewTagLayout styleable; each default is a resource dimension converted to pixels.
        TypedArray m = context.obtainStyledAttributes(attrs, UgcStyleables.ReviewTagLayout, defStyleAttr, 0);
        tagBackground = m.getResourceId(UgcStyleables.ReviewTagLayout_tagBackground, UgcDrawables.ugc_tag_bg_selector);
        tagPaddingLeftAndRight = m.getDimensionPixelSize(UgcStyleables.ReviewTagLayout_tagPaddingLeftAndRight, getResources().getDimensionPixelOffset(UgcDimens.ugc_tag_padding));
        tagPaddingTopAndBottom = m.getDimensionPixelSize(UgcStyleables.ReviewTagLayout_tagPaddingTopAndBottom, getResources().getDimensionPixelOffset(UgcDimens.ugc_tag_padding));
        tagTextSize = m.getDimensionPixelSize(UgcStyleables.ReviewTagLayout_tagTextSize, getResources().getDimensionPixelOffset(UgcDimens.ugc_tag_text_size));
        // Releases the TypedArray; no value may be read from it after this.
        m.recycle();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 12252527)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 12252527);
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Replaces any earlier listener; unlike the other methods it has no PatchProxy check.
     */
    public void setmViewClickedListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setSelected(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1183820)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1183820);
            return;
        }
        // Toggles the view's state, so calling it twice restores the original selection.
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
    }
}
