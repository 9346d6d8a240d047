/*
 * Looks up the floating ad icon and its container in the root and stores a
 * DetailEntrancePresenter. Nothing here is registered or rebound, so the views are only exposed to
 * the code holding the binding.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.DetailEntrancePresenter;

/** Binding of layout phx_activity_product_detail_entrance: the detail's container and the floating ad icon. */
public class PhxActivityProductDetailEntranceBinding extends ViewDataBinding {
    public final ImageView floatIcon;
    public final View floatIconContainer;
    private DetailEntrancePresenter presenter;

    public PhxActivityProductDetailEntranceBinding(View root) {
        super(root);
        floatIcon = root.findViewById(R.id.float_icon);
        floatIconContainer = root.findViewById(R.id.float_icon_container);
    }

    public void setPresenter(DetailEntrancePresenter presenter) {
        this.presenter = presenter;
    }
}
