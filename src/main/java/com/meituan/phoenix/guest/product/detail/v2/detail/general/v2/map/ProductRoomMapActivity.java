/*
 * Shows one listing's position on an in-app map, with the user's own position when it is known,
 * and hands routing off to an installed map app. The static start and startForHotel methods pack
 * the address into router params and launch the page. onCreate reads those values back from the
 * intent's data Uri into fields, sets up the MapView and calls initMapLocation. The device
 * location flows through the location field into myLatLng, while productLatLng is fixed at
 * creation. addMarkers redraws both markers from these two fields whenever a button or a location
 * callback moves the camera. The MapView's lifecycle calls are forwarded from the activity's own
 * lifecycle overrides.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.map;

import com.meituan.phoenix.guest.R;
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
import com.meituan.android.phoenix.atom.common.locate.LocationHelper;
import com.meituan.android.phoenix.atom.router.PageRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.main.util.ProductDetailUtils;
import com.meituan.android.phoenix.common.mrn.view.map.MapNavigationHelper;
import com.meituan.android.phoenix.common.mrn.view.map.NavigationMode;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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
 * The activity is registered with its own map as info window adapter and as camera, map-loaded and
 * marker listener, and is also passed to setLocationSource in onCreate; its camera and map-loaded
 * callbacks are empty.
 */
public class ProductRoomMapActivity extends BaseActivity implements View.OnClickListener, MTMap.InfoWindowAdapter, MTMap.OnCameraChangeListener, MTMap.OnMapLoadedListener, MTMap.OnMarkerClickListener, p {
    public static ChangeQuickRedirect quickRedirect;

    private MapView mapView;
    private MTMap mtMap;
    private UiSettings uiSettings;
    private MarkerOptions myLocationMarkerOptions;
    private MarkerOptions productMarkerOptions;
    /**
     * Last known device location, taken from PhoenixAtom in onCreate and by the locate button, or
     * delivered by a one-shot locate callback; it may be null.
     */
    private Location location;
    /**
     * Listing position, built once in onCreate. It stays null when the intent has no data Uri or a
     * number fails to parse, and then the product marker, the product camera moves and navigation
     * are all skipped.
     */
    private LatLng productLatLng;
    /**
     * User position derived from location; a later null location leaves the previous value in
     * place.
     */
    private LatLng myLatLng;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String street;
    private String block;
    private String address;
    private LinearLayout productPositionLayout;
    private LinearLayout locateLayout;
    private LinearLayout routeNavLayout;
    private int longitude;
    private int latitude;
    /**
     * Read from the isForeign Uri parameter and used to choose the map type passed to setMapType.
     */
    private boolean isForeign;
    private long productId;

    public ProductRoomMapActivity() {
        // Most methods here open with this PatchProxy check: when isSupport reports a redirect,
        // accessDispatch runs instead and the body is skipped, so in that case the defaults below
        // are not set.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // -1 marks the coordinates and product id as not yet read; onCreate overwrites them only
        // when the Uri numbers parse.
        this.longitude = -1;
        this.latitude = -1;
        this.isForeign = false;
        this.productId = -1;
    }

    /**
     * Runs at the end of onCreate and again when the initial one-shot locate answers. It refreshes
     * myLatLng if a location exists; otherwise it shows a toast and keeps any earlier value. It
     * then redraws the markers.
     */
    private void initMapLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.location != null) {
            this.myLatLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        } else {
            ToastUtils.showToast(this, "");
        }
        addMarkers();
        // Centres on the listing rather than the user, at zoom 13 with zero tilt and bearing.
        if (this.productLatLng != null) {
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.productLatLng, 13.0f, 0.0f, 0.0f)));
        }
    }

    /**
     * Launches the map page for an ordinary listing and does nothing, without any error, for a
     * non-positive id or a null address. onCreate reads the coordinates back with
     * Integer.parseInt, so a value that is not a whole number leaves the page without a product
     * position.
     */
    public static void start(Context context, long j2, ProductDetailBean.AddressInfoBean addressInfoBean) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j2), addressInfoBean}, null, quickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, ProductDetailBean.AddressInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j2), addressInfoBean}, null, quickRedirect, true, "", new Class[]{Context.class, Long.TYPE, ProductDetailBean.AddressInfoBean.class}, Void.TYPE);
        } else if (j2 > 0 && addressInfoBean != null) {
            PageRouter.ProductMapParams aVar = new PageRouter.ProductMapParams();
            aVar.productId = String.valueOf(j2);
            aVar.latitude = String.valueOf(addressInfoBean.latitude);
            aVar.longitude = String.valueOf(addressInfoBean.longitude);
            aVar.provinceName = addressInfoBean.provinceName;
            aVar.cityName = addressInfoBean.cityName;
            aVar.districtName = addressInfoBean.districtName;
            aVar.street = addressInfoBean.street;
            aVar.block = addressInfoBean.block;
            context.startActivity(PageRouter.buildProductMapIntent(aVar));
        }
    }

    /**
     * Hotel variant: only a null bean is rejected. Null names become empty strings, province,
     * street and block are always blank, and locationName is sent as the district name.
     */
    public static void startForHotel(Context context, HotelProductDetailBean hotelProductDetailBean) {
        if (PatchProxy.isSupport(new Object[]{context, hotelProductDetailBean}, null, quickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, HotelProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hotelProductDetailBean}, null, quickRedirect, true, "", new Class[]{Context.class, HotelProductDetailBean.class}, Void.TYPE);
        } else if (hotelProductDetailBean != null) {
            PageRouter.ProductMapParams aVar = new PageRouter.ProductMapParams();
            aVar.productId = String.valueOf(hotelProductDetailBean.productId);
            aVar.latitude = String.valueOf(hotelProductDetailBean.latitude);
            aVar.longitude = String.valueOf(hotelProductDetailBean.longitude);
            aVar.provinceName = "";
            aVar.cityName = hotelProductDetailBean.cityName == null ? "" : hotelProductDetailBean.cityName;
            aVar.districtName = hotelProductDetailBean.locationName == null ? "" : hotelProductDetailBean.locationName;
            aVar.street = "";
            aVar.block = "";
            aVar.address = hotelProductDetailBean.address == null ? "" : hotelProductDetailBean.address;
            // foreignFlag is 1 when ProductDetailUtils.isForeign reports a foreign product, else
            // 0.
            aVar.foreignFlag = ProductDetailUtils.isForeign(hotelProductDetailBean) ? 1 : 0;
            context.startActivity(PageRouter.buildProductMapIntent(aVar));
        }
    }

    // Location callback requested while creating the page.
    public static void applyInitialLocation(ProductRoomMapActivity activity, Location newLocation) {
        if (PatchProxy.isSupport(new Object[]{newLocation}, activity, quickRedirect, false, "", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newLocation}, activity, quickRedirect, false, "", new Class[]{Location.class}, Void.TYPE);
            return;
        }
        // The field must be stored first, because initMapLocation reads the field and not the
        // argument.
        activity.location = newLocation;
        activity.initMapLocation();
    }

    /**
     * Clearing the map first means repeated calls from buttons and callbacks replace the markers
     * instead of stacking them. Each marker is added only when its LatLng exists.
     */
    private void addMarkers() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.mapView.getMap().clear();
        if (this.myLatLng != null) {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_my_location_position);
            this.myLocationMarkerOptions = new MarkerOptions().position(this.myLatLng).title("mLocationTitle");
            // The user marker gets its icon and snippet only when the drawable decodes.
            if (decodeResource != null) {
                this.myLocationMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(decodeResource)).snippet("product_map_start");
            }
            this.mapView.getMap().addMarker(this.myLocationMarkerOptions);
        }
        if (this.productLatLng != null) {
            Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), R.drawable.phx_ic_map_marker);
            this.productMarkerOptions = new MarkerOptions().position(this.productLatLng).title("mProductTitle");
            // The snippet is set only together with the icon. If the drawable fails to decode, the
            // product marker has no snippet and getInfoWindow returns null for it.
            if (decodeResource2 != null) {
                this.productMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(decodeResource2)).snippet("product_map_end");
            }
            Marker addMarker = this.mapView.getMap().addMarker(this.productMarkerOptions);
            if (addMarker != null) {
                // The address bubble opens right away; getInfoWindow supplies its view.
                addMarker.showInfoWindow();
            }
        }
    }

    // Location callback requested by the locate button.
    public static void applyLocateResult(ProductRoomMapActivity activity, Location newLocation) {
        if (PatchProxy.isSupport(new Object[]{newLocation}, activity, quickRedirect, false, "", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newLocation}, activity, quickRedirect, false, "", new Class[]{Location.class}, Void.TYPE);
            return;
        }
        // Set before moveToMyLocation, which derives myLatLng from this field.
        activity.location = newLocation;
        activity.moveToMyLocation();
    }

    /**
     * Unlike initMapLocation, this centres on the user and logs a click event. If location is null
     * but an earlier myLatLng exists, the toast still shows and the camera still moves to that
     * earlier position.
     */
    private void moveToMyLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.location != null) {
            this.myLatLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        } else {
            ToastUtils.showToast(this, "");
        }
        if (this.myLatLng != null) {
            addMarkers();
            // Same zoom 13 as the product view, so switching between the two buttons keeps the
            // scale.
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.myLatLng, 13.0f, 0.0f, 0.0f)));
            AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_product_room_map, R.string.phx_bid_product_room_map_my_location, new String[]{"goods_id", String.valueOf(this.productId)});
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Always null; the product bubble is built in getInfoWindow instead.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Marker.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect, false, "", new Class[]{Marker.class}, View.class);
        } else if (marker == null || !TextUtils.equals("product_map_end", marker.getSnippet())) {
            return null;
        } else {
            // A second redirect check guards the view-building part on its own.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], View.class);
            }
            View inflate = LayoutInflater.from(this).inflate(R.layout.phx_layout_product_map_poi_address_map_window, null, false);
            TextView textView = (TextView) inflate.findViewById(R.id.address_text);
            StringBuilder sb = new StringBuilder();
            // Province and city are written once when they are equal and non-empty, and empty or
            // null parts are skipped with no separator. For example, province "Shanghai", city
            // "Shanghai", district "Xuhui" gives "ShanghaiXuhui", while "Guangdong", "Shenzhen"
            // gives "GuangdongShenzhen".
            if (TextUtils.isEmpty(this.provinceName) || !TextUtils.equals(this.provinceName, this.cityName)) {
                if (!TextUtils.isEmpty(this.provinceName)) {
                    sb.append(this.provinceName);
                }
                if (!TextUtils.isEmpty(this.cityName)) {
                    sb.append(this.cityName);
                }
            } else {
                sb.append(this.provinceName);
            }
            if (!TextUtils.isEmpty(this.districtName)) {
                sb.append(this.districtName);
            }
            if (!TextUtils.isEmpty(this.street)) {
                sb.append(this.street);
            }
            if (!TextUtils.isEmpty(this.block)) {
                sb.append(this.block);
            }
            // start never fills address, so for ordinary listings this part is empty unless the
            // Uri carries it.
            if (!TextUtils.isEmpty(this.address)) {
                sb.append(this.address);
            }
            textView.setText(sb.toString());
            return inflate;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.ll_product_position) {
            addMarkers();
            if (this.productLatLng != null) {
                this.mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.productLatLng, 13.0f, 0.0f, 0.0f)));
                AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_product_room_map, R.string.phx_bid_product_room_map_product_location, new String[]{"goods_id", String.valueOf(this.productId)});
            }
        } else if (view.getId() == R.id.ll_locate) {
            // The shared location is re-read on each press, so a location cached after the page
            // opened is picked up.
            this.location = PhoenixAtom.peekInstance().getLocation();
            if (this.location == null) {
                ToastUtils.showToast(this, "");
                // With no cached location, a single location request is made; its result arrives
                // later in applyLocateResult, which then moves the camera.
                LocationHelper.locateOnce(this, "", newLocation -> applyLocateResult(this, newLocation));
                return;
            }
            moveToMyLocation();
        } else if (view.getId() == R.id.ll_route_nav) {
            // Logged before any check, so the event is sent even when no map app is installed or a
            // position is missing.
            AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_product_room_map, R.string.phx_bid_product_room_map_navigation, new String[]{"goods_id", String.valueOf(this.productId)});
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            } else if (!MapNavigationHelper.hasMapApps(this)) {
                ToastUtils.showToast(this, "\u4f60\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5730\u56fe\u8f6f\u4ef6\uff0c\u5148\u88c5\u4e00\u4e2a\u5457");
            } else if (this.productLatLng != null) {
                if (this.myLatLng == null) {
                    ToastUtils.showToast(this, "");
                    return;
                }
                // Walk for short distances, drive otherwise.
                NavigationMode mode = MapUtils.calculateLineDistance(this.myLatLng, this.productLatLng) <= 3000.0f ? NavigationMode.WALK : NavigationMode.DRIVE;
                // Both ends are passed as "latitude,longitude" text, for example "31.2,121.4",
                // built from the two LatLng fields.
                MapNavigationHelper.startNavigation(this, this.myLatLng.latitude + "," + this.myLatLng.longitude, "", this.productLatLng.latitude + "," + this.productLatLng.longitude, "", mode);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.phx_activity_amap);
        // The cached location is read before the map exists; initMapLocation at the end turns it
        // into myLatLng.
        this.location = PhoenixAtom.peekInstance().getLocation();
        this.locateLayout = (LinearLayout) findViewById(R.id.ll_locate);
        this.productPositionLayout = (LinearLayout) findViewById(R.id.ll_product_position);
        this.routeNavLayout = (LinearLayout) findViewById(R.id.ll_route_nav);
        this.locateLayout.setOnClickListener(this);
        this.productPositionLayout.setOnClickListener(this);
        this.routeNavLayout.setOnClickListener(this);
        initToolbar();
        // Intent parsing. Without a data Uri, every address field and productLatLng stay null.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    try {
                        String queryParameter = data.getQueryParameter("productId");
                        String queryParameter2 = data.getQueryParameter("longitude");
                        String queryParameter3 = data.getQueryParameter("latitude");
                        // The three numbers are parsed before any text field is read. A missing or
                        // malformed productId, longitude or latitude therefore throws
                        // NumberFormatException, which is caught below, and leaves the address
                        // fields and productLatLng unset; numbers already assigned keep their
                        // values.
                        this.productId = Long.parseLong(queryParameter);
                        this.longitude = Integer.parseInt(queryParameter2);
                        this.latitude = Integer.parseInt(queryParameter3);
                        this.provinceName = data.getQueryParameter("provinceName");
                        this.cityName = data.getQueryParameter("cityName");
                        this.districtName = data.getQueryParameter("districtName");
                        this.street = data.getQueryParameter("street");
                        this.block = data.getQueryParameter("block");
                        this.address = data.getQueryParameter("address");
                        // Only the exact string "1" counts as foreign; a missing parameter gives
                        // false.
                        this.isForeign = TextUtils.equals(data.getQueryParameter("isForeign"), "1");
                        this.productLatLng = new LatLng(CoordinateUtils.toDouble(this.latitude), CoordinateUtils.toDouble(this.longitude));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        this.mapView = (MapView) findViewById(R.id.map_view);
        this.mtMap = this.mapView.getMap();
        this.mtMap.setInfoWindowAdapter(this);
        this.uiSettings = this.mtMap.getUiSettings();
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The MapView receives onCreate with the saved bundle before it is configured; the
            // later overrides forward pause, resume, save and destroy in the same way.
            this.mapView.onCreate(bundle);
            this.mapView.setMapType(this.isForeign ? 2 : 1);
            this.mtMap = this.mapView.getMap();
            this.mtMap.setInfoWindowAdapter(this);
            this.uiSettings = this.mtMap.getUiSettings();
            this.mtMap.setMyLocationEnabled(false);
            this.mtMap.getUiSettings().setZoomControlsEnabled(false);
            this.mtMap.setOnCameraChangeListener(this);
            this.mtMap.setOnMapLoadedListener(this);
            this.mtMap.setOnMarkerClickListener(this);
            this.mtMap.setLocationSource(this);
            this.uiSettings.setMyLocationButtonEnabled(false);
            this.mtMap.setMyLocationEnabled(true);
            this.uiSettings.setZoomControlsEnabled(false);
            // With no cached location, a one-shot locate starts. initMapLocation still runs right
            // away, so the product marker and camera appear without waiting, and the callback
            // later adds the user marker.
            if (this.location == null) {
                LocationHelper.locateOnce(this, "", newLocation -> applyInitialLocation(this, newLocation));
            }
            initMapLocation();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // super.onDestroy runs first; any Error thrown by the map's teardown is swallowed so it
        // does not escape onDestroy.
        try {
            this.mapView.onDestroy();
        } catch (Error ignored) {
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Marker.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect, false, "", new Class[]{Marker.class}, Boolean.TYPE)).booleanValue();
        }
        // A null marker or one without a snippet is left alone; otherwise a click toggles its info
        // window, which getInfoWindow fills only for the product marker. Every path returns true.
        if (marker == null || TextUtils.isEmpty(marker.getSnippet()) || !TextUtils.equals(marker.getSnippet(), marker.getSnippet())) {
            return true;
        }
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            return true;
        }
        marker.showInfoWindow();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, quickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The item with id 16908332 finishes the page; every item, that one included, is still
        // passed to super afterwards.
        switch (menuItem.getItemId()) {
            case 16908332:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // A page view carrying the current effect trace id is sent on each resume, before
        // super.onResume, so returning to the page logs it again.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_product_room_map, new String[]{"effect_trace_id", AnalyticsHelper.getEffectTraceId()});
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // The map's state is written into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        this.mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Unlike pause and resume, nothing is forwarded to the MapView here; only the
            // superclass runs.
            super.onStop();
        }
    }
}
