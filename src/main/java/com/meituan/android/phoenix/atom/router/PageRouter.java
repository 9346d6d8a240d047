package com.meituan.android.phoenix.atom.router;

import android.content.Intent;

import java.util.HashMap;

/**
 * The app's links to its native pages, built from their parameters.
 */
public final class PageRouter {
    private PageRouter() {
    }

    /** Where a listing is, as the listing map's link carries it (coordinates in micro-degrees). */
    public static class ProductMapParams {
        public String productId;
        public String latitude;
        public String longitude;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String street;
        public String block;
        public String address;
        public int foreignFlag;
    }

    /** The listing map's link, iaphx://router.example/product/map?productId=…&latitude=…&longitude=…&… */
    public static Intent buildProductMapIntent(ProductMapParams params) {
        HashMap<String, String> query = new HashMap<>();
        query.put("productId", params.productId);
        query.put("latitude", params.latitude);
        query.put("longitude", params.longitude);
        query.put("provinceName", params.provinceName);
        query.put("cityName", params.cityName);
        query.put("districtName", params.districtName);
        query.put("street", params.street);
        query.put("block", params.block);
        query.put("address", params.address);
        query.put("isForeign", String.valueOf(params.foreignFlag));
        return UriRouter.buildIntent("product/map", query);
    }
}
