/*
 * Looks up the map view, the area search button and the no-listing hint once, in the constructor,
 * and exposes them along with a public viewModel field. Nothing here binds data or sets listeners,
 * so both must be applied from outside.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.map.MapViewModel;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;

/**
 * Binding of layout phx_view_map_product: the map, its area search button and its no-listing hint.
 */
public class MapProductBinding extends ViewDataBinding {
    public final TextureMapView mapView;
    public final TextView searchAreaButton;
    public final TextView noProductHint;
    /**
     * The binding itself never reads this field.
     */
    public MapViewModel viewModel;

    public MapProductBinding(View root) {
        super(root);
        mapView = root.findViewById(R.id.map_view);
        searchAreaButton = root.findViewById(R.id.map_search_area_button);
        noProductHint = root.findViewById(R.id.tv_map_no_product);
    }
}
