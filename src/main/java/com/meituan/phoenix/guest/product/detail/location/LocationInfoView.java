/*
 * Shows an order's location as a single map marker, with the camera centered on it. The
 * constructor inflates the layout and turns off the map's zoom controls and location button.
 * setViewModel registers a property-changed callback so that each later change to the view model's
 * binding value calls setMapViewData with the new order. setMapViewData picks latitude and
 * longitude from one of two nested sources according to the order's category. Each entry point
 * first asks PatchProxy whether patchRedirect takes the call; when it does, accessDispatch runs
 * and the local body is skipped.
 */
package com.meituan.phoenix.guest.product.detail.location;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ViewProductDetailLocationInfoBinding;
import com.meituan.phoenix.guest.order.submit.model.OrderDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public class LocationInfoView extends FrameLayout {

    /**
     * Read by the PatchProxy.isSupport checks in this class's constructor and methods; while
     * isSupport returns false, the local code runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds the inflated layout; setViewModel pushes the view model into it after the map callback
     * is registered.
     */
    private ViewProductDetailLocationInfoBinding binding;
    private MapView mapView;

    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "7fc855a7133b277aaa2f695d15d1e527", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "7fc855a7133b277aaa2f695d15d1e527", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Inflates with attachToRoot true, so the layout's root becomes a child of this
            // FrameLayout and the returned binding is the only handle to it.
            binding = (ViewProductDetailLocationInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_location_info, this, true);
            mapView = binding.mapView;

            // Map setup has its own dispatch check, separate from inflation, so it can be
            // redirected while the layout is still inflated locally.
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7ba0804cbd3462c7e322bb9c3bc4b107", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7ba0804cbd3462c7e322bb9c3bc4b107", new Class[0], Void.TYPE);
            } else {
                // Hides the zoom controls and the my-location button on the map.
                MTMap aMap = mapView.getMap();
                UiSettings settings = aMap.getUiSettings();

                mapView.getMap().setMyLocationEnabled(false);
                mapView.getMap().getUiSettings().setZoomControlsEnabled(false);

                settings.setMyLocationButtonEnabled(false);
                aMap.setMyLocationEnabled(true);
                settings.setZoomControlsEnabled(false);
            }
        }
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setMapViewData(OrderDetailBean orderDetailBean) {
        if (PatchProxy.isSupport(new Object[]{orderDetailBean}, this, patchRedirect, false, "0294dffd451056f04121b3386f0039f5", 4611686018427387904L, new Class[]{OrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailBean}, this, patchRedirect, false, "0294dffd451056f04121b3386f0039f5", new Class[]{OrderDetailBean.class}, Void.TYPE);
            return;
        }
        if (orderDetailBean != null) {
            // Both coordinates start at 0. If the category is neither 1 nor 2, or the chosen
            // source is null, the marker and the camera go to latitude 0, longitude 0.
            double lat = 0;
            double lng = 0;

            if (orderDetailBean.category == 1) {
                if (orderDetailBean.productAllInfo != null) {
                    ProductDetailBean.AddressInfoBean addressInfoBean = orderDetailBean.productAllInfo.getAddressInfo();
                    // A missing address info ends the method with no marker. A missing
                    // productAllInfo instead falls through to 0, 0.
                    if (addressInfoBean == null) {
                        return;
                    }

                    lat = NumberUtils.parseDouble(addressInfoBean.getLatitude());
                    lng = NumberUtils.parseDouble(addressInfoBean.getLongitude());
                }
            } else if (orderDetailBean.category == 2) {
                if (orderDetailBean.distProductAllInfo != null) {
                    lat = NumberUtils.parseDouble(orderDetailBean.distProductAllInfo.getLatitude());
                    lng = NumberUtils.parseDouble(orderDetailBean.distProductAllInfo.getLongitude());
                }
            }

            LatLng latLng = new LatLng(lat, lng);
            // If decoding yields null, the marker keeps the map's default icon and gets no
            // snippet.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_marker);

            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("mProductTitle");
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).snippet("ProductMarker");
            }

            // Each call adds another marker and hides its info window, so only the pin is shown.
            mapView.getMap().addMarker(markerOptions).hideInfoWindow();

            // Centers on the marker at zoom level 13, with zero tilt and zero bearing.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0f, 0f));
            mapView.getMap().moveCamera(mCameraUpdate);
        }
    }

    public void setViewModel(LocationViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "3f769805f5a46f035bfe5b2d64985b72", 4611686018427387904L, new Class[]{LocationViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "3f769805f5a46f035bfe5b2d64985b72", new Class[]{LocationViewModel.class}, Void.TYPE);
            return;
        }

        // Refresh the map whenever the order detail changes
        viewModel.binding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Shadows the outer field, so the isSupport check inside the callback uses this one.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int i) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, patchRedirect, false, "74f42a21379faae3a81cf857d0ebc060", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, patchRedirect, false, "74f42a21379faae3a81cf857d0ebc060", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // Redraws from the current value; because setMapViewData ignores null,
                    // clearing the value leaves the last marker in place.
                    setMapViewData(viewModel.binding.get());
                }
            }
        });

        // Registering the callback does not replay the current value. The map therefore gets a
        // marker only after the value next changes, or when setMapViewData is called directly.
        binding.setViewModel(viewModel);
    }
}
