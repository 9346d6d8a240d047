/*
 * Fills the listing's address and puts its marker on the block's map from the detail's address
 * info.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.location;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;

/**
 * Where the listing is: its address, and its marker on the block's map.
 */
public class LocationInfoViewModel {
    public LocationInfoView locationInfoView;
    public final ObservableField<String> address = new ObservableField<>("");

    public void setDetail(ProductDetailBean detail) {
        // Without address info, both the address text and the map keep whatever they showed
        // before.
        if (detail.addressInfo == null) {
            return;
        }
        address.set(detail.addressInfo.address == null ? "" : detail.addressInfo.address);
        // The view must be attached before setDetail, or no marker is drawn; a point at exactly
        // (0, 0) is taken as no coordinates and skipped.
        if (locationInfoView != null && (detail.addressInfo.latitude != 0 || detail.addressInfo.longitude != 0)) {
            locationInfoView.showLocation(detail.addressInfo.latitude, detail.addressInfo.longitude);
        }
    }
}
