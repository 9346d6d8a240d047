/*
 * Bubble-style tip view: a text body with a close button, a triangle pointer, and a point joined
 * to the body by a line, arranged either in a top or a bottom layout and aligned left, centre or
 * right. The three-argument constructor builds a click wrapper, inflates the layout and caches its
 * child views; the setters store each value in a field and push it to the cached views.
 * setGravityValues packs direction and position into one int, and updateLayout unpacks it and
 * delegates to layoutForTop or layoutForBottom. Those helpers rewrite the children's layout params
 * in place before updateLayout sets them back.
 */
package com.meituan.android.qcsc.business.ui.widget.poi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.QcscTextView;
import com.meituan.android.qcsc.widget.PoiTipsIdRes;
import com.meituan.android.qcsc.widget.layout.QcscLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QcscPoiTipsLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Packed placement: direction in the bits from 4 up, position in the low four bits; written
     * only by setGravityValues and read through getGravityDirection and getGravityPosition.
     */
    public int gravity;
    public View triangleView;
    public QcscTextView tipsTextView;
    public View closeView;
    public QcscLinearLayout bodyLayout;
    public View bodyParentLayout;
    public View pointView;
    public View lineView;
    public View tipsLayout;
    /**
     * Last values passed to the matching setters, kept so initView can replay them onto the
     * freshly inflated text view.
     */
    public CharSequence tipsText;
    public int tipsTextMaxLines;
    public int tipsTextMaxWidth;
    public OnClickListener tipsTextClickListener;
    public OnClickListener closeClickListener;
    /**
     * Caller callback for the close button; while it is null, a click on the close view does
     * nothing.
     */
    public OnClickListener closeListener;

    /**
     * Source-only marker annotations for the two setGravityValues arguments; they impose no check
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityDirection {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityPosition {}

    /**
     * Chains to the three-argument constructor, so inflation has already happened by the time this
     * patch check runs.
     */
    public QcscPoiTipsLayout(@NonNull Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13479123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13479123);
        }
    }

    public QcscPoiTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12109121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12109121);
        }
    }

    /**
     * Main constructor; the other two chain here.
     */
    public QcscPoiTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = new Object[]{context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3059177)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3059177);
            return;
        }
        // Fixed listener bound once to closeView; it forwards to whatever closeListener holds at
        // click time, so setOnCloseListener can swap or clear the callback without rebinding the
        // view.
        closeClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        };
        // Must run after closeClickListener is assigned, because initView binds that listener to
        // the close view.
        initView(context, attrs, defStyleAttr);
    }

    public void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        Object[] objArr = new Object[]{context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8764175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8764175);
            return;
        }
        // Inflates into this view and caches the children; the casts require that these ids
        // resolve to a QcscTextView and a QcscLinearLayout.
        final View contentView = inflate(context, LayoutRes2.qcsc_layout_poi_tips, this);
        triangleView = contentView.findViewById(PoiTipsIdRes.qcsc_guide_tips_triangle);
        tipsTextView = (QcscTextView) contentView.findViewById(PoiTipsIdRes.qcsc_guide_tips_text);
        closeView = contentView.findViewById(PoiTipsIdRes.qcsc_guide_tips_close);
        bodyLayout = (QcscLinearLayout) contentView.findViewById(PoiTipsIdRes.qcsc_guide_tips_body_layout);
        bodyParentLayout = contentView.findViewById(IdRes.qcsc_guide_tips_body_parent_layout);
        tipsLayout = contentView.findViewById(IdRes.qcsc_poi_tips_layout);
        pointView = contentView.findViewById(IdRes.qcsc_guide_tips_point);
        lineView = contentView.findViewById(IdRes.qcsc_guide_tips_line);
        triangleView.setRotationX(0.5f);
        triangleView.setRotationY(0.5f);
        // 设置 tipsTextView
        closeView.setOnClickListener(closeClickListener);
        // Replays stored fields onto the new views. Since initView runs from the constructor, they
        // still hold field defaults here: null listeners and text, and 0 lines, which leaves the
        // text view's line settings unchanged.
        setOnTipsTextClickListener(tipsTextClickListener);
        setTipsTextMaxWidth(tipsTextMaxWidth);
        setTipsTextMaxLines(tipsTextMaxLines);
        setTipsText(tipsText);
        setOnCloseListener(closeListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    /*---------Setter------------*/

    public void setGravityValues(@GravityDirection int gravityDirection, @GravityPosition int gravityPosition) {
        // 方向存在高位，位置存在低四位
        int value = gravityDirection << 4 | gravityPosition;
        // Example: direction 4 and position 8 give 4 << 4 | 8 = 72; getGravityDirection reads 72
        // >> 4 & 0x1F = 4 and getGravityPosition reads 72 & 0xF = 8. Position must stay below 16
        // and direction below 32, or bits spill into or fall out of the other field.
        Object[] objArr = new Object[]{Integer.valueOf(gravityDirection), Integer.valueOf(gravityPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5625810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5625810);
            return;
        }
        gravity = value;
        // Re-lays out at once, so the child views must already be cached; the constructors see to
        // that.
        updateLayout();
    }

    public void setOnTipsTextClickListener(OnClickListener onTipsTextClickListener) {
        Object[] objArr = {onTipsTextClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13356536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13356536);
            return;
        }
        // Stored even without a view so initView can reapply it; the null check covers a text view
        // not yet looked up.
        tipsTextClickListener = onTipsTextClickListener;
        if (tipsTextView != null) {
            tipsTextView.setOnClickListener(onTipsTextClickListener);
        }
    }

    public void setTipsText(CharSequence text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7300841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7300841);
            return;
        }
        // Stored, then shown; setText treats null as empty text.
        tipsText = text;
        if (tipsTextView != null) {
            tipsTextView.setText(tipsText);
        }
    }

    public void setTipsTextMaxLines(int maxLine) {
        Object[] objArr = {Integer.valueOf(maxLine)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14841005)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14841005);
            return;
        }
        tipsTextMaxLines = maxLine;
        if (tipsTextView != null) {
            // 1 switches to single-line mode; above 1 turns single-line off and caps the line
            // count; 0 or a negative value only updates the field.
            if (maxLine == 1) {
                tipsTextView.setSingleLine(true);
            } else if (maxLine > 1) {
                tipsTextView.setSingleLine(false);
                tipsTextView.setMaxLines(tipsTextMaxLines);
            }
        }
    }

    public void setTipsTextMaxWidth(int width) {
        Object[] objArr = {Integer.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1970360)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1970360);
            return;
        }
        // Stored and applied as the text view's maximum width in pixels.
        tipsTextMaxWidth = width;
        if (tipsTextView != null) {
            tipsTextView.setMaxWidth(tipsTextMaxWidth);
        }
    }

    public void setOnCloseListener(OnClickListener listener) {
        // Only stores the callback; closeClickListener reads it on each click.
        this.closeListener = listener;
    }

    public int getGravityDirection() {
        // Shifts out the four position bits and keeps five bits, so direction values up to 31
        // survive; updateLayout acts only on 4 and 16.
        return gravity >> 4 & 0x1F;
    }

    public int getGravityPosition() {
        // Low four bits, 0 to 15; the layout helpers act on 2, 4 and 8.
        return gravity & 0xF;
    }

    //气泡切换位置，需要重新摆放相关的位置
    @SuppressLint("RtlHardcoded")
    public final void updateLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14956549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14956549);
            return;
        }
        int direction = getGravityDirection();
        int position = getGravityPosition();

        //获取三角形和气泡内容的布局
        LayoutParams tipsLayoutParams = (LayoutParams) triangleView.getLayoutParams();
        // Both casts assume FrameLayout parents for the triangle and body; the helpers mutate
        // these objects and they are set back below.
        LayoutParams bodyLayoutParams = (LayoutParams) bodyLayout.getLayoutParams();
        // Direction 4 is the top arrangement, 16 the bottom; any other value leaves the params as
        // they were, though they are still set back on the views.
        switch (direction) {
            case 4:
                // 顶部
                layoutForTop(tipsLayoutParams, bodyLayoutParams, position);
                break;
            case 16:
                // 底部
                layoutForBottom(tipsLayoutParams, bodyLayoutParams, position);
                break;
            default:
                break;
        }
        // Setting the mutated params again is what makes the triangle and body relayout; the
        // helpers only edit the objects.
        triangleView.setLayoutParams(tipsLayoutParams);
        bodyLayout.setLayoutParams(bodyLayoutParams);
    }

    //顶部气泡布局
    public final void layoutForTop(LayoutParams triangleViewLayoutParams, LayoutParams bodyLayoutParams, int position) {
        Object[] objArr = new Object[]{triangleViewLayoutParams, bodyLayoutParams, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9585121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9585121);
            return;
        }
        // Top arrangement: the triangle is turned to 90 and all its margins are cleared first, so
        // margins from an earlier bottom or right placement don't carry over.
        triangleView.setRotation(90);
        triangleViewLayoutParams.leftMargin = 0;
        triangleViewLayoutParams.topMargin = 0;
        triangleViewLayoutParams.rightMargin = 0;
        triangleViewLayoutParams.bottomMargin = 0;
        RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        RelativeLayout.LayoutParams pointParam = (RelativeLayout.LayoutParams) pointView.getLayoutParams();
        RelativeLayout.LayoutParams bodyParentParam = (RelativeLayout.LayoutParams) bodyParentLayout.getLayoutParams();
        // Point pinned to the top edge with a top margin. Params are reused across calls, so each
        // rule the other arrangement or another position may have set is cleared by passing 0
        // before new rules go in.
        pointParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        pointParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        pointParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        pointParam.addRule(RelativeLayout.ALIGN_LEFT, 0);
        pointParam.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        pointParam.topMargin = DensityUtils.dp2px(getContext(), 5);
        pointParam.bottomMargin = 0;
        pointParam.leftMargin = 0;
        pointParam.rightMargin = 0;
        // Body parent moves to the bottom edge, with the opposite rule cleared.
        bodyParentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bodyParentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);

        // Line runs from below the point to above the body parent; its horizontal rules are
        // cleared here and set again per position in the switch.
        lineParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lineParam.addRule(RelativeLayout.ALIGN_LEFT, 0);
        lineParam.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        lineParam.addRule(RelativeLayout.BELOW, IdRes.qcsc_guide_tips_point);
        lineParam.addRule(RelativeLayout.ALIGN_TOP, 0);
        lineParam.addRule(RelativeLayout.ABOVE, IdRes.qcsc_guide_tips_body_parent_layout);
        lineParam.leftMargin = 0;
        lineParam.rightMargin = 0;

        // Gap above the body in the top arrangement; layoutForBottom resets it to 0.
        bodyLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 4);
        // Position 2 aligns point and line to the body parent's left with fixed offsets passed to
        // DensityUtils.dp2px (46 for the point, 49 for the line, 47.5 for the triangle). 4 centres
        // all three, and 8 mirrors the left case on the right. Other values keep only the cleared
        // rules.
        switch (position) {
            case 2:
                // 左侧
                lineParam.addRule(RelativeLayout.ALIGN_LEFT, IdRes.qcsc_guide_tips_body_parent_layout);
                pointParam.addRule(RelativeLayout.ALIGN_LEFT, IdRes.qcsc_guide_tips_body_parent_layout);
                pointParam.leftMargin = DensityUtils.dp2px(getContext(), 46);
                lineParam.leftMargin = DensityUtils.dp2px(getContext(), 49);
                triangleViewLayoutParams.leftMargin = DensityUtils.dp2px(getContext(), 47.5f);
                triangleViewLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 4:
                // 居中
                lineParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pointParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                triangleViewLayoutParams.leftMargin = 0;
                triangleViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            case 8:
                // 右侧
                lineParam.addRule(RelativeLayout.ALIGN_RIGHT, IdRes.qcsc_guide_tips_body_parent_layout);
                pointParam.addRule(RelativeLayout.ALIGN_RIGHT, IdRes.qcsc_guide_tips_body_parent_layout);
                pointParam.rightMargin = DensityUtils.dp2px(getContext(), 46);
                lineParam.rightMargin = DensityUtils.dp2px(getContext(), 49.5f);
                triangleViewLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 47.5f);
                triangleViewLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            default:
                break;
        }
    }

    //底部气泡布局
    public final void layoutForBottom(LayoutParams triangleViewLayoutParams, LayoutParams bodyLayoutParams, int position) {
        Object[] objArr = new Object[]{triangleViewLayoutParams, bodyLayoutParams, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15839692)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15839692);
            return;
        }
        // Bottom arrangement mirrors layoutForTop: the triangle is turned to -90 and lifted by a
        // bottom margin.
        triangleView.setRotation(-90);
        triangleViewLayoutParams.topMargin = 0;
        triangleViewLayoutParams.rightMargin = 0;
        triangleViewLayoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 3.5f);
        RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        RelativeLayout.LayoutParams pointParam = (RelativeLayout.LayoutParams) pointView.getLayoutParams();
        RelativeLayout.LayoutParams bodyParentParam = (RelativeLayout.LayoutParams) bodyParentLayout.getLayoutParams();
        // Point pinned to the bottom edge and the body parent to the top, each with its opposite
        // rule cleared because the params persist from earlier calls.
        pointParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        pointParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pointParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        pointParam.addRule(RelativeLayout.ALIGN_LEFT, 0);
        pointParam.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        pointParam.bottomMargin = DensityUtils.dp2px(getContext(), 12);
        pointParam.topMargin = 0;
        pointParam.leftMargin = 0;
        pointParam.rightMargin = 0;
        bodyParentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bodyParentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        lineParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lineParam.addRule(RelativeLayout.ALIGN_LEFT, 0);
        lineParam.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        // The line now ends above the point, and its top aligns with the body's bottom guide line;
        // BELOW from the top arrangement is cleared so the two layouts' rules do not mix.
        lineParam.addRule(RelativeLayout.BELOW, 0);
        lineParam.addRule(RelativeLayout.ALIGN_TOP, IdRes.qcsc_guide_tips_body_bottom_guide_line);
        lineParam.addRule(RelativeLayout.ABOVE, IdRes.qcsc_guide_tips_point);
        lineParam.leftMargin = 0;
        lineParam.rightMargin = 0;

        // Undoes the top-arrangement gap above the body.
        bodyLayoutParams.topMargin = 0;
        // Same position mapping and offsets as layoutForTop, but the triangle gravity is at the
        // bottom edge.
        switch (position) {
            case 2:
                // 左侧
                pointParam.addRule(RelativeLayout.ALIGN_LEFT, IdRes.qcsc_guide_tips_body_parent_layout);
                lineParam.addRule(RelativeLayout.ALIGN_LEFT, IdRes.qcsc_guide_tips_body_parent_layout);
                pointParam.leftMargin = DensityUtils.dp2px(getContext(), 46);
                lineParam.leftMargin = DensityUtils.dp2px(getContext(), 49);

                triangleViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                triangleViewLayoutParams.leftMargin = DensityUtils.dp2px(getContext(), 47.5f);
                break;
            case 4:
                // 居中
                lineParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pointParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                triangleViewLayoutParams.leftMargin = 0;
                triangleViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 8:
                // 右侧
                pointParam.addRule(RelativeLayout.ALIGN_RIGHT, IdRes.qcsc_guide_tips_body_parent_layout);
                lineParam.addRule(RelativeLayout.ALIGN_RIGHT, IdRes.qcsc_guide_tips_body_parent_layout);
                pointParam.rightMargin = DensityUtils.dp2px(getContext(), 46);
                lineParam.rightMargin = DensityUtils.dp2px(getContext(), 49.5f);
                triangleViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                triangleViewLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 47.5f);
            default:
                break;
        }
    }

    /**
     * 动态设置Tips高度
     *
     * @param height Tips高度
     */
    public void setTipsLayoutHeight(int height) {
        Object[] objArr = new Object[]{Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13557767)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13557767);
            return;
        }
        // Edits the inner tips layout's existing params in place rather than setting new ones.
        ViewGroup.LayoutParams layoutParams = tipsLayout.getLayoutParams();
        layoutParams.height = height;
        // forceLayout drops this view's cached measurement and requestLayout schedules the pass,
        // so the new height is measured again.
        forceLayout();
        requestLayout();
    }
}
