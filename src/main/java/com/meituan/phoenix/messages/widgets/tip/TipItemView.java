/*
 * A LinearLayout that inflates its data-binding layout as its own child in every constructor, then
 * shows whatever TipViewModel it is given. animateSlide moves the view between an offset of minus
 * 40 dp and its resting place over 500 ms. Each method first offers the call to PatchProxy and
 * runs its own body only when no redirect is installed.
 */
package com.meituan.phoenix.messages.widgets.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meituan.phoenix.databinding.TipItemBinding;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.phoenix.utils.ViewAnimationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TipItemView extends LinearLayout {
    public static ChangeQuickRedirect redirectPatch;
    private TipItemBinding binding;

    public TipItemView(Context context) {
        super(context);
        inflateBinding();
    }

    public TipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public TipItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateBinding();
    }

    /**
     * Attaches the inflated layout to this view, since attachToRoot is true, and keeps the
     * binding. setViewModel depends on this having run, or binding is still null.
     */
    private void inflateBinding() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 24311, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 24311, new Class[0], Void.TYPE);
        } else {
            binding = TipItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        }
    }

    /**
     * Hands vm to the binding, so the layout's expressions read their values from it.
     */
    public void setViewModel(TipViewModel vm) {
        if (PatchProxy.isSupport(new Object[]{vm}, this, redirectPatch, false, 24312, new Class[]{TipViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{vm}, this, redirectPatch, false, 24312, new Class[]{TipViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(vm);
        }
    }

    /**
     * When showing is true, the view moves from minus 40 dp to 0 offset. When it is false, it
     * moves from 0 to minus 40 dp. Either way the move takes 500 ms, and dp is converted to pixels
     * with the current context's density.
     */
    public final void animateSlide(boolean showing) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showing ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, 24313, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showing ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, 24313, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (showing) {
            ViewAnimationUtils.slideView(this, true, 500L, -DensityUtils.dipToPx(getContext(), 40.0F), 0.0F);
        } else {
            ViewAnimationUtils.slideView(this, false, 500L, 0.0F, -DensityUtils.dipToPx(getContext(), 40.0F));
        }
    }
}
