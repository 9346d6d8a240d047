package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.StringRes;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.dialog.LoginDialog;
import com.meituan.sankuai.map.unity.lib.interfaces.ContentChangeListener;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter.RecommendPOIAdapter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.RecommendPOI;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.views.NearbyAnimView;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import java.util.HashMap;
import java.util.List;
import rx.Subscription;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String poiID;
    public POIResponse poiResponse;
    public POIDetailViewModel poiDetailViewModel;
    public Location curLocation;
    public NearbyAnimView nearbyAnimView;

    public RecommendPOIAdapter recommendPOIAdapter;
    public Subscription mLoginSubscription;
    public boolean hasRequestPoi;
    public boolean hasRequestComments;
    public int mMarkerType;

    public FrontAndCommentsResult mFrontAndCommentsResult;

    public String mPoiName;
    public String mPoiAddress;

    public Handler handler;

    public LatLng lastCenterLatLng;
    public int zoomLevelParam;
    public double sourceLocLat;
    public double sourceLocLon;


    public HashMap<String, Object> platFormUploadParams;

    public OtherMapListView otherMap;
    public LoginDialog mLoginDialog;

    public FavoriteBottomView mFavoriteDetailView;
    public boolean mTaxiValid;
    public int mCurrentUseColor;

    public HashMap platFromValLab;

    public RecommendPOITabLayout.Tab curSelectedTab;

    public static void launch(@NonNull Context context,
                              @NonNull String mapSource, double sourceLocLat, double sourceLocLon,
                              int zoomLevel, @Nullable String mPoiName, @Nullable String mPoiAddress,
                              boolean isOverseasChannel) {

        // When PatchProxy.isSupport returns true, accessDispatch runs in place of the body and the
        // method returns. The boolean travels as a Byte of 1 or 0. The same guard opens every
        // method below.
        if (PatchProxy.isSupport(new Object[]{context, mapSource, sourceLocLat, sourceLocLon, zoomLevel, mPoiName,
                mPoiAddress, new Byte(isOverseasChannel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 6950383)) {
            PatchProxy.accessDispatch(new Object[]{context, mapSource, sourceLocLat, sourceLocLon, zoomLevel, mPoiName,
                    mPoiAddress, new Byte(isOverseasChannel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 6950383);
            return;
        }
        Intent intent = new Intent(context, POIDetailActivity.class);
        // These extra keys must match the ones read in parsingIntent.
        intent.putExtra("key_access_key", mapSource);
        intent.putExtra("zoom_level", zoomLevel);
        intent.putExtra("key_location_lat", sourceLocLat);
        intent.putExtra("key_location_lon", sourceLocLon);
        intent.putExtra("key_poi_name", mPoiName);
        intent.putExtra("key_poi_address", mPoiAddress);
        intent.putExtra("key_overseas", isOverseasChannel);
        context.startActivity(intent);

    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10056792)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10056792);
            return;
        }
        super.onPause();
        if (recommendPOIAdapter != null) {
            recommendPOIAdapter.onPause();
        }
        // The overseas flag and current colour are written on every pause, so the stored values
        // follow the last screen the user left.
        PreferenceHelper.getInstance(mContext).setOverseasChannel(isOverseasChannel);
        PreferenceHelper.getInstance(mContext).setCurrentUseColor(mCurrentUseColor);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13035922)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13035922);
            return;
        }
        // The page name and the val_lab map are set before super.onResume, so they are in place
        // before the base class resume runs. methodcall is 0 without a POI id and 1 with one.
        MapStatistics.markerType = mMarkerType;
        mCid = "c_ditu_n68zrjha";
        Statistics.resetPageName(pageInfoKey, mCid);
        HashMap<String, Object> valLab = new HashMap<>();
        valLab.put("mapsource", mMapSource);
        if (TextUtils.isEmpty(poiID)) {
            valLab.put("methodcall", 0);
        } else {
            valLab.put("methodcall", 1);
        }
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("mapsource", mMapSource);
        valLab.put("custom", custom);
        Statistics.setValLab(pageInfoKey,valLab);
        super.onResume();
        addBackDisplayStatistics("b_ditu_70jb5wn4_mv");
        // GPS未打开时无法定位，直接用当前位置请求详情页
        if (!gpsProviderEnabled && !TextUtils.isEmpty(poiID)) {
            requestPOIDetail(curLocation);
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 7283658)) {
            PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 7283658);
            return;
        }
        super.onTouch(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            LatLng latLng = mtMap.getMapCenter();
            // 0.000005 degrees is about 0.56 m of latitude (1 degree is about 111 km). A touch-up
            // whose map centre moved less than that on both axes counts as no pan, and the POI
            // location button stays as it is. Nothing happens until lastCenterLatLng has been set.
            if (lastCenterLatLng != null && latLng != null
                    && (Math.abs(latLng.latitude - lastCenterLatLng.latitude) > 0.000005
                    || Math.abs(latLng.longitude - lastCenterLatLng.longitude) > 0.000005)) {
                showPoiLocationIV();
            }
        }
    }


    @Override
    public void parsingIntent() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 629385)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 629385);
            return;
        }
        super.parsingIntent();
        // launch() never puts "key_poi_id", so an activity started through it has a null poiID:
        // onResume reports methodcall 0 and onLoadComplete sends no detail request. Missing
        // coordinates and zoom default to 0.
        poiID = getIntent().getStringExtra("key_poi_id");
        mMapSource = getIntent().getStringExtra("key_access_key");
        sourceLocLat = getIntent().getDoubleExtra("key_location_lat",0);
        sourceLocLon = getIntent().getDoubleExtra("key_location_lon",0);
        zoomLevelParam = getIntent().getIntExtra("zoom_level", 0);
        mPoiName = getIntent().getStringExtra("key_poi_name");
        mPoiAddress = getIntent().getStringExtra("key_poi_address");
        uploadParams.put("mapsource", mMapSource);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13269947)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13269947);
            return;
        }
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, including delayed ones from
            // postMessage, so none run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (mLoginDialog != null) {
            // The dialog is dismissed before the reference is dropped so its window is not left
            // attached to a destroyed activity.
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
        if (mLoginSubscription != null) {
            mLoginSubscription.unsubscribe();
        }
    }

    @Override
    public void onInfoWindowClickLocation(int top, int left, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{top, left, x, y}, this, changeQuickRedirect, 15742266)) {
            PatchProxy.accessDispatch(new Object[]{top, left, x, y}, this, changeQuickRedirect, 15742266);
            return;
        }
        // The info window is hidden when top minus x is below 37dp, which is 111 px at density
        // 3.0.
        if (top - x < DensityUtils.dp2px(mContext, 37.0f)) {
            hideInfoWindow();
        }
    }

    public void tabClicked() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14768449)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14768449);
            return;
        }
        // Every tab click stores nearby = 1. The nearby animation is hidden only when no tab is
        // selected and it is currently visible.
        PreferenceHelper.getInstance(mContext).putInt("nearby", 1);
        if (curSelectedTab == null) {
            if (nearbyAnimView.getVisibility() == View.VISIBLE) {
                nearbyAnimView.hideWithAnimation();
            }
        }
    }

    @Override
    public void onLoadComplete(android.support.v4.content.Loader<Location> loader, Location location) {
        if (PatchProxy.isSupport(new Object[]{loader, location}, this, changeQuickRedirect, 12495047)) {
            PatchProxy.accessDispatch(new Object[]{loader, location}, this, changeQuickRedirect, 12495047);
            return;
        }
        super.onLoadComplete(loader, location);
        // mIsFirstLocate is cleared only when a POI id exists. The detail request and the taxi
        // config update therefore run once, on the first fix after an id is known. The config
        // update takes the position as "longitude,latitude".
        if (mIsFirstLocate) {
            if (!TextUtils.isEmpty(poiID)) {
                mIsFirstLocate = false;
                curLocation = location;
                requestPOIDetail(curLocation);
                ConfigManager.INSTANCE.updateABRequest(mContext, "taxi", curLocation.getLongitude() + "," + curLocation.getLatitude(), "" + locateCityId);
            }
        }
        // curLocation tracks every later fix, so route and ETA calls use the newest position.
        curLocation = location;
    }

    /**
     * The distance argument is the send delay in milliseconds, and location travels in arg1.
     * handler must be non-null before this is called.
     */
    private void postMessage(int resId, int distance, Object object, int location) {
        if (PatchProxy.isSupport(new Object[]{resId, distance, object, location}, this, changeQuickRedirect, 14951029)) {
            PatchProxy.accessDispatch(new Object[]{resId, distance, object, location}, this, changeQuickRedirect, 14951029);
            return;
        }
        Message msg = Message.obtain();
        msg.what = resId;
        msg.obj = object;
        msg.arg1 = location;
        handler.sendMessageDelayed(msg, distance);
    }


    private void requestETA(Location locate, POIDetail poiInfo, long cityId) {
        if (PatchProxy.isSupport(new Object[]{locate, poiInfo, cityId}, this, changeQuickRedirect, 7297879)) {
            PatchProxy.accessDispatch(new Object[]{locate, poiInfo, cityId}, this, changeQuickRedirect, 7297879);
            return;
        }
        if (poiInfo != null) {

            double uLat = 0;
            double uLon = 0;
            if (locate != null) {
                uLon = locate.getLongitude();
                uLat = locate.getLatitude();
                // The user position is dropped when it lies outside China or the POI's cityId
                // differs from the given cityId. Zero then stands for no position, so a real
                // coordinate of exactly 0 on either axis also skips the ETA request.
                if (!LatLngUtils.isInChina(uLat, uLon) || poiInfo.cityId != cityId){
                    uLat = 0;
                    uLon = 0;
                }
            }

            if (uLon != 0 && uLat != 0){
                poiDetailViewModel.requestETA(poiInfo.id, poiInfo.distance, poiInfo.longitude, poiInfo.latitude,
                        uLon, uLat, mMapSource, getLifecycle());
            } else {
                // With no usable position, the ETA view gets null and only the POI's own distance,
                // so no network request is made.
                mFavoriteDetailView.updateETA(null, poiInfo.distance, false);
            }
        }

    }

    /**
     * With getShowRoute() equal to 1, the in-app route page opens, passing 1 when taxi is valid
     * and 2 otherwise. Any other value shows the external map list. That list gets an empty start
     * string when no location is known.
     */
    public void viewRoadClick(POIDetail poiRecommend, POIDetail poiDetail) {
        if (PatchProxy.isSupport(new Object[]{poiRecommend, poiDetail}, this, changeQuickRedirect, 529800)) {
            PatchProxy.accessDispatch(new Object[]{poiRecommend, poiDetail}, this, changeQuickRedirect, 529800);
            return;
        }
        if (poiDetail == null) {
            return;
        }
        if (ConfigManager.INSTANCE.getShowRoute() == 1) {
            MainRouteActivity.launch(this, poiRecommend, poiDetail, 0, mMapSource,
                    isOverseasChannel,
                    mTaxiValid ? 1 : 2, null);
        } else {
            boolean isDomestic = LatLngUtils.isInChina(poiDetail.latitude,poiDetail.longitude);
            String sLoc = curLocation != null ? curLocation.getLongitude() + "," + curLocation.getLatitude() : "";
            int routeType = 1;
            // A distance strictly between 0 and 1000 selects route type 4. Zero, negative and
            // larger distances keep type 1.
            if (poiDetail.distance > 0 && poiDetail.distance < 1000) {
                routeType = 4;
            }
            otherMap.showMapList(mMapSource, mCid, this, !isDomestic, sLoc,
                    "", poiDetail.longitude + "," + poiDetail.latitude, poiDetail.name,
                    routeType, "", "");
        }
    }

    private void addCommentsObserver() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11737165)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11737165);
            return;
        }
        poiDetailViewModel.getFrontAndCommentsLiveData().observe(this, new Observer<FrontAndCommentsResult>() {
            @Override
            public void onChanged(@Nullable FrontAndCommentsResult frontAndCommentsResult) {
                // The flag is set whether or not a report is sent. The comments report fires here
                // only when hasRequestPoi is already set; the result is stored after the report.
                hasRequestComments = true;
                if (hasRequestPoi) {
                    MapStatistics.reportCommentsLoaded(pageInfoKey, mMapSource, frontAndCommentsResult, poiResponse, false);
                }
                mFrontAndCommentsResult = frontAndCommentsResult;
            }
        });
    }

    private void addItemClickListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 517791)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 517791);
            return;
        }
        recommendPOIAdapter.setOnItemClickListener(new ContentChangeListener() {
            @Override
            public void onChildClick(View view, final int position) {
                if (view.getId() == IdRes.item_viewRoadTV) {//查看路线
                    if (curSelectedTab != null) {
                        MapStatistics.reportViewRouteClick(pageInfoKey, mMapSource, String.valueOf(curSelectedTab.getId()));
                    }
                    RecommendPOI recommendPOI = recommendPOIAdapter.getItem(position);
                    POIDetail poiDetail = null;
                    // A PoiLocation becomes a new POIDetail whose distance is the straight-line
                    // distance to the main POI. A POIDetail item is the adapter's own object, so
                    // setting cityName changes the item held by the adapter.
                    if (recommendPOI instanceof PoiLocation) {
                        poiDetail = new POIDetail((PoiLocation) recommendPOI);
                        if (poiResponse != null && poiResponse.poi != null) {
                            poiDetail.distance = MapUtils.calculateLineDistance(new LatLng(poiDetail.latitude, poiDetail.longitude), new LatLng(poiResponse.poi.latitude, poiResponse.poi.longitude));
                            poiDetail.cityName = poiResponse.poi.cityName;
                        }
                    } else if (recommendPOI instanceof POIDetail) {
                        poiDetail = (POIDetail) recommendPOI;
                        if (poiResponse != null && poiResponse.poi != null) {
                            poiDetail.cityName = poiResponse.poi.cityName;
                        }
                    }
                    if (poiDetail == null) {
                        return;
                    }
                    if (poiResponse != null && poiResponse.isShowRoute == 1) {
                        long startCityId = locateCityId;
                        MainRouteActivity.launch(mContext, poiResponse.poi, poiDetail, 0, mMapSource,
                                isOverseasChannel,
                                mTaxiValid ? 1 : 2, null);
                    } else {
                        boolean isDomestic = LatLngUtils.isInChina(poiDetail.latitude,poiDetail.longitude);
                        int routeType = 1;
                        if (poiDetail.distance > 0 && poiDetail.distance < 1000) {
                            routeType = 4;
                        }
                        ((POIDetailActivity) mContext).otherMap.showMapList(mMapSource, mCid, POIDetailActivity.this, !isDomestic,
                                poiResponse.poi.longitude + "," + poiResponse.poi.latitude,
                                poiResponse.poi.addr,
                                poiDetail.longitude + "," + poiDetail.latitude,
                                getResources().getString(StringRes.unity_destination_point),
                                routeType,
                                poiResponse.poi.id + "",
                                poiResponse.poi.name);

                    }

                } else if (view.getId() == IdRes.item_view) {
                    if (curSelectedTab != null) {
                        String tag = curSelectedTab.getTag() == null ? "-1" : curSelectedTab.getTag().toString();
                        MapStatistics.reportItemClick(pageInfoKey, mMapSource, tag);
                    }
                    RecommendPOI recommendPOI = recommendPOIAdapter.getItem(position);
                    String iUrl;
                    if (recommendPOI instanceof PoiLocation) {
                        try {
                            // The params are cleared first so keys from a previously clicked item
                            // do not leak into this report. If valLab parses to null, only the two
                            // index fields are sent.
                            platFormUploadParams.clear();
                            platFromValLab = new Gson().fromJson(((PoiLocation) recommendPOI).valLab, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            if (platFromValLab != null) {
                                platFormUploadParams.putAll(platFromValLab);
                            }
                            platFormUploadParams.put("horizontal_index", 0);
                            platFormUploadParams.put("vertical_index", position);
                            MapStatistics.reportPlatformItemClick(pageInfoKey, platFormUploadParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        iUrl = ((PoiLocation) recommendPOI).iUrl;
                    } else {
                        // Items that are not a PoiLocation have no URL to open, so the click ends
                        // after the statistics report.
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(iUrl));
                    final PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                    // The intent starts only if some activity resolves the URI, which avoids
                    // ActivityNotFoundException when no handler is installed.
                    if (!activities.isEmpty()) {
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

}
