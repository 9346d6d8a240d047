/*
 * Extends RelativeLayout so that both the layout and its children pass through percentage-layout
 * helpers. The layout builds a PercentLayoutHelper from its own XML attributes and applies it
 * whenever its own layout params are set. Children inflated from XML receive
 * PercentRelativeParams, each holding a helper built from that child's attributes, and every added
 * child is then handed to the shared PercentLayoutManager. Each method first asks PatchProxy
 * whether a replacement exists; if so, it dispatches to that replacement and skips its own body.
 */
package com.meituan.android.paybase.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PrecentRelativeLayout extends RelativeLayout {
    /**
     * Static, so shared by every instance; PatchProxy reads it on each call to decide whether a
     * method is dispatched elsewhere.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Built from this layout's own attributes and used by setLayoutParams; it is assigned only
     * when the constructor is not dispatched.
     */
    private PercentLayoutHelper layoutHelper;


    public PrecentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "f22e316ab6d2fbdf462ebe4e30156d8c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "f22e316ab6d2fbdf462ebe4e30156d8c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            layoutHelper = new PercentLayoutHelper(context, attrs);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(index), params}, this, redirect, false, "3da69f12aa73d4484173178292375b64", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, new Integer(index), params}, this, redirect, false, "3da69f12aa73d4484173178292375b64", new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        super.addView(child, index, params);
        // Called after super.addView, so the child is attached with its params before the
        // singleton manager adjusts it; params supplied directly may be a plain RelativeLayout
        // type.
        PercentLayoutManager.getInstance().adjustChild(child);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The inflater calls this for each XML child, so inflated children get
        // PercentRelativeParams, which implement HelperProvider, instead of plain RelativeLayout
        // params.
        return PatchProxy.isSupport(new Object[]{attrs}, this, redirect, false, "e663daaafca7a105062eb05a331f7129", 4611686018427387904L, new Class[]{AttributeSet.class}, RelativeLayout.LayoutParams.class) ? (RelativeLayout.LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, redirect, false, "e663daaafca7a105062eb05a331f7129", new Class[]{AttributeSet.class}, RelativeLayout.LayoutParams.class) : new PercentRelativeParams(getContext(), attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, redirect, false, "76e0a9b81623bc3dd647f5fef73e2342", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layoutParams}, this, redirect, false, "76e0a9b81623bc3dd647f5fef73e2342", new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        // Order matters: the helper rewrites the params before super stores them, then adjustView
        // runs on this view once the stored params are in place.
        layoutHelper.adjustLayoutParams(layoutParams);
        super.setLayoutParams(layoutParams);
        layoutHelper.adjustView(this);
    }

    /**
     * Static nested class, so it needs no enclosing layout instance and builds its helper from the
     * context argument itself.
     */
    public static final class PercentRelativeParams extends RelativeLayout.LayoutParams implements PercentLayoutManager.HelperProvider {
        public static ChangeQuickRedirect redirect;
        private PercentLayoutHelper helper;

        public PercentRelativeParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "ab7a007d8dcb0331621e78998cff81ee", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "ab7a007d8dcb0331621e78998cff81ee", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
                return;
            }
            this.helper = new PercentLayoutHelper(context, attrs);
            // Applied only after super has parsed the standard relative-layout attributes, so the
            // helper works on fully populated params.
            helper.adjustLayoutParams(this);
        }

        @Override
        public final PercentLayoutHelper getHelper() {
            return helper;
        }
    }
}
