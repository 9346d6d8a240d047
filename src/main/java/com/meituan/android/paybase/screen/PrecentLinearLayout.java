/*
 * Extends LinearLayout so that both the layout and its children pass through percentage-layout
 * helpers. The layout builds a PercentLayoutHelper from its own XML attributes and applies it
 * whenever its own layout params are set. Children inflated from XML receive PercentLinearParams,
 * each holding a helper built from that child's attributes, and every added child is then handed
 * to the shared PercentLayoutManager. Each method first asks PatchProxy whether a replacement
 * exists; if so, it dispatches to that replacement instead of running its own body.
 */
package com.meituan.android.paybase.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PrecentLinearLayout extends LinearLayout {
    /**
     * Static, so shared by every instance; PatchProxy reads it on each call to decide whether a
     * method is dispatched elsewhere.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Built from this layout's own attributes and used by setLayoutParams; it is assigned only on
     * the constructor path that is not dispatched.
     */
    private PercentLayoutHelper layoutHelper;

    public PrecentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "b5f0b5e9d2f25a32893c4bcc8607390e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "b5f0b5e9d2f25a32893c4bcc8607390e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            layoutHelper = new PercentLayoutHelper(context, attrs);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(index), params}, this, redirect, false, "da9854443f3ae28b30fce13286cd400f", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, new Integer(index), params}, this, redirect, false, "da9854443f3ae28b30fce13286cd400f", new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        super.addView(child, index, params);
        // Runs after super.addView, so the child is already attached with its params when the
        // shared manager adjusts it; params passed in directly need not be PercentLinearParams.
        PercentLayoutManager.getInstance().adjustChild(child);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The inflater calls this for each XML child, so inflated children get PercentLinearParams
        // carrying their own helper instead of plain LinearLayout params.
        return PatchProxy.isSupport(new Object[]{attrs}, this, redirect, false, "41cf89c9011ed2943653b2011ad3577f", 4611686018427387904L, new Class[]{AttributeSet.class}, LinearLayout.LayoutParams.class) ? (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, redirect, false, "41cf89c9011ed2943653b2011ad3577f", new Class[]{AttributeSet.class}, LinearLayout.LayoutParams.class) : new PercentLinearParams(getContext(), attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, redirect, false, "e7a1ee701a22253627ef2ca9b122280d", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layoutParams}, this, redirect, false, "e7a1ee701a22253627ef2ca9b122280d", new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        // The helper rewrites the params before super stores them, and adjustView runs last so it
        // sees this view already carrying the stored params.
        layoutHelper.adjustLayoutParams(layoutParams);
        super.setLayoutParams(layoutParams);
        layoutHelper.adjustView(this);
    }

    /**
     * A non-static inner class: it reaches the enclosing layout through PrecentLinearLayout.this,
     * so it can only be created for an existing layout, as generateLayoutParams does.
     */
    public final class PercentLinearParams extends LinearLayout.LayoutParams implements PercentLayoutManager.HelperProvider {
        public static ChangeQuickRedirect redirect;
        private PercentLayoutHelper helper;

        public PercentLinearParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The enclosing instance is the first argument because an inner-class constructor
            // takes it as an implicit parameter.
            if (PatchProxy.isSupport(new Object[]{PrecentLinearLayout.this, context, attrs}, this, redirect, false, "c2b6a8bf9f7e497d85586037514b3b97", 4611686018427387904L, new Class[]{PrecentLinearLayout.class, Context.class, AttributeSet.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{PrecentLinearLayout.this, context, attrs}, this, redirect, false, "c2b6a8bf9f7e497d85586037514b3b97", new Class[]{PrecentLinearLayout.class, Context.class, AttributeSet.class}, Void.TYPE);
                return;
            }
            // The helper uses the enclosing layout's context rather than the context argument, and
            // is applied to these params only after super has read the standard attributes.
            this.helper = new PercentLayoutHelper(PrecentLinearLayout.this.getContext(), attrs);
            helper.adjustLayoutParams(this);
        }

        @Override
        public final PercentLayoutHelper getHelper() {
            return helper;
        }
    }
}
