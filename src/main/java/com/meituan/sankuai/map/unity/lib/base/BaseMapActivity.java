/*
 * Provides a base for map screens that ties a MapView, a timer-strategy location loader and GPS
 * and permission state together. onCreate builds the location loader and reads the configured map
 * type and the located city id; initMapView then creates the map with that type, turns off most UI
 * controls and installs the my-location style. onResume checks permission, scheduling one delayed
 * request when the stored request count is still zero, then registers a provider-change receiver
 * and, with permission and GPS on, registers the loader and a LocationSource whose listener
 * onLoadComplete feeds each fix into. onPause saves the map center and zoom when the subclass
 * asks, cancels the pending request, unregisters the receiver and detaches the loader. Touch
 * events are classified into move and pinch gestures that are reported to statistics on finger-up.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.singleton.CitySingleton;
import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

/**
 * mapView and mtMap stay null until initMapView is given a view, so most map-touching methods here
 * check them for null first; the location, touch, map-loaded and camera callbacks are all
 * delivered to this same instance.
 */
public abstract class BaseMapActivity extends BaseActivity implements Loader.OnLoadCompleteListener<Location>, MapView.OnMapTouchListener, MTMap.OnMapLoadedListener, MTMap.OnCameraChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for both the delayed request scheduled in onResume and the direct request in
     * checkLocationInfoEnable; onRequestPermissionsResult marks permission as granted only when
     * the result carries this code.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 30009;
    public static final String KEY_OVERSEAS = "key_overseas";
    public static final String KEY_MAP_SOURCE = "key_access_key";
    public static final String KEY_LOCAL_CITY = "local_city";
    /**
     * Gesture states held in currentStatus: onTouch sets them and resets to STATUS_INIT on each
     * pointer-down and each final finger-up. STATUS_FLING is not assigned anywhere in this class.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;
    public static final int STATUS_FLING = 5;
    /**
     * Set from ConfigManager in onCreate; the constructor sets it to -1, which getMapType treats
     * like any other value that is not 2.
     */
    public int hornConfigMapType;
    // 是否是海外渠道切换
    public boolean isOverseasChannel = false;
    /**
     * 默认使用哪个地图  1代表腾讯 2代表百度
     */
    public int getMapType() {
        // Either flag forces type 2. For example, hornConfigMapType -1 with no overseas extra
        // gives 1, and hornConfigMapType 2 or an overseas intent gives 2.
        return (isOverseasChannel || hornConfigMapType == 2)
                ? 2 : 1;
    }
    /**
     * Ratio of the current two-finger distance to the distance recorded at pointer-down, e.g. 300
     * px now over 200 px at the start gives 1.5.
     */
    public float scaledRatio;
    /**
     * Two-finger distance captured on ACTION_POINTER_DOWN; it is the baseline for scaledRatio and
     * for the zoom direction decision in onTouch.
     */
    public double lastFingerDis;
    public int currentStatus;
    /**
     * Kept from onCreate so initMapView, which may run later, can pass the same bundle to
     * mapView.onCreate.
     */
    public Bundle savedInstanceState;
    //标识是否可以定位
    public boolean gpsProviderEnabled = false;
    /**
     * -1 from the constructor, then the city id from CitySingleton in onCreate, then overwritten
     * by any positive city id carried in a location fix's extras.
     */
    public long locateCityId;
    public MapView mapView;
    public MTMap mtMap;
    /**
     * Becomes true only in onMapLoaded and is never reset here.
     */
    public boolean mIsLoadedSucess = false;
    public float mBearing;
    /**
     * 定位图标
     */
    public Marker mLocationMarker;
    /**
     * 定位罗盘
     */
    public Marker mCompassMarker;
    /**
     * for current user location
     */
    public Location mCurLocation;
    
    /**
     * 是否告诉mapsdk， 展示当前来源
     */
    public boolean mMapLocationEnable;
    /**
     * 地图需要的定位
     */
    public LocationSource.OnLocationChangedListener locationChangedListener;
    //定位回调
    public Loader<Location> loader;
    /**
     * for user location style
     */
    public MyLocationStyle locationStyle;
    public String currentLocationAddress;

    /**
     * Instance fields are initialised here rather than at their declarations, so every value set
     * below is in place before onCreate runs.
     */
    public BaseMapActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12577082)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12577082);
            return;
        }
        hornConfigMapType = -1;
        locateCityId = -1;
        // Only coarse location is requested; checkPermission, requestPermission and
        // isMyLocationEnable all work from this one array.
        permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION};
        mIsFirstLocate = true;
        // Reacts to location provider changes while registered between onResume and onPause,
        // keeping gpsProviderEnabled current so onLoadComplete sees the live GPS state.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    LocationManager myManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    gpsProviderEnabled = myManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!gpsProviderEnabled) {
                        // GPS switched off is only reported; the loader keeps running, and
                        // onLoadComplete disables the my-location layer because the flag is now
                        // false.
                        StatisticsState.reportGpsClosed(pageInfoKey, mCid);
                    } else {
                        if (hasAllLocationPermission) {
                            // Re-enabling only happens when permission is already known; the
                            // loader is not registered twice because regiserLocation checks
                            // locationEnableFlag, though a new LocationSource is set each time.
                            enableMyLocation();
                        }
                    }
                }
            }
        };
        // -1 in both coordinates is the sentinel onTouch uses to mean "no previous single-finger
        // point yet".
        lastXMove = -1;
        lastYMove = -1;
    }

    /**
     * Reads the stored preference; it is independent of isOverseasChannel, which is what
     * getMapType uses.
     */
    public boolean isOverseas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12902194)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12902194);
        }
        return PreferenceHelper.getInstance(mContext).isOverseas();
    }

    /**
     * Center is stored as the string produced by MapUtils.latlngToStr in onPause.
     */
    public String getMapCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3013617)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3013617);
        }
        return PreferenceHelper.getInstance(mContext).getMapCenter();
    }


    public void setMapCenter(String mapCenter) {
        if (PatchProxy.isSupport(new Object[]{mapCenter}, this, changeQuickRedirect, 10165004)) {
            PatchProxy.accessDispatch(new Object[]{mapCenter}, this, changeQuickRedirect, 10165004);
            return;
        }
        PreferenceHelper.getInstance(mContext).setMapCenter(mapCenter);
    }

    /**
     * Returns the zoom level saved by onPause, not the map's live zoom.
     */
    public float getZoomLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15335529)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15335529);
        }
        return PreferenceHelper.getInstance(mContext).getZoomLevel();
    }



    public void setZoomLevel(float zoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Float(zoomLevel)}, this, changeQuickRedirect, 790872)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zoomLevel)}, this, changeQuickRedirect, 790872);
            return;
        }
        PreferenceHelper.getInstance(mContext).setZoomLevel(zoomLevel);
    }

    /**
     * Out-of-range levels are replaced by the constant for the adapter's map type. For example,
     * with bounds 3 to 20 a value of 25 becomes the type 2 or type 1 constant; if the adapter
     * reports another type the value comes back unchanged even though it is out of range.
     */
    public float getDefaultZoomLevel(float defaultZoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Float(defaultZoomLevel)}, this, changeQuickRedirect, 15006233)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{new Float(defaultZoomLevel)}, this, changeQuickRedirect, 15006233);
        }
        // Needs both mtMap and mapView to be set by initMapView first, as neither is checked for
        // null here.
        if (defaultZoomLevel < mtMap.getMinZoomLevel() || defaultZoomLevel > mtMap.getMaxZoomLevel()) {
            if (mapView.getMapAdapter().getMapType() == 2) {
                defaultZoomLevel = Constants.ZOOM_LEVEL_BAIDU;
            } else if (mapView.getMapAdapter().getMapType() == 1) {
                defaultZoomLevel = Constants.ZOOM_LEVEL_TENCENT;
            }
        }
        return defaultZoomLevel;
    }

    public boolean checkLocationInfoEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13950510)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13950510);
        }
        // Defaults to prompting the user when permission or GPS is missing.
        return checkLocationInfoEnable(true);
    }

    /**
     * check the location info is enable or not
     * popup a dialog to remind user to open gps
     */
    public boolean checkLocationInfoEnable(boolean needRequest) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needRequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11276294)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(needRequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11276294);
        }
        // Three outcomes: no permission returns false and optionally requests it; permission
        // without GPS returns false and optionally shows the settings dialog; otherwise returns
        // true. Missing permission also clears hasAllLocationPermission.
        if (!checkPermission(permissions)) {
            //no permission
            hasAllLocationPermission = false;
            if (needRequest) {
                requestPermission(permissions, REQUEST_CODE_PERMISSIONS);
            }
            return false;
        } else if (!gpsProviderEnabled) {
            if (needRequest) {
                showOpenGPSDialog();
            }
            // The branch is entered only when gpsProviderEnabled is false, so this returns false.
            return gpsProviderEnabled;
        }
        return true;
    }

    public void showOpenGPSDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1307495)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1307495);
            return;
        }
        // Avoids showing a dialog for an activity that is already closing.
        if (isFinishing()) {
            return;
        }
        showAlertDialog(getString(StringRes2.location_permission_not_allow), getString(StringRes2.require_location_permission_des), getString(StringRes2.go_to_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsState.reportGoToSettingsClick(pageInfoKey, mCid);
                        // Opens the system location settings; on return, onResume re-reads the GPS
                        // provider state.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }, getString(StringRes2.not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Set in onResume the first time a delayed request is scheduled, so at most one request is
     * scheduled per activity instance.
     */
    public boolean hasRequestPermission = false;

    /**
     * The field is assigned before the null check, so a null argument also clears any earlier
     * mapView reference.
     */
    public void initMapView(MapView mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, this, changeQuickRedirect, 5491384)) {
            PatchProxy.accessDispatch(new Object[]{mapView}, this, changeQuickRedirect, 5491384);
            return;
        }
        this.mapView = mapView;
        if (mapView == null) {
            return;
        }

        mapView.setOnMapTouchListener(this);

        // The type must be set before mapView.onCreate, and it depends on hornConfigMapType and
        // isOverseasChannel, so onCreate and parsingIntent need to have run before this call.
        mapView.setMapType(getMapType());
        mapView.onCreate(savedInstanceState);
        mtMap = mapView.getMap();
        // Custom style applies only when the adapter reports type 1; onResume and onPause switch
        // custom styling on and off for the same type.
        if (mapView.getMapAdapter().getMapType() == 1){
            mapView.setCustomMapStylePath("3");
        }
        if (mtMap != null) {
            mtMap.setOnCameraChangeListener(this);
        }

        if (mtMap != null && mtMap.getUiSettings() != null) {
            mtMap.getUiSettings().setZoomControlsEnabled(false);
            mtMap.getUiSettings().setScaleControlsEnabled(false);
            mtMap.getUiSettings().setMyLocationButtonEnabled(false);
            mtMap.getUiSettings().setRotateGesturesEnabled(false);
            mtMap.getUiSettings().setTiltGesturesEnabled(false);
            mtMap.show3dBuilding(false);
            mtMap.setOnMapLoadedListener(this);
        }

        // Builds locationStyle, which addMyLocationIcon depends on, and turns on the map's
        // my-location layer.
        setLocationStyle();

    }

    /**
     * Timer and task for the delayed permission request scheduled in onResume; cancelled in
     * onPause.
     */
    public Timer permissionTimer;
    public TimerTask permissionTask;

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11614022)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11614022);
            return;
        }
        super.onPause();
        // The subclass decides whether the current center and zoom are persisted for getMapCenter
        // and getZoomLevel.
        if (mtMap != null && shouldSaveMapState()) {
            setMapCenter(MapUtils.latlngToStr(mtMap.getMapCenter()));
            setZoomLevel(mtMap.getZoomLevel());
        }

        if (mapView!=null && mapView.getMapAdapter().getMapType() == 1){
            mapView.setMapCustomEnable(false);
        }
        if (mapView != null) {
            mapView.onPause();
        }
        // Cancelling the task and timer stops a request that has not fired yet from appearing
        // after the screen is left.
        if (permissionTimer != null) {
            if (permissionTask != null) {
                permissionTask.cancel();
            }
            permissionTimer.cancel();
            permissionTimer = null;
        }
        // onResume registers the receiver on every resume, so each pause unregisters that
        // registration.
        unregisterReceiver(broadcastReceiver);
        if (loader != null) {
            // The flag is cleared before detaching so that regiserLocation registers the listener
            // again on the next resume.
            if (locationEnableFlag) {
                try {
                    locationEnableFlag = false;
                    if (mtMap != null) {
                        // Clears the map's location source, so the listener captured in
                        // enableMyLocation gets no further fixes from this instance.
                        mtMap.setLocationSource(null);
                    }
                    loader.unregisterListener(this);
                } catch (IllegalStateException e) {

                }
                // The loader is stopped only when this instance had registered with it.
                loader.stopLoading();
            }
        }
    }

    /**
     * Consulted in onPause to decide whether the map center and zoom level are persisted.
     */
    public abstract boolean shouldSaveMapState();

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8411669)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8411669);
            return;
        }
        super.onDestroy();
        if (mapView != null) {
            // Forwards destruction to the map view after the activity's own teardown.
            mapView.onDestroy();
        }
    }

    public void updateMyLocationIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11935530)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11935530);
            return;
        }
        if (mtMap != null) {
            if (mLocationMarker != null && locationStyle != null) {
                // Refreshes only the icon from the current style; the marker's position and
                // rotation are left as they are.
                mLocationMarker.setIcon(locationStyle.getMyLocationIcon());
            }
        }
    }

    /**
     * Requires setLocationStyle to have run so that locationStyle is set. The old marker is
     * removed first, so at most one location marker exists at a time.
     */
    public void addMyLocationIcon(LatLng curLatlng, float bearing) {
        if (PatchProxy.isSupport(new Object[]{curLatlng, new Float(bearing)}, this, changeQuickRedirect, 7373980)) {
            PatchProxy.accessDispatch(new Object[]{curLatlng, new Float(bearing)}, this, changeQuickRedirect, 7373980);
            return;
        }
        if (mtMap != null) {
            removeMyLocationIcon();
            mLocationMarker = mtMap.addMarker(
                    new MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(locationStyle.getMyLocationIcon())
                            .infoWindowEnable(false).zIndex(300)
                            .position(curLatlng));
            // Records that a location is shown on the map; removeMyLocationIcon clears it again.
            mMapLocationEnable = true;
            mLocationMarker.setClickable(false);
            // Bearing is in degrees and applied as the marker's rotation; the compass marker is
            // not rotated here.
            mLocationMarker.setRotateAngle(bearing);
        }
    }

    public void removeMyLocationIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13956873)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13956873);
            return;
        }
        if (mtMap != null && mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
            mMapLocationEnable = false;
        }
    }

    public void addLocationCompass(LatLng curLatlng) {
        if (PatchProxy.isSupport(new Object[]{curLatlng}, this, changeQuickRedirect, 8792314)) {
            PatchProxy.accessDispatch(new Object[]{curLatlng}, this, changeQuickRedirect, 8792314);
            return;
        }
        if (mtMap != null) {
            removeLocationCompass();
            BitmapDescriptor bitmapDescriptor;
            // Type 2 builds the icon straight from the drawable resource; other types render it
            // through a view from MarkerIconFactory.
            if (mapView != null && mapView.getMapAdapter().getMapType() == 2) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(DrawableRes2.unity_icon_location_compass);
            } else {
                bitmapDescriptor =  BitmapDescriptorFactory.fromView(
                        MarkerIconFactory.createIconView(this, DrawableRes2.unity_icon_location_compass));
            }
            mCompassMarker = mtMap.addMarker(
                    new MarkerOptions().anchor(0.5f, 0.5f)
                            .infoWindowEnable(false)
                            .zIndex(300)
                            .icon(bitmapDescriptor)
                            .position(curLatlng));
        }
    }

    public BroadcastReceiver broadcastReceiver;

    /**
     * Removes the compass marker from the map; the mCompassMarker field keeps its reference
     * afterwards.
     */
    public void removeLocationCompass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16042665)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16042665);
            return;
        }
        if (mCompassMarker != null) {
            mCompassMarker.remove();
        }
    }

    public boolean mIsFirstLocate;

    /**
     * Receives every fix from the loader once regiserLocation has registered this instance; null
     * fixes are ignored.
     */
    @Override
    public void onLoadComplete(Loader<Location> loader,
                               Location loaction) {
        if (PatchProxy.isSupport(new Object[]{loader, loaction}, this, changeQuickRedirect, 7487030)) {
            PatchProxy.accessDispatch(new Object[]{loader, loaction}, this, changeQuickRedirect, 7487030);
            return;
        }
        if (loaction == null) {
            return;
        }

        //test code
        if(MockLocationConstants.isMockLocation) {
            // Coordinates are replaced by parsing the configured strings; a non-numeric value
            // throws NumberFormatException here.
            loaction.setLatitude(Double.parseDouble(MockLocationConstants.lat));
            loaction.setLongitude(Double.parseDouble(MockLocationConstants.lon));
        }

        Bundle extras = loaction.getExtras();
        if (extras != null) {
            // Only a positive city id overwrites locateCityId, so fixes without one keep the
            // earlier value.
            if (extras.getLong("cityid_mt") > 0) {
                locateCityId = extras.getLong("cityid_mt");
            }
            // Bundle.getFloat returns 0 when the key is missing, so a fix without heading data
            // gets bearing 0.
            loaction.setBearing(extras.getFloat("heading"));
            //test code
            if(MockLocationConstants.isMockLocation) {
                // In mock mode the configured city id replaces whatever the extras held.
                locateCityId = MockLocationConstants.cityId;
            }
        }
        // A fix reaches the map only after the map has activated the LocationSource set in
        // enableMyLocation and while GPS is on; otherwise the my-location layer is turned off.
        if (locationChangedListener != null && gpsProviderEnabled) {
            setMyLocationEnable(true);
            locationChangedListener.onLocationChanged(loaction);
        } else {
            setMyLocationEnable(false);
        }
    }

    /**
     * Does nothing before initMapView; disabling also removes the compass marker.
     */
    public void setMyLocationEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1834055)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1834055);
            return;
        }
        if (mtMap != null) {
            mtMap.setMyLocationEnabled(enable);
            mMapLocationEnable = enable;
            if (!enable) {
                removeLocationCompass();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11457401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11457401);
            return;
        }
        super.onStart();
        if (mapView != null) {
            // Forwards the lifecycle to the map view, which the map SDK needs in order to follow
            // activity state.
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6660683)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6660683);
            return;
        }
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void initView(@Nullable Bundle saved) {
        //默认实现
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14545825)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14545825);
            return;
        }
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        // The loader must exist before onResume, because enableMyLocation calls into it without a
        // null check.
        initMarsLocation();

        // Read before initMapView so that getMapType returns the configured type.
        hornConfigMapType = ConfigManager.INSTANCE.getMapType();

        // 进入页面时记录locateCityId
        if (CitySingleton.getInstance() != null) {
            // Seeds locateCityId with the city id CitySingleton currently holds when the screen
            // opens.
            locateCityId = CitySingleton.getInstance().getLocateCityId();
        }
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11576881)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11576881);
            return;
        }
        StatisticsState.reportMapLoaded(pageInfoKey, mCid, mMapSource);
        // Flags a successful map load; the statistics event is reported first.
        mIsLoadedSucess = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, 6754461)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, 6754461);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial in the result reports a statistics event, whatever the request code.
        if (verifyPermissions(grantResults)) {
            if (requestCode == REQUEST_CODE_PERMISSIONS) {
                //地图定位位置信息
                hasAllLocationPermission = true;
            }
        } else {
            StatisticsState.reportPermissionDenied(pageInfoKey, mCid);
        }
    }

    //LocationPermission
    public boolean hasAllLocationPermission = false;

    public String[] permissions;

    /**
     * Ordering matters: permission is checked before the receiver is registered, and the GPS state
     * is read last so that enableMyLocation runs only with fresh values.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 514329)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 514329);
            return;
        }
        // Custom styling is switched back on before super.onResume, mirroring the switch-off in
        // onPause.
        if (mapView!=null && mapView.getMapAdapter().getMapType() == 1){
            mapView.setMapCustomEnable(true);
        }
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        if (checkPermission(permissions)) {
            hasAllLocationPermission = true;
        } else {
            if (!hasRequestPermission) {
                // The stored count persists in preferences across launches, so the automatic
                // request is made only while it is below 1.
                final int retryCount = PreferenceHelper.getInstance(getApplicationContext()).getPermissionRequestCount();
                // For example, a count of 0 schedules one request and stores 1 when it fires; on
                // later launches the count is 1, so no automatic request is made.
                if (retryCount < 1) {
                    hasRequestPermission = true;
                    hasAllLocationPermission = false;
                    if (permissionTimer == null) {
                        permissionTimer = new Timer();
                        if (permissionTask == null) {
                            permissionTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's thread 500 ms after scheduling; the
                                    // count is stored before the request is issued.
                                    PreferenceHelper.getInstance(getApplicationContext()).setPermissionRequestCount(retryCount + 1);
                                    requestPermission(permissions, REQUEST_CODE_PERMISSIONS);
                                }
                            };
                        }
                        permissionTimer.schedule(permissionTask, 500);
                    }
                }
            }
        }

        IntentFilter locationIntentFilter = new IntentFilter();
        locationIntentFilter
                .addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Paired with unregisterReceiver in onPause.
        registerReceiver(broadcastReceiver, locationIntentFilter);
        LocationManager myManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (myManager != null) {
            // GPS state is read directly from the system here, because the receiver only sees
            // changes made while it is registered.
            gpsProviderEnabled = myManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        // Both conditions are needed: permission lets the loader start, and GPS lets
        // onLoadComplete forward fixes.
        if (hasAllLocationPermission && gpsProviderEnabled) {
            enableMyLocation();
        }
    }

    private void initMarsLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10469528)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10469528);
            return;
        }
        // An empty UUID is replaced by a fixed fallback so the id setters below always receive a
        // non-empty value.
        String uuid = GetUUID.getInstance().getUUID(getApplicationContext());
        if (TextUtils.isEmpty(uuid)) {
            uuid = "000000000";
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Hooks the builder before build() so that the location client's HTTP traffic is covered
        // by the traffic metrics.
        OkHttpTrafficHook.hook(builder);
        OkHttpClient okHttpClient = builder.build();
        LocationUtils.setUserid(uuid, this);
        NaviInfoManager.setNaviId(uuid);
        MasterLocatorFactoryImpl masterLocatorFactoryImpl = new MasterLocatorFactoryImpl();
        String appKey = "YOUR_LOCATION_APP_KEY";
        // Builds the master locator from the application context and the hooked client; the loader
        // below is created on top of it.
        MasterLocator masterLocator = masterLocatorFactoryImpl.createMasterLocator(getApplicationContext(), okHttpClient, null, null, appKey, 1, 1);
        LoadConfigImpl config = new LoadConfigImpl();
        // Loader settings are passed as string key and value pairs.
        config.set("deliverInterval", "1000");
        config.set("IsGearsResultNeedBearingWhenGpsLost", "TRUE");
        config.set("isGearsResultNeedBearingForce", "TRUE");
        LocationLoaderFactoryImpl locationLoaderFactoryImpl = new LocationLoaderFactoryImpl(masterLocator);
        // The loader is created here but stays idle until regiserLocation registers a listener and
        // starts it.
        loader = locationLoaderFactoryImpl.createLocationLoader(getApplicationContext(), LocationLoaderFactory.LoadStrategy.timer, config);
    }

    public void setLocationStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7304453)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7304453);
            return;
        }
        // A new style object replaces any earlier one on each call; enableMyLocation calls this
        // again for map type 2.
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);
        locationStyle.radiusFillColor(getResources().getColor(ColorRes2.color_location_circle));
        locationStyle.strokeColor(getResources().getColor(ColorRes2.color_location_circle));
        // Zero stroke width leaves only the fill colour visible around the location.
        locationStyle.strokeWidth(0F);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromView(MarkerIconFactory.createIconView(this, DrawableRes2.ic_my_location));
        // Type 2 replaces the view-rendered icon with the plain drawable resource, matching what
        // addLocationCompass does for the compass.
        if(mapView!=null && mapView.getMapAdapter().getMapType() == 2){
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(DrawableRes2.ic_my_location);
        }
        locationStyle.myLocationIcon(bitmapDescriptor);
        if (mtMap != null) {
            mtMap.setMyLocationStyle(locationStyle);
        }
        // Always turns the my-location layer on, even when no fix has arrived yet.
        setMyLocationEnable(true);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Called from onResume and from the provider receiver, both of them only when permission is
     * held.
     */
    private void enableMyLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 322575)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 322575);
            return;
        }
        // The loader is registered even when the map is not ready yet, so fixes can reach
        // onLoadComplete before initMapView runs.
        regiserLocation();
        if (mtMap == null) {
            return;
        }
        //设置定位监听
        mtMap.setLocationSource(
                new LocationSource() {
                    @Override
                    public void activate(LocationSource.OnLocationChangedListener listener) {
                        // The listener the map passes on activation is kept so onLoadComplete can
                        // push each fix into the map.
                        locationChangedListener = listener;
                    }

                    @Override
                    public void deactivate() {
                    }
                });
        // For type 2 the style is applied again after the location source is set.
        if (getMapType() == 2) {
            setLocationStyle();
        }
    }

    /**
     * True while this instance is registered with the loader; it guards against registering twice
     * and tells onPause whether to detach.
     */
    public boolean locationEnableFlag = false;

    private void regiserLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9964815)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9964815);
            return;
        }
        // Returns early if this instance is already registered with the loader.
        if (locationEnableFlag) {
            return;
        }

        if (hasAllLocationPermission) {
            try {
                // The flag is set between registration and start; if registerListener throws
                // IllegalStateException the flag stays false and the loader is not started.
                loader.registerListener(0, this);
                locationEnableFlag = true;
                loader.startLoading();
            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Only records gesture state for statistics; the event is not consumed or changed here.
     */
    @Override
    public void onTouch(MotionEvent event) {

        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 10461242)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 10461242);
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a fresh gesture and records the baseline distance for
                // pinch detection.
                currentStatus = STATUS_INIT;
                if (event.getPointerCount() == 2) {
                    lastFingerDis = distanceBetweenFingers(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float currentXMove = event.getX();
                    float currentYMove = event.getY();
                    // The first move after the sentinel seeds the last position, so its own delta
                    // is zero.
                    if (lastXMove == -1 && lastYMove == -1) {
                        lastXMove = currentXMove;
                        lastYMove = currentYMove;
                    }
                    // Movement over 5 px on either axis counts as a drag. For example, from
                    // (100,100) to (104,107) the Y change of 7 marks STATUS_MOVE unless a pinch
                    // status is already set.
                    if (Math.abs(currentXMove - lastXMove) > 5 || Math.abs(currentYMove - lastYMove) > 5) {
                        // 排除了与缩放相同的状况
                        if (currentStatus != STATUS_ZOOM_OUT && currentStatus != STATUS_ZOOM_IN) {
                            // 可以排除单击事件
                            currentStatus = STATUS_MOVE;
                        }
                    }
                    lastXMove = currentXMove;
                    lastYMove = currentYMove;
                } else if (event.getPointerCount() == 2) {
                    double fingerDis = distanceBetweenFingers(event);
                    // Ratio against the baseline from pointer-down; e.g. 300 px now over 200 px at
                    // the start gives 1.5.
                    scaledRatio = (float) (fingerDis / lastFingerDis);
                    // A distance larger than the baseline sets STATUS_ZOOM_OUT and any other
                    // distance sets STATUS_ZOOM_IN.
                    if (fingerDis > lastFingerDis) {
                        currentStatus = STATUS_ZOOM_OUT;
                    } else {
                        currentStatus = STATUS_ZOOM_IN;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting finger, so 2 means one finger remains;
                // clearing the last point stops the next single-finger move from measuring against
                // a stale position.
                if (event.getPointerCount() == 2) {
                    lastXMove = -1;
                    lastYMove = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastXMove = -1;
                lastYMove = -1;
                // Reports a single zoom or move event per gesture, then resets the state so the
                // next gesture starts clean.
                if (currentStatus == STATUS_ZOOM_IN || currentStatus == STATUS_ZOOM_OUT) {
                    String inOrOut = currentStatus == STATUS_ZOOM_IN ? "1" : "O";
                    StatisticsState.reportMapZoom(pageInfoKey, mCid, mMapSource, inOrOut);
                } else if (currentStatus == STATUS_MOVE) {
                    StatisticsState.reportMapMove(pageInfoKey, mCid, mMapSource);
                }
                currentStatus = STATUS_INIT;
                break;
        }
    }

    /**
     * Last single-finger position, or -1 when none is recorded.
     */
    public float lastXMove;
    public float lastYMove;

    /**
     * 计算两个手指之间的距离。
     */
    private double distanceBetweenFingers(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 707251)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 707251);
        }
        // Uses pointers 0 and 1 only; for example dx 3 and dy 4 gives a distance of 5.
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 判断我的定位是否可用
     */
    public boolean isMyLocationEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12386258)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12386258);
        }
        // Checks live system state and permission on each call instead of the cached
        // gpsProviderEnabled and hasAllLocationPermission fields.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && checkPermission(permissions) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void parsingIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9885390)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9885390);
            return;
        }
        // Read from the intent; it is absent unless the caller sets it, and getMapType reads it
        // when initMapView runs.
        isOverseasChannel = getIntent().getBooleanExtra(KEY_OVERSEAS, false);
    }
}
