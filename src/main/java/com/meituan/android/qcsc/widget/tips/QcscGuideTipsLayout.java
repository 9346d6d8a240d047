/*
 * Shows a tip bubble made of an inflated layout with a text view, a close view, a body container
 * and a triangle arrow, and places the arrow around the body from a packed gravity value. The
 * constructor first creates the close-click forwarder, then inflates and binds the child views and
 * pushes the stored text, size and listener fields into them. setGravity packs a direction and a
 * position into gravity and calls updateArrowLayout. updateArrowLayout unpacks them, then rotates
 * and positions the arrow, either through layoutTopArrow or layoutBottomArrow or inline for side
 * arrows. Each text setter stores its value in a field and applies it to the text view when that
 * view exists.
 */
package com.meituan.android.qcsc.widget.tips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.PoiTipsIdRes;
import com.meituan.android.qcsc.widget.PoiTipsLayoutRes;
import com.meituan.android.qcsc.widget.QcscTextView;
import com.meituan.android.qcsc.widget.layout.QcscLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 气泡组件
 */

public class QcscGuideTipsLayout extends FrameLayout {

    /**
     * Checked by PatchProxy at the start of each method below; when PatchProxy.isSupport returns
     * true, the arguments go to PatchProxy.accessDispatch, and in methods that return there the
     * rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its params are cast to FrameLayout.LayoutParams in updateArrowLayout, so its parent in the
     * inflated layout has to be a FrameLayout; the same holds for bodyLayout.
     */
    public View triangleView;
    public QcscTextView tipsTextView;
    public View closeView;
    public QcscLinearLayout bodyLayout;

    /**
     * Kept so the values can be reapplied to tipsTextView; when initView runs from the constructor
     * they still hold the Java defaults 0, 0 and null.
     */
    public int tipsTextMaxLines;
    public int tipsTextMaxWidth;
    public CharSequence tipsText;

    /**
     * closeListener is read on every click through closeClickProxy, so replacing it takes effect
     * without touching closeView.
     */
    public View.OnClickListener closeListener;
    public View.OnClickListener tipsTextClickListener;
    // direction in the upper bits, position in the lower four bits
    public int gravity;
    /**
     * Fixed listener installed on closeView; it forwards to whatever closeListener holds at click
     * time and does nothing while that is null.
     */
    public View.OnClickListener closeClickProxy;

    /**
     * Delegates to the three-argument constructor, so the views are already inflated before the
     * PatchProxy check here runs.
     */
    public QcscGuideTipsLayout(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6114029)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6114029);
        }
    }

    public QcscGuideTipsLayout(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5325040)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5325040);
        }
    }

    public QcscGuideTipsLayout(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2975021)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2975021);
            return;
        }
        // Must exist before initView, which installs it on closeView; created afterwards,
        // closeView would get a null listener and clicks would never reach closeListener.
        closeClickProxy = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        };

        initView(context, attrs, defStyleAttr);

    }

    /**
     * Direction 4 goes to layoutTopArrow and 16 to layoutBottomArrow, while 8 and 1 are handled
     * inline with the arrow centred vertically. Any other direction leaves both param objects as
     * they were, though they are still set again at the end. Needs triangleView and bodyLayout
     * bound by initView.
     */
    @SuppressLint("RtlHardcoded")
    public final void updateArrowLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1791917)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1791917);
            return;
        }
        int direction = getGravityDirection();
        int position = getGravityPosition();
        FrameLayout.LayoutParams arrowLayoutParams = (LayoutParams) triangleView.getLayoutParams();
        LayoutParams bodyLayoutParams = (LayoutParams) bodyLayout.getLayoutParams();

        switch (direction) {
            case 4:
                layoutTopArrow(arrowLayoutParams, bodyLayoutParams, position);
                break;
            case 16:
                layoutBottomArrow(arrowLayoutParams, bodyLayoutParams, position);
                break;
            // Rotated 180 degrees and pinned to the right edge 3dp in and 4dp up; the body's top
            // margin is cleared in case a top arrow set it.
            case 8:
                // arrow on the right side
                triangleView.setRotation(180);

                arrowLayoutParams.leftMargin = 0;
                arrowLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), -4);
                arrowLayoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 3);
                arrowLayoutParams.bottomMargin = 0;
                arrowLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

                bodyLayoutParams.topMargin = 0;

                break;
            case 1:
                // arrow on the left side
                triangleView.setRotation(0);
                // Same margins as the right-hand case, mirrored to the left edge with no rotation.
                arrowLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 3);
                arrowLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), -4);
                arrowLayoutParams.rightMargin = 0;
                arrowLayoutParams.bottomMargin = 0;
                arrowLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

                bodyLayoutParams.topMargin = 0;
                break;
        }
        // The fields were edited in place; setting the params again is what makes the views
        // request a new layout.
        triangleView.setLayoutParams(arrowLayoutParams);
        bodyLayout.setLayoutParams(bodyLayoutParams);
    }

    /**
     * Arrow below the body, rotated -90 degrees and 3.5dp above the bottom edge. Position 2 puts
     * it 47.5dp from the left, 4 centres it, and 8 puts it 47.5dp from the right. Any other
     * position keeps the previous gravity. Unlike layoutTopArrow, leftMargin is only written in
     * cases 2 and 4.
     */
    public final void layoutBottomArrow(FrameLayout.LayoutParams arrowLayoutParams,
                                        FrameLayout.LayoutParams bodyLayoutParams,
                                        int position) {
        if (PatchProxy.isSupport(new Object[]{arrowLayoutParams, bodyLayoutParams, position}, this, changeQuickRedirect, 1078823)) {
            PatchProxy.accessDispatch(new Object[]{arrowLayoutParams, bodyLayoutParams, position}, this, changeQuickRedirect, 1078823);
            return;
        }
        triangleView.setRotation(-90f);
        arrowLayoutParams.topMargin = 0;
        arrowLayoutParams.rightMargin = 0;
        arrowLayoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 3.5f);

        // Clears the 4dp top offset that layoutTopArrow may have left on the body.
        bodyLayoutParams.topMargin = 0;

        switch (position) {
            case 2:
                arrowLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 47.5f);
                arrowLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 4:
                arrowLayoutParams.leftMargin = 0;
                arrowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 8:
                arrowLayoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 47.5f);
                arrowLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
    }

    /**
     * Arrow above the body, rotated 90 degrees, with all four margins cleared before the position
     * switch; positions 2, 4 and 8 map as in layoutBottomArrow but against the top edge.
     */
    public final void layoutTopArrow(FrameLayout.LayoutParams arrowLayoutParams, FrameLayout.LayoutParams bodyLayoutParams, int position) {
        if (PatchProxy.isSupport(new Object[]{arrowLayoutParams, bodyLayoutParams, position}, this, changeQuickRedirect, 1174862)) {
            PatchProxy.accessDispatch(new Object[]{arrowLayoutParams, bodyLayoutParams, position}, this, changeQuickRedirect, 1174862);
            return;
        }
        triangleView.setRotation(90f);
        arrowLayoutParams.leftMargin = 0;
        arrowLayoutParams.topMargin = 0;
        arrowLayoutParams.rightMargin = 0;
        arrowLayoutParams.bottomMargin = 0;

        // Pushes the body down 4dp below the top-edge arrow.
        bodyLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), 4);

        switch (position) {
            case 2:
                arrowLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 47.5f);
                arrowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 4:
                arrowLayoutParams.leftMargin = 0;
                arrowLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 8:
                arrowLayoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 47.5f);
                arrowLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
    }

    /**
     * Inflates the layout into this frame and binds the four children by id. The setter calls that
     * follow re-apply the current field values to the fresh views. Each setter also writes its
     * value back to the same field, so no field changes here.
     */
    public void initView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1791263)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1791263);
            return;
        }
        View root = View.inflate(context, PoiTipsLayoutRes.qcsc_guide_tips_layout, this);

        triangleView = root.findViewById(PoiTipsIdRes.qcsc_guide_tips_triangle);
        tipsTextView = root.findViewById(PoiTipsIdRes.qcsc_guide_tips_text);
        closeView = root.findViewById(PoiTipsIdRes.qcsc_guide_tips_close);
        bodyLayout = root.findViewById(PoiTipsIdRes.qcsc_guide_tips_body_layout);
        triangleView.setRotationX(0.5f);
        triangleView.setRotationY(0.5f);

        // Installs the forwarder rather than closeListener itself, so a later setOnCloseListener
        // needs no view access.
        closeView.setOnClickListener(closeClickProxy);
        setOnTipsTextClickListener(tipsTextClickListener);
        setTipsTextMaxWidth(tipsTextMaxWidth);
        setTipsTextMaxLines(tipsTextMaxLines);
        setTipsText(tipsText);
        setOnCloseListener(closeListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Bits 4 to 8 of gravity; e.g. gravity 260 (16 << 4 | 4) gives (260 >> 4) & 0x1f = 16, a
     * bottom arrow.
     */
    public int getGravityDirection() {
        return (gravity >> 4) & 0x1f;
    }

    /**
     * Low four bits; for 260 this is 260 & 0x0f = 4, a centred arrow. A position above 15 would
     * spill into the direction bits when packed.
     */
    public int getGravityPosition() {
        return gravity & 0x0f;
    }


    /**
     * Packs the direction into bits 4 and up and the position into the low four bits, then lays
     * out the arrow at once; e.g. direction 4 and position 2 give 66, a top arrow 47.5dp from the
     * left.
     */
    public void setGravity(@GravityDirection int direction, @GravityPosition int position) {
        if (PatchProxy.isSupport(new Object[]{direction, position}, this, changeQuickRedirect, 15625781)) {
            PatchProxy.accessDispatch(new Object[]{direction, position}, this, changeQuickRedirect, 15625781);
            return;
        }
        this.gravity = (direction << 4) | position;
        updateArrowLayout();
    }


    public void setOnTipsTextClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 2909265)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 2909265);
            return;
        }
        // Stored even when the view is absent, so initView can apply it later.
        tipsTextClickListener = listener;
        if (this.tipsTextView != null) {
            this.tipsTextView.setOnClickListener(listener);
        }
    }

    public void setTipsText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 15437415)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 15437415);
            return;
        }
        this.tipsText = text;
        if (tipsTextView != null) {
            tipsTextView.setText(text);
        }
    }

    /**
     * A value of 1 switches the text view to single-line mode. A value above 1 turns single-line
     * off and caps the line count. 0 or a negative value only updates the field and leaves the
     * view's current line mode alone, which is the path initView's default of 0 takes.
     */
    public void setTipsTextMaxLines(int maxLines) {
        if (PatchProxy.isSupport(new Object[]{maxLines}, this, changeQuickRedirect, 14289874)) {
            PatchProxy.accessDispatch(new Object[]{maxLines}, this, changeQuickRedirect, 14289874);
            return;
        }
        tipsTextMaxLines = maxLines;
        if (tipsTextView != null) {
            if (maxLines == 1) {
                tipsTextView.setSingleLine(true);
            } else if (maxLines > 1) {
                tipsTextView.setSingleLine(false);
                tipsTextView.setMaxLines(tipsTextMaxLines);
            }
        }
    }

    public void setTipsTextMaxWidth(int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{maxWidth}, this, changeQuickRedirect, 8469277)) {
            PatchProxy.accessDispatch(new Object[]{maxWidth}, this, changeQuickRedirect, 8469277);
            return;
        }
        tipsTextMaxWidth = maxWidth;
        if (this.tipsTextView != null) {
            // TextView.setMaxWidth takes pixels, so callers pass pixels.
            tipsTextView.setMaxWidth(maxWidth);
        }
    }

    /**
     * Only stores the listener; closeClickProxy picks it up on the next click.
     */
    public void setOnCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }


    /**
     * Source-retention marker for setGravity's position argument, the values 2, 4 and 8 read by
     * the layout helpers; it declares no members and is dropped after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityPosition {
    }

    /**
     * Source-retention marker for setGravity's direction argument, the values 1, 4, 8 and 16 read
     * by updateArrowLayout.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityDirection {

    }
}
