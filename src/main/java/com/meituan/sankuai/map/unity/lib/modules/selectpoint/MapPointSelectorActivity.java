/*
 * Lets the user pick a point on a map and returns it as the activity result. initView reads
 * coordinates, zoom, mode and extras from a VIEW intent URI, centres the map and draws a fixed pin
 * that lifts while the camera moves. Each camera stop caused by the user reverse-geocodes the
 * centre through PointSelectorModel; the LiveData observer turns the result into a list headed by
 * a built address entry. Tapping a list entry recentres the map without a new lookup. Callbacks
 * share mCurrentMapCenter, mCurrentSelectPoi, mIsGesture, mIsRequest and mTransitCount, and
 * confirming returns name, address, coordinates and city.
 */
package com.meituan.sankuai.map.unity.lib.modules.selectpoint;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.interfaces.ItemClickListener;
import com.meituan.sankuai.map.unity.lib.modules.selectpoint.adapter.PointSelectorAdapter;
import com.meituan.sankuai.map.unity.lib.modules.selectpoint.model.PointSelectorModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsHelper;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.utils.ViewClickListener;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.recyclerview.SpacingItemDecoration;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.services.base.Admin;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;
import com.sankuai.meituan.mapsdk.services.poi.POI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapPointSelectorActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Key under which onResume puts mMethodCall into the page's statistics labels, next to
     * "mapsource".
     */
    public static final String KEY_METHOD_CALL = "methodcall";

    /**
     * The only message `what` that mCallback acts on. initMapCenter posts it with a 2000 ms delay
     * when no valid source coordinate was given.
     */
    public static final int MESSAGE_POINTDETAL_REQUEST = 1;

    /**
     * Marks an overseas flag the caller did not supply. initParams then works out
     * isOverseasChannel from the source coordinates.
     */
    public static final int OVERSEA_NOT_INITIAL = -1;

    public View mBackIV;

    public View mBottomContainer;

    public RecyclerView mRecyclerView;

    /**
     * Index of the last tapped list entry, reported by the confirm statistics. It stays 0 until a
     * tap.
     */
    public int currentSelectPosition;

    public static ChangeQuickRedirect changeQuickRedirect;

    public View mLocationIV; //定位按钮

    /**
     * Filled from the URI. initParams resets this and sourceLocLon to 0 when no overseas flag came
     * and the pair fails LatLngUtils.isValidLatLng.
     */
    public double sourceLocLat; //目标地点的纬度

    public double sourceLocLon; //目标地点的经度

    /**
     * Count of translate(true) calls minus translate(false) calls. onCameraChange lifts the pin
     * only at 0 and onCameraChangeFinish lowers it only above 0, so a burst of change callbacks
     * lifts it once. Direct translate(false) calls from taps, initMapCenter and locationClick also
     * decrement it.
     */
    public int mTransitCount;

    /**
     * Zoom parsed from the URI, 0 when absent or unparsable. moveMapTo passes it through
     * getDefaultZoomLevel before use.
     */
    public float mZoomLevel;

    public View mBottomDetailLayout;

    public Button mConfirmBtn;

    public ExceptionView mBottomFailedLayout;

    public View mBottomFishFrameLayout;

    /**
     * Pin image kept over the map centre. initMarker picks its icon by mode, and translate
     * animates it.
     */
    public ImageView mMarkerView;

    /**
     * POI returned on confirm. Each geocode result resets it to the built address entry, and a
     * list tap replaces it with the tapped POI.
     */
    public POI mCurrentSelectPoi;

    /**
     * Last point the map was centred on or queried for. It also becomes the location of the built
     * address entry. onCameraChangeFinish only queries once this is non-null.
     */
    public LatLng mCurrentMapCenter;

    /**
     * Set by requestPointDetail(LatLng). While true, the delayed message, initMapCenter and the
     * first location fix in onLoadComplete skip their own request.
     */
    public boolean mIsRequest;

    /**
     * Zoom actually applied by the last moveMapTo, after getDefaultZoomLevel.
     */
    public float mCurMapZoomLevel;

    public PointSelectorModel mPointSelectorModel;

    /**
     * Latest device location delivered to onLoadComplete; locationClick moves the map to it.
     */
    public Location curLocation;

    /**
     * Chooses the pin icon and button text in initMarker. Values 1 and 2 also draw the extra
     * coordinate with the opposite icon; any other value leaves the layout defaults.
     */
    public int mMode;

    /**
     * With mExtraLongitude, a second point drawn as a fixed marker in modes 1 and 2, only when
     * both values are non-zero.
     */
    public double mExtraLatitude;

    public double mExtraLongitude;

    /**
     * parsePointSelector passes 0 here; the value is only reported to statistics.
     */
    public int mMethodCall;

    public PointSelectorAdapter mPointSelectorAdapter;

    /**
     * True means the next camera stop came from the user and should trigger a lookup. A list tap
     * clears it so its own camera move does not re-query; onCameraChangeFinish and onTouch set it
     * back.
     */
    public boolean mIsGesture;

    public Handler.Callback mCallback;

    /**
     * CallbackHandler wrapping mCallback; postMessage sends the delayed lookup message through it.
     */
    public Handler handler;

    public MapPointSelectorActivity() {
        // Each method here first asks PatchProxy.isSupport whether a replacement is registered
        // under the method's id. If so, accessDispatch runs it and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5429383)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5429383);
            return;
        }
        // Defaults: no pin lift yet, no request started, plain selection mode, no extra point, and
        // camera stops treated as user gestures.
        mTransitCount = 0;
        mIsRequest = false;
        mMode = 0;
        mExtraLatitude = 0;
        mExtraLongitude = 0;
        mIsGesture = true;
        mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_POINTDETAL_REQUEST:
                        // Skips the delayed lookup when one already started meanwhile, for example
                        // from the first location fix in onLoadComplete.
                        if (!mIsRequest) {
                            requestPointDetail();
                        }
                        break;
                }
                // Returns true for every message, so no other handling runs even for unknown
                // `what` values.
                return true;
            }
        };
        handler = new CallbackHandler(mCallback);
    }

    /**
     * Shows or removes the layout displayed while a lookup is pending; GONE also frees its layout
     * space.
     */
    private void setFishFrameVisible(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5019484)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5019484);
            return;
        }
        if (isVisible) {
            mBottomFishFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomFishFrameLayout.setVisibility(View.GONE);
        }
    }

    private void setDetailVisible(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9163986)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9163986);
            return;
        }
        if (isVisible) {
            mBottomDetailLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error panel and lets ExceptionView.initView configure it from errorCode alone.
     */
    private void setFailedVisible(int errorCode, int resId, boolean hasButton) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), new Integer(resId), new Byte(hasButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14447845)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), new Integer(resId), new Byte(hasButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14447845);
            return;
        }
        mBottomFailedLayout.setVisibility(View.VISIBLE);
        mBottomFailedLayout.initView(errorCode);
    }

    private void setFailedGone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5307934)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5307934);
            return;
        }
        mBottomFailedLayout.setVisibility(View.GONE);
    }

    /**
     * Switches the bottom panel between five states, and each case hides the other panels. 1 is a
     * pending lookup (fish-frame), 2 a geocode error (code 7), 3 results (detail list), 4 no
     * network (code 2), 5 an empty address (code 8). Other values change nothing.
     */
    private void updateState(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, 8678076)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, 8678076);
            return;
        }
        switch (state) {
            case 1:
                setDetailVisible(false);
                setFailedGone();
                setFishFrameVisible(true);
                break;

            case 2:
                setFishFrameVisible(false);
                setDetailVisible(false);
                setFailedVisible(7, StringRes2.loading_location_error, true);
                break;

            case 3:
                setFishFrameVisible(false);
                setFailedGone();
                setDetailVisible(true);
                break;

            case 4:
                setFishFrameVisible(false);
                setDetailVisible(false);
                setFailedVisible(2, StringRes2.network_error, true);
                break;

            case 5:
                setFishFrameVisible(false);
                setDetailVisible(false);
                setFailedVisible(8, StringRes2.get_result_failed, false);
                break;

            default:
                break;
        }
    }

    /**
     * Copies the parsed values into fields, records the map source in uploadParams and decides
     * isOverseasChannel.
     */
    public void initParams(@NonNull String sourceName, double latitude, double longitude, @Nullable float zoomlevel, int methodCall, int mode, double extraLatitude, double extraLongtitude, int isOverseas) {
        if (PatchProxy.isSupport(new Object[]{sourceName, new Double(latitude), new Double(longitude), new Float(zoomlevel), new Integer(methodCall), new Integer(mode), new Double(extraLatitude), new Double(extraLongtitude), new Integer(isOverseas)}, this, changeQuickRedirect, 3514771)) {
            PatchProxy.accessDispatch(new Object[]{sourceName, new Double(latitude), new Double(longitude), new Float(zoomlevel), new Integer(methodCall), new Integer(mode), new Double(extraLatitude), new Double(extraLongtitude), new Integer(isOverseas)}, this, changeQuickRedirect, 3514771);
            return;
        }
        mMapSource = sourceName;
        sourceLocLat = latitude;
        sourceLocLon = longitude;
        mExtraLatitude = extraLatitude;
        mExtraLongitude = extraLongtitude;
        mZoomLevel = zoomlevel;
        mMethodCall = methodCall;
        uploadParams.put("mapsource", sourceName);
        mMode = mode;
        // Example: isOverseas 1 gives true, 0 or any other value except -1 gives false, and -1
        // defers to the coordinates below.
        if (isOverseas != OVERSEA_NOT_INITIAL) {
            //不等于-1表示外部有传值过来
            isOverseasChannel = isOverseas == 1;
        } else {
            //等于-1表示外基座没有告诉我们是国内还是国外的
            if (LatLngUtils.isValidLatLng(sourceLocLat, sourceLocLon)) {
                isOverseasChannel = LatLngUtils.isOverseas(sourceLocLat, sourceLocLon);
            } else {
                // With no usable coordinate the channel defaults to domestic, and the pair is
                // reset so later isValidLatLng checks see 0,0 instead of the rejected values.
                isOverseasChannel = false;
                sourceLocLat = 0d;
                sourceLocLon = 0d;
            }
        }
    }

    @Override
    public boolean shouldSaveMapState() {
        return true;
    }

    /**
     * Shorthand that applies the URI zoom level.
     */
    private void moveMapTo(double latitude, double longtitude) {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longtitude)}, this, changeQuickRedirect, 587031)) {
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longtitude)}, this, changeQuickRedirect, 587031);
            return;
        }
        moveMapTo(latitude, longtitude, mZoomLevel);
    }

    private void moveMapTo(double latitude, double longtitude, float zoomLevel) {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longtitude), new Float(zoomLevel)}, this, changeQuickRedirect, 4078754)) {
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longtitude), new Float(zoomLevel)}, this, changeQuickRedirect, 4078754);
            return;
        }
        // No-op until the map object exists; mCurMapZoomLevel keeps its old value then.
        if (mtMap == null) {
            return;
        }
        LatLng latLng = new LatLng(latitude, longtitude);
        // The requested zoom goes through the base class's getDefaultZoomLevel, and the result is
        // stored before the camera jumps (no animation).
        mCurMapZoomLevel = getDefaultZoomLevel(zoomLevel);
        mtMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mCurMapZoomLevel));
    }

    /**
     * Reads query parameters whose names come from string resources. A missing map source cancels
     * the activity. Every other value falls back when empty or unparsable: coordinates and extras
     * to 0, zoom to 0, mode to 0, overseas to -1. Example: mode=abc gives mode 0.
     */
    private void parsePointSelector(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 716771)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 716771);
            return;
        }
        String mapSource = uri.getQueryParameter(getString(StringRes2.raise_up_deliver_map_source));
        String zoomLevelStr = uri.getQueryParameter(getString(StringRes2.scheme_zoomlevel));
        String latParam = uri.getQueryParameter(getString(StringRes2.raise_up_deliver_latitude));
        String lonParam = uri.getQueryParameter(getString(StringRes2.raise_up_deliver_longitude));
        String mode = uri.getQueryParameter(getString(StringRes2.scheme_mode));
        String extraLatParam = uri.getQueryParameter(getString(StringRes2.scheme_extra_latitude));
        String extraLongParam = uri.getQueryParameter(getString(StringRes2.scheme_extra_longitude));
        String isOverseas = uri.getQueryParameter(getString(StringRes2.raise_up_deliver_overseas));

        // Returning here keeps initParams from running, so the fields keep their constructor
        // defaults.
        if (mapSource == null) {
            this.setResult(RESULT_CANCELED);
            finish();
            return;
        }

        double extraLatitude = 0;
        double extraLongtitude = 0;
        int modeInt = 0;
        int isOverseasInt = OVERSEA_NOT_INITIAL;
        if (!TextUtils.isEmpty(isOverseas)) {
            try {
                isOverseasInt = Integer.parseInt(isOverseas);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        double lat = 0;
        if (!TextUtils.isEmpty(latParam)) {
            try {
                lat = Double.parseDouble(latParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        double lon = 0;
        if (!TextUtils.isEmpty(lonParam)) {
            try {
                lon = Double.parseDouble(lonParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        float zoomLevel = 0;
        // Unlike the other parameters, zoom is also treated as absent when it holds only
        // whitespace.
        if (zoomLevelStr != null && !"".equals(zoomLevelStr.trim())) {
            try {
                zoomLevel = Float.parseFloat(zoomLevelStr);
            } catch (NumberFormatException nfe) {
                zoomLevel = 0;
            }
        }
        if (!TextUtils.isEmpty(mode)) {
            try {
                modeInt = Integer.parseInt(mode);
            } catch (NumberFormatException e) {
                modeInt = 0;
            }
        }

        if (!TextUtils.isEmpty(extraLatParam)) {
            try {
                extraLatitude = Double.parseDouble(extraLatParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(extraLongParam)) {
            try {
                extraLongtitude = Double.parseDouble(extraLongParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Passes 0 as methodCall for every URI.
        initParams(mapSource, lat, lon, zoomLevel, 0, modeInt, extraLatitude, extraLongtitude, isOverseasInt);
    }

    /**
     * Only a VIEW intent with a URI whose host and path equal the configured resource strings is
     * parsed. Anything else leaves the fields at their constructor defaults. Several getter calls
     * here have unused results.
     */
    private void parseScheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 373186)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 373186);
            return;
        }
        Intent intent = getIntent();

        String action = intent.getAction();
        intent.getScheme();
        Uri uri = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            intent.getDataString();
            String host = uri.getHost();
            uri.getQueryParameter("id");
            String path = uri.getPath();
            uri.getEncodedPath();
            uri.getQuery();
            if (!TextUtils.isEmpty(host) && host.equals(getString(StringRes2.meituan_host))
                    && !TextUtils.isEmpty(path) && path.equals(getString(StringRes2.map_unity_mappoint_selector_path))) {
                parsePointSelector(uri);
            }
        }
    }

    /**
     * Sets up a vertical list with 15 dp spacing (converted by DensityUtils) and a tap handler
     * that selects a POI and recentres the map on it.
     */
    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7530507)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7530507);
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPointSelectorAdapter = new PointSelectorAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mPointSelectorAdapter);
        int padding = DensityUtils.dipToPx(mContext, 15);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(mRecyclerView);
        spacingItemDecoration.setSpacing(padding, padding, 0, 0);
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        mPointSelectorAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions beyond the current item count are ignored, so a tap arriving after the
                // data shrank does nothing.
                if (mPointSelectorAdapter != null && mPointSelectorAdapter.getItemCount() > position) {
                    currentSelectPosition = position;
                    // Cleared before the camera move so the resulting onCameraChangeFinish
                    // consumes the flag instead of re-geocoding and replacing the list the user
                    // picked from.
                    mIsGesture = false;
                    mPointSelectorAdapter.setSelectedPosition(position);
                    mPointSelectorAdapter.notifyDataSetChanged();
                    POI selectPoi = mPointSelectorAdapter.getItem(position);
                    if (null != selectPoi) {
                        mCurrentSelectPoi = selectPoi;
                        LatLng latLng = MapUtils.strToLatlng(selectPoi.getLocation());
                        if (null != latLng) {
                            mCurrentMapCenter = latLng;
                            // Keeps the map's current zoom instead of the URI zoom.
                            moveMapTo(latLng.latitude, latLng.longitude, mtMap.getZoomLevel());
                            // For map type 2 the pin is lowered here directly after the jump.
                            if (getMapType() == 2) {
                                translate(false);
                            }
                        }
                    } else {
                        // A null item means no camera move follows, so the flag is restored at
                        // once.
                        mIsGesture = true;
                    }

                }
            }
        });
    }

    /**
     * Raising plays a 100 ms move 30 px upward and keeps the end position through setFillAfter.
     * Lowering animates from -30 back to 0 without fill, so the pin rests at its layout position.
     * Each call adjusts mTransitCount.
     */
    private synchronized void translate(boolean up) {
        if (PatchProxy.isSupport(new Object[]{new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5083155)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5083155);
            return;
        }
        TranslateAnimation translateAnimation;
        if (up) {
            mTransitCount++;
            translateAnimation = new TranslateAnimation(0, 0, 0, -30);
            translateAnimation.setFillAfter(true);
        } else {
            mTransitCount--;
            translateAnimation = new TranslateAnimation(0, 0, -30, 0);
        }
        translateAnimation.setDuration(100);
        mMarkerView.startAnimation(translateAnimation);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15993251)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15993251);
            return;
        }
        // Parsing comes first because the source coordinates, mode and extras it fills are read by
        // moveMapTo, initMapCenter and initMarker below.
        parseScheme();
        findViewById();
        // Consumes every touch on the bottom container so it never reaches the map underneath.
        mBottomContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The ViewModel is scoped to this activity, and its LiveData feeds addPointDetailObserver.
        mPointSelectorModel = ViewModelProviders.of(this).get(PointSelectorModel.class);
        initMapView(mapView);
        // The camera moves only for a valid source coordinate; otherwise the device location or
        // the delayed lookup fills in later.
        if (LatLngUtils.isValidLatLng(sourceLocLat, sourceLocLon)) {
            moveMapTo(sourceLocLat, sourceLocLon);
        }
        mConfirmBtn.setOnClickListener(this);
        mBackIV.setOnClickListener(this);
        mLocationIV.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                locationClick();
            }
        });
        // Registered before initMapCenter, which may start a lookup at once.
        addPointDetailObserver();

        initMapCenter();
        initMarker(mMode);
        initRecyclerView();
    }

    /**
     * With no valid source coordinate, schedules a lookup of whatever the map centre is 2000 ms
     * later. Otherwise it records and centres the source. For map type 2 it also lowers the pin
     * and queries immediately; other types wait for onCameraChangeFinish, which now sees a
     * non-null mCurrentMapCenter.
     */
    private void initMapCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 876723)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 876723);
            return;
        }
        if (!LatLngUtils.isValidLatLng(sourceLocLat, sourceLocLon)) {
            postMessage(MESSAGE_POINTDETAL_REQUEST, 2000);
            return;
        }
        if (mapView != null) {
            mCurrentMapCenter = new LatLng(sourceLocLat, sourceLocLon);
            moveMapTo(sourceLocLat, sourceLocLon);
            if (getMapType() == 2) {
                translate(false);
                if (!mIsRequest) {
                    requestPointDetail(new LatLng(sourceLocLat, sourceLocLon));
                }
            }
        }
    }

    private void postMessage(int what, int delayMillis) {
        if (PatchProxy.isSupport(new Object[]{new Integer(what), new Integer(delayMillis)}, this, changeQuickRedirect, 16029634)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(what), new Integer(delayMillis)}, this, changeQuickRedirect, 16029634);
            return;
        }
        // Message.obtain takes a pooled message; delayMillis is relative to now.
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Mode 0 uses the normal marker and confirm text. Mode 1 uses the start icon and draws the
     * extra point with the end icon, and mode 2 is the reverse.
     */
    private void initMarker(int mode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mode)}, this, changeQuickRedirect, 9628559)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mode)}, this, changeQuickRedirect, 9628559);
            return;
        }

        switch (mode) {
            case 0:
                mMarkerView.setImageResource(DrawableRes2.select_point_normal_marker);
                mConfirmBtn.setText(StringRes2.point_select_select_confirm);
                break;
            case 1:
                mMarkerView.setImageResource(DrawableRes2.select_point_start);
                // Both coordinates must be non-zero, so an extra point lying exactly on the
                // equator or the prime meridian is not drawn.
                if (mExtraLongitude != 0d && mExtraLatitude != 0d) {
                    addMarker(new LatLng(mExtraLatitude, mExtraLongitude), DrawableRes2.select_point_end);
                }
                mConfirmBtn.setText(StringRes2.point_select_select_orgin);
                break;
            case 2:
                mMarkerView.setImageResource(DrawableRes2.select_point_end);
                if (mExtraLongitude != 0d && mExtraLatitude != 0d) {
                    addMarker(new LatLng(mExtraLatitude, mExtraLongitude), DrawableRes2.select_point_start);
                }
                mConfirmBtn.setText(StringRes2.point_select_select_dest);
                break;
        }
    }

    /**
     * Draws a static icon anchored at its bottom centre, with the info window disabled and clicks
     * off. Nothing is drawn before the map exists.
     */
    private void addMarker(LatLng latLng, int redId) {
        if (PatchProxy.isSupport(new Object[]{latLng, new Integer(redId)}, this, changeQuickRedirect, 4310453)) {
            PatchProxy.accessDispatch(new Object[]{latLng, new Integer(redId)}, this, changeQuickRedirect, 4310453);
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIcon(mContext, redId))).anchor(0.5f, 1.0f);
        markerOptions.infoWindowEnable(false);
        if (null != mtMap) {
            mtMap.addMarker(markerOptions).setClickable(false);
        }
    }

    //定位
    private void locationClick() {
        // Recentres on the last device location and, for map type 2, queries it. Nothing happens
        // unless checkLocationInfoEnable passes.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10067614)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10067614);
            return;
        }
        if (!checkLocationInfoEnable()) {
            return;
        }
        double centerLat = 0.0d;
        double centerLng = 0.0d;
        if (mCurrentMapCenter != null) {
            centerLat = mCurrentMapCenter.latitude;
            centerLng = mCurrentMapCenter.longitude;
        }
        // Moves only when either axis differs from the current centre by more than 5e-6 degrees.
        // Example: centre 39.900000 and location 39.900003 differ by 3e-6, so the map stays put.
        // With no centre yet, 0,0 is compared.
        if (null != curLocation && (Math.abs(curLocation.getLatitude() - centerLat) > 5e-06 || Math.abs(curLocation.getLongitude() - centerLng) > 5e-06)) {
            // Uses the URI zoom, not the current map zoom.
            moveMapTo(curLocation.getLatitude(), curLocation.getLongitude(), mZoomLevel);
            mCurrentMapCenter = new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
            if (2 == getMapType()) {
                translate(false);
                requestPointDetail(mCurrentMapCenter);
            }
        }
    }

    @Override
    public void onLoadComplete(Loader loader, Location location) {
        if (PatchProxy.isSupport(new Object[]{loader, location}, this, changeQuickRedirect, 4908168)) {
            PatchProxy.accessDispatch(new Object[]{loader, location}, this, changeQuickRedirect, 4908168);
            return;
        }
        super.onLoadComplete(loader, location);
        if (!mIsLoadedSucess) {
            return;
        }
        if (!LatLngUtils.isValidLatLng(sourceLocLat, sourceLocLon) && null == curLocation && null != location) {
            curLocation = location;
            moveMapTo(location.getLatitude(), location.getLongitude());
            if (!mIsRequest && getMapType() == 2) {
                requestPointDetail(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()));
            }
        } else {
            this.curLocation = location;
        }
    }

    /**
     * 地图中心发生变化时的回调
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, 1199782)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, 1199782);
            return;
        }
        if (mTransitCount == 0) {
            translate(true);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, 2864324)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, 2864324);
            return;
        }
        if (mTransitCount > 0) {
            translate(false);
        }
        LatLng latLng = getVisibleMapCenter();
        if (mIsGesture) {
            // Skipped until mCurrentMapCenter has been set once, by initMapCenter, a tap, a
            // location move or an earlier request.
            if (latLng != null && mCurrentMapCenter != null) {
                mCurrentMapCenter = latLng;
                requestPointDetail(latLng);
            }
        } else {
            mIsGesture = true;
        }
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15020473)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15020473);
            return;
        }
        super.onMapLoaded();
    }

    /**
     * Used by the delayed message and by the error panel's retry; queries the map's current centre
     * when the map exists.
     */
    private void requestPointDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13087803)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13087803);
            return;
        }
        if (mtMap != null && getVisibleMapCenter() != null) {
            requestPointDetail(mtMap.getMapCenter());
        }
    }

    private LatLng getVisibleMapCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7352774)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7352774);
        }
        if (mtMap == null) {
            return null;
        }

        return mtMap.getMapCenter();

    }

    /**
     * Records the point and shows the pending panel. With network type 0 it switches to the
     * no-network panel without calling the model. Otherwise it calls reverseGeocode with 5000 and
     * the activity lifecycle. Errors are posted to the UI thread as state 2; results arrive
     * through the observer in addPointDetailObserver.
     */
    private void requestPointDetail(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 9982200)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 9982200);
            return;
        }
        mCurrentMapCenter = latLng;
        // Set before the network check, so even the no-network path blocks the delayed and
        // first-fix lookups.
        mIsRequest = true;
        updateState(1);
        if (NetworkStateHelper.getNetworkType(this) == 0) {
            updateState(4);
            return;
        }
        mPointSelectorModel.reverseGeocode(latLng, 5000, getLifecycle(), new ErrorCallback() {
            @Override
            public void onError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateState(2);
                    }
                });
            }
        });
    }

    /**
     * A blank or whitespace-only formatted address shows the failure panel and leaves the list
     * unchanged. Otherwise it builds an address entry at mCurrentMapCenter and prepends it to the
     * returned POIs; for example 3 POIs give a list of 4 with the address entry at index 0.
     */
    private void addPointDetailObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3456204)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3456204);
            return;
        }
        mPointSelectorModel.getReGeoResult().observe(this, new Observer<ReGeoCodeResult>() {
            @Override
            public void onChanged(@Nullable ReGeoCodeResult reGeoCodeResult) {
                List<POI> poiList = new ArrayList<POI>();
                if (reGeoCodeResult.getFormattedAddress() == null || "".equals(reGeoCodeResult.getFormattedAddress().trim())) {
                    updateState(5);
                } else {
                    updateState(3);
                    POI addrPoi = new POI();
                    if (reGeoCodeResult.getAddrInfo() != null) {
                        // Admin entries are copied into a new list owned by the built POI.
                        addrPoi.setAddrInfo(new ArrayList<Admin>());
                        addrPoi.getAddrInfo().addAll(reGeoCodeResult.getAddrInfo());
                    }
                    // This resource name later tells setResultForSelect that the entry is the
                    // built address one.
                    addrPoi.setName(getString(StringRes2.point_select_point_name));
                    addrPoi.setAddress(reGeoCodeResult.getFormattedAddress());
                    if (mCurrentMapCenter != null) {
                        addrPoi.setLocation(MapUtils.latlngToStr(mCurrentMapCenter));
                    }

                    if (reGeoCodeResult.getPois() != null && reGeoCodeResult.getPois().size() > 0) {
                        poiList.addAll(reGeoCodeResult.getPois());
                    }
                    poiList.add(0, addrPoi);
                    setDataToAdapter(poiList);
                    mCurrentSelectPoi = addrPoi;
                }
            }
        });
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 855198)) {
            PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 855198);
            return;
        }
        super.onTouch(motionEvent);
        mIsGesture = true;
    }

    /**
     * Returns the name of the first admin entry of the selected POI whose level is "5", or "" when
     * none matches or there is no admin info.
     */
    private String getCity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5135413)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5135413);
        }
        String cityName = "";
        if (mCurrentSelectPoi != null && mCurrentSelectPoi.getAddrInfo() != null && mCurrentSelectPoi.getAddrInfo().size() != 0) {
            for (int index = 0; index < mCurrentSelectPoi.getAddrInfo().size(); index++) {
                Admin admin = mCurrentSelectPoi.getAddrInfo().get(index);
                if ("5".equals(admin.getAdminLevel())) {
                    cityName = admin.getName();
                    break;
                }
            }
        }
        return cityName;
    }

    /**
     * Returns RESULT_OK with name, address, latitude, longitude and cityname when the selected POI
     * has a parsable location; otherwise RESULT_CANCELED with no extras. Either way the activity
     * finishes.
     */
    private void setResultForSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10995560)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10995560);
            return;
        }
        Intent intent = new Intent();
        if (mCurrentSelectPoi != null && MapUtils.strToLatlng(mCurrentSelectPoi.getLocation()) != null) {
            LatLng latLng = MapUtils.strToLatlng(mCurrentSelectPoi.getLocation());
            // For the built address entry, whose name is the fixed resource text, the formatted
            // address is returned as the name instead.
            intent.putExtra("name", mCurrentSelectPoi.getName().equals(getString(StringRes2.point_select_point_name)) ? mCurrentSelectPoi.getAddress() : mCurrentSelectPoi.getName());
            intent.putExtra("address", mCurrentSelectPoi.getAddress());
            intent.putExtra("latitude", latLng.latitude);
            intent.putExtra("longitude", latLng.longitude);
            intent.putExtra("cityname", getCity());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private void findViewById() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10792082)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10792082);
            return;
        }
        // Binds the views and colours the confirm button from the theme type stored in
        // preferences.
        mapView = findViewById(IdRes.mapView);
        mBackIV = findViewById(IdRes.backIV);
        mLocationIV = findViewById(IdRes.locationIV);
        mBottomContainer = findViewById(IdRes.layout_bottom_container);
        mBottomDetailLayout = findViewById(IdRes.layout_map_selector_bottom_detail);
        mConfirmBtn = mBottomDetailLayout.findViewById(IdRes.point_selector_select_confirm);
        int themeType = PreferenceHelper.getInstance(mContext).getThemeType();
        mConfirmBtn.setBackgroundResource(ThemeManager.getInstance().getTheme(themeType).getButtonBackgroundRes());
        mConfirmBtn.setTextColor(ThemeManager.getInstance().getTheme(themeType).getButtonTextColor(mContext));
        mBottomFailedLayout = findViewById(IdRes.layout_map_selector_bottom_failed);
        mBottomFailedLayout.setOnRetryClickListener(new ExceptionView.RetryClickListener() {
            @Override
            public void onRetry() {
                // Retry queries the current map centre, not the point that failed.
                requestPointDetail();
            }
        });
        mBottomFishFrameLayout = findViewById(IdRes.layout_map_selector_bottom_fishframe);
        mRecyclerView = findViewById(IdRes.point_selector_recyclerview);
        mMarkerView = findViewById(IdRes.point_selector_map_marker);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2686076)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2686076);
            return;
        }
        // Sets mContext and the layout; view binding and map setup happen in initView.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(LayoutRes2.activity_map_point_selector);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11548697)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11548697);
            return;
        }
        int id = v.getId();
        // Confirm first reports the map source, call type and tapped index, then returns the
        // result.
        if (id == IdRes.point_selector_select_confirm) {
            StatisticsHelper.reportSelect(pageInfoKey, mMapSource, mMethodCall, currentSelectPosition);
            setResultForSelect();
        } else if (id == IdRes.backIV) {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1172680)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1172680);
            return;
        }
        // Page name and labels are set before super.onResume so they apply to this resume.
        Statistics.resetPageName(pageInfoKey, "c_ditu_e9sytfs1");
        HashMap<String, Object> valLab = new HashMap<>();
        valLab.put("mapsource", mMapSource);
        valLab.put(KEY_METHOD_CALL, mMethodCall);
        Statistics.setValLab(pageInfoKey, valLab);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 429501)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 429501);
            return;
        }
        super.onPause();
    }

    /**
     * Replaces the list data and scrolls to the top so the address entry at index 0 is visible.
     */
    private void setDataToAdapter(List<POI> poiList) {
        if (PatchProxy.isSupport(new Object[]{poiList}, this, changeQuickRedirect, 8650250)) {
            PatchProxy.accessDispatch(new Object[]{poiList}, this, changeQuickRedirect, 8650250);
            return;
        }
        if (mPointSelectorAdapter != null) {
            mPointSelectorAdapter.setData(poiList);
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
