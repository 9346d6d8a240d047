/*
 * A frame that inflates the product list page's error-status layout into itself and keeps its own
 * visibility in step with a block view model. setViewModel registers a listener on the model's
 * visible field, gives the model this view's context, and binds the model to the layout.
 */
package com.meituan.phoenix.guest.product.list.view;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.base.mvvm.BaseBlock;
import com.meituan.phoenix.guest.databinding.PhxLayoutProductListPageStatusErrorBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductListPageStatusView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Public and also returned by getBinding. It is created in the constructor, so it stays null
     * only if the patch hook takes over construction.
     */
    public PhxLayoutProductListPageStatusErrorBinding binding;

    public ProductListPageStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "083c0b994b79ebcd59429f5d362e7bfa", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "083c0b994b79ebcd59429f5d362e7bfa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflates with attachToRoot true, so the layout becomes a child of this frame.
        this.binding = (PhxLayoutProductListPageStatusErrorBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.phx_layout_product_list_page_status_error, this, true);
    }

    public PhxLayoutProductListPageStatusErrorBinding getBinding() {
        return this.binding;
    }

    /**
     * The listener reacts only to later changes; the current value of visible isn't applied here,
     * so the view keeps its visibility until visible changes. Each call adds another listener, and
     * none is removed here.
     */
    public void setViewModel(final BaseBlock.BlockViewModel blockViewModel) {
        if (PatchProxy.isSupport(new Object[]{blockViewModel}, this, quickRedirect, false, "24ec5899929039dc22297ddc97c5f497", 4611686018427387904L, new Class[]{BaseBlock.BlockViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockViewModel}, this, quickRedirect, false, "24ec5899929039dc22297ddc97c5f497", new Class[]{BaseBlock.BlockViewModel.class}, Void.TYPE);
            return;
        }
        blockViewModel.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, quickRedirect, false, "649e8c215dab44e83bd2e3d31ac879fd", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, quickRedirect, false, "649e8c215dab44e83bd2e3d31ac879fd", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                } else if (blockViewModel.visible.b()) {
                    ProductListPageStatusView.this.setVisibility(0);
                } else {
                    ProductListPageStatusView.this.setVisibility(8);
                }
            }
        });
        // The context is set before the model is bound, so anything the binding evaluates at once
        // can already use it.
        blockViewModel.context = getContext();
        this.binding.setViewModel(blockViewModel);
    }
}
