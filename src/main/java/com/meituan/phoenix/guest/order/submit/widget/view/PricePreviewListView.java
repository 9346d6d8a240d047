/*
 * Frame layout that displays a price preview list: the constructor inflates a data-binding layout
 * into this view and stores the binding, and setViewModel passes a PricePreviewListViewModel to
 * it. Only the constructor assigns binding, and setViewModel reads it, so construction must finish
 * its inflate step before a model can be set.
 */
package com.meituan.phoenix.guest.order.submit.widget.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PricePreviewListBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PricePreviewListView extends FrameLayout {
    /**
     * Hook PatchProxy reads on entry to both methods; when it reports a patch, the patch runs and
     * the body does not.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PricePreviewListBinding binding;

    public PricePreviewListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // An early return here means binding is never inflated or assigned.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "721324f8e430c5d9707ce7291544adf0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "721324f8e430c5d9707ce7291544adf0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflating with this as parent and attachToRoot true places the list layout inside this
        // frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_price_preview_list, this, true);
    }

    public void setViewModel(PricePreviewListViewModel viewModel) {

        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "0d46beb8ce8ed549e96812725654a263", 4611686018427387904L, new Class[]{PricePreviewListViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "0d46beb8ce8ed549e96812725654a263", new Class[]{PricePreviewListViewModel.class}, Void.TYPE);
            return;
        }
        // Setting a new model rebinds the existing views to it rather than creating new ones.
        binding.setViewModel(viewModel);
    }
}
