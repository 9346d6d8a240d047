/*
 * Runs the map search screen, which delegates almost all behaviour to a business delegate chosen
 * from the intent's search type. launch packs every search parameter into intent extras and starts
 * the screen for a result. onCreate builds the delegate, so onCreate must run before any other
 * callback that uses it. Lifecycle, touch, permission, camera, back-press and location callbacks
 * are forwarded to that delegate, and public getters expose the map, location marker and screen
 * size for it. Most methods first ask PatchProxy whether a redirect applies; if one does, it is
 * dispatched there and the normal body is skipped.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.MotionEvent;

import com.meituan.android.privacy.aop.ActivityResultAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.business.FoodMapSearchDelegate;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.business.GeneralMapSearchDelegate;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

public class MapSearchActivity extends BaseMapActivity {

    /**
     * Assigned only in onCreate, so it is null until then; every forwarding callback dereferences
     * it without a null check.
     */
    public MapSearchDelegate delegate;

    /**
     * Static redirect holder passed to every PatchProxy.isSupport and accessDispatch call; while
     * it does not support a call, the method's normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * launch takes its request code as the reCode parameter rather than reading this constant.
     */
    public static final int REQUEST_CODE_LAUNCH_MAP_SEARCH = 30001;
    /**
     * Z-index given to the location marker on each GPS-enabled location update. It is not final,
     * so assigning it changes the layering of later updates.
     */
    public static int MARKER_Z_INDEX_LOCATE_BASE = 5001;
    /**
     * Extra keys written by launch; within this class only KEY_SEARCH_TYPE is read back, in
     * onCreate.
     */
    public static final String KEY_MAP_SOURCE = "key_map_source";
    public static final String KEY_KEYWORD = "key_keyword";
    public static final String KEY_SELECTED_KEYS = "key_selected_keys";
    public static final String KEY_LAND_MARK_NAME = "key_land_mark_name";
    public static final String KEY_LAND_MARK_POS = "key_land_mark_pos";
    public static final String KEY_HOTEL_TIME_COND = "key_hotel_time_cond";
    public static final String KEY_CITY_ID = "key_city_id";
    public static final String KEY_LATITUDE = "key_latitude";
    public static final String KEY_LONGITUDE = "key_longitude";
    public static final String KEY_SHOULD_MARK = "key_should_mark";
    public static final String KEY_MARK_NAME = "key_markname";
    public static final String KEY_SEARCH_TYPE = "search_type";

    /**
     * 构建业务 delegate
     * Create business delegate.
     *
     * @param varchar search type
     * @return business delegate
     */
    private MapSearchDelegate createBusinessDelegate(String varchar) {
        // Redirect guard: when PatchProxy supports this call, the dispatched result replaces the
        // normal delegate selection.
        if (PatchProxy.isSupport(new Object[]{varchar}, this, changeQuickRedirect, 7631873)) {
            return (MapSearchDelegate) PatchProxy.accessDispatch(new Object[]{varchar}, this, changeQuickRedirect, 7631873);
        }
        // Only the exact string "food" selects the food delegate; any other value, including a
        // null extra, falls through to the general delegate. Calling equals on the literal keeps a
        // null search type from throwing.
        if ("food".equals(varchar)) {
            return new FoodMapSearchDelegate(this, pageInfoKey);
        } else {
            return new GeneralMapSearchDelegate(this, pageInfoKey);
        }
    }

    /**
     * The context is cast to Activity to call startActivityForResult, so a non-Activity context
     * throws ClassCastException. The result arrives under reCode in the caller's onActivityResult.
     */
    public static void launch(@NonNull Context context,
            String mapSearchSource, String keyword,
            String selectedIds,
            String landMarkName,
            String landMarkPos,
            String hotelTimeCondition,
            long cityId,
            double latitude,
            double longitude,
            boolean shouldMark,
            String mapPredictMarkName,
            int reCode,
            String searchType) {
        // Primitive arguments are boxed for the redirect's Object array; shouldMark travels as a
        // Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{context, mapSearchSource, keyword, selectedIds, landMarkName, landMarkPos, hotelTimeCondition, new Long(cityId), new Double(latitude), new Double(longitude), new Byte(shouldMark ? (byte) 1 : (byte) 0), mapPredictMarkName, new Integer(reCode), searchType}, null, changeQuickRedirect, 11510332)) {
            PatchProxy.accessDispatch(new Object[]{context, mapSearchSource, keyword, selectedIds, landMarkName, landMarkPos, hotelTimeCondition, new Long(cityId), new Double(latitude), new Double(longitude), new Byte(shouldMark ? (byte) 1 : (byte) 0), mapPredictMarkName, new Integer(reCode), searchType}, null, changeQuickRedirect, 11510332);
            return;
        }
        Intent mapSearchIntent = new Intent(context, MapSearchActivity.class);
        mapSearchIntent.putExtra(KEY_MAP_SOURCE, mapSearchSource);
        mapSearchIntent.putExtra(KEY_KEYWORD, keyword);
        mapSearchIntent.putExtra(KEY_SELECTED_KEYS, selectedIds);
        mapSearchIntent.putExtra(KEY_LAND_MARK_NAME, landMarkName);
        mapSearchIntent.putExtra(KEY_LAND_MARK_POS, landMarkPos);
        mapSearchIntent.putExtra(KEY_HOTEL_TIME_COND, hotelTimeCondition);
        mapSearchIntent.putExtra(KEY_CITY_ID, cityId);
        mapSearchIntent.putExtra(KEY_LATITUDE, latitude);
        mapSearchIntent.putExtra(KEY_LONGITUDE, longitude);
        mapSearchIntent.putExtra(KEY_SHOULD_MARK, shouldMark);
        mapSearchIntent.putExtra(KEY_MARK_NAME, mapPredictMarkName);
        mapSearchIntent.putExtra(KEY_SEARCH_TYPE, searchType);
        ((Activity) context).startActivityForResult(mapSearchIntent, reCode);
    }

    @Override
    public boolean shouldSaveMapState() {
        // Constant false for the base-class hook that asks whether map state should be saved.
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 982293)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 982293);
            return;
        }
        // Base view setup runs first so the delegate's onInitView can rely on the views the base
        // class prepares.
        super.initView(savedInstanceState);
        delegate.onInitView();
    }

    public void locationClick() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9831540)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9831540);
            return;
        }
        // The click is reported before the location check, so taps are counted even when the check
        // below stops the action.
        MapStatistics.reportLocationClick(pageInfoKey, mMapSource);
        // When checkLocationInfoEnable returns false, the delegate never hears about the click.
        if (!checkLocationInfoEnable()) {
            return;
        }

        delegate.onLocationClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The before and after hooks bracket both exits, the redirected one and the normal one, so
        // they always come in pairs.
        ActivityResultAop.beforeActivityResult();
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 2510961)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 2510961);
            ActivityResultAop.afterActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
        ActivityResultAop.afterActivityResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10159406)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10159406);
            return;
        }
        // Order matters: the base setup, then the config init, then the delegate creation from the
        // KEY_SEARCH_TYPE extra, then the delegate's own onCreate.
        super.onCreate(savedInstanceState);
        ConfigManager.INSTANCE.init(this);
        delegate = createBusinessDelegate(getIntent().getStringExtra(KEY_SEARCH_TYPE));
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4027575)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4027575);
            return;
        }
        // The delegate is torn down before the base activity; onPause, onResume and onStart
        // likewise call the delegate before super.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7176087)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7176087);
            return;
        }
        delegate.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, 9193971)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, 9193971);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 295128)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 295128);
            return;
        }
        delegate.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4295151)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4295151);
            return;
        }
        delegate.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3643743)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3643743);
            return;
        }
        // Unlike the other lifecycle hooks, onStop runs super first and then the delegate.
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 3888805)) {
            PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 3888805);
            return;
        }
        super.onTouch(motionEvent);
        // The base class handles the touch first, then the delegate sees the same event.
        delegate.onTouch(motionEvent);
    }

    @Override
    public void setLocationStyle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16008429)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16008429);
            return;
        }
        super.setLocationStyle();
        // After applying the base style, the built-in my-location layer is turned off. The
        // position is instead drawn through addMyLocationIcon in onLoadComplete.
        setMyLocationEnable(false);
        updateMyLocationIcon();
    }

    @Override
    public void onLoadComplete(Loader<Location> loader, Location location) {
        if (PatchProxy.isSupport(new Object[]{loader, location}, this, changeQuickRedirect, 4297744)) {
            PatchProxy.accessDispatch(new Object[]{loader, location}, this, changeQuickRedirect, 4297744);
            return;
        }
        super.onLoadComplete(loader, location);
        // A null location, or one with no extras, is dropped entirely: no marker update and no
        // delegate notification.
        if (location != null && location.getExtras() != null) {
            // Only the first valid fix stores mCurLocation and refreshes the A/B config. It sends
            // "longitude,latitude", so a fix at 39.9 N, 116.4 E gives "116.4,39.9", along with
            // locateCityId turned into a string.
            if (mIsFirstLocate) {
                mIsFirstLocate = false;
                mCurLocation = location;
                ConfigManager.INSTANCE.updateABRequest(mContext, "taxi,searchlist", mCurLocation.getLongitude() + "," + mCurLocation.getLatitude(), "" + locateCityId);
            }

            // With GPS enabled, the marker is placed with the fix's bearing and raised to the
            // locate z-index; otherwise any existing marker is removed.
            if (gpsProviderEnabled) {
                addMyLocationIcon(new LatLng(location.getLatitude(), location.getLongitude()), location.getBearing());
                if (mLocationMarker != null) {
                    mLocationMarker.setZIndex(MARKER_Z_INDEX_LOCATE_BASE);
                }
            } else {
                removeMyLocationIcon();
            }

            // The delegate receives every valid fix, whatever the GPS state.
            delegate.onLocationChanged(location);
        }
    }

    /**
     * Public accessors let delegates, which are built with this activity, read base-class map
     * state that would otherwise be hidden from them.
     */
    public Marker getLocationMarker() {
        return mLocationMarker;
    }

    public MTMap getMap() {
        return mtMap;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public void initMapView(MapView paramMapView) {
        if (PatchProxy.isSupport(new Object[]{paramMapView}, this, changeQuickRedirect, 13539111)) {
            PatchProxy.accessDispatch(new Object[]{paramMapView}, this, changeQuickRedirect, 13539111);
            return;
        }
        super.initMapView(paramMapView);
    }

    public boolean isOversea() {
        return isOverseasChannel;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4060704)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4060704);
            return;
        }
        // super.onBackPressed is not called here, so the delegate decides whether the screen
        // closes, by calling onSuperBackPressed.
        delegate.onBackPressed();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition paramCameraPosition) {
        if (PatchProxy.isSupport(new Object[]{paramCameraPosition}, this, changeQuickRedirect, 1455470)) {
            PatchProxy.accessDispatch(new Object[]{paramCameraPosition}, this, changeQuickRedirect, 1455470);
            return;
        }
        // The camera result goes only to the delegate, with no base-class call.
        delegate.onCameraChangeFinish(paramCameraPosition);
    }

    /**
     * Lets a delegate trigger the default back behaviour, which the overridden onBackPressed
     * bypasses.
     */
    public void onSuperBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9496187)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9496187);
        } else {
            super.onBackPressed();
        }
    }
}
