/*
 * Renders the owner information layout of a product detail page through data binding and opens an
 * avatar detail screen when that layout is tapped. The constructor inflates the layout and
 * installs the click listener. setViewModel passes the model to the binding and keeps its own
 * reference, which the listener reads at click time. A tap does nothing before setViewModel has
 * run or when the avatar URL is empty.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.owner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ProductDetailOwnerInfoV2Binding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerInfoView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private ProductDetailOwnerInfoV2Binding binding;
    /**
     * Stored apart from the binding so the click listener can read avatar. It stays null until
     * setViewModel is called.
     */
    private OwnerInfoViewModel viewModel;

    public OwnerInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "e6391857b63802ce9d30415d614899a1", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "e6391857b63802ce9d30415d614899a1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // attachToRoot set to true makes the inflated layout a child of this FrameLayout.
        this.binding = (ProductDetailOwnerInfoV2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_owner_info_v2, this, true);
        // A separate patch guard covers the click setup. When a patch handles it, the constructor
        // returns with the layout inflated but no listener installed.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c191f947ca1f4dc1d6c8fd0e1274c692", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c191f947ca1f4dc1d6c8fd0e1274c692", new Class[0], Void.TYPE);
            return;
        }
        this.binding.ownerInfoLayout.setClickable(true);
        this.binding.ownerInfoLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "745bb018a282be24442fc9b7114c717e", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "745bb018a282be24442fc9b7114c717e", new Class[]{View.class}, Void.TYPE);
                } else if (OwnerInfoView.this.viewModel != null && !TextUtils.isEmpty(OwnerInfoView.this.viewModel.avatar.get())) {
                    // Calls start on the avatar detail activity in the common package, passing
                    // this view's context, ownerInfoLayout as the source view and the avatar URL.
                    com.meituan.android.phoenix.common.product.detail.general.v2.owner.OwnerAvatarDetailActivity.start(OwnerInfoView.this.getContext(), OwnerInfoView.this.binding.ownerInfoLayout, OwnerInfoView.this.viewModel.avatar.get());
                }
            }
        });
    }

    public void setViewModel(OwnerInfoViewModel ownerInfoViewModel) {
        if (PatchProxy.isSupport(new Object[]{ownerInfoViewModel}, this, patchRedirect, false, "504ed0f21875b58b9d536264aa705c62", 4611686018427387904L, new Class[]{OwnerInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ownerInfoViewModel}, this, patchRedirect, false, "504ed0f21875b58b9d536264aa705c62", new Class[]{OwnerInfoViewModel.class}, Void.TYPE);
            return;
        }
        // The listener checks only the stored field. Passing null therefore clears viewModel, and
        // later taps do nothing.
        this.binding.setViewModel(ownerInfoViewModel);
        this.viewModel = ownerInfoViewModel;
    }
}
