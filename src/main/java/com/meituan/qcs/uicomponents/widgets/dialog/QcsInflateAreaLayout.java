/*
 * Scroll container for dialog content whose height is capped at 68% of the screen height. Each
 * construction computes the cap into a static field shared by all instances, and onMeasure lowers
 * the parent's height spec size to that cap before ScrollView measures, so taller content scrolls
 * instead of growing the view.
 */
package com.meituan.qcs.uicomponents.widgets.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.qcs.uicomponents.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsInflateAreaLayout extends ScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares one cap, and each new instance recomputes it from its own
     * context's screen height.
     */
    public static int maxHeight;

    public QcsInflateAreaLayout(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10649154)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10649154);
        }
    }

    public QcsInflateAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12072196)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12072196);
        }
    }

    public QcsInflateAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect,
                10466476)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this,
                    changeQuickRedirect, 10466476);
            return;
        }
        // Must run before the first measure pass, because onMeasure reads the cap.
        initMaxHeight();
    }

    public final void initMaxHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1627886)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1627886);
            return;
        }
        // Truncated to int, e.g. a 1920px screen gives 1920 * 0.68 = 1305.6, so 1305px.
        maxHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.68);
        // Scrollbars are drawn over the content inside the padding, so they take no extra width.
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, 9935215)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                    this, changeQuickRedirect, 9935215);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // Only the size is lowered; the mode is kept, so the cap binds for AT_MOST and EXACTLY
        // specs, while an UNSPECIFIED spec lets ScrollView ignore the size.
        if (height > maxHeight) {
            height = maxHeight;
        }

        // E.g. with a cap of 1305px, an AT_MOST 1700px spec becomes AT_MOST 1305px, and an AT_MOST
        // 900px spec is passed through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
