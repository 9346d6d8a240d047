/*
 * Shows a location on an embedded map. The constructor inflates the layout, keeps its
 * TextureMapView and sets up the map UI. showLocation places a marker at the given integer
 * coordinates and moves the camera there. setViewModel passes a LocationInfoViewModel to the
 * binding and gives the view model a reference back to this view. Any exception during setup is
 * reported through AnalyticsHelper instead of being thrown, which can leave binding and mapView
 * null for later calls.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.location;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.phoenix.guest.databinding.LocationInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public class LocationInfoView extends FrameLayout {

    private LocationInfoBinding binding;
    private TextureMapView mapView;

    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0397c8bea07fd28d6215b46062fd9c2e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0397c8bea07fd28d6215b46062fd9c2e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflation, the mapView assignment and initMap share one try block. A failure at any step
        // skips the steps after it and keeps whatever fields were already assigned.
        try {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_location_info_v2, this, true);
            mapView = binding.mapView;
            initMap();
        } catch (Exception e) {
            // map setup can fail on some devices; report it instead of crashing
            AnalyticsHelper.sendModelViewWithParams(getContext(), R.string.phx_cid_custom, R.string.phx_act_guest_custom_map_x86_crash);
        }
    }

    private void initMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95f1dcceb3ef79a427fde251ede4a083", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95f1dcceb3ef79a427fde251ede4a083", new Class[0], Void.TYPE);
            return;
        }
        // Hides the zoom controls and the my-location button. The map is read from mapView, so
        // mapView must already be assigned.
        MTMap mapController = mapView.getMap();
        UiSettings uiSettings = mapController.getUiSettings();
        mapView.getMap().setMyLocationEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        mapController.setMyLocationEnabled(true);
    }

    /**
     * PatchProxy checks this field at the start of each method here except getMapView.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Needs a map from a successful constructor, because mapView is used here without a null
     * check.
     */
    public final void showLocation(int latitude, int longitude) {
        if (PatchProxy.isSupport(new Object[]{new Integer(latitude), new Integer(longitude)}, this, changeQuickRedirect, false, "f1401de29ddb787e6b796e9509983bca", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(latitude), new Integer(longitude)}, this, changeQuickRedirect, false, "f1401de29ddb787e6b796e9509983bca", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        LatLng latLng = new LatLng(CoordinateUtils.toDouble(latitude), CoordinateUtils.toDouble(longitude));
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.phx_ic_map_marker);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        // If the drawable cannot be decoded, the marker is added without a custom icon.
        if (bitmap != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        // Each call adds a new marker; markers from earlier calls are not removed here.
        mapView.getMap().addMarker(markerOptions).hideInfoWindow();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0));
        // Centers the camera on the same point as the marker.
        mapView.getMap().moveCamera(cameraUpdate);
    }

    /**
     * Returns null when setup failed before mapView was assigned.
     */
    public TextureMapView getMapView() {
        return mapView;
    }

    public void setViewModel(final LocationInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "2ec12b7fad32ee3916244134979318b0", 4611686018427387904L, new Class[]{LocationInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "2ec12b7fad32ee3916244134979318b0", new Class[]{LocationInfoViewModel.class}, Void.TYPE);
            return;
        }
        // A null view model is ignored.
        if (viewModel != null) {
            // The back-reference is set even when binding is null after a failed setup, so the
            // view model can still reach this view.
            viewModel.locationInfoView = this;
            if (binding != null) {
                binding.setViewModel(viewModel);
            }
        }
    }
}
