/*
 * Manages the native map view used from React Native under the name PhxMapView. Most prop setters
 * parse their input into pending fields on the manager. onAfterUpdateTransaction then pushes those
 * fields to the view when the update batch ends and resets most of them, so each value is applied
 * once. The points and nearbyFromProduct props, and an empty nearbyCoordinates prop, act on the
 * view at once instead. The pending fields live on the manager rather than on a view, so every
 * view it creates shares them; onRegionChange and onFetchLandMarkCoordinate are exported as direct
 * events.
 */
package com.meituan.android.phoenix.common.mrn.view.map;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhxMapManager extends ViewGroupManager<PhxMapView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Map type from JavaScript, defaulting to 3. Only the value 1 changes how
     * onAfterUpdateTransaction adjusts the zoom, and the field is never reset after use.
     */
    public int mapType;

    @ReactProp(defaultInt = 3, name = "mapType")
    public void setMapType(PhxMapView view, @IntRange(from = 0, to = 2) int mapType) {
        this.mapType = mapType;
    }


    /**
     * setRegionCenter sets this to false, and it is passed to the view together with the region
     * center.
     */
    public boolean showCenterMarker;

    /**
     * Pending camera target; null means there is nothing to move to.
     */
    public LatLng regionCenter;

    public ProductInfo productInfo;

    public List<PointBean> pointBeanList;

    /**
     * Only true is pushed to the view, after which the flag resets to false, so a later false is
     * never sent.
     */
    public boolean showOperator;

    /**
     * Pending address text; null or empty means there is nothing to apply.
     */
    public String landMarkDesc;

    /**
     * Pending zoom, where 0 means none is pending; it is reset to 0 after being applied.
     */
    public int zoomLevel;

    /**
     * Only true is ever passed on, as the view's clickability, and the flag then resets to false.
     */
    public boolean scrollEnabled;

    public PhxMapManager() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6147469)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6147469);
            return;
        }
        // Defaults are set here rather than at declaration, so a redirected constructor leaves
        // every field at Java's zero values.
        mapType = 3;
        showCenterMarker = false;
        regionCenter = null;
        productInfo = null;
        pointBeanList = new ArrayList<>();
        showOperator = false;
        landMarkDesc = null;
        zoomLevel = 0;
        scrollEnabled = false;
    }

    @Override
    public String getName() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3883416)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3883416);
        }
        return "PhxMapView";
    }

    @Override
    public PhxMapView createViewInstance(ThemedReactContext reactContext) {
        Object[] os = {reactContext};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6824284)) {
            return (PhxMapView) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6824284);
        }
        PhxMapView mapView = new PhxMapView(reactContext);

        return mapView;
    }

    /**
     * 展示多个兴趣点，比如一个商圈的多个点位
     */
    @ReactProp(name = "points")
    public void setPoints(PhxMapView view, @Nullable ReadableArray pointArray) {
        Object[] os = {view, pointArray};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8529653)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8529653);
            return;
        }
        // A null or empty array leaves the view unchanged. Each entry is a "latitude,longitude"
        // string split at the first comma, so "39.9,116.4" gives latitude 39.9 and longitude
        // 116.4.
        if (pointArray != null && pointArray.size() > 0) {
            List<LatLng> onePointsList = new ArrayList<>();
            for (int i = 0; i < pointArray.size(); i++) {
                String onePointStr = pointArray.getString(i);
                String[] twoPoints = onePointStr.split(",", 2);
                // Entries without a comma are skipped, and entries whose halves fail to parse as
                // floats are dropped silently.
                if (twoPoints.length >= 2
                        && twoPoints[0] != null && twoPoints[1] != null) {
                    try {
                        float latitude = Float.parseFloat(twoPoints[0]);
                        float longitude = Float.parseFloat(twoPoints[1]);
                        LatLng latLng = new LatLng(latitude, longitude);
                        onePointsList.add(latLng);
                    } catch (Exception e) {
                    }
                }
            }
            // The polygon is drawn at once from whatever entries parsed, which may be fewer than
            // the array size or none at all.
            view.drawPolygon(onePointsList);
        }
    }

    /**
     * 展示单个兴趣点
     */
    @ReactProp(name = "productInfo")
    public void setProductInfo(PhxMapView view, @Nullable ReadableMap productInfoMap) {
        Object[] os = {view, productInfoMap};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7111730)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7111730);
            return;
        }
        // All four keys must be present or the prop is ignored; type and circleFillColor are
        // optional.
        if (productInfoMap != null
                && productInfoMap.hasKey("latitude")
                && productInfoMap.hasKey("longitude")
                && productInfoMap.hasKey("title")
                && productInfoMap.hasKey("subTitle")) {
            double latitude = productInfoMap.getDouble("latitude");
            double longitude = productInfoMap.getDouble("longitude");
            String title = productInfoMap.getString("title");
            String subTitle = productInfoMap.getString("subTitle");
            LatLng productLatLng = new LatLng(latitude, longitude);
            // Replaces any product that has not been applied yet; onAfterUpdateTransaction shows
            // it and then clears it.
            productInfo = new ProductInfo(title, subTitle, productLatLng);

            if (productInfoMap.hasKey("type")) {
                int infoType = productInfoMap.getInt("type");
                productInfo.setType(infoType);
            }

            if (productInfoMap.hasKey("circleFillColor")) {
                String circleFillColor = productInfoMap.getString("circleFillColor");
                productInfo.setCircleFillColor(circleFillColor);
            }
        }
    }

    /**
     * 展示附近的兴趣点
     */
    @ReactProp(name = "nearbyCoordinates")
    public void setNearbyCoordinates(PhxMapView view, @Nullable ReadableArray nearbyCoordinates) {
        Object[] os = {view, nearbyCoordinates};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11594288)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11594288);
            return;
        }
        // A non-empty array replaces the pending list, while a null or empty one clears the nearby
        // markers on the view immediately.
        if (nearbyCoordinates != null && nearbyCoordinates.size() > 0) {
            List<PointBean> onePointsList = new ArrayList<>();
            for (int i = 0; i < nearbyCoordinates.size(); i++) {
                ReadableMap onePointMap = nearbyCoordinates.getMap(i);
                // Entries missing either coordinate are dropped.
                if (onePointMap.hasKey("latitude") && onePointMap.hasKey("longitude")) {
                    PointBean pointBean = new PointBean();
                    pointBean.latitude = onePointMap.getDouble("latitude");
                    pointBean.longitude = onePointMap.getDouble("longitude");

                    if (onePointMap.hasKey("pointColor")) {
                        pointBean.pointColor = onePointMap.getString("pointColor");
                    } else {
                        // Color and font size 12 are defaults used when absent. pointRadius and
                        // isFocus keep Java's 0 and false, and title stays null.
                        pointBean.pointColor = "#3E88FF";
                    }

                    if (onePointMap.hasKey("pointFontSize")) {
                        pointBean.pointFontSize = onePointMap.getInt("pointFontSize");
                    } else {
                        pointBean.pointFontSize = 12;
                    }

                    if (onePointMap.hasKey("pointRadius")) {
                        pointBean.pointRadius = onePointMap.getInt("pointRadius");
                    }

                    if (onePointMap.hasKey("title")) {
                        pointBean.title = onePointMap.getString("title");
                    }

                    if (onePointMap.hasKey("isFocus")) {
                        pointBean.isFocus = onePointMap.getBoolean("isFocus");
                    }

                    onePointsList.add(pointBean);
                }
            }

            pointBeanList = onePointsList;
        } else {
            if (view != null) {
                view.clearNearbyMarkers();
            }
        }
    }

    @ReactProp(name = "nearbyFromProduct")
    public void setNearbyFromProduct(PhxMapView view, boolean value) {
        Object[] os = {view, new Byte(value ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11923072)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11923072);
            return;
        }
        // Applied to the view at once rather than deferred to the end of the batch.
        view.setNearbyFromProduct(value);
    }

    /**
     * 设置标题地址
     */
    @ReactProp(defaultBoolean = false, name = "landMarkDesc")
    public void setLandMarkDesc(PhxMapView view, @Nullable String address) {
        Object[] os = {view, address};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12223742)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12223742);
            return;
        }
        // A null or empty address keeps any pending description instead of clearing it.
        if (!TextUtils.isEmpty(address)) {
            landMarkDesc = address;
        }
    }

    @ReactProp(name = "regionCenter")
    public void setRegionCenter(PhxMapView view, @Nullable ReadableMap locationMap) {
        Object[] os = {view, locationMap};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 488903)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 488903);
            return;
        }
        // Both coordinates must be present and strictly positive. If either is 0 or below, the
        // prop is ignored and the camera does not move.
        if (locationMap != null
                && locationMap.hasKey("latitude") && locationMap.getDouble("latitude") > 0
                && locationMap.hasKey("longitude") && locationMap.getDouble("longitude") > 0) {
            showCenterMarker = false;
            regionCenter = new LatLng(locationMap.getDouble("latitude"), locationMap.getDouble("longitude"));
        }
    }

    @ReactProp(defaultBoolean = false, name = "showOperator")
    public void showOperator(PhxMapView view, @Nullable boolean isShow) {
        showOperator = isShow;
    }

    /**
     * When JavaScript drops this prop, React Native calls the setter with the default 17.
     */
    @ReactProp(defaultInt = 17, name = "zoomLevel")
    public void setZoomLevel(PhxMapView view, @Nullable int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }


    /**
    * 控件可以滑动的
    * */
    @ReactProp(defaultBoolean = false, name = "scrollEnabled")
    public void setScrollEnabled(PhxMapView view, @Nullable boolean value) {
        scrollEnabled = value;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3283159)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3283159);
        }
        // Each event is registered under the same name it is sent with, so JavaScript receives it
        // through a prop of that name.
        Map<String, Object> eventsMap = MapBuilder.<String, Object>builder()
                .put("onRegionChange",MapBuilder.of("registrationName", "onRegionChange"))
                .put("onFetchLandMarkCoordinate", MapBuilder.of("registrationName", "onFetchLandMarkCoordinate"))
                .build();
        return eventsMap;
    }

    @Override
    public void addEventEmitters(final ThemedReactContext reactContext, PhxMapView view) {

    }

    @Override
    public void onAfterUpdateTransaction(PhxMapView view) {
        Object[] os = {view};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11130248)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11130248);
            return;
        }
        // Pending values are applied only after the superclass has finished its own update
        // handling.
        super.onAfterUpdateTransaction(view);
        if (view != null) {
            // Map listeners are set up again on every update batch, even when no prop changed.
            view.setupMapListeners();

            // Each block below applies its pending value and then resets it, so a batch that does
            // not touch a prop leaves the view as it is.
            if (regionCenter != null) {
                view.setShowCenterMarker(showCenterMarker);
                view.moveCameraTo(regionCenter);
                regionCenter = null;
            }

            if (productInfo != null) {
                // Type 1 shows the product through showProductOnMap and forces the zoom to 13,
                // overriding any zoomLevel prop in the same batch. Other types use showProduct.
                if (productInfo.type == 1) {
                    zoomLevel = 13;
                    view.showProductOnMap(productInfo);
                } else {
                    view.showProduct(productInfo);
                }
                productInfo = null;
            }

            if (!CollectionUtils.isEmpty(pointBeanList)) {
                view.showNearbyMarkers(pointBeanList);
                // The list is emptied after being handed to the view, so the same markers are not
                // shown again on the next batch.
                pointBeanList.clear();
            }

            if (showOperator) {
                view.setOperateLayoutVisible(showOperator);
                showOperator = false;
            }

            if (!TextUtils.isEmpty(landMarkDesc)) {
                view.setAddress(landMarkDesc);
                landMarkDesc = null;
            }

            // A positive pending zoom is adjusted for the map type, clamped to the range 2 to 19,
            // applied, and then cleared.
            if (zoomLevel > 0 || zoomLevel == 17) {
                Log.d("PHX-Map", "zoomLevel 2:" + zoomLevel);
                // For map type 1, levels 3 to 7 and 9 to 20 are lowered by one and other levels
                // are kept. For example, 17 becomes 16, 8 stays 8 and 20 becomes 19, and a type-1
                // product's 13 becomes 12.
                if (mapType == 1) {
                    if ((zoomLevel >= 3 && zoomLevel <= 7) || (zoomLevel >= 9 && zoomLevel <= 20)) {
                        zoomLevel = zoomLevel - 1;
                    }
                }

                // The clamp runs for every map type, so 1 becomes 2 and 25 becomes 19.
                if (zoomLevel < 2) {
                    zoomLevel = 2;
                }

                if (zoomLevel > 19) {
                    zoomLevel = 19;
                }

                view.setZoomLevel(zoomLevel);
                zoomLevel = 0;
            }

            if (scrollEnabled) {
                view.setClickable(scrollEnabled);
                scrollEnabled = false;
            }
        }
    }

    /**
     * Holds one nearby point parsed from nearbyCoordinates; setNearbyCoordinates fills in the
     * color and font-size defaults, and the color stays a string as JavaScript sent it.
     */
    public static class PointBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double latitude;
        public double longitude;
        public String pointColor;
        public int pointFontSize;
        public int pointRadius;
        public boolean isFocus;
        public String title;
    }
}
