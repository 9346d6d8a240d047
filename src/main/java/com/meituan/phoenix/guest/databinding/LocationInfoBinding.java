package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoViewModel;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

/** Binding of layout view_product_detail_location_info: the map and the address. */
public class LocationInfoBinding extends ViewDataBinding {
    public final TextureMapView mapView;
    public final TextView addressView;
    private LocationInfoViewModel viewModel;

    public LocationInfoBinding(View root) {
        super(root);
        mapView = root.findViewById(R.id.map_view);
        addressView = root.findViewById(R.id.address_text);
    }

    public void setViewModel(LocationInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.address);
        addressView.setText(viewModel.address.get());
    }
}
