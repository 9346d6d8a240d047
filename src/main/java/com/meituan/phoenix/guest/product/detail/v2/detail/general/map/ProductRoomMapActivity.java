/*
 * Shows a product's location on an in-app map next to the user's position, with buttons to
 * recenter on either point or hand off to an external map app for route navigation. The static
 * starters copy coordinates and address parts from a detail bean into router params and start an
 * activity, and onCreate reads the same-named values back from the launching intent's data URI.
 * Device position flows from the location field into myLatLng, and the parsed integer coordinates
 * flow into productLatLng; drawMapMarkers rebuilds both markers from these each time either may
 * have changed. The product marker's snippet selects the custom info window, which joins the
 * stored address parts. The map view's lifecycle is driven by forwarding the activity's own
 * lifecycle calls.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.map;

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

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.MapRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.GeoUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.p;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

/**
 * One object plays every role: the click listener for the three layout buttons, the info-window
 * adapter, the camera, map-load and marker-click listener, and the argument to setLocationSource.
 * The camera and map-load callbacks do nothing.
 */
public class ProductRoomMapActivity extends BaseActivity implements View.OnClickListener, MTMap.InfoWindowAdapter, MTMap.OnCameraChangeListener, MTMap.OnMapLoadedListener, MTMap.OnMarkerClickListener, p {
    /**
     * Every method first asks PatchProxy.isSupport with this field; when it reports support, the
     * call goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Device position as map coordinates, used as the route start. Only showProductAndLocation and
     * focusMyLocation set it, so it stays null until one of them runs with a known fix.
     */
    private LatLng myLatLng;
    private MarkerOptions myLocationMarkerOptions;
    private MarkerOptions productMarkerOptions;
    /**
     * Last known device fix, either read from PhoenixAtom or delivered later by a LocateHelper
     * callback.
     */
    private Location location;
    private MapView mapView;
    private MTMap map;
    private UiSettings uiSettings;
    private LinearLayout locateLayout;
    private LinearLayout productPositionLayout;
    private LinearLayout routeNavLayout;
    /**
     * Raw integer coordinates parsed from the intent URI; -1 until parsing succeeds.
     */
    private int longitude;
    private int latitude;
    /**
     * Non-null only when productId, longitude and latitude all parsed; it gates the product
     * marker, the camera move to the product and navigation.
     */
    private LatLng productLatLng;
    /**
     * Stays -1 if parsing fails at once, and that value is then sent as goods_id in the analytics
     * events.
     */
    private long productId;
    /**
     * Address parts joined in createAddressWindow; any of them may be null when the URI lacks them
     * or parsing stopped early.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String street;
    private String block;
    private String address;

    /**
     * Sets the sentinel values that remain when the URI is missing or its numbers fail to parse.
     */
    public ProductRoomMapActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.longitude = -1;
        this.latitude = -1;
        this.productId = -1L;
    }

    /**
     * Does nothing for a null bean. Province, street and block are passed blank, so
     * createAddressWindow skips them, while the free-form address is passed, which the other
     * starter does not set.
     */
    public static void startFromHotelProductDetail(Context context, HotelProductDetailBean hotelProductDetailBean) {
        if (PatchProxy.isSupport(new Object[]{context, hotelProductDetailBean}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, HotelProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hotelProductDetailBean}, null, changeQuickRedirect, true, "", new Class[]{Context.class, HotelProductDetailBean.class}, Void.TYPE);
        } else if (hotelProductDetailBean != null) {
            MapRouter.Params params = new MapRouter.Params();
            params.productId = String.valueOf(hotelProductDetailBean.getProductId());
            params.latitude = String.valueOf(hotelProductDetailBean.getLatitude());
            params.longitude = String.valueOf(hotelProductDetailBean.getLongitude());
            params.provinceName = "";
            params.cityName = hotelProductDetailBean.getCityName();
            params.districtName = hotelProductDetailBean.getDistrictName();
            params.street = "";
            params.block = "";
            params.address = hotelProductDetailBean.getAddress();
            context.startActivity(MapRouter.createIntent(params));
        }
    }

    /**
     * Launches nothing when the bean or its address info is null; the whole address comes from the
     * structured address-info parts.
     */
    public static void startFromProductDetail(Context context, ProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{context, productDetailBean}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, productDetailBean}, null, changeQuickRedirect, true, "", new Class[]{Context.class, ProductDetailBean.class}, Void.TYPE);
        } else if (productDetailBean == null) {
        } else {
            if (productDetailBean.getAddressInfo() != null) {
                MapRouter.Params params = new MapRouter.Params();
                params.productId = String.valueOf(productDetailBean.getProductId());
                params.latitude = String.valueOf(productDetailBean.getAddressInfo().getLatitude());
                params.longitude = String.valueOf(productDetailBean.getAddressInfo().getLongitude());
                params.provinceName = productDetailBean.getAddressInfo().getProvinceName();
                params.cityName = productDetailBean.getAddressInfo().getCityName();
                params.districtName = productDetailBean.getAddressInfo().getDistrictName();
                params.street = productDetailBean.getAddressInfo().getStreet();
                params.block = productDetailBean.getAddressInfo().getBlock();
                context.startActivity(MapRouter.createIntent(params));
            }
        }
    }

    /**
     * Supplies no content view; the only custom view this adapter builds comes from getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Marker.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "", new Class[]{Marker.class}, View.class);
        }
        // Only the product marker gets the address window. Its snippet is attached only when its
        // icon bitmap decoded, so a failed decode leaves the default behaviour.
        if (marker == null || !TextUtils.equals("product_map_end", marker.getSnippet())) {
            return null;
        }
        return createAddressWindow();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * Dispatches on the id of the tapped layout button; ids other than the three below are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.ll_product_position) {
            // Markers are redrawn before the camera moves, so the product marker and its address
            // window are present at the new view.
            drawMapMarkers();
            if (this.productLatLng != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(this.productLatLng, 13.0f, 0.0f, 0.0f));
                this.mapView.getMap().moveCamera(cameraUpdate);
                AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_product_room_map, R.string.phx_bid_product_room_map_product_location, new String[]{"goods_id", String.valueOf(this.productId)});
            }
        } else if (v.getId() == R.id.ll_locate) {
            // The cached fix is reread on every tap, so a fix obtained since onCreate is picked
            // up.
            this.location = PhoenixAtom.peekInstance().getLocation();
            if (this.location == null) {
                ToastUtils.showToast(this, "");
                // With no fix, one is requested asynchronously and the callback stores it and
                // recenters. The return keeps focusMyLocation from running now with a null
                // location.
                com.meituan.android.phoenix.atom.common.locate.LocateHelper.requestLocation(this, currentLocation -> {
                    if (PatchProxy.isSupport(new Object[]{currentLocation}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{currentLocation}, this, changeQuickRedirect, false, "", new Class[]{Location.class}, Void.TYPE);
                        return;
                    }
                    this.location = currentLocation;
                    focusMyLocation();
                });
                return;
            }
            focusMyLocation();
        } else if (v.getId() == R.id.ll_route_nav) {
            AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_product_room_map, R.string.phx_bid_product_room_map_navigation, new String[]{"goods_id", String.valueOf(this.productId)});
            // The route button's analytics event is sent before any check, so it is recorded even
            // when navigation cannot start.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            } else if (!MapNavigator.hasMapApp(this)) {
                ToastUtils.showToast(this, "你的手机没有安装地图软件，先装一个呗");
            } else if (this.productLatLng != null) {
                // A start point is required, and myLatLng is filled only by showProductAndLocation
                // or focusMyLocation. A fix that has arrived but not yet passed through either of
                // them still counts as missing.
                if (this.myLatLng == null) {
                    ToastUtils.showToast(this, "");
                    return;
                }
                TravelMode travelMode;
                // walk within 3000 m, drive otherwise
                if (MapUtils.calculateLineDistance(this.myLatLng, this.productLatLng) <= 3000.0f) {
                    // For example, 2500 m or exactly 3000 m gives WALK, and 3001 m gives DRIVE.
                    travelMode = TravelMode.WALK;
                } else {
                    travelMode = TravelMode.DRIVE;
                }
                // This object is passed as both of the first two arguments. Start and end are each
                // built from the stored latitude and longitude, and the two name arguments are
                // blank.
                MapNavigator.navigate(this, this, this.myLatLng.latitude + "" + this.myLatLng.longitude, "", this.productLatLng.latitude + "" + this.productLatLng.longitude, "", travelMode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The view lookups below depend on this layout being set first.
        setContentView(R.layout.phx_activity_amap);
        this.location = PhoenixAtom.peekInstance().getLocation();
        this.locateLayout = (LinearLayout) findViewById(R.id.ll_locate);
        this.productPositionLayout = (LinearLayout) findViewById(R.id.ll_product_position);
        this.routeNavLayout = (LinearLayout) findViewById(R.id.ll_route_nav);
        this.locateLayout.setOnClickListener(this);
        this.productPositionLayout.setOnClickListener(this);
        this.routeNavLayout.setOnClickListener(this);
        initToolbar();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Parsing is skipped without error when there is no intent or no data URI, leaving the
            // constructor defaults.
            Intent intent = getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        // Parse order matters because the first failure aborts the rest, and a
                        // missing parameter also throws NumberFormatException. For example, with
                        // longitude absent, productId is kept but latitude stays -1, every address
                        // string stays null and productLatLng stays null, so neither a product
                        // marker nor an address appears.
                        this.productId = Long.parseLong(uri.getQueryParameter("productId"));
                        this.longitude = Integer.parseInt(uri.getQueryParameter("longitude"));
                        this.latitude = Integer.parseInt(uri.getQueryParameter("latitude"));
                        this.provinceName = uri.getQueryParameter("provinceName");
                        this.cityName = uri.getQueryParameter("cityName");
                        this.districtName = uri.getQueryParameter("districtName");
                        this.street = uri.getQueryParameter("street");
                        this.block = uri.getQueryParameter("block");
                        this.address = uri.getQueryParameter("address");
                        // coordinates arrive as integers and are converted to degrees
                        this.productLatLng = new LatLng(GeoUtils.toCoordinate(this.latitude), GeoUtils.toCoordinate(this.longitude));
                    } catch (NumberFormatException e) {
                        // The failure is only logged; the activity goes on with whatever fields
                        // were set before it.
                        e.printStackTrace();
                    }
                }
            }
        }
        this.mapView = (MapView) findViewById(R.id.map_view);
        this.map = this.mapView.getMap();
        this.map.setInfoWindowAdapter(this);
        this.uiSettings = this.map.getUiSettings();
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The saved bundle reaches the map view here and mirrors what onSaveInstanceState writes
        // into it.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMap().setMyLocationEnabled(false);
        this.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        this.mapView.getMap().setOnCameraChangeListener(this);
        this.mapView.getMap().setOnMapLoadedListener(this);
        this.mapView.getMap().setOnMarkerClickListener(this);
        this.map.setLocationSource(this);
        // The built-in location button and zoom controls are turned off; locating and recentering
        // go through the layout's own buttons.
        this.uiSettings.setMyLocationButtonEnabled(false);
        this.map.setMyLocationEnabled(true);
        this.uiSettings.setZoomControlsEnabled(false);
        // With no cached fix, one is requested, and the callback redraws once it arrives.
        // showProductAndLocation still runs right below, so the product appears without waiting
        // for the fix.
        if (this.location == null) {
            com.meituan.android.phoenix.atom.common.locate.LocateHelper.requestLocation(this, currentLocation -> {
                if (PatchProxy.isSupport(new Object[]{currentLocation}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{currentLocation}, this, changeQuickRedirect, false, "", new Class[]{Location.class}, Void.TYPE);
                    return;
                }
                this.location = currentLocation;
                showProductAndLocation();
            });
        }
        showProductAndLocation();
    }

    /**
     * Turns the current fix into myLatLng, redraws both markers and centers on the product rather
     * than the user. With no fix it shows a toast, and myLatLng keeps its earlier value, which is
     * null on first use.
     */
    private void showProductAndLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.location != null) {
            this.myLatLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        } else {
            ToastUtils.showToast(this, "");
        }
        drawMapMarkers();
        if (this.productLatLng != null) {
            // The camera moves only when the product position parsed; otherwise the map keeps its
            // default view.
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.productLatLng, 13.0f, 0.0f, 0.0f)));
        }
    }

    /**
     * Clears the whole map first, so repeated calls replace the markers instead of stacking
     * duplicates.
     */
    private void drawMapMarkers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.mapView.getMap().clear();
        Bitmap bitmap;
        if (this.myLatLng != null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_my_location_position);
            // The user marker is added only when a position is known.
            this.myLocationMarkerOptions = new MarkerOptions().position(this.myLatLng).title("mLocationTitle");
            if (bitmap != null) {
                // The snippet is set together with the icon, so marker-click toggling and the
                // custom window depend on the bitmap decoding.
                this.myLocationMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).snippet("product_map_start");
            }
            this.mapView.getMap().addMarker(this.myLocationMarkerOptions);
        }
        if (this.productLatLng != null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_marker);
            this.productMarkerOptions = new MarkerOptions().position(this.productLatLng).title("mProductTitle");
            if (bitmap != null) {
                this.productMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).snippet("product_map_end");
            }
            // The product marker's info window opens right away, so the address shows without a
            // tap.
            this.mapView.getMap().addMarker(this.productMarkerOptions).showInfoWindow();
        }
    }

    /**
     * Like showProductAndLocation, but centers on the user and records a my-location click.
     * Nothing moves and no event is sent if no position has ever been known.
     */
    private void focusMyLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.location != null) {
            this.myLatLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        } else {
            ToastUtils.showToast(this, "");
        }
        if (this.myLatLng != null) {
            drawMapMarkers();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(this.myLatLng, 13.0f, 0.0f, 0.0f));
            this.mapView.getMap().moveCamera(cameraUpdate);
            AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_product_room_map, R.string.phx_bid_product_room_map_my_location, new String[]{"goods_id", String.valueOf(this.productId)});
        }
    }

    /**
     * The activity is torn down first, then the map view.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        try {
            // Any Error thrown while the map view is destroyed is swallowed, so destruction
            // finishes without it.
            this.mapView.onDestroy();
        } catch (Error e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The map view adds its own state to the same bundle that onCreate later passes to
        // mapView.onCreate.
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * For every marker with a non-empty snippet, a click toggles its info window; markers with a
     * null or empty snippet are left alone. Outside the patched path the method always returns
     * true, so the click is consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Marker.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "", new Class[]{Marker.class}, Boolean.TYPE)).booleanValue();
        } else if (marker == null || TextUtils.isEmpty(marker.getSnippet()) || !TextUtils.equals(marker.getSnippet(), marker.getSnippet())) {
            return true;
        } else {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button closes this screen; super is still called and its result returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // A page view carrying the current effect trace id is sent on every resume, including
        // returns from the navigation app.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_product_room_map, new String[]{"effect_trace_id", AnalyticsHelper.getEffectTraceId()});
        super.onResume();
        this.mapView.onResume();
    }

    /**
     * Builds the product's info-window view without a parent and joins the address parts with no
     * separators. For example, province Beijing, city Beijing and district Chaoyang give
     * BeijingChaoyang, because equal province and city are written once.
     */
    private View createAddressWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], View.class);
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.phx_layout_product_map_poi_address_map_window, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.address_text);
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.equals(this.provinceName, this.cityName)) {
            // Equal names are appended once. When they differ, each non-empty one is appended,
            // province first.
            stringBuilder.append(this.provinceName);
        } else {
            if (!TextUtils.isEmpty(this.provinceName)) {
                stringBuilder.append(this.provinceName);
            }
            if (!TextUtils.isEmpty(this.cityName)) {
                stringBuilder.append(this.cityName);
            }
        }
        // The remaining parts are appended in order: district, street, block, address, each only
        // when non-empty.
        if (!TextUtils.isEmpty(this.districtName)) {
            stringBuilder.append(this.districtName);
        }
        if (!TextUtils.isEmpty(this.street)) {
            stringBuilder.append(this.street);
        }
        if (!TextUtils.isEmpty(this.block)) {
            stringBuilder.append(this.block);
        }
        if (!TextUtils.isEmpty(this.address)) {
            stringBuilder.append(this.address);
        }
        textView.setText(stringBuilder.toString());
        return inflate;
    }
}
