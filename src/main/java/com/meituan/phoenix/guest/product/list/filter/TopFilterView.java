/*
 * Hosts the top filter bar of the product search as a FrameLayout backed by data binding. The
 * constructor inflates the filter layout into this view, and setViewModel hands a
 * TopFilterViewModel to that binding, so it needs the constructor to have inflated first. A public
 * static lastClickTime is set to 0 by the static initializer and holds one value shared by every
 * instance.
 */
package com.meituan.phoenix.guest.product.list.filter;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.PhoenixProductSearchTopFilterViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopFilterView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static long lastClickTime;
    private PhoenixProductSearchTopFilterViewBinding binding;

    public TopFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The if/else takes the place of an early return, so the layout is inflated only when no
        // patch takes the call.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2e6ca92ee104cfebd35e0578f796effa", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2e6ca92ee104cfebd35e0578f796effa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_product_search_top_filter_view, this, true);
        }
    }

    public void setViewModel(TopFilterViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "efce6b52f0d83c82c65c1e65f15009f1", 4611686018427387904L, new Class[]{TopFilterViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "efce6b52f0d83c82c65c1e65f15009f1", new Class[]{TopFilterViewModel.class}, Void.TYPE);
            return;
        }
        // Unlike GoodsFlatInfoView, this view keeps no reference to the model and gives the model
        // none back to the view.
        binding.setViewModel(viewModel);
    }

    static {
        // The static initializer runs the same check, passing null and true where the instance
        // methods pass this and false, before lastClickTime gets its start value.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b776a22a37d147c3f38500439dc96934", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b776a22a37d147c3f38500439dc96934", new Class[0], Void.TYPE);
        } else {
            lastClickTime = 0L;
        }
    }
}
