package com.meituan.phoenix.guest.product.list.map;

import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A search's listings as the map shows them, around the place the search looked at.
 */
public class ProductSearchResult {
    public LatLng location;
    public List<ProductBean> products = new ArrayList<>();
}
