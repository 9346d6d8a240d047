/*
 * Shows a single location pin for an order on an embedded map. The constructor inflates the
 * layout, keeps the map view from the binding and sets the map's location and zoom-control
 * options. setViewModel subscribes to the view model's orderDetail so that each later change
 * reaches setMapViewData. setMapViewData picks coordinates by the order's category, drops a marker
 * there and moves the camera onto it. The binding and mapView fields are assigned only in the
 * constructor's normal branch, and the methods below rely on them being set.
 */
package com.meituan.phoenix.guest.journey.detail.location;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.LocationInfoBinding;
import com.meituan.phoenix.guest.order.submit.model.OrderCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public class LocationInfoView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private LocationInfoBinding binding;
    /**
     * Map view taken from the inflated binding; setMapViewData draws on it and getMapView hands it
     * to callers.
     */
    private TextureMapView mapView;

    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports a redirect for this signature, construction is dispatched
        // elsewhere and returns before anything is inflated, so binding and mapView stay null.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5e70d3fa0b14ce462380b0b2423171c2", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5e70d3fa0b14ce462380b0b2423171c2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (LocationInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_location_info, this, true);
        this.mapView = this.binding.mapView;
        // A second redirect hook guards only the map setup. When it fires, the layout and mapView
        // exist but none of the map settings below are applied.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f7e6f21350cd3dab440f63a26852923", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f7e6f21350cd3dab440f63a26852923", new Class[0], Void.TYPE);
            return;
        }
        MTMap map = this.mapView.getMap();
        UiSettings uiSettings = map.getUiSettings();
        this.mapView.getMap().setMyLocationEnabled(false);
        this.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
    }

    public TextureMapView getMapView() {
        return this.mapView;
    }

    /**
     * A null order does nothing. Coordinates default to (0, 0) and are filled only from a matching
     * source: PHOENIX orders read productAllInfo.addressInfo, and DIST and EXTDIST orders read
     * distProductAllInfo. Any other category or missing source keeps the default, so the pin lands
     * at (0, 0). The one case that draws nothing is a PHOENIX order whose productAllInfo exists
     * but whose addressInfo is null.
     */
    public void setMapViewData(OrderDetailBean order) {
        double latitude;
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "64138f56d0347c02d5e78282ceea5bf9", 4611686018427387904L, new Class[]{OrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "64138f56d0347c02d5e78282ceea5bf9", new Class[]{OrderDetailBean.class}, Void.TYPE);
        } else if (order != null) {
            double longitude = 0.0d;
            if (order.category == OrderCategory.PHOENIX.value) {
                if (order.productAllInfo != null) {
                    ProductDetailBean.AddressInfoBean addressInfo = order.productAllInfo.addressInfo;
                    if (addressInfo == null) {
                        return;
                    }
                    latitude = CoordinateUtils.toDouble(addressInfo.latitude);
                    longitude = CoordinateUtils.toDouble(addressInfo.longitude);
                } else {
                    latitude = 0.0d;
                }
            } else if ((order.category == OrderCategory.DIST.value || order.category == OrderCategory.EXTDIST.value) && order.distProductAllInfo != null) {
                latitude = CoordinateUtils.toDouble(order.distProductAllInfo.latitude);
                longitude = CoordinateUtils.toDouble(order.distProductAllInfo.longitude);
            } else {
                latitude = 0.0d;
            }
            LatLng latlng = new LatLng(latitude, longitude);
            // If the drawable cannot be decoded, the marker keeps the map's default icon and gets
            // no snippet. The title is the same fixed string for every order.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_marker);
            MarkerOptions markerOption = new MarkerOptions().position(latlng).title("mProductTitle");
            if (icon != null) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(icon)).snippet("ProductMarker");
            }
            // Each call adds one more marker to the map, and its info window is hidden as soon as
            // it is added.
            this.mapView.getMap().addMarker(markerOption).hideInfoWindow();
            // Centres the camera on the marker's point with 13.0 as zoom and tilt and bearing at
            // zero, applied in one moveCamera step.
            CameraPosition build = new CameraPosition(latlng, 13.0f, 0.0f, 0.0f);
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(build));
        }
    }

    /**
     * The callback is registered before the view model is bound, and only changes fired after
     * registration reach setMapViewData, so a value already held in orderDetail is not drawn here.
     * Calling this method again adds a further callback to the same field.
     */
    public void setViewModel(final LocationInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "6d7e1129951980e93c6499c9ef29b586", 4611686018427387904L, new Class[]{LocationInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "6d7e1129951980e93c6499c9ef29b586", new Class[]{LocationInfoViewModel.class}, Void.TYPE);
            return;
        }
        viewModel.orderDetail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, patchRedirect, false, "934ef25f7b4a4bf12a58bf738f74606b", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, patchRedirect, false, "934ef25f7b4a4bf12a58bf738f74606b", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                } else {
                    LocationInfoView.this.setMapViewData(viewModel.orderDetail.get());
                }
            }
        });
        this.binding.setViewModel(viewModel);
    }
}
