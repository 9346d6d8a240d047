/*
 * A FrameLayout that inflates its record pop window layout into itself when built, then shows or
 * hides itself by changing its own visibility. show and hide both consult isPopVisible and only
 * change visibility when the state differs, and hide uses GONE so the hidden view takes no layout
 * space. Each method first asks PatchProxy whether a patch handles the call and, if so, returns
 * without running its own body.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecordPopWindow extends FrameLayout {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecordPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7601600)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7601600);
            return;
        }
        inflateView();
    }

    /**
     * 隐藏录制布局
     */
    public void hide() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11981377)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11981377);
            return;
        }
        // An INVISIBLE view counts as not visible, so hide leaves it INVISIBLE rather than
        // switching it to GONE.
        if (isPopVisible()){
            this.setVisibility(GONE);
        }
    }

    public final void inflateView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10365029)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10365029);
            return;
        }
        // Passing true as attachToRoot adds the inflated children directly under this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.xmui_record_pop_window, this, true);
    }

    /**
     * 显示录制布局
     */
    public void show() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1161123)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1161123);
            return;
        }
        if (!isPopVisible()){
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * 录制弹窗是否在显示状态
     *
     * @return 显示/不显示
     */
    public boolean isPopVisible() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10857401)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10857401);
        }
        // Only VISIBLE counts, so both INVISIBLE and GONE return false; this reads the view's own
        // flag, not whether its parents are shown.
        return this.getVisibility() == VISIBLE;
    }

}
