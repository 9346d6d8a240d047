/*
 * Measures a frame layout normally, or collapses it to zero size while monitoring is enabled and
 * UiUtils reports a navigation bar. enableMonitor and disableMonitor switch the flag, which starts
 * out false, and it is checked on every measure pass.
 */
package com.meituan.android.phoenix.imui.chatkit.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoftMonitorPanelLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean monitorEnabled;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec},
                this, changeQuickRedirect, 11105510)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec},
                    this, changeQuickRedirect, 11105510);
            return;
        }
        // In the collapsing case it also calls setInputViewHeight with 0 before measuring.
        if (monitorEnabled && UiUtils.hasNavigationBar(getContext())) {
            UiUtils.setInputViewHeight(this, 0);
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            // Both specs become size 0 and take the height spec's mode, so an EXACTLY height, for
            // example, gives an exact 0 by 0 measure.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, specMode);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, specMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public SoftMonitorPanelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs},
                this, changeQuickRedirect, 4795241)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs},
                    this, changeQuickRedirect, 4795241);
            return;
        }
    }

    public void enableMonitor() {
        monitorEnabled = true;
    }

    public void disableMonitor() {
        monitorEnabled = false;
    }
}
