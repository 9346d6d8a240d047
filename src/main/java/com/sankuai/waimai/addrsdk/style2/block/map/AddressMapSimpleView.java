/*
 * Wraps a map in a frame layout that keeps a fixed pin over the camera center and reports the
 * coordinate under that pin each time the camera settles. initMap fetches the map and registers
 * this view as camera listener. Once the map has loaded, it draws the location icon, places the
 * camera center point and moves to the starting point. During a move, onCameraChange widens the
 * shadow and lifts the pin; onCameraChangeFinish restores them, stores the new center, notifies
 * the MapLocationListener and logs a zoom or drag. The host must forward its lifecycle calls
 * through the on* methods, and a reset makes the next camera event silent.
 */
package com.sankuai.waimai.addrsdk.style2.block.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.waimai.addrsdk.R;
import com.sankuai.waimai.addrsdk.log.AddressLog;
import com.sankuai.waimai.addrsdk.utils.DensityUtils;
import com.sankuai.waimai.addrsdk.utils.NumberUtils;

import java.util.List;

/**
 * 简易版地址地图View
 */
public class AddressMapSimpleView extends FrameLayout implements View.OnClickListener, MTMap.OnCameraChangeListener {

    /**
     * Zoom at the last reported camera stop (or the default 16.5); logZoomChange compares each new
     * zoom against it to tell zoom-in, zoom-out and drag apart.
     */
    private float zoomLevel;
    /**
     * Follows the camera: set by setCenterLatLng and initMap, then replaced by the rounded target
     * after every reported camera stop.
     */
    private LatLng centerLatLng;
    /**
     * Starting point used by the relocation button and onMapLoaded; camera moves never change it,
     * so relocating returns here.
     */
    private LatLng targetLatLng;
    private MTMap map;
    private MapView mapView;
    private UiSettings uiSettings;
    private MapLocationListener mapListener;

    /**
     * Map container height minus the top offset, set in initMap and used with bottomMargin to
     * place the camera center point vertically.
     */
    private int availableHeight;
    private int bottomMargin;
    private int screenWidth;
    private Context context;
    private TextView bubbleView;

    //阴影大小的变量
    private int shadowNarrowWidth;
    private int shadowNarrowHeight;
    private int shadowWideWidth;
    private int shadowWideHeight;
    /**
     * True once the wide shadow has been applied during the current move, so the resize runs once
     * per gesture; cleared at each camera stop.
     */
    private boolean shadowShown = false;
    private boolean cameraListenerEnabled = true;
    //地址元素view
    private ImageView locationShadow, relocationButton, locationPoiImage;
    private LinearLayout locationContainer;
    //不可点击时，覆盖数层的view
    private View unclickableShadow;

    /**
     * Together with firstCameraChangeFlag, makes the first onCameraChange and the first
     * onCameraChangeFinish after a reset update only visuals, without notifying anyone.
     */
    private boolean skipFirstCameraChange = true;
    private boolean isCabinetScene = false;
    private boolean firstCameraChangeFlag = false;
    MapLoadListener mapLoadListener;
    /**
     * Shared by every initMap call and never restored, so at most three retries are spent over
     * this view's lifetime.
     */
    private int retryCount = 3;


    public AddressMapSimpleView(Context context) {
        super(context);
        initViews(context);
    }

    public AddressMapSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Call before a programmatic camera move whose first change and stop should not be reported as
     * a user move.
     */
    public void resetCameraState() {
        skipFirstCameraChange = true;
        firstCameraChangeFlag = false;
    }

    /**
     * Only stores the point; the camera does not move until resetMapCenter or the relocation
     * button uses it.
     */
    public void setCenterLatLng(LatLng latLng) {
        centerLatLng = latLng;
        targetLatLng = latLng;
    }

    /**
     * Needs initMap to have obtained the map, otherwise nothing happens; x and y go straight to
     * the map's camera center setting.
     */
    public void resetMapCenter(float x, float y) {
        if (map != null) {
            setCameraCenterProportion(x, y);
            map.moveCamera(CameraUpdateFactory.newLatLng(centerLatLng));
            // The location icon is added again after map.clear() so the pin marker is back at the
            // new center.
            map.clear();
            //绘制定位图标
            addLocationMarker(centerLatLng);
        }
    }

    /**
     * Assumes the button's layout params are MarginLayoutParams; offsetHeight is applied as the
     * bottom margin in pixels.
     */
    public void setRelocationButton(boolean visible, int offsetHeight) {
        relocationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        MarginLayoutParams layoutParams = (MarginLayoutParams) relocationButton.getLayoutParams();
        layoutParams.bottomMargin = offsetHeight;
        relocationButton.setLayoutParams(layoutParams);
    }

    private float getDefaultZoomLevel() {
        return 16.5f;
    }

    /**
     * Requires a non-null map, so call only after initMap succeeded; the icon is scaled by 0.5
     * when needBigger is set, else 0.3, e.g. a 120x120 resource becomes 60x60 or 36x36.
     */
    public void addMarkerWithIcon(LatLng latLng, boolean needBigger, int id, List<Marker> markerList) {
        Bitmap drawable = BitmapFactory.decodeResource(context.getResources(), id);
        int w = drawable.getWidth();
        int h = drawable.getHeight();
        //设置缩放比 图片
        float scaleSmall = 0.3f;
        float scaleBig = 0.5f;
        //创建矩阵对象
        Matrix matrix = new Matrix();
        //设置缩放比,长宽按一样的比率缩放
        float scale = needBigger ? scaleBig : scaleSmall;
        matrix.postScale(scale, scale);
        // Builds a scaled copy with filtering, so the decoded source can be recycled below once
        // the copy exists.
        Bitmap tempBitmap = Bitmap.createBitmap(drawable, 0, 0, w, h, matrix, true);
        Marker marker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(tempBitmap))
                .setInfoWindowOffsetY(10));
        if (marker != null) {
            marker.setInfoWindowEnable(false);
        }

        //需要返回
        if (markerList != null) {
            // Whatever addMarker returned is appended, a null included, so callers iterating the
            // list must allow for it.
            markerList.add(marker);
        }
        drawable.recycle();
    }

    /**
     * Draws the unscaled location icon centered on the point; like addMarkerWithIcon it needs a
     * non-null map.
     */
    private void addLocationMarker(LatLng latLng) {
        //绘制定位图标
        Bitmap drawable = BitmapFactory.decodeResource(context.getResources(), R.drawable.waimai_addrsdk_location_icon);
        Marker currentMarker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(drawable))
                .setInfoWindowOffsetY(10));
        if (currentMarker != null) {
            currentMarker.setInfoWindowEnable(false);
        }
    }

    public interface MarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    public interface MapLoadListener {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Skips only the very first change after a reset; in the cabinet scene later changes leave
        // the pin and shadow untouched.
        if (!skipFirstCameraChange) {
            if (isCabinetScene) {
                return;
            }
            locationShadow.setVisibility(View.VISIBLE);
            if (!shadowShown) {
                shadowShown = true;
                ViewGroup.LayoutParams layoutParams = locationShadow.getLayoutParams();
                layoutParams.height = shadowWideHeight;
                layoutParams.width = shadowWideWidth;
                locationShadow.setLayoutParams(layoutParams);
                // Lifts the pin 30 px while the shadow is wide, giving a raised look during the
                // drag; both are undone at the camera stop.
                locationPoiImage.setTranslationY(-30);
                bubbleView.setVisibility(GONE);
            }
        } else {
            skipFirstCameraChange = false;
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Cleared before the enabled check so the next gesture can widen the shadow again even
        // when stops are not processed.
        shadowShown = false;
        if (!cameraListenerEnabled) {
            return;
        }
        // The first stop after a reset, such as the initial move in onMapLoaded, only restores the
        // narrow shadow and arms the flag; later stops are reported.
        if (firstCameraChangeFlag) {
            // Target coordinates go through NumberUtils.round with precision 6 before being stored
            // and passed to the listener.
            double latitude = NumberUtils.round(cameraPosition.target.latitude, 6);
            double longitude = NumberUtils.round(cameraPosition.target.longitude, 6);
            locationPoiImage.setTranslationY(0);

            ViewGroup.LayoutParams layoutParams = locationShadow.getLayoutParams();
            layoutParams.height = shadowNarrowHeight;
            layoutParams.width = shadowNarrowWidth;
            locationShadow.setLayoutParams(layoutParams);

            centerLatLng = new LatLng(latitude, longitude);
            if (mapListener != null) {
                Log.e("SZH", "地图回调地址=" + latitude + "；纬度=" + longitude);
                mapListener.onLocationChanged(latitude, longitude);
            }
            // Must run before zoomLevel is updated, since it compares against the previous stop;
            // e.g. 16.5 to 17 logs a zoom-in, then 17 becomes the new baseline.
            logZoomChange(map.getZoomLevel(), true);
            zoomLevel = map.getZoomLevel();
        } else {
            firstCameraChangeFlag = true;
            locationPoiImage.setTranslationY(0);
            ViewGroup.LayoutParams layoutParams = locationShadow.getLayoutParams();
            layoutParams.height = shadowNarrowHeight;
            layoutParams.width = shadowNarrowWidth;
            locationShadow.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Jumps back to the starting point at the default zoom; the move fires the camera
        // callbacks, so the listener hears the restored center.
        if (view.getId() == R.id.waimai_addrsdk_map_relocation_img) {
            if (map != null) {
                zoomLevel = getDefaultZoomLevel();
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, zoomLevel));
            }
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into this layout, so lookups on addressMapView find the children of
        // this view.
        View addressMapView = inflater.inflate(R.layout.waimai_addrsdk_map_address_simple_layout, this);
        this.context = context;
        shadowNarrowWidth = DensityUtils.dp2px(context, 4f);
        shadowNarrowWidth = shadowNarrowHeight = DensityUtils.dp2px(this.context, 2f);
        // Wide shadow is 16x8 dp while the camera moves; the narrow size applies at rest.
        shadowWideWidth = DensityUtils.dp2px(this.context, 16f);
        shadowWideHeight = DensityUtils.dp2px(this.context, 8f);

        mapView = addressMapView.findViewById(R.id.waimai_addrsdk_map_mapview);
        MapViewOptions mapViewOptions = new MapViewOptions();
        mapViewOptions.setZoomMode(ZoomMode.TENCENT);
        mapView.setMapViewOptions(mapViewOptions);
        // Initial map type; onMapLoaded switches it and applies the custom style once the map is
        // ready.
        mapView.setMapType(3);
        locationShadow = addressMapView.findViewById(R.id.waimai_addrsdk_maplocation_shadow);
        relocationButton = addressMapView.findViewById(R.id.waimai_addrsdk_map_relocation_img);
        locationPoiImage = addressMapView.findViewById(R.id.waimai_addrsdk_maplocation_img);
        bubbleView = addressMapView.findViewById(R.id.waimai_addrsdk_maplocation_poi);
        locationContainer = addressMapView.findViewById(R.id.waimai_addrsdk_maplocation_container);
        unclickableShadow = addressMapView.findViewById(R.id.unclickable_shadow);
        relocationButton.setOnClickListener(this);
    }

    /**
     * The host must forward its lifecycle calls through this and the following on* methods to keep
     * the map view running.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    public void setLocationContainerMarginBottom(int bottomMargin) {
        MarginLayoutParams layoutParams;
        layoutParams = (MarginLayoutParams) locationContainer.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        locationContainer.setLayoutParams(layoutParams);
    }

    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
            // Hides the map and its children from accessibility services each time the view
            // resumes.
            setAccessibilityIgnore(mapView);
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Stores the geometry used later by onMapLoaded, then registers callbacks; the load callback
     * also draws, centers and moves the camera.
     */
    public void initMap(Context context, LatLng latLng2d, int bottomHeight, int mapContainerHeight, int topOffset) {
        this.targetLatLng = latLng2d;
        this.centerLatLng = latLng2d;
        this.bottomMargin = bottomHeight;
        this.availableHeight = mapContainerHeight - topOffset;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.zoomLevel = getDefaultZoomLevel();
        map = mapView.getMap();
        // Retries run immediately and recursively, without waiting; when they run out the view
        // stays without a map and callbacks, and the container margin is not set.
        if (map == null) {
            // the map may not be ready yet, retry a limited number of times
            if (retryCount-- > 0) {
                initMap(context, targetLatLng, bottomHeight, mapContainerHeight, topOffset);
            }
            return;
        }
        map.setOnCameraChangeListener(this);
        map.setOnMapLoadedListener(new MTMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapView.setCustomMapStylePath(getContext().getString(R.string.wm_order_detail_style));
                map.setMapType(1);

                //绘制定位图标
                addLocationMarker(targetLatLng);

                //设置地图中心点
                setCameraCenterProportion(screenWidth / 2f, availableHeight - bottomMargin);

                //重新绘制
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, zoomLevel));

                uiSettings = mapView.getUiSettings();
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setScaleControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
            }
        });
        setLocationContainerMarginBottom(bottomHeight);
    }

    @SuppressLint("WrongConstant")
    private void setAccessibilityIgnore(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public TextView getBubbleView() {
        return bubbleView;
    }

    public boolean getFirstCameraChangeFlag() {
        return firstCameraChangeFlag;
    }

    public LinearLayout getLocationContainer() {
        return locationContainer;
    }

    public ImageView getPoiLocationShadow() {
        return locationShadow;
    }

    public View getPoiLocationView() {
        return locationPoiImage;
    }

    /**
     * Requires a non-null map; the wrapper always returns false, so the click is reported as not
     * consumed.
     */
    public void setMarkerClickListener(final MarkerClickListener markerClickListener) {
        map.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                boolean clickConsume = false;
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return clickConsume;
            }
        });
    }

    public void setLocationBottomMargin(int bottomMargin) {
        setLocationContainerMarginBottom(bottomMargin);
    }

    public void setBubbleVisible(boolean isShow) {
        bubbleView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing false shows the overlay that covers the map and blocks touches on it; true hides it.
     */
    public void setEnable(boolean flag) {
        unclickableShadow.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    public void setIMapListener(MapLocationListener listener) {
        mapListener = listener;
    }

    public void setIsCabinetScene(boolean isScene) {
        isCabinetScene = isScene;
    }

    public void setOnMapLoadListener(MapLoadListener listener) {
        mapLoadListener = listener;
    }

    private void setCameraCenterProportion(float x, float y) {
        map.setCameraCenterProportion(x, y);
    }

    /**
     * Equal zoom counts as a drag only when istuozhuai is true; every current caller passes true.
     */
    private void logZoomChange(float curzoom, boolean istuozhuai) {
        if (curzoom > zoomLevel) {
            Log.e("SZH", "SZH*****放大");
            AddressLog.logZoomIn();
        } else if (curzoom == zoomLevel && istuozhuai) {
            Log.e("SZH", "SZH*****拖拽");
            AddressLog.logDrag();
        } else if (curzoom < zoomLevel) {
            Log.e("SZH", "SZH*****缩小");
            AddressLog.logZoomOut();
        }

    }
}
