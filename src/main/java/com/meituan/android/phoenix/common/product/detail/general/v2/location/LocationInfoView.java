/*
 * Shows a product's address text with a map. The constructor inflates the bound layout and keeps
 * its map view. It turns off the map's zoom controls and my-location button and adds a click
 * listener to the address row. setViewModel supplies the bound text. Either setMapViewData
 * overload adds a marker at the product's coordinates and moves the camera there at zoom 13.
 * Tapping the address row opens a popup with the whole address only when the text's last line is
 * cut off with an ellipsis. The map setters use the mapView captured in the constructor.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.location;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.PhxViewProductDetailLocationInfoV2Binding;
import com.meituan.android.phoenix.common.product.bean.HotelProductDetailBean;
import com.meituan.android.phoenix.common.product.bean.ProductDetailBean;
import com.meituan.android.phoenix.common.product.detail.general.v2.information.popup.PopupItem;
import com.meituan.android.phoenix.common.product.detail.general.v2.information.popup.TagPopup;
import com.meituan.android.phoenix.common.product.detail.general.v2.information.popup.TextPopupItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class LocationInfoView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private PhxViewProductDetailLocationInfoV2Binding binding;
    /**
     * Taken from the binding at construction; it stays null if the first redirect check fires.
     */
    private MapView mapView;

    /**
     * The click listener below reaches binding through this static accessor.
     */
    public static PhxViewProductDetailLocationInfoV2Binding getBinding(LocationInfoView locationInfoView) {
        return locationInfoView.binding;
    }

    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "784168a41a3fe01435f9651f01731082", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "784168a41a3fe01435f9651f01731082", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (PhxViewProductDetailLocationInfoV2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_location_info_v2, this, true);
        this.mapView = this.binding.mapView;
        // This second redirect point covers the map setup and the listener. When it fires, the
        // binding exists, but the map keeps its defaults and the address row gets no listener.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "370cd8c252e43c860b4630f16df25dd7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "370cd8c252e43c860b4630f16df25dd7", new Class[0], Void.TYPE);
            return;
        }
        // The map and its UiSettings are read from mapView, so mapView must be assigned first.
        MTMap map = this.mapView.getMap();
        UiSettings settings = map.getUiSettings();
        this.mapView.getMap().setMyLocationEnabled(false);
        this.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);
        this.binding.locationLayout.setClickable(true);
        this.binding.locationLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View v) {
                // The popup needs locationText and its Layout to exist. Layout is null until the
                // text has been laid out, so a tap before then does nothing. getEllipsisCount on
                // the last line index, lineCount minus 1, is positive only when that line was
                // truncated.
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "5f311ff57a14adbd921a87e8fe6e3fe5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "5f311ff57a14adbd921a87e8fe6e3fe5", new Class[]{View.class}, Void.TYPE);
                } else if (LocationInfoView.getBinding(LocationInfoView.this).locationText != null && LocationInfoView.getBinding(LocationInfoView.this).locationText.getLayout() != null && LocationInfoView.getBinding(LocationInfoView.this).locationText.getLayout().getEllipsisCount(LocationInfoView.getBinding(LocationInfoView.this).locationText.getLineCount() - 1) > 0) {
                    // Show the full text in a popup when the last line is ellipsized
                    TagPopup tagPopup = new TagPopup(v.getContext(), R.color.ProductTagPopupColor, 1);
                    List<PopupItem> textList = new ArrayList<>();
                    // The popup's only item is the full locationText, not the shortened text shown
                    // in the row.
                    textList.add(new TextPopupItem(0, LocationInfoView.getBinding(LocationInfoView.this).locationText.getText(), -1));
                    // The popup is anchored to the tapped row, and 5dp converted to pixels is
                    // passed as the last argument.
                    tagPopup.show(v, textList, DisplayUtils.dp2px(v.getContext(), 5.0f));
                }
            }
        });
    }

    public void setViewModel(LocationInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "92e0ed8cb3075a66ca563da7b4d85d38", 4611686018427387904L, new Class[]{LocationInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "92e0ed8cb3075a66ca563da7b4d85d38", new Class[]{LocationInfoViewModel.class}, Void.TYPE);
            return;
        }
        // Only the bound views change here. Marker and camera come from setMapViewData.
        this.binding.setViewModel(viewModel);
    }

    public MapView getMapView() {
        // Gives the host direct access to the map view captured at construction.
        return this.mapView;
    }

    public void setMapViewData(ProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{productDetailBean}, this, quickRedirect, false, "0f427457377f539e68ab9342225fef44", 4611686018427387904L, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productDetailBean}, this, quickRedirect, false, "0f427457377f539e68ab9342225fef44", new Class[]{ProductDetailBean.class}, Void.TYPE);
        } else if (productDetailBean != null && productDetailBean.addressInfo != null) {
            // Only addressInfo has to be non-null. Its latitude and longitude go through
            // CoordinateUtils.toCoordinate before the LatLng is built.
            LatLng latlng = new LatLng(CoordinateUtils.toCoordinate(productDetailBean.addressInfo.latitude), CoordinateUtils.toCoordinate(productDetailBean.addressInfo.longitude));
            // If the marker drawable fails to decode, bitmap is null and the marker keeps the
            // map's default icon.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(latlng);
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
            // Each call adds one more marker. Its info window is hidden, so only the icon shows.
            this.mapView.getMap().addMarker(markerOptions).hideInfoWindow();
            // CameraPosition takes target, zoom 13, tilt 0 and bearing 0, which gives a flat,
            // north-up view centred on the marker.
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 13.0f, 0.0f, 0.0f)));
        }
    }

    /**
     * Unlike the other overload, this one reads the coordinates straight from the bean and needs
     * both to be greater than zero. A zero or negative latitude or longitude leaves the map
     * unchanged.
     */
    public void setMapViewData(HotelProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{productDetailBean}, this, quickRedirect, false, "9b387f92c84629cab83c1611557df1a0", 4611686018427387904L, new Class[]{HotelProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productDetailBean}, this, quickRedirect, false, "9b387f92c84629cab83c1611557df1a0", new Class[]{HotelProductDetailBean.class}, Void.TYPE);
        } else if (productDetailBean != null && productDetailBean.latitude > 0 && productDetailBean.longitude > 0) {
            LatLng latlng = new LatLng(CoordinateUtils.toCoordinate(productDetailBean.latitude), CoordinateUtils.toCoordinate(productDetailBean.longitude));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(latlng);
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
            // Same marker and camera steps as the ProductDetailBean overload, including one added
            // marker per call.
            this.mapView.getMap().addMarker(markerOptions).hideInfoWindow();
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 13.0f, 0.0f, 0.0f)));
        }
    }
}
