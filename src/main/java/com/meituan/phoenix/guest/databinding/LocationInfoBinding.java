/*
 * Serves two different location view models, one from the journey detail and one from the product
 * detail, by keeping only their address field. Either setViewModel overload stores that observable
 * and requests a rebind. executeBindings registers it and shows it in the address view. The map
 * view is only looked up, not bound.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoViewModel;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

/**
 * Binding of layouts view_product_detail_location_info (the journey's) and
 * phx_view_product_detail_location_info_v2 (the product detail's): the map and the address.
 */
public class LocationInfoBinding extends ViewDataBinding {
    public final TextureMapView mapView;
    public final TextView addressView;
    /**
     * Whichever overload ran last decides the address shown. executeBindings re-registers slot 0
     * with this field, which replaces the earlier source.
     */
    private android.databinding.ObservableField<String> address;

    public LocationInfoBinding(View root) {
        super(root);
        mapView = root.findViewById(R.id.map_view);
        addressView = root.findViewById(R.id.address_text);
    }

    public void setViewModel(LocationInfoViewModel viewModel) {
        this.address = viewModel.address;
        requestRebind();
    }

    public void setViewModel(com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.location.LocationInfoViewModel viewModel) {
        this.address = viewModel.address;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, address);
        addressView.setText(address.get());
    }
}
