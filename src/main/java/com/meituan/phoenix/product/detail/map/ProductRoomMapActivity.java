/*
 * Shows one property's position on a 2D map screen. The position and its address parts arrive as
 * query parameters on the launching Intent's data URI, which openProductMap builds. onCreate
 * parses those parameters into fields and sets up the map view and its listeners. It then gets the
 * user's location, either from the injected presenter or from a LocateManager request. refreshMap
 * and addMarkers redraw the product marker and, once a location is known, the user's marker. The
 * marker's info window offers navigation through an external map app, choosing walking or driving
 * by distance.
 */
package com.meituan.phoenix.product.detail.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.construction.locate.LocateManager;
import com.meituan.phoenix.construction.locate.LocationHolder;
import com.meituan.phoenix.global.RouteType;
import com.meituan.phoenix.journey.detail.CommentStatus;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.CoordinateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

/**
 * The activity acts as its own map adapter and listener. Its camera, map-loaded and
 * location-source callbacks are left empty, so only the info-window, marker-click and view-click
 * callbacks shape behaviour.
 */
public class ProductRoomMapActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {
    /**
     * Hook checked at the start of most methods. When PatchProxy.isSupport reports a replacement
     * for a method id, the call goes through accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    LocationHolder presenter;
    /**
     * The product marker is tagged with the end snippet and the user marker with the start
     * snippet. getInfoWindow uses the end snippet to decide which marker gets the custom address
     * window.
     */
    private static final String MARKER_END_SNIPPET = "product_map_end";
    private static final String MARKER_START_SNIPPET = "product_map_start";
    /**
     * Both coordinates stay -1 until the launching URI is parsed. Only productLatLng, not these
     * raw values, decides whether a product marker is drawn.
     */
    private int longitude = -1;
    private int latitude = -1;
    private String provinceName;
    private String cityName;
    private String districtName;

    private String street;
    private String block;
    private String address;
    /**
     * Both MarkerOptions are rebuilt from scratch on every addMarkers call rather than reused.
     */
    private MarkerOptions productMarkerOptions;
    private MarkerOptions locationMarkerOptions;
    private LinearLayout productPositionLayout;
    private LinearLayout locateLayout;
    private AMap aMap;
    private UiSettings uiSettings;
    MapView mapView;
    /**
     * Last location delivered to this screen. myLatLng is derived from it in refreshMap and
     * onRelocated, and navigation needs that to be non-null.
     */
    Location currentLocation;
    LatLng myLatLng;
    /**
     * Null when the URI had no parsable coordinates. In that case no product marker is drawn, the
     * camera is not moved, and navigation does nothing.
     */
    LatLng productLatLng;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 27056, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 27056, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The requester built by the application-level presenter receives this activity through
        // inject; the presenter field read later in onCreate is the only field of that type this
        // class shows.
        LocateRequester requester = PhoenixApplication.from(this).presenter.createLocateRequester(new LocateRequestCallback(this));
        if (PatchProxy.isSupport(new Object[]{requester}, this, patchRedirect, false, 27059, new Class[]{LocateRequester.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requester}, this, patchRedirect, false, 27059, new Class[]{LocateRequester.class}, Void.TYPE);
        } else {
            requester.inject(this);
        }
        // The layout must be set before the findViewById calls below, or they would return null
        // and the setOnClickListener calls would fail.
        setContentView(R.layout.activity_amap);
        this.locateLayout = (LinearLayout) findViewById(R.id.ll_locate);
        this.productPositionLayout = (LinearLayout) findViewById(R.id.ll_product_position);
        this.locateLayout.setOnClickListener(this);
        this.productPositionLayout.setOnClickListener(this);
        initActionBar();
        // Reads back the query parameters that openProductMap writes.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27057, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27057, new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    try {
                        // A missing parameter makes getQueryParameter return null, and
                        // Integer.parseInt(null) throws NumberFormatException. In that case the
                        // remaining assignments are skipped and productLatLng stays null. If only
                        // latitude fails, longitude already holds its parsed value.
                        this.longitude = Integer.parseInt(data.getQueryParameter("longitude"));
                        this.latitude = Integer.parseInt(data.getQueryParameter("latitude"));
                        this.provinceName = data.getQueryParameter("provinceName");
                        this.cityName = data.getQueryParameter("cityName");
                        this.districtName = data.getQueryParameter("districtName");
                        this.street = data.getQueryParameter("street");
                        this.block = data.getQueryParameter("block");
                        this.address = data.getQueryParameter("address");
                        // The integer values are converted with CoordinateUtils.toDegree before
                        // building the LatLng; note the LatLng takes latitude first.
                        this.productLatLng = new LatLng(CoordinateUtils.toDegree(this.latitude), CoordinateUtils.toDegree(this.longitude));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        this.mapView = (MapView) findViewById(R.id.map_view);
        this.aMap = this.mapView.getMap();
        this.aMap.setInfoWindowAdapter(this);
        this.uiSettings = this.aMap.getUiSettings();
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 27058, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 27058, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // MapView needs its lifecycle forwarded. This onCreate call pairs with the onResume,
        // onPause, onSaveInstanceState and onDestroy forwards further down.
        this.mapView.onCreate(bundle);
        this.mapView.getMap().setMyLocationEnabled(false);
        this.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        this.mapView.getMap().setOnCameraChangeListener(this);
        this.mapView.getMap().setOnMapLoadedListener(this);
        this.mapView.getMap().setOnMarkerClickListener(this);
        // This activity is registered as the map's location source, but its activate and
        // deactivate bodies are empty. The user's position is therefore drawn as an ordinary
        // marker by addMarkers.
        this.aMap.setLocationSource(this);
        this.uiSettings.setMyLocationButtonEnabled(false);
        this.aMap.setMyLocationEnabled(true);
        this.uiSettings.setZoomControlsEnabled(false);
        // Use the already known location if there is one, otherwise request a fresh one
        if (this.presenter == null || this.presenter.priceInfoPopup == null) {
            // The result is delivered to onLocationLoaded, which stores it and calls refreshMap
            // again. If it has not arrived by the refreshMap call below, that first draw has no
            // location marker.
            LocateManager.getInstance(this).requestLocation(this, this::onLocationLoaded);
        } else {
            this.currentLocation = this.presenter.priceInfoPopup;
        }
        // Runs even without a location, so the product marker and camera are set immediately.
        refreshMap();
    }

    /**
     * Starts this screen through an implicit VIEW intent whose data URI has the path product/map.
     * The address fields become query parameters that onCreate parses.
     */
    public static void openProductMap(Context context, ProductDetailBean productDetailBean, OrderDetailBean orderDetailBean) {
        if (PatchProxy.isSupport(new Object[]{context, productDetailBean, orderDetailBean}, null, patchRedirect, true, 27055, new Class[]{Context.class, ProductDetailBean.class, OrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, productDetailBean, orderDetailBean}, null, patchRedirect, true, 27055, new Class[]{Context.class, ProductDetailBean.class, OrderDetailBean.class}, Void.TYPE);
        } else {
            Intent intent;
            if (PatchProxy.isSupport(new Object[]{productDetailBean, orderDetailBean}, null, RouteType.patchRedirect, true, 20607, new Class[]{ProductDetailBean.class, OrderDetailBean.class}, Intent.class)) {
                intent = (Intent) PatchProxy.accessDispatch(new Object[]{productDetailBean, orderDetailBean}, null, RouteType.patchRedirect, true, 20607, new Class[]{ProductDetailBean.class, OrderDetailBean.class}, Intent.class);
            } else {
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("");
                builder.authority("");
                builder.appendEncodedPath("product/map");
                intent = new Intent();
                // Without product address info the URI carries no coordinates. onCreate's parse
                // then fails and the map opens with no product marker.
                if (productDetailBean != null && productDetailBean.addressInfo != null) {
                    builder.appendQueryParameter("longitude", String.valueOf(productDetailBean.addressInfo.longitude));
                    builder.appendQueryParameter("latitude", String.valueOf(productDetailBean.addressInfo.latitude));
                    builder.appendQueryParameter("provinceName", productDetailBean.addressInfo.provinceName);
                    builder.appendQueryParameter("cityName", productDetailBean.addressInfo.cityName);
                    builder.appendQueryParameter("districtName", productDetailBean.addressInfo.districtName);
                    builder.appendQueryParameter("street", productDetailBean.addressInfo.street);
                    builder.appendQueryParameter("block", productDetailBean.addressInfo.block);
                    // The detailed address is only passed on for orders whose status allows it
                    if (orderDetailBean != null && CommentStatus.canShowAddress(orderDetailBean.userStatus)) {
                        builder.appendQueryParameter("address", productDetailBean.addressInfo.address);
                    }
                }
                // The DEFAULT category and VIEW action let the intent resolve to an activity that
                // declares a matching filter for this URI.
                intent.setData(builder.build());
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setAction("android.intent.action.VIEW");
            }
            context.startActivity(intent);
        }
    }

    /**
     * Redraws the map in a fixed order. It first updates myLatLng from currentLocation, then
     * clears and re-adds markers, then centres the camera on the product at zoom 15 with no tilt
     * or bearing.
     */
    final void refreshMap() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27060, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27060, new Class[0], Void.TYPE);
            return;
        }
        // When currentLocation is null, myLatLng keeps any earlier value, so a previously drawn
        // user marker is redrawn in its old place.
        if (this.currentLocation != null) {
            this.myLatLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
        }
        addMarkers();
        if (this.productLatLng != null) {
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.productLatLng, 15.0f, 0.0f, 0.0f)));
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27061, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27061, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        try {
            // Any Error thrown while the map view releases its resources is caught, so the
            // activity's teardown still completes.
            this.mapView.onDestroy();
        } catch (Error e) {
        }
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 27062, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 27062, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Lets the map view store its own state in the same bundle that is later handed to
        // mapView.onCreate.
        this.mapView.onSaveInstanceState(bundle);
    }

    @Override // android.app.Activity
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27063, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27063, new Class[0], Void.TYPE);
            return;
        }
        // The page view is recorded on every resume, not only on first display.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_product_room_map, new String[0]);
        super.onResume();
        this.mapView.onResume();
    }

    @Override // android.app.Activity
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27064, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27064, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.mapView.onPause();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, 27065, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, 27065, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The action-bar home button closes the screen. Other items fall through to the superclass
        // unchanged.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Clears every marker on the map, then adds the user marker and the product marker, each only
     * if its LatLng is set. Calling it repeatedly therefore never duplicates markers.
     */
    final void addMarkers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27066, new Class[0], Void.TYPE);
            return;
        }
        this.mapView.getMap().clear();
        if (this.myLatLng != null) {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.phx_ic_map_my_location_position);
            this.locationMarkerOptions = new MarkerOptions().position(this.myLatLng).title("mLocationTitle");
            // The snippet is set only when the icon bitmap decodes. Without the icon the marker
            // has no snippet, so getInfoWindow returns null for it and onMarkerClick ignores it.
            if (decodeResource != null) {
                this.locationMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(decodeResource)).snippet(MARKER_START_SNIPPET);
            }
            this.mapView.getMap().addMarker(this.locationMarkerOptions);
        }
        if (this.productLatLng != null) {
            Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), R.mipmap.phx_ic_map_marker);
            this.productMarkerOptions = new MarkerOptions().position(this.productLatLng).title("mProductTitle");
            if (decodeResource2 != null) {
                this.productMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(decodeResource2)).snippet(MARKER_END_SNIPPET);
            }
            // The product marker's info window opens as soon as it is added, so the address is
            // visible without a tap.
            this.mapView.getMap().addMarker(this.productMarkerOptions).showInfoWindow();
        }
    }

    @Override // com.amap.api.maps2d.AMap.InfoWindowAdapter
    public View getInfoWindow(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, 27067, new Class[]{Marker.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, 27067, new Class[]{Marker.class}, View.class);
        }
        if (marker != null && TextUtils.equals(MARKER_END_SNIPPET, marker.getSnippet())) {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27069, new Class[0], View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27069, new Class[0], View.class);
            }
            View view = LayoutInflater.from(this).inflate(R.layout.layout_product_map_poi_address_map_window, null);
            // The navigation area inside the window starts onNavigationClick.
            view.findViewById(R.id.ll_nav_layout).setOnClickListener(this::onNavigationClick);
            TextView addressText = (TextView) view.findViewById(R.id.address_text);
            StringBuilder builder = new StringBuilder();
            // Avoid repeating the name when province and city are the same (municipalities)
            if (TextUtils.equals(this.provinceName, this.cityName)) {
                builder.append(this.provinceName);
            } else {
                if (!TextUtils.isEmpty(this.provinceName)) {
                    builder.append(this.provinceName);
                }
                if (!TextUtils.isEmpty(this.cityName)) {
                    builder.append(this.cityName);
                }
            }
            if (!TextUtils.isEmpty(this.districtName)) {
                builder.append(this.districtName);
            }
            if (!TextUtils.isEmpty(this.street)) {
                builder.append(this.street);
            }
            if (!TextUtils.isEmpty(this.block)) {
                builder.append(this.block);
            }
            if (!TextUtils.isEmpty(this.address)) {
                builder.append(this.address);
            }
            addressText.setText(builder.toString());
            return view;
        }
        // A null return here, together with getInfoContents also returning null, leaves these
        // markers to the map's default window handling.
        return null;
    }

    @Override // com.amap.api.maps2d.AMap.InfoWindowAdapter
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override // com.amap.api.maps2d.AMap.OnCameraChangeListener
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override // com.amap.api.maps2d.AMap.OnCameraChangeListener
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override // com.amap.api.maps2d.AMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, 27068, new Class[]{Marker.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, 27068, new Class[]{Marker.class}, Boolean.TYPE)).booleanValue();
        }
        if (!(marker == null || TextUtils.isEmpty(marker.getSnippet()) || !TextUtils.equals(marker.getSnippet(), marker.getSnippet()))) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        }
        // Returning true marks the click as handled, so the map does not run its own default
        // marker-click behaviour.
        return true;
    }

    @Override // com.amap.api.maps2d.AMap.OnMapLoadedListener
    public void onMapLoaded() {
    }

    @Override // com.amap.api.maps2d.LocationSource
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    }

    @Override // com.amap.api.maps2d.LocationSource
    public void deactivate() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27071, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27071, new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.ll_product_position) {
            addMarkers();
            if (this.productLatLng != null) {
                this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.productLatLng, 15.0f, 0.0f, 0.0f)));
            }
        } else if (view.getId() == R.id.ll_locate) {
            LocateManager.getInstance(this).requestLocation(this, this::onRelocated);
        }
    }

    @Override // android.app.Activity
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27072, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27072, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
    }

    /**
     * Callback for the location requested in onCreate. It stores the location and redraws
     * everything, which moves the camera back to the product.
     */
    private void onLocationLoaded(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, 27075, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, 27075, new Class[]{Location.class}, Void.TYPE);
            return;
        }
        this.currentLocation = location;
        refreshMap();
    }

    /**
     * Navigation runs only when an external map app is installed and both endpoints are known.
     * Otherwise a toast is shown or nothing happens.
     */
    private void onNavigationClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27074, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27074, new Class[]{View.class}, Void.TYPE);
            return;
        }
        AnalyticsUtils.trackClick(this, getString(R.string.phx_cid_guest_map_page), getString(R.string.phx_act_click_guest_map_page_navigation));
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27070, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27070, new Class[0], Void.TYPE);
            return;
        }
        // hasMapApp gates the whole navigation path, so the distance check below runs only when a
        // map app exists.
        if (!MapNavigator.hasMapApp(this)) {
            Toast.makeText(this, "\u4f60\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5730\u56fe\u8f6f\u4ef6\uff0c\u5148\u88c5\u4e00\u4e2a\u5457", Toast.LENGTH_SHORT).show();
        } else if (this.productLatLng != null) {
            // The product position is known but the user's is not, so a toast is shown instead of
            // navigating.
            if (this.myLatLng == null) {
                ToastUtils.show(this, "");
            } else {
                // Walk for distances up to 3 km, otherwise drive
                TravelMode travelMode = AMapUtils.calculateLineDistance(this.myLatLng, this.productLatLng) <= 3000.0f ? TravelMode.WALK : TravelMode.DRIVE;
                // Worked example for the travel mode chosen above: a straight-line distance of
                // 2,500 m gives WALK and 4,200 m gives DRIVE. Exactly 3,000 m still walks because
                // the test is <=.
                MapNavigator.navigate(this, this, this.myLatLng.latitude + "" + this.myLatLng.longitude, "", this.productLatLng.latitude + "" + this.productLatLng.longitude, "", travelMode);
            }
        }
    }

    /**
     * Unlike onLocationLoaded, this recentres on the user rather than the product. It also skips
     * the redraw when no position has ever been known.
     */
    private void onRelocated(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, 27073, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, 27073, new Class[]{Location.class}, Void.TYPE);
            return;
        }
        this.currentLocation = location;
        // A null location leaves myLatLng at its previous value. The markers are then redrawn and
        // the camera moves to that older position.
        if (this.currentLocation != null) {
            this.myLatLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
        }
        if (this.myLatLng != null) {
            addMarkers();
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.myLatLng, 15.0f, 0.0f, 0.0f)));
        }
    }
}
