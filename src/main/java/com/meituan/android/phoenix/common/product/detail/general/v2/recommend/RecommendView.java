/*
 * Inflates the product-detail recommendation section and binds a RecommendViewModel to it; the
 * section's recommendList is kept from scrolling on its own. Unlike the notice and protection
 * views, setViewModel only hands the model to the binding and stores no back-reference in the
 * model.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.recommend;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.RecommendBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendView extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    private RecommendBinding binding;

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A Robust patch for this constructor replaces both the inflation and the list setup
        // below.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "67fb182bdcf1d65ca1ea1aa1e26e918d", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "67fb182bdcf1d65ca1ea1aa1e26e918d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (RecommendBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_recommend_v2, this, true);
        // Turning off nested scrolling keeps the list from scrolling separately inside an
        // enclosing scrolling parent, so the page scrolls as one.
        this.binding.recommendList.setNestedScrollingEnabled(false);
    }

    public void setViewModel(RecommendViewModel viewModel) {
        // A patched version of this method runs in place of the binding call.
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, redirect, false, "5221ffc8b6329a01ac90bbee7ef11ead", 4611686018427387904L, new Class[]{RecommendViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, redirect, false, "5221ffc8b6329a01ac90bbee7ef11ead", new Class[]{RecommendViewModel.class}, Void.TYPE);
        } else {
            this.binding.setViewModel(viewModel);
        }
    }
}
