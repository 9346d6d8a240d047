/*
 * Button widget that sizes itself from a size-type code (0 large, 1 medium, 2 small, 3 mini) read
 * from XML attributes. Construction sets field defaults and then calls accessAttrs, which reads
 * the size type, sets the default text size through initTextSize and hands styling to a
 * ButtonStyleApplier. onMeasure turns the size type into a preferred width and height in dp,
 * converts them with dpToPx and clamps them to the parent's measure spec. Each method first asks
 * PatchProxy whether a patch is registered for it and, if so, dispatches there instead of running
 * its own body.
 */
package com.meituan.qcs.uicomponents.widgets.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.g;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.qcs.uicomponents.QcsStyleables;
import com.meituan.qcs.uicomponents.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 采用 {@link ButtonStyleApplier} 来管理 QcsButton 的样式.
 */
public class QcsButton extends g {

    /**
     * Static redirect object that every PatchProxy.isSupport call in this class checks; while it
     * reports a patch for a method, that method's body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-size-type dp dimensions, set in the three-argument constructor; onMeasure uses its own
     * literal dp values, so changing these fields alone does not change measurement.
     */
    public int largeWidth;
    public int largeHeight;
    public int mediumWidth;
    public int mediumHeight;
    public int smallWidth;
    public int smallHeight;
    public int miniWidth;
    public int miniHeight;

    /**
     * Codes for the four size types; sizeType holds the code for this instance and is replaced by
     * the XML value in accessAttrs.
     */
    public int sizeTypeLarge;
    public int sizeTypeMedium;
    public int sizeTypeSmall;
    public int sizeTypeMini;
    public int sizeType;

    public QcsButton(Context context) {
        this(context, null);
        // The one- and two-argument constructors chain to the three-argument one first, so this
        // patch check runs only after full initialization and has no early return.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1037317)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1037317);
        }
    }

    public QcsButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12615174)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12615174);
        }
    }

    public QcsButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When patched, the dispatch returns before the defaults and accessAttrs run, so the
        // patched code has to initialize the fields and attributes itself.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this,
                changeQuickRedirect, 14951030)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this,
                    changeQuickRedirect, 14951030);
            return;
        }
        largeWidth = 339;
        largeHeight = 45;
        mediumWidth = 240;
        mediumHeight = 45;
        smallWidth = 160;
        smallHeight = 45;
        miniWidth = 160;
        miniHeight = 36;
        sizeTypeLarge = 0;
        sizeTypeMedium = 1;
        sizeTypeSmall = 2;
        sizeTypeMini = 3;
        // Default of 0 (large) is assigned before accessAttrs, which overwrites it from XML; this
        // must stay ahead of that call, or the XML value would be lost.
        sizeType = 0;
        accessAttrs(context, attrs, defStyleAttr);
    }

    public void accessAttrs(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this,
                changeQuickRedirect, 9773017)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this,
                    changeQuickRedirect, 9773017);
            return;
        }
        TypedArray a =
                context.obtainStyledAttributes(attrs, QcsStyleables.QcsButton, defStyleAttr, 0);
        // A missing size-type attribute falls back to 0, the large size.
        sizeType = a.getInt(QcsStyleables.QcsButton_qcs_button_size_type, 0);
        // Text size is set with the size type just read, so a mini button gets the smaller default
        // text size.
        initTextSize(context, attrs, sizeType);
        // The applier is not stored; any styling it does comes from its constructor acting on this
        // button.
        new ButtonStyleApplier(context, attrs, this, defStyleAttr, 0);
        // Recycled only after all reads, since the TypedArray cannot be used once it is returned.
        a.recycle();
    }

    public final void initTextSize(Context context, AttributeSet attrs, int sizeType) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(sizeType)}, this, changeQuickRedirect,
                4177954)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(sizeType)}, this,
                    changeQuickRedirect, 4177954);
            return;
        }
        // Only android:textSize is requested, so index 0 is that attribute; an explicit value wins
        // over the default, e.g. at density 3 with no value, mini gets 15dp = 45px and other types
        // 17dp = 51px.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
        // size type 3 (mini) uses a smaller default text size
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimensionPixelSize(0, ScreenUtil.dpToPx(context, sizeType == 3 ? 15.0F : 17.0F)));
        a.recycle();
    }

    /**
     * Picks a preferred size per size type when the parent does not fix the dimension, then clamps
     * it to the spec, so an EXACTLY spec always wins over the size type.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, 5644238)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                    this, changeQuickRedirect, 5644238);
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Start from the spec sizes; a sizeType outside 0-3 keeps them as the preferred size.
        int desiredWidth = widthSize;
        int desiredHeight = heightSize;
        // size types 0-3: large, medium, small, mini
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // E.g. medium (1) at density 2 prefers 240dp = 480px wide.
            if (sizeType == 0) {
                desiredWidth = dpToPx(339);
            } else if (sizeType == 1) {
                desiredWidth = dpToPx(240);
            } else if (sizeType == 2) {
                desiredWidth = dpToPx(160);
            } else if (sizeType == 3) {
                desiredWidth = dpToPx(160);
            }
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            if (sizeType == 0) {
                desiredHeight = dpToPx(45);
            } else if (sizeType == 1) {
                desiredHeight = dpToPx(45);
            } else if (sizeType == 2) {
                desiredHeight = dpToPx(45);
            } else if (sizeType == 3) {
                desiredHeight = dpToPx(36);
            }
        }
        // Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Continuing the example, AT_MOST 300px gives min(480, 300) = 300px, while UNSPECIFIED
            // keeps 480px.
            desiredWidth = Math.min(desiredWidth, widthSize);
        }
        // Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // A mini button (36dp = 72px at density 2) under AT_MOST 100px stays 72px high.
            desiredHeight = Math.min(desiredHeight, heightSize);
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Converts dp to px by the display density and truncates toward zero, e.g. 45dp at density
     * 2.75 is 123.75, giving 123px.
     */
    public final int dpToPx(int dp) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dp)}, this, changeQuickRedirect, 7102256)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(dp)}, this, changeQuickRedirect,
                    7102256);
        }
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
}
