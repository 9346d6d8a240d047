/*
 * Shows a product's location on an AMap 2D map inside a data-bound frame. The constructor inflates
 * the layout, takes the map view from the binding and sets the map's UI options. setViewModel
 * registers a callback on the model's productDetail and then binds the model. On any change the
 * callback runs setMapViewData, which places a marker at the address coordinates and moves the
 * camera to it. getMapView exposes the map view to callers.
 */
package com.meituan.phoenix.product.detail.location;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.LocationInfoBinding;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.phoenix.utils.CoordinateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationInfoView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    private LocationInfoBinding binding;
    private MapView mapView;

    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_location_info, this,
                true);

        // binding and mapView are assigned before the patch check below, so both are set even when
        // a patch takes over the rest of the constructor.
        mapView = binding.mapView;

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27237, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27237, new Class[0], Void.TYPE);
            return;
        }
        // These map settings run only when no patch handles the constructor; they turn off the
        // zoom controls and the my-location button.
        AMap aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mapView.getMap().setMyLocationEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        mUiSettings.setZoomControlsEnabled(false);

    }

    public void setViewModel(final LocationInfoViewModel viewModel) {

        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, 27236,
                new Class[]{LocationInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, 27236,
                    new Class[]{LocationInfoViewModel.class}, Void.TYPE);

            return;
        }
        // The callback ignores propertyId, so every change that productDetail reports passes the
        // result of b() to setMapViewData. It is registered before the binding is set.
        viewModel.productDetail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this,
                        patchRedirect, false, 27243, new Class[]{Observable.class, int.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this,
                            patchRedirect, false, 27243, new Class[]{Observable.class, int.class},
                            Void.TYPE);
                } else {
                    setMapViewData(viewModel.productDetail.b());
                }
            }
        });

        binding.setViewModel(viewModel);

    }

    public MapView getMapView() {
        return mapView;
    }

    public void setMapViewData(ProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{productDetailBean}, this, patchRedirect, false,
                27238, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productDetailBean}, this, patchRedirect, false,
                    27238, new Class[]{ProductDetailBean.class}, Void.TYPE);
            return;
        }
        ProductDetailBean.AddressInfoBean addressInfo = productDetailBean.addressInfo;
        LatLng position = new LatLng(CoordinateUtils.toDouble(addressInfo.latitude),
                CoordinateUtils.toDouble(addressInfo.longitude));

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.phx_ic_map_marker);
        MarkerOptions options = new MarkerOptions()
                .position(position).title("mProductTitle");
        // If the marker image cannot be decoded, the marker keeps the map's default icon and gets
        // no snippet.
        if (icon != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(icon)).snippet("ProductMarker");
        }
        // Each call adds a new marker and does not remove earlier ones. The info window is hidden
        // right after the marker is added.
        mapView.getMap().addMarker(options)
                .hideInfoWindow();

        // The camera is centred on the marker at zoom 15 with 0 tilt and 0 bearing. moveCamera
        // applies the change without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                position, 15f, 0f, 0f));
        mapView.getMap().moveCamera(cameraUpdate);

    }
}
