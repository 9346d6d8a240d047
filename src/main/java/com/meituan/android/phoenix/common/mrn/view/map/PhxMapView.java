/*
 * Wraps a texture map view for a React Native screen. It draws product, nearby-point, center and
 * my-location markers, plus a radius circle and an outline polygon, and sends camera moves and
 * geocode results to JavaScript as events. Camera and drawing methods share the fields center,
 * productLocation, myLocation, zoomLevel and product, so each setter changes what later calls
 * draw. The host context is held weakly, and a lifecycle listener forwards resume and pause to the
 * map and calls release on destroy. Info windows are picked by marker snippet tags in the nested
 * adapter, and taps on tagged markers open them.
 */
package com.meituan.android.phoenix.common.mrn.view.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.DrawableIds;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.ShapeDrawableIds;
import com.meituan.android.phoenix.common.StringResourceIds;
import com.meituan.android.phoenix.common.util.PermissionLocationUtil;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.search.core.LatLngPoint;
import com.sankuai.meituan.mapsdk.search.geocode.Geocode;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeResult;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeSearch;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeResult;
import com.sankuai.model.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the camera-change callback so that setupMapListeners can register this view itself as
 * the map's camera listener.
 */
public class PhxMapView extends FrameLayout implements MTMap.OnCameraChangeListener {

    /**
     * Stays null if the host context was gone or inflation threw during construction, so most map
     * calls first check it and its map.
     */
    public TextureMapView mapView;
    /**
     * Held weakly so this view does not keep the React context alive; almost every use checks
     * get() for null first.
     */
    public WeakReference<ThemedReactContext> hostRef;

    /**
     * Last camera target. It is written by moveCameraTo, geocoding and the cached-location
     * fallback, and read by refreshCenterMarker and setZoomLevel.
     */
    public LatLng center;
    /**
     * Copied from product.position by showProduct and showProductOnMap. It is the target of the
     * house button and the start point for nearby navigation when nearbyFromProduct is set.
     */
    public LatLng productLocation;
    /**
     * Zoom used by moveCameraTo and refreshCenterMarker. updateCamera resets it to 17, while
     * showProductOnMap and locateMe use a fixed 13 instead.
     */
    public float zoomLevel = 17.0f;
    public boolean showCenterMarker = false;
    public Marker productMarker;
    public Polygon polygon;
    /**
     * Set only when both latitude and longitude from a location fix are positive.
     */
    public LatLng myLocation;
    public LifecycleEventListener lifecycleListener;
    /**
     * Tracks only the nearby-point markers, so clearNearbyMarkers can remove them without clearing
     * the product marker or polygon.
     */
    public List<Marker> nearbyMarkers = new ArrayList<>();
    /**
     * A type of 1 switches updateCamera and locateMe to the circle view drawn by showProductOnMap.
     */
    public ProductInfo product;
    public View operateLayout;
    /**
     * Applied to the map view in initMapView before onCreate; setMapType updates it later.
     */
    public int mapType = 3;
    /**
     * When true, tapping a nearby marker's info window navigates from the product instead of from
     * myLocation.
     */
    public boolean nearbyFromProduct;


    /**
     * Order matters: the layout must be inflated before bindOperateViews looks up its buttons.
     * Inflation failures are only logged, leaving mapView null, while the location request and
     * button binding run outside that try.
     */
    public PhxMapView(ThemedReactContext context) {
        super(context);
        hostRef = new WeakReference<>(context);
        try {
            initMapView();
        } catch (Throwable e) {
            PhoenixLogger.logThrowable("PhxMapView初始化异常", e);
        }
        requestLocation();
        bindOperateViews();
    }

    /**
     * Type-1 products are redrawn through showProductOnMap, which clears the map. Other products
     * just recenter. For example, type 2 with a known location sets zoom 17 and moves there.
     */
    public final void updateCamera() {
        if (product != null && product.type == 1) {
            if (productLocation == null) {
                // With no product location there is nothing to show, so the call is a no-op.
                return;
            }
            showProductOnMap(product);
        } else {
            if (productLocation != null) {
                // Overwrites the shared zoom, so later moveCameraTo and refreshCenterMarker calls
                // also use 17.
                zoomLevel = 17;
                moveCameraTo(productLocation);
            }
        }
    }

    /**
     * Needs a live host, an AppCompatActivity as the current activity and a ready map; if any is
     * missing the tap does nothing and shows no toast.
     */
    public final void locateMe() {
        if (hostRef.get() != null && hostRef.get().getCurrentActivity() != null
                && mapView != null && mapView.getMap() != null
                && hostRef.get().getCurrentActivity() instanceof AppCompatActivity) {
            PermissionLocationUtil.getLocation((AppCompatActivity) hostRef.get().getCurrentActivity(), "", new PermissionLocationUtil.LocationCallback() {
                @Override
                public void onLocation(double lat, double lng) {
                    // A fix with zero or negative latitude or longitude is treated as failed and
                    // ends in the toast below.
                    if (lat > 0 && lng > 0) {
                        myLocation = new LatLng(lat, lng);
                    }
                    if (lat > 0 && lng > 0) {
                        if (product != null && product.type == 1) {
                            //定位我的位置
                            myLocation = new LatLng(lat, lng);
                            // showProductOnMap clears the map, draws my location and the circle,
                            // and moves to the product at zoom 13; the next moveCamera then
                            // recenters on my location at zoom 13.
                            showProductOnMap(product);
                            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(myLocation, 13, 0, 0));
                            mapView.getMap().moveCamera(update);  //将地图放大到定位点
                        } else {
                            //当前位置作为当前产品点的中心点
                            myLocation = new LatLng(lat, lng);
                            // In this branch the map is not cleared, so existing markers stay.
                            // moveCameraTo also makes my location the new center.
                            Bitmap startBitmap = BitmapFactory.decodeResource(PhxMapView.this.getResources(), DrawableIds.phx_ic_map_my_location_position);
                            MarkerOptions options = new MarkerOptions().position(myLocation);
                            if (startBitmap != null) {
                                options.icon(BitmapDescriptorFactory.fromBitmap(startBitmap));
                            }
                            mapView.getMap().addMarker(options);
                            moveCameraTo(myLocation);
                        }
                    } else {
                        ToastUtils.showToast(hostRef.get().getCurrentActivity(), "定位失败");
                    }
                }
            });
        }

    }

    /**
     * Chooses the mode by straight-line distance: 2500 m gives WALK and 3200 m gives DRIVE. It
     * passes both points as "lat,lng" strings to the helper along with the current activity.
     */
    public final void startNavigation(LatLng from, LatLng to) {
        //点击导航，统计点击
        if (hostRef.get() != null)
            AnalyticsHelper.sendClickById(hostRef.get(), StringResourceIds.phx_cid_map_nav, StringResourceIds.phx_bid_map_nav);
        // The click is logged before any check, so failed attempts are counted too. A null start
        // falls back to the last fix stored by requestLocation or locateMe.
        if (from == null) {
            from = myLocation;
        }
        if (from == null) {
            ToastUtils.showShortToast(getContext(), "定位失败，请求开启定位服务或权限！");
            return;
        }
        // Checks run in order: start point, installed map apps, then end point; each failure shows
        // its own toast and stops.
        if (!MapNavigationHelper.hasMapApps(getContext())) {
            ToastUtils.showShortToast(getContext(), "你的手机没有安装地图软件，先装一个呗");
            return;
        }
        if (to == null) {
            ToastUtils.showShortToast(hostRef.get(), "终点位置经纬度为空无法导航，请重试~");
            return;
        }
        //获取起点到终点之间的大圆距离
        float distance = MapUtils.calculateLineDistance(from, to);
        //判断起点到终点的距离是否大于3KM，大于使用自驾，小于使用步行导航
        NavigationMode navigationMode = NavigationMode.DRIVE;
        // Exactly 3000 m still counts as walking distance.
        if (distance <= 3000) {
            navigationMode = NavigationMode.WALK;
        }
        if (hostRef.get() != null)
            MapNavigationHelper.startNavigation(hostRef.get().getCurrentActivity(), from.latitude + "," + from.longitude, "起点", to.latitude + "," + to.longitude, "终点", navigationMode);
    }

    /**
     * Registers this view as the camera listener, plus the marker-click, info-window and
     * info-window-click handlers. Any error is printed rather than thrown.
     */
    public void setupMapListeners() {
        try {
            if (mapView != null && mapView.getMap() != null) {
                mapView.getMap().setMyLocationEnabled(false);
                // Hiding the zoom controls has its own try, so a failure there does not skip the
                // listener registration below.
                try {
                    mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                mapView.getMap().setMyLocationEnabled(true);
                mapView.getMap().setOnCameraChangeListener(this);
                mapView.getMap().setOnMarkerClickListener(new MarkerClickListener());
                mapView.getMap().setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
                mapView.getMap().setOnInfoWindowClickListener(new MTMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // Only nearby-point markers start from the product, and only when
                        // nearbyFromProduct is set. Product markers and all other cases start from
                        // myLocation.
                        if (TextUtils.equals(MarkerInfoWindowAdapter.SNIPPET_NEARBY_POINT_LOCATION, marker.getSnippet()) && nearbyFromProduct) {
                            startNavigation(productLocation, marker.getPosition());
                        } else {
                            startNavigation(myLocation, marker.getPosition());
                        }
                    }


                    @Override
                    public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {

                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * With showCenterMarker on, the whole map is cleared, including product, nearby markers,
     * circle and polygon, before one marker is placed at center. The camera always moves to center
     * at the current zoom; callers set center just before calling.
     */
    public void refreshCenterMarker() {
        if (mapView != null && mapView.getMap() != null) {
            if (showCenterMarker) {
                mapView.getMap().clear();
                Bitmap startBitmap = BitmapFactory.decodeResource(PhxMapView.this.getResources(), DrawableIds.phx_ic_mrn_map_marker);
                MarkerOptions options = new MarkerOptions().position(center);
                if (startBitmap != null) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(startBitmap));
                }
                // This marker has no snippet, so the adapter returns no window for it and the
                // click listener does not open one.
                mapView.getMap().addMarker(options).hideInfoWindow();
            }
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(center, zoomLevel, 0, 0));
            mapView.getMap().moveCamera(update);
        }
    }

    /**
     * Stores the product, moves the camera to its position at the current zoom and adds a centered
     * view-icon marker tagged with the product snippet. The marker carries a title/subTitle map
     * for createProductInfoView.
     */
    public void showProduct(ProductInfo product) {
        this.product = product;
        if (product.position != null) {
            productLocation = product.position;
            moveCameraTo(productLocation);
            MarkerOptions options = new MarkerOptions().position(product.position);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(ShapeDrawableIds.phx_ic_shape_rn_map_house_location);
            // Anchors the icon's center, not its bottom edge, on the coordinate.
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromView(imageView)).snippet(MarkerInfoWindowAdapter.SNIPPET_PRODUCT_LOCATION).viewInfoWindow(false);
            // These keys must match the ones read back in createProductInfoView.
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", product.title);
            map.put("subTitle", product.subTitle);
            try {
                if (mapView != null && mapView.getMap() != null) {
                    productMarker = mapView.getMap().addMarker(options);
                    productMarker.setObject(map);
                    productMarker.setClickable(true);
                }
                // The info window opens only when the title or the subtitle is non-empty.
                if (TextUtils.isEmpty(product.title) && TextUtils.isEmpty(product.subTitle)) {
                    productMarker.hideInfoWindow();
                } else {
                    productMarker.showInfoWindow();
                }
            } catch (Exception ex) {
                // Any failure while adding or showing the marker is logged with the product
                // coordinates and otherwise ignored.
                PhoenixLogger.logWarning("PhxMapView", "ProductMarkerError", "latitude:" + productLocation.latitude + ",longitude: " + productLocation.longitude);
            }
        }
    }

    /**
     * Replaces the previous nearby set and labels points 1, 2, 3 in list order. Font size and
     * radius apply only when positive, and radius is doubled into a dp diameter: pointRadius 12
     * gives a 24 dp square label.
     */
    public void showNearbyMarkers(List<PhxMapManager.PointBean> points) {
        clearNearbyMarkers();
        for (int i = 0; i < points.size(); i++) {
            PhxMapManager.PointBean point = points.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(point.latitude, point.longitude));
            markerOptions.viewInfoWindow(false);
            // Each point inflates its own view, so the color and size set on one label do not
            // carry over to the next.
            FrameLayout info = (FrameLayout) LayoutInflater.from(getContext()).inflate(Layout2.phx_rn_map_nearby_marker, null, false);
            TextView tv = info.findViewById(ResourceIds.tv_index);
            // An unparsable or missing color is ignored, leaving the layout's default background
            // color.
            try {
                ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor(point.pointColor));
            } catch (Exception ex) {
            }
            if (point.pointFontSize > 0)
                tv.setTextSize(point.pointFontSize);
            if (point.pointRadius > 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dpToPxWithContext(getContext(), 2 * point.pointRadius),
                        DeviceUtils.dpToPxWithContext(getContext(), 2 * point.pointRadius));
                tv.setLayoutParams(params);
            }

            tv.setText(String.valueOf(i + 1));
            try {
                Marker marker = mapView.getMap().addMarker(markerOptions.icon(BitmapDescriptorFactory.fromView(info))
                        .snippet(MarkerInfoWindowAdapter.SNIPPET_NEARBY_POINT_LOCATION));
                // Storing the PointBean lets the adapter build the nearby info window from it.
                marker.setObject(points.get(i));
                // Only points flagged as focused open their info window right away.
                if (point.isFocus) {
                    marker.showInfoWindow();
                } else {
                    marker.hideInfoWindow();
                }
                // Only markers that were added successfully are tracked; failed points are logged
                // and skipped.
                nearbyMarkers.add(marker);
            } catch (Exception ex) {
                PhoenixLogger.logWarning("PhxMapView", "MarkerError", "latitude:" + point.latitude + ",longitude: " + point.longitude + ",pointColor:" + point.pointColor + ",pointFontSize" + point.pointFontSize + ",pointRadius" + point.pointRadius);
            }
        }
    }


    /**
     * Intermediate camera moves are ignored; only the finished move is reported.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Hides the product info window once the camera target no longer equals productLocation, then
     * sends onRegionChange with a region of latitude and longitude to this view's React id.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mapView != null && mapView.getMap() != null && mapView.getMap().getCameraPosition() != null) {
            LatLng loc = mapView.getMap().getCameraPosition().target;
            //地图移动时隐藏产品marker的浮层
            if (productMarker != null && loc != null && !loc.equals(productLocation)) {
                productMarker.hideInfoWindow();
            }
            WritableMap event = Arguments.createMap();
            WritableMap coordinate = Arguments.createMap();
            coordinate.putDouble("latitude", loc.latitude);
            coordinate.putDouble("longitude", loc.longitude);
            event.putMap("region", coordinate);
            if (hostRef.get() != null) {
                hostRef.get().getJSModule(RCTEventEmitter.class).receiveEvent(
                        this.getId(),
                        "onRegionChange",
                        event);
            }
        }
    }


    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        // Passes the host activity's intent extras bundle to the map view's save call; the
        // returned state is just the superclass state.
        if (hostRef.get() != null && hostRef != null && hostRef.get().getCurrentActivity() != null && hostRef.get().getCurrentActivity().getIntent() != null
                && hostRef.get().getCurrentActivity().getIntent().getExtras() != null && mapView != null) {
            mapView.onSaveInstanceState(hostRef.get().getCurrentActivity().getIntent().getExtras());
        }
        return super.onSaveInstanceState();
    }


    /**
     * Fills the shared window layout from the title/subTitle map. The subtitle is set only when
     * non-empty, so the layout's own text stays otherwise, and any object that is not a HashMap
     * leaves the layout unfilled.
     */
    public final View createProductInfoView(Object object) {
        View info = LayoutInflater.from(getContext()).inflate(Layout2.phx_layout_product_rn_map_product_marker_window, null, false);
        if (object != null && object instanceof HashMap) {
            TextView title = info.findViewById(ResourceIds.title);
            TextView subTitle = info.findViewById(ResourceIds.sub_title);
            HashMap<String, Object> map = (HashMap<String, Object>) object;
            title.setText((CharSequence) map.get("title"));
            String txt = (String) map.get("subTitle");
            if (!TextUtils.isEmpty(txt)) {
                subTitle.setText(txt);
            }
        }
        return info;
    }

    /**
     * Uses the same window layout as the product but sets only the title, from the point.
     */
    public final View createNearbyInfoView(PhxMapManager.PointBean point) {
        View info = LayoutInflater.from(getContext()).inflate(Layout2.phx_layout_product_rn_map_product_marker_window, null, false);
        if (point != null) {
            TextView title = info.findViewById(ResourceIds.title);
            title.setText(point.title);
        }
        return info;
    }

    /**
     * Builds info windows from the snippet tag: product markers get the title/subtitle view and
     * nearby markers with a PointBean get the title view. Every other marker, or a collected
     * owner, gets null.
     */
    public static class MarkerInfoWindowAdapter implements MTMap.InfoWindowAdapter {

        /**
         * These are private but still readable by the enclosing class and MarkerClickListener,
         * which share the tags.
         */
        private static final String SNIPPET_PRODUCT_LOCATION = "snippet_product_location";
        private static final String SNIPPET_NEARBY_POINT_LOCATION = "snippet_nearby_point_location";
        public WeakReference<PhxMapView> owner;

        public MarkerInfoWindowAdapter(PhxMapView owner) {

            this.owner = new WeakReference<>(owner);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if (marker != null && owner.get() != null) {
                String snippet = marker.getSnippet();
                if (TextUtils.equals(SNIPPET_PRODUCT_LOCATION, snippet)) {
                    return owner.get().createProductInfoView(marker.getObject());
                }
                if (TextUtils.equals(SNIPPET_NEARBY_POINT_LOCATION, snippet) && marker.getObject() instanceof PhxMapManager.PointBean) {
                    return owner.get().createNearbyInfoView((PhxMapManager.PointBean) marker.getObject());
                }
            }
            return null;
        }

        /**
         * No content view is supplied, so only getInfoWindow shapes the window.
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * Opens the info window only for product and nearby tags, and returns true for every marker,
     * tagged or not.
     */
    public static class MarkerClickListener implements MTMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker != null) {
                String snippet = marker.getSnippet();
                if (TextUtils.equals(MarkerInfoWindowAdapter.SNIPPET_PRODUCT_LOCATION, snippet) || TextUtils.equals(MarkerInfoWindowAdapter.SNIPPET_NEARBY_POINT_LOCATION, snippet)) {
                    marker.showInfoWindow();
                }
            }
            return true;
        }
    }

    /**
     * Wires the house button to updateCamera and the location button to locateMe, each sending a
     * click event first. It also registers the lifecycle listener, which is what lets release run
     * when the host is destroyed.
     */
    public final void bindOperateViews() {
        View operate = findViewById(ResourceIds.phx_operate_my_house);
        operate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostRef.get() != null)
                    AnalyticsHelper.sendClickById(hostRef.get(), StringResourceIds.phx_cid_map_nav, StringResourceIds.phx_bid_map_my_house);
                updateCamera();
            }
        });

        operate = findViewById(ResourceIds.phx_operate_my_location);
        operate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostRef.get() != null)
                    AnalyticsHelper.sendClickById(hostRef.get(), StringResourceIds.phx_cid_map_nav, StringResourceIds.phx_bid_map_my_position);
                locateMe();
            }
        });

        lifecycleListener = new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                if (mapView != null) {
                    mapView.onResume();
                }
            }

            @Override
            public void onHostPause() {
                if (mapView != null) {
                    mapView.onPause();
                }
            }

            @Override
            public void onHostDestroy() {
                PhxMapView.this.release();
            }
        };
        hostRef.get().addLifecycleEventListener(lifecycleListener);
    }

    /**
     * Unregisters the lifecycle listener, clears the map and detaches its adapters and listeners,
     * then destroys the map view last.
     */
    public void release() {
        if (hostRef != null) {
            hostRef.get().removeLifecycleEventListener(lifecycleListener);
        }
        if (mapView != null) {
            MTMap map = mapView.getMap();
            if (null != map) {
                map.clear();
                map.setInfoWindowAdapter(null);
                map.setOnCameraChangeListener(null);
                map.setOnMapClickListener(null);
                map.setOnInfoWindowClickListener(null);
                map.setOnMarkerClickListener(null);
                map.setOnMapLoadedListener(null);
                map.setOnPolylineClickListener(null);
            }
            mapView.onDestroy();
        }
    }

    /**
     * Silent startup fix that only records myLocation and draws nothing, so startNavigation has a
     * start point ready.
     */
    public final void requestLocation() {
        if (hostRef.get() != null) {
            if (hostRef.get().getCurrentActivity() instanceof AppCompatActivity) {
                PermissionLocationUtil.getLocation((AppCompatActivity) hostRef.get().getCurrentActivity(), "", new PermissionLocationUtil.LocationCallback() {
                    @Override
                    public void onLocation(double lat, double lng) {
                        if (lat > 0 && lng > 0) {
                            myLocation = new LatLng(lat, lng);
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates the map layout into this view, applies mapType, then calls onCreate with no saved
     * state. The operate layout is looked up here for setOperateLayoutVisible.
     */
    public final void initMapView() {
        if (hostRef.get() != null) {
            LayoutInflater.from(hostRef.get()).inflate(Layout2.phx_mrn_map_view, this);
            mapView = findViewById(ResourceIds.phx_detail_map_over_view);
            mapView.setMapType(mapType);
            operateLayout = findViewById(ResourceIds.phx_operate_layout);
            mapView.onCreate(null);
        }
    }

    /**
     * Clears the entire map, draws my location if known, then draws a circle of radius 1000 around
     * the product and moves there at zoom 13. Nearby markers removed by the clear remain in
     * nearbyMarkers.
     */
    public void showProductOnMap(ProductInfo product) {
        if (mapView != null && mapView.getMap() != null) {
            this.product = product;
            //清除已有的产品Marker
            mapView.getMap().clear();
            //绘制我的位置
            if (myLocation != null) {
                Bitmap startBitmap = BitmapFactory.decodeResource(PhxMapView.this.getResources(), DrawableIds.phx_ic_map_my_location_position);
                MarkerOptions options = new MarkerOptions().position(myLocation).title("mLocationTitle");
                if (startBitmap != null) {
                    // The snippet is set only when the bitmap decoded, and it matches neither
                    // adapter tag, so this marker never gets an info window.
                    options.icon(BitmapDescriptorFactory.fromBitmap(startBitmap)).snippet("product_map_start");
                }
                mapView.getMap().addMarker(options);
            }

            //绘制中心点位置
            if (product.position != null) {
                productLocation = product.position;
                //绘制蓝色半径圆
                int circleColor = Color.argb(102, 21, 141, 227);
                try {
                    circleColor = Color.parseColor(product.circleFillColor);
                } catch (Exception ex) {

                }
                CircleOptions circleOptions = new CircleOptions().center(product.position).radius(1000).fillColor(circleColor);
                mapView.getMap().addCircle(circleOptions);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(productLocation, 13, 0, 0));
                mapView.getMap().moveCamera(update);
            }
        }
    }

    /**
     * Uses only the first geocode. It sets center, sends onFetchLandMarkCoordinate, then redraws
     * the center marker, but only while the host is alive; any exception is swallowed.
     */
    public final void parseGeocodeResults(List<Geocode> geocodes) {
        if (!CollectionUtils.isEmpty(geocodes) && geocodes.get(0).getLocation() != null) {
            LatLngPoint resultPoint = geocodes.get(0).getLocation();
            try {
                this.center = new LatLng(resultPoint.getLatitude(), resultPoint.getLongitude());
                WritableMap event = Arguments.createMap();
                WritableMap coordinate = Arguments.createMap();
                coordinate.putDouble("latitude", this.center.latitude);
                coordinate.putDouble("longitude", this.center.longitude);
                event.putMap("coordinate", coordinate);
                if (hostRef.get() != null) {
                    hostRef.get().getJSModule(RCTEventEmitter.class).receiveEvent(
                            this.getId(),
                            "onFetchLandMarkCoordinate",
                            event);
                    refreshCenterMarker();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Updates center even when the map is not ready, so a later refreshCenterMarker or
     * setZoomLevel still targets this point.
     */
    public void moveCameraTo(LatLng latLng) {
        this.center = latLng;
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoomLevel, 0, 0));
        if (mapView != null && mapView.getMap() != null) {
            mapView.getMap().moveCamera(update);
        }
    }

    /**
     * Removes each tracked marker from the map before emptying the list, so a repeat call finds
     * nothing to do.
     */
    public void clearNearbyMarkers() {
        if (nearbyMarkers != null && nearbyMarkers.size() > 0) {
            for (Marker marker : nearbyMarkers) {
                marker.remove();
            }
            nearbyMarkers.clear();
        }
    }


    /**
     * Takes effect on the next refreshCenterMarker, which runs after geocoding or the location
     * fallback.
     */
    public void setShowCenterMarker(boolean showCenterMarker) {
        this.showCenterMarker = showCenterMarker;
    }

    public void setOperateLayoutVisible(boolean visible) {
        operateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    /**
     * A non-empty address starts an async geocode, and only result code 1000 with a non-null
     * result is parsed. Otherwise, or when the address is empty, center falls back to the location
     * cached in PhoenixAtom; with no cached location nothing changes.
     */
    public void setAddress(String address) {
        if (!TextUtils.isEmpty(address) && hostRef.get() != null) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(hostRef.get());
            GeocodeQuery query = new GeocodeQuery("YOUR_MAP_SEARCH_KEY", address);
            query.setAddress(address);
            geocodeSearch.setOnSearchListener(new GeocodeSearch.OnSearchListener() {
                @Override
                public void onReGeocodeSearched(ReGeocodeQuery reGeocodeQuery, ReGeocodeResult reGeocodeResult, int i) {
                }

                @Override
                public void onGeocodeSearched(GeocodeQuery geocodeQuery, GeocodeResult geocodeResult, int i) {
                    if (geocodeResult != null && i == 1000) {
                        Log.d("GeocodeResult", "code:" + i + " result:" + geocodeResult.toString());
                        parseGeocodeResults(geocodeResult.getGeocodes());
                    } else {
                        if (geocodeResult == null) {
                            Log.d("GeocodeResult", "code:" + i + " result: null");
                        } else {
                            Log.d("GeocodeResult", "code:" + i + " result:" + geocodeResult.toString());
                        }
                        if (PhoenixAtom.peekInstance().getLocation() != null) {
                            center = new LatLng(PhoenixAtom.peekInstance().getLocation().getLatitude(), PhoenixAtom.peekInstance().getLocation().getLongitude());
                            refreshCenterMarker();
                        }
                    }

                }
            });
            // The search runs asynchronously, so center and the marker change only later, in the
            // callback.
            geocodeSearch.getGeocodeAsync(query);

        } else if (PhoenixAtom.peekInstance().getLocation() != null) {
            center = new LatLng(PhoenixAtom.peekInstance().getLocation().getLatitude(), PhoenixAtom.peekInstance().getLocation().getLongitude());
            refreshCenterMarker();
        }
    }

    /**
     * Applies the type through both setMapType and switchMap on the live view; any error is
     * swallowed and the field keeps the new value.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
        try {
            if (mapView != null) {
                mapView.setMapType(mapType);
                mapView.switchMap(mapType);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The zoom is always stored, but the camera moves only when a center is already known.
     */
    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        if (center != null && mapView != null && mapView.getMap() != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(center, zoomLevel, 0, 0));
            mapView.getMap().moveCamera(update);
        }
    }

    /**
     * Keeps at most one polygon by removing the previous one first, and draws it with a 4 dp
     * stroke. A later map clear also removes it from view.
     */
    public void drawPolygon(List<LatLng> polygonPoints) {
        if (polygon != null) {
            polygon.remove();
        }
        if (mapView != null && mapView.getMap() != null) {
            polygon = mapView.getMap().addPolygon(new PolygonOptions().addAll(polygonPoints).fillColor(0x1900A6FF)
                    .strokeWidth(DeviceUtils.dpToPxWithContext(getContext(), 4.0f)).strokeColor(Color.parseColor("#00A6FF")));
        }

    }

    /**
     * Read only when a nearby marker's info window is tapped, so changing it affects later taps,
     * not markers already drawn.
     */
    public void setNearbyFromProduct(boolean nearbyFromProduct) {
        this.nearbyFromProduct = nearbyFromProduct;
    }
}
