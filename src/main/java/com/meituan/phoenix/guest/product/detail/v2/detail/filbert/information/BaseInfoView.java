/*
 * Custom FrameLayout that inflates the product detail base-info layout through data binding and
 * shows whatever BaseInfoViewModel it is given. The constructor inflates and attaches the layout,
 * and setViewModel later pushes a model into the generated binding, so construction must come
 * first.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.filbert.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ProductDetailBaseInfoBinding;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information.BaseInfoViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Generated binding for the inflated layout. It is assigned only on the constructor's normal
     * path and is read by setViewModel.
     */
    private ProductDetailBaseInfoBinding binding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy.isSupport reports a redirect for this constructor,
        // PatchProxy.accessDispatch handles the call and inflation is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect,
                false,
                "6c99ebcfec78aaec95548c7cdefd2fb3", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
                    "6c99ebcfec78aaec95548c7cdefd2fb3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Passing this view as parent with attachToRoot set to true adds the inflated layout as a
        // child here, so no separate addView call is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_filbert_base_info_v2, this, true);
    }

    public void setViewModel(BaseInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false,
                "a7152576b8a6b6ba65cde7fd0c56a663", 4611686018427387904L, new Class[]{BaseInfoViewModel.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false,
                    "a7152576b8a6b6ba65cde7fd0c56a663", new Class[]{BaseInfoViewModel.class}, Void.TYPE);
            return;
        }
        // The model goes straight to the binding, which refreshes the bound views; a null model is
        // passed through unchanged.
        binding.setViewModel(viewModel);

    }
}
