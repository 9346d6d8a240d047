/*
 * Runs the route-planning screen: a map, a search panel holding the start and end points, and a
 * tab bar that switches among taxi, driving, transit, riding and walking route fragments stored in
 * mFragments. Launch extras, or a MainRouteParam saved in the instance state, supply origin,
 * destination, mode, distance and the taxi flag. initView then cleans up the points, builds the
 * fragments, picks a default tab and subscribes to RouteViewModel's LiveData results. Those
 * observers turn city, taxi availability, taxi fee, bicycle and storefront replies into DataCenter
 * posts on string channels such as "taxi_cost_changed". Location fixes and search results from
 * onActivityResult update the endpoints and re-send the same requests.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.qcsc.cab.ui.mapchannel.MapChannelFragment;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.models.base.MainRouteParam;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.model.CityModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.PointGatherModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.RouteDistanceStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.RouteStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager;
import com.meituan.sankuai.map.unity.lib.utils.DeviceInfoUtils;
import com.meituan.sankuai.map.unity.lib.utils.FrontsAlbumLauncher;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.utils.SearchCityHelper;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.utils.UserInfoUtils;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.views.SearchPanelView;
import com.meituan.sankuai.map.unity.lib.views.tab.MapTabNavigationView;
import com.meituan.sankuai.map.unity.lib.views.tab.TabItem;
import com.meituan.sankuai.map.unity.lib.views.tab.TabNavigation;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部Fragment容器
 */
public class MainRouteActivity extends BaseMapActivity implements TabNavigation.OnItemSelectedListener {

    /**
     * Intent extra keys written by launch and read back in parsingIntent; both sides must use the
     * same strings, or the values read back as null or as the defaults given there.
     */
    public static final String POI_DETAILS = "poi_details";
    public static final String POI_DETAILS_ORIGIN = "poi_details_dest";
    public static final String SHOW_TAXI_TAG = "show_taxi_tag";
    public static final String TRIP_MODE = "trip_mode";
    public static final String DISTANCE = "distance";

    public SearchPanelView searchPanel;
    public OtherMapListView mOtherMapListView;
    public MapTabNavigationView navigationBar;
    /**
     * Origin and destination as launched or restored. initView may set either one to null, and
     * later code treats null as "no such point given".
     */
    public POIDetail mOrigin;
    public POIDetail mPOIDetail;
    /**
     * Set from isSameCity on the first location fix and from the "key_same_city" search result
     * (default true). It lets the first fix fill in "my location", and isLocalCityEnv reads it.
     */
    public boolean isLocalCity;
    /**
     * 打车标识位
     * 1、可以打车
     * 2、不可打车
     * 3、需请求打车开通状态
     */
    public int showTaxiTag;
    /**
     * Tag sent only with the taxi-availability request from onCreate. The taxiValidResult observer
     * uses it to tell that reply apart from the untagged replies requested by
     * recommendBicycleTaxiState.
     */
    public static final String TAXI_TAG = "taxi_tag";
    /**
     * Last map reported by the taxi fragment callback. Its "type" entry ("0", "1" or "2") changes
     * how point names are built in assembleSearchPoi and assemblePointInfo.
     */
    public Map<String, String> taxiParam;
    public String currentLocationAddress;
    /**
     * isProtocol is set when showTaxiTag starts as 3. It lets the first fix fill in "my location"
     * even outside the local city, and it is passed to SearchCityHelper. isTransitMapViewShow is
     * returned by shouldSaveMapState while the transit tab is current.
     */
    public boolean isProtocol, isTransitMapViewShow = true;
    public String mode;
    /**
     * Distance extra from the launch or the saved state. Below 1000 it turns a missing mode into
     * walking, and the taxi observer uses it to fall back to the walking tab.
     */
    public double pointDistance;
    public MainRouteParam mainRouteParam;

    /**
     * Tab indices are offsets from BASE_INDEX: with 0 they are taxi 0, driving 1, transit 2,
     * riding 3, walking 4. They are keys in mFragments, and onItemSelected passes TabItem ids
     * straight to changeTab, so the bar's item ids must use the same numbers.
     */
    public int BASE_INDEX = 0;

    public int TAB_TAXI = BASE_INDEX;
    public int TAB_DRIVING = BASE_INDEX + 1;
    public int TAB_TRANSIT = BASE_INDEX + 2;
    public int TAB_RIDDING = BASE_INDEX + 3;
    public int TAB_WALKING = BASE_INDEX + 4;
    /**
     * Fragment last shown by changeTab. It is hidden on the next switch and read by isTaxiFragment
     * and shouldSaveMapState.
     */
    public Fragment currentFragment;
    /**
     * Replaced from ConfigManager in parsingIntent or from the saved state. STRATEGY_D forces
     * showTaxiTag to 2, while A, B and C allow the taxi tab to be opened.
     */
    public int abStrategy = Constants.STRATEGY_A;
    public Location currentLocation;
    /**
     * Set by changeTab even when no fragment exists for the index, so location and compass logic
     * follow the requested tab.
     */
    public int mCurrentTab;
    public SparseArray<android.support.v4.app.Fragment> mFragments = new SparseArray<>();

    public RouteViewModel routeViewModel;
    /**
     * mBicycleValid comes from uidResult. mTaxiValid comes from untagged taxi-availability
     * replies. mTaxiCost holds the last fee, and each of them is forwarded on DataCenter channels
     * as it changes.
     */
    public boolean mBicycleValid = false;
    public boolean mTaxiValid = false;
    public boolean isFar;
    public int mTaxiCost = 0;
    public String myLocationName = "";

    /**
     * Holds the city of the current fix. Its latLng is set on the first fix so that a
     * cityByIdResult reply with the same coordinate string can be recognised and stored here.
     */
    public CityModel myLocationCityIdModel = new CityModel();

    /**
     * Storefront and comment results cached by POI id. requestFrontImage skips the network for ids
     * already in this map.
     */
    public HashMap<String, FrontAndCommentsResult> mFrontAndCommentsResultHashMap = new HashMap<>();

    /**
     * Becomes true once the user swaps start and end, and isSwitch() reports it.
     */
    public boolean isSwitch = false;

    /**
     * Statistics code 1 to 4, computed in initStatisticsParam.
     */
    public int locationType;

    /**
     * Copy of the shared StatisticsState.markerType, written back in onResume.
     */
    public int mMarkerType = 0;

    /**
     * Makes the route parameters be reported only for the first storefront reply.
     */
    public boolean paramReported = false;

    /**
     * 路线页统计
     */
    public RouteStatistics mRouteStatistics = new RouteStatistics();

    /**
     * 启动路线页
     */
    public static void launch(@NonNull Context context, POIDetail origin, POIDetail destination, double distance, @NonNull String mapSource, boolean isOverseasChannel, int showTaxiTag, String mode) {
        // Packs the arguments into the extras read by parsingIntent. A null mode lets
        // parsingIntent default to walking for trips under 1000.
        Intent intent = new Intent(context, MainRouteActivity.class);
        intent.putExtra(POI_DETAILS_ORIGIN, origin);
        intent.putExtra(POI_DETAILS, destination);
        intent.putExtra("key_access_key", mapSource);
        intent.putExtra("key_overseas", isOverseasChannel);
        intent.putExtra(SHOW_TAXI_TAG, showTaxiTag);
        intent.putExtra(TRIP_MODE, mode);
        intent.putExtra(DISTANCE, distance);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing the saved fragment state before super.onCreate keeps the framework from
        // recreating the old fragments, so only the set built by initFragment gets added to the
        // container.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
                savedInstanceState.remove("android:fragments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);

        ConfigManager.INSTANCE.init(this);
        // A saved MainRouteParam, when present, replaces the launch values and goes through the
        // same walking and STRATEGY_D rules as parsingIntent.
        restoreParam(savedInstanceState);
        initStatisticsParam();
        isSwitch = false;
        myLocationName = getResources().getString(StringRes2.my_location);
        setContentViewWithDataBinding(this, LayoutRes2.activity_route);
        mapView = findViewById(IdRes.route_map_view);
        initMapView(mapView);
        // Reaches the taxi fragment only if it is a MapChannelFragment already held in mFragments.
        setMapView(mapView);
        // Polyline clicks are not handled here; they are re-posted on "poly_line_click" so any
        // observer of that channel can react.
        mtMap.setOnPolylineClickListener(new MTMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline, LatLng latLng) {
                DataCenter.getInstance().with("poly_line_click").postValue(polyline);
            }
        });

        // Marker clicks are re-posted on "marker_click", and returning true reports each click as
        // handled.
        mtMap.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                DataCenter.getInstance().with("marker_click").postValue(marker);
                return true;
            }
        });
        // Flag 3 with a known located city asks the server, with TAXI_TAG, whether taxis run
        // there. Flag 1 shows the taxi tab at once. Flag 2, or a city id of 0, leaves the tab
        // hidden.
        if (showTaxiTag == 3 && DeviceInfoUtils.getLocateCity().getCityId() > 0) {
            requestTaxiState(DeviceInfoUtils.getLocateCity().getCityId(), TAXI_TAG);
        } else if (showTaxiTag == 1) {
            navigationBar.showFirstTab();
        }
    }

    @Override
    public void onResume() {
        // The shared static markerType may have been changed elsewhere, so this screen's own copy
        // is written back before the page statistics are set.
        StatisticsState.markerType = mMarkerType;
        mCid = "c_ditu_vjhh2opz";
        Statistics.resetPageName(pageInfoKey, "c_ditu_vjhh2opz");

        // Page labels: locationType and abStrategy are sent as strings, and mapsource appears both
        // at top level and in the nested "custom" map.
        HashMap<String, Object> val_lab = new HashMap<>();
        val_lab.put("mapsource", mMapSource);
        val_lab.put("routesource", "1");
        val_lab.put("locationtype", locationType + "");
        val_lab.put("carab", abStrategy + "");
        HashMap<String, String> lab = new HashMap<>();
        lab.put("mapsource", mMapSource);
        val_lab.put("custom", lab);

        Statistics.setValLab(pageInfoKey, val_lab);
        super.onResume();

        addBackDisplayStatistics("b_ditu_m5xhwyxq_mv");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }
        // Reuses the restored MainRouteParam or creates one, then copies the current fields into
        // it for restoreParam. Only these eight values survive; tab, location, taxi and cache
        // state start over.
        if (mainRouteParam == null) {
            mainRouteParam = new MainRouteParam();
        }
        mainRouteParam.setOverseasChannel(isOverseasChannel);
        mainRouteParam.setMapSource(mMapSource);
        mainRouteParam.setOrigin(mOrigin);
        mainRouteParam.setDestination(mPOIDetail);
        mainRouteParam.setAbStrategy(abStrategy);
        mainRouteParam.setShowTaxiTag(showTaxiTag);
        mainRouteParam.setMode(mode);
        mainRouteParam.setDistance(pointDistance);
        outState.putParcelable("main_route_param", mainRouteParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback drops the taxi fragment's reference to this activity's anonymous
        // callback; a TaxiFragment in that slot is left alone.
        if (mFragments != null && mFragments.size() > 0 && mFragments.get(TAB_TAXI) != null && mFragments.get(TAB_TAXI) instanceof MapChannelFragment) {
            ((MapChannelFragment) mFragments.get(TAB_TAXI)).setCallback(null);
        }
        mFrontAndCommentsResultHashMap.clear();
        mFrontAndCommentsResultHashMap = null;
    }

    @Override
    public void parsingIntent() {
        super.parsingIntent();
        mMapSource = getIntent().getStringExtra("key_access_key");
        mPOIDetail = getIntent().getParcelableExtra(POI_DETAILS);
        mOrigin = getIntent().getParcelableExtra(POI_DETAILS_ORIGIN);
        abStrategy = ConfigManager.INSTANCE.getTaxiStrategy(mContext);
        // A missing extra reads as 3, so availability is asked for rather than assumed.
        showTaxiTag = getIntent().getIntExtra(SHOW_TAXI_TAG, 3);
        mode = getIntent().getStringExtra(TRIP_MODE);
        double distance = getIntent().getDoubleExtra(DISTANCE, 0d);
        pointDistance = distance;

        if (showTaxiTag == 3) {
            isProtocol = true;
        }

        // A missing mode defaults to walking when the destination's own distance, or else the
        // extra, is between 0 and 1000. Example: destination distance 1500 fails the first test,
        // extra 500 passes the second, and mode becomes "walking". With 0 and 1500, mode stays
        // null and setDefaultTab decides.
        if (mode == null) {
            if (mPOIDetail != null && mPOIDetail.distance > 0 && mPOIDetail.distance < 1000) {
                mode = "walking";
            } else if (distance > 0 && distance < 1000) {
                mode = "walking";
            }
        }

        // Runs last, so STRATEGY_D overrides any flag, including 1 and 3.
        if (abStrategy == Constants.STRATEGY_D) {
            showTaxiTag = 2;
        }
    }

    /**
     * Mirrors parsingIntent using the saved bundle. It does nothing without a bundle or a saved
     * param, which leaves the intent values in place.
     */
    public void restoreParam(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mainRouteParam = savedInstanceState.getParcelable("main_route_param");
        if (mainRouteParam == null) {
            return;
        }
        isOverseasChannel = mainRouteParam.isOverseasChannel();
        mMapSource = mainRouteParam.getMapSource();
        mOrigin = mainRouteParam.getOrigin();
        mPOIDetail = mainRouteParam.getDestination();
        abStrategy = mainRouteParam.getAbStrategy();
        showTaxiTag = mainRouteParam.getShowTaxiTag();
        mode = mainRouteParam.getMode();
        double distance = mainRouteParam.getDistance();
        pointDistance = distance;

        if (showTaxiTag == 3) {
            isProtocol = true;
        }

        if (mode == null) {
            if (mPOIDetail != null && mPOIDetail.distance > 0 && mPOIDetail.distance < 1000) {
                mode = "walking";
            } else if (distance > 0 && distance < 1000) {
                mode = "walking";
            }
        }
        if (abStrategy == Constants.STRATEGY_D) {
            showTaxiTag = 2;
        }
    }

    /**
     * The city comes from the origin, else the destination, else 0. locationType is 1 (same city)
     * or 2 (other city) on the regular channel, and 3 or 4 on the overseas channel. Example:
     * origin cityId 10, locateCityId 10, not overseas, gives 1.
     */
    private void initStatisticsParam() {
        int cityId = 0;
        if (mOrigin != null) {
            cityId = mOrigin.cityId;
        } else if (mPOIDetail != null) {
            cityId = mPOIDetail.cityId;
        }
        if (isOverseasChannel) {
            if (locateCityId == cityId) {
                locationType = 3;
            } else {
                locationType = 4;
            }
        } else {
            if (locateCityId == cityId) {
                locationType = 1;
            } else {
                locationType = 2;
            }
        }

        // Page parameters take id, name and distance from the origin if present, otherwise from
        // the destination, otherwise empty strings.
        if (mOrigin != null) {
            mRouteStatistics.initPageParams(pageInfoKey, mMapSource, locationType + "", mOrigin.id + "", mOrigin.name + "",
                    mOrigin.distance + "", abStrategy + "");
        } else if (mPOIDetail != null) {
            mRouteStatistics.initPageParams(pageInfoKey, mMapSource, locationType + "", mPOIDetail.id + "", mPOIDetail.name + "",
                    mPOIDetail.distance + "", abStrategy + "");
        } else {
            mRouteStatistics.initPageParams(pageInfoKey, mMapSource, locationType + "", "",
                    "", "", abStrategy + "");
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        navigationBar = findViewById(IdRes.selector_bar);
        searchPanel = findViewById(IdRes.search_panel);
        mOtherMapListView = findViewById(IdRes.other_map);
        routeViewModel = ViewModelProviders.of(this).get(RouteViewModel.class);

        // When both ends are named "my location", the destination is dropped. The toast appears
        // only when location is enabled.
        if (mOrigin != null && TextUtils.equals(mOrigin.name, myLocationName) && mPOIDetail != null
                && TextUtils.equals(mPOIDetail.name, myLocationName)) {
            if (isMyLocationEnable()) {
                ToastUtils.show(MainRouteActivity.this, getResources().getString(StringRes2.orgin_and_dest_is_same), false);
            }
            mPOIDetail = null;
        }

        // An identical coordinate pair for both ends also drops the destination, with the same
        // toast.
        if (mOrigin != null && mPOIDetail != null && LatLngUtils.isSameLocation(mOrigin.longitude + "," + mOrigin.latitude, mPOIDetail.longitude + "," + mPOIDetail.latitude)) {
            ToastUtils.show(MainRouteActivity.this, getResources().getString(StringRes2.orgin_and_dest_is_same), false);
            mPOIDetail = null;
        }
        // "My location" endpoints are removed when location is disabled, because no fix is
        // available to fill them.
        if (mOrigin != null && TextUtils.equals(mOrigin.name, myLocationName) && !isMyLocationEnable()) {
            mOrigin = null;
        }
        if (mPOIDetail != null && TextUtils.equals(mPOIDetail.name, myLocationName) && !isMyLocationEnable()) {
            mPOIDetail = null;
        }

        // POIs for the search panel. "My location" entries lose their coordinates here and get
        // them from the first fix in onLoadComplete.
        POI start = null;
        POI end = null;
        if (mOrigin != null) {
            start = createPoi("" + mOrigin.id, mOrigin.name, mOrigin.addr, mOrigin.longitude + "," + mOrigin.latitude, mOrigin.cityId,
                    mOrigin.cityName);
            if (TextUtils.equals(mOrigin.name, myLocationName)) {
                start.setLocation(null);
            }
        }
        if (mPOIDetail != null) {
            end = createPoi("" + mPOIDetail.id, mPOIDetail.name, mPOIDetail.addr, mPOIDetail.longitude + "," + mPOIDetail.latitude, mPOIDetail.cityId,
                    mPOIDetail.cityName);
            if (TextUtils.equals(mPOIDetail.name, myLocationName)) {
                end.setLocation(null);
            }
        }

        searchPanel.initView(start, end);
        // Records a distance of 0 when no destination remains.
        RouteDistanceStatistics.record(mMapSource, mPOIDetail != null ? mPOIDetail.distance : 0);
        // requestFrontImage reads the panel's end POI, so it must follow searchPanel.initView.
        // setStartAndEndPoint looks up the taxi fragment, so it must follow initFragment.
        requestFrontImage();
        initFragment();
        setStartAndEndPoint(assemblePointInfo(mOrigin), assemblePointInfo(mPOIDetail));
        // A tagged reply comes from the onCreate request. Open status 1 under strategy A, B or C
        // sets flag 1, shows the taxi tab, and selects it if the mode is "taxi". Untagged replies
        // update mTaxiValid and then fetch a fee or post a zero-fee state. A null reply posts taxi
        // unavailable.
        routeViewModel.taxiValidResult.observe(this, new Observer<TaxiOnlineValidModel>() {
            @Override
            public void onChanged(@Nullable TaxiOnlineValidModel model) {
                if (model != null) {
                    if (TextUtils.equals(TAXI_TAG, model.getTag())) {
                        if (model.getOpenStatus() == 1) {
                            if (abStrategy == Constants.STRATEGY_A
                                    || abStrategy == Constants.STRATEGY_B
                                    || abStrategy == Constants.STRATEGY_C) {
                                showTaxiTag = 1;
                                navigationBar.showFirstTab();
                                if (TextUtils.equals(mode, "taxi")) {
                                    changeTab(TAB_TAXI);
                                    navigationBar.selectTab(TAB_TAXI);
                                }
                            }
                        }
                        // Example: mode "taxi", pointDistance 800, open status 0. The taxi tab
                        // stays hidden, so walking is selected instead.
                        if (!navigationBar.isFirstTabVisible() && TextUtils.equals(mode, "taxi")
                                && pointDistance > 0 && pointDistance < 1000) {
                            changeTab(TAB_WALKING);
                            navigationBar.selectTab(TAB_WALKING);

                        }
                    } else {
                        mTaxiValid = model.getOpenStatus() == 1;
                        if (mTaxiValid && searchPanel.getStartPoi() != null && searchPanel.getStartPoi().getCityID() > 0) {
                            // A fee is fetched only when taxis are available and the start city is
                            // known; otherwise the state is posted with fee 0.
                            getTaxiCost();
                        } else {
                            DataCenter.getInstance().with("taxi_cost_changed").postValue(new TaxiState(mTaxiValid, 0));
                        }
                    }
                } else {
                    DataCenter.getInstance().with("taxi_cost_changed").postValue(new TaxiState(false, 0));
                }
            }
        });

        // A null fee reply keeps the current availability but reports fee 0.
        routeViewModel.taxiCostResult.observe(this, new Observer<TaxiOnlineCostModel>() {
            @Override
            public void onChanged(@Nullable TaxiOnlineCostModel model) {
                if (model != null) {
                    mTaxiCost = model.getFee();
                    DataCenter.getInstance().with("taxi_cost_changed").postValue(new TaxiState(mTaxiValid, mTaxiCost));
                } else {
                    DataCenter.getInstance().with("taxi_cost_changed").postValue(new TaxiState(mTaxiValid, 0));
                }
            }
        });

        // setCityIdModel first writes the city into the matching panel POIs. Which point the
        // reply's coordinates match then decides the next step: a "my location" start or the start
        // point re-checks bicycle and taxi state, and the end point only refreshes the fee. An id
        // of 0 or below posts both as unavailable.
        routeViewModel.cityByIdResult.observe(this, new Observer<CityModel>() {
            @Override
            public void onChanged(@Nullable CityModel citymodel) {
                if (citymodel != null && citymodel.getCityId() > 0) {
                    setCityIdModel(citymodel);
                    if (TextUtils.equals(citymodel.getLatLng(), myLocationCityIdModel.getLatLng()) && TextUtils.equals(searchPanel.getOriginName(), getString(StringRes2.my_location))) {
                        recommendBicycleTaxiState(citymodel.getCityId());
                    } else if (TextUtils.equals(citymodel.getLatLng(), searchPanel.getStartPoint())) {
                        recommendBicycleTaxiState(citymodel.getCityId());
                    } else if (TextUtils.equals(citymodel.getLatLng(), searchPanel.getEndPoint())) {
                        if (mTaxiValid && searchPanel.getStartPoi() != null && searchPanel.getStartPoi().getCityID() > 0) {
                             getTaxiCost();
                        } else {
                            DataCenter.getInstance().with("taxi_cost_changed").postValue(new TaxiState(mTaxiValid, 0));
                        }
                    }
                } else {
                    DataCenter.getInstance().with("bicycle_valid_changed").postValue(false);
                    DataCenter.getInstance().with("taxi_cost_changed").postValue(new TaxiState(false, 0));
                }
            }
        });

        routeViewModel.uidResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String uid) {
                // Bicycles count as valid only when the reply is exactly the string "true".
                mBicycleValid = !TextUtils.isEmpty(uid) && TextUtils.equals(uid, "true");
                DataCenter.getInstance().with("bicycle_valid_changed").postValue(mBicycleValid);

            }
        });
        // Each reply is cached by its POI id. markerType becomes 1 for more than one front image
        // plus at least one comment, and 2 for more than one front image without comments.
        // Otherwise it keeps the value set in requestFrontImage.
        routeViewModel.poiDetailResult.observe(this, new Observer<FrontAndCommentsResult>() {
            @Override
            public void onChanged(@Nullable FrontAndCommentsResult frontAndCommentsResult) {
                if (frontAndCommentsResult != null) {
                    mFrontAndCommentsResultHashMap.put(frontAndCommentsResult.getPoiId(),frontAndCommentsResult);
                    if (frontAndCommentsResult != null && frontAndCommentsResult.getFronts() != null
                            && frontAndCommentsResult.getFronts().size() > 1 && frontAndCommentsResult.getComments() != null
                            && frontAndCommentsResult.getComments().size() > 0) {
                        StatisticsState.markerType = 1;
                    } else if (frontAndCommentsResult != null && frontAndCommentsResult.getFronts() != null && frontAndCommentsResult.getFronts().size() > 1) {
                        StatisticsState.markerType = 2;
                    }

                    // An empty string is posted only as a signal that new storefront data is in
                    // the cache.
                    DataCenter.getInstance().with("store_front_image").postValue("");
                }
                mMarkerType = StatisticsState.markerType;
                // Route parameters go out once per activity, with the tab and marker type current
                // at the first reply.
                if (!paramReported) {
                    paramReported = true;
                    HashMap<String, Object> value_lab = new HashMap<>();
                    value_lab.put("routetype", mCurrentTab + "");
                    value_lab.put("markertype", StatisticsState.markerType + "");
                    RouteStatistics.INSTANCE.reportRouteParams(value_lab);

                }
            }
        });

        // With a known origin city the bicycle and taxi checks start now; otherwise the panel
        // points' cities are looked up first. A destination-only launch waits for the first fix.
        if (mOrigin != null) {
            if (mOrigin.cityId <= 0) {
                requestCityId(null);
            } else {
                recommendBicycleTaxiState(mOrigin.cityId);
            }
        }

        // The item listener is attached after the default tab is chosen, so the selectTab calls in
        // setDefaultTab run before onItemSelected is registered.
        setDefaultTab();
        navigationBar.setOnItemSelectedListener(this);
        searchPanel.setOnSearchClickListener(new SearchPanelView.OnSearchClickListener() {
            @Override
            public void onInputsExchanged(View start, View end) {
                //起终点上下交换
                isSwitch = true;
                // Start and end POIs come from the swapped views' tags. A known start city
                // re-checks availability at once; otherwise cities are looked up first.
                POI startPoi = (POI) start.getTag();
                POI endPoi = (POI) end.getTag();
                if (startPoi != null && startPoi.getCityID() > 0) {
                    recommendBicycleTaxiState(startPoi.getCityID());
                } else {
                    requestCityId(null);
                }
                startEndChange(startPoi, endPoi);
                requestFrontImage();
                mcReport("b_ditu_07tpufxr_mc",null);
            }

            @Override
            public void onInputClick(View view, boolean isOrigin) {
                // The current-location POI is offered to the search page only once a fix exists.
                // The search opens only when the helper's city has parseable coordinates, and the
                // chosen POI returns in onActivityResult.
                HashMap<String, Object> val_lab = new HashMap<>();
                val_lab.put("point_type", isOrigin ? "start" : "end");
                mcReport("b_ditu_b02uj5vg_mc",val_lab);
                POI currentPoi = null;
                if (currentLocation != null) {
                    currentPoi = new POI();
                    currentPoi.setName(getString(StringRes2.my_location));
                    currentPoi.setLocation(currentLocation.getLongitude() + "," + currentLocation.getLatitude());
                    currentPoi.setAddress(currentLocationAddress);
                    currentPoi.setCityID(myLocationCityIdModel.getCityId());
                }
                CityModel model = SearchCityHelper.INSTANCE.getSearchCity(searchPanel, mPOIDetail, myLocationCityIdModel, isOrigin, isProtocol);
                LatLng originLatLng = MapUtils.strToLatlng(model.getLatLng());
                // The opposite endpoint of the one being edited.
                LatLng destinationLatLng = MapUtils.strToLatlng(isOrigin ? searchPanel.getEndPoint() : searchPanel.getStartPoint());
                if (originLatLng != null) {
                    SearchActivity.launch(MainRouteActivity.this, model.getCityName(), assembleSearchPoi((POI) view.getTag()), currentPoi, originLatLng, destinationLatLng, isOrigin, 0, mMapSource);
                }
            }

            @Override
            public void onInputReset() {
                changeTagName(null);
            }

            @Override
            public void close() {
                MainRouteActivity.this.finish();
            }

        });

        super.initView(savedInstanceState);
    }

    /**
     * Copies the given fields into a new POI. The location string is in "longitude,latitude"
     * order, which the rest of this class compares against.
     */
    private POI createPoi(String id, String name, String address, String location, int cityId, String cityName) {
        POI poi = new POI();
        poi.setId(id);
        poi.setName(name);
        poi.setAddress(address);
        poi.setLocation(location);
        poi.setCityID(cityId);
        poi.setCityName(cityName);
        return poi;
    }

    /**
     * City replies are matched by exact string equality of "longitude,latitude". A reply matching
     * the current fix updates myLocationCityIdModel and any "my location" endpoint. Independently,
     * a reply matching the literal start or end coordinates writes its city into that POI.
     */
    private void setCityIdModel(CityModel cityModel) {
        if (cityModel == null) {
            return;
        }
        if (TextUtils.equals(cityModel.getLatLng(), myLocationCityIdModel.getLatLng())) {
            myLocationCityIdModel = cityModel;
            if (TextUtils.equals(searchPanel.getOriginName(), getString(StringRes2.my_location)) && searchPanel.getStartPoi() != null) {
                searchPanel.getStartPoi().setCityID(cityModel.getCityId());
                searchPanel.getStartPoi().setCityName(cityModel.getCityName());
            }
            if (TextUtils.equals(searchPanel.getDestinationName(), getString(StringRes2.my_location)) && searchPanel.getEndPoi() != null) {
                searchPanel.getEndPoi().setCityID(cityModel.getCityId());
                searchPanel.getEndPoi().setCityName(cityModel.getCityName());
            }
        }
        if (searchPanel.getEndPoi() != null && TextUtils.equals(searchPanel.getEndPoint(), cityModel.getLatLng())) {
            searchPanel.getEndPoi().setCityID(cityModel.getCityId());
            searchPanel.getEndPoi().setCityName(cityModel.getCityName());
        }
        if (searchPanel.getStartPoi() != null && TextUtils.equals(searchPanel.getStartPoint(), cityModel.getLatLng())) {
            searchPanel.getStartPoi().setCityID(cityModel.getCityId());
            searchPanel.getStartPoi().setCityName(cityModel.getCityName());
        }
    }

    /**
     * Builds a copy for the search page without id or alias. In the taxi tab, "my location" with
     * an alias and taxi type "0" uses the alias as its name, type "2" blanks the name, and any
     * other case keeps the name.
     */
    private POI assembleSearchPoi(POI pt) {
        if (pt == null) {
            return null;
        }
        POI poi = new POI();
        if (isTaxiFragment() && TextUtils.equals(getResources().getString(StringRes2.my_location), pt.getName()) && !TextUtils.isEmpty(pt.getAliasName()) && taxiParam != null && !TextUtils.isEmpty(taxiParam.get("type")) && "0".equals(taxiParam.get("type"))) {
            poi.setName(pt.getAliasName());
        } else if (isTaxiFragment()) {
            if (taxiParam != null && !TextUtils.isEmpty(taxiParam.get("type")) && "2".equals(taxiParam.get("type"))) {
                poi.setName("");
            } else {
                poi.setName(pt.getName());
            }
        } else {
            poi.setName(pt.getName());
        }
        poi.setCityID((pt.getCityID()));
        poi.setAddress(pt.getAddress());
        poi.setLocation(pt.getLocation());
        return poi;
    }

    /**
     * Converts a POIDetail into the map the taxi fragment expects, always with type "0".
     */
    private HashMap<String, String> assemblePointInfo(POIDetail detail) {
        if (detail == null) {
            return null;
        }
        HashMap<String, String> pointMap = new HashMap<>();
        pointMap.put("cityID", detail.cityId + "");
        pointMap.put("cityName", detail.cityName);
        pointMap.put("latitude", detail.latitude + "");
        pointMap.put("longitude", detail.longitude + "");
        pointMap.put("name", detail.name);
        pointMap.put("address", detail.addr);
        pointMap.put("poiID", detail.id + "");
        pointMap.put("type", "0");
        return pointMap;
    }

    /**
     * cityName is always empty. Coordinates are added only when the location string parses. Any
     * named point other than the literal 我的位置 takes poiID from mPOIDetail. The literal point
     * becomes taxi-supplied data (alias, type "0") when the taxi map has type "0"; otherwise it
     * becomes a blank-named point with type "1".
     */
    private HashMap<String, String> assemblePointInfo(POI poi) {
        if (poi == null) {
            return null;
        }
        HashMap<String, String> pointMap = new HashMap<>();
        pointMap.put("cityID", poi.getCityID() + "");
        pointMap.put("cityName", "");
        LatLng latLng = MapUtils.strToLatlng(poi.getLocation());
        if (latLng != null) {
            pointMap.put("latitude", latLng.latitude + "");
            pointMap.put("longitude", latLng.longitude + "");
        }
        if (mPOIDetail != null && !TextUtils.isEmpty(poi.getName()) && !poi.getName().equals("我的位置")) {
            pointMap.put("poiID", mPOIDetail.id + "");
        }
        if (!TextUtils.isEmpty(poi.getName()) && poi.getName().equals("我的位置") && !TextUtils.isEmpty(poi.getAliasName()) && taxiParam != null && !TextUtils.isEmpty(taxiParam.get("type")) && "0".equals(taxiParam.get("type"))) {
            // The taxi map's poiID and coordinates replace those taken from the POI.
            if (taxiParam != null && taxiParam.size() > 0) {
                pointMap.put("poiID", taxiParam.get("poiID"));
                pointMap.put("latitude", taxiParam.get("latitude"));
                pointMap.put("longitude", taxiParam.get("longitude"));
            }
            pointMap.put("type", "0");
            pointMap.put("name", poi.getAliasName());
        } else if (!TextUtils.isEmpty(poi.getName()) && poi.getName().equals("我的位置")) {
            pointMap.put("name", "");
            pointMap.put("aliasname", "我的位置");
            pointMap.put("type", "1");
        } else {
            pointMap.put("type", "0");
            pointMap.put("name", poi.getName());
        }
        pointMap.put("address", poi.getAddress());
        return pointMap;
    }

    /**
     * Maps each tab index to its click event id. An unmatched index keeps the initial label.
     */
    private void addTabClickStatistics(int index) {
        String label = "b_ditu_ibi42rv0_mc";
        if (index == TAB_DRIVING) {
            label = "b_ditu_ibi42rv0_mc";
        } else if (index == TAB_TRANSIT) {
            label = "b_ditu_2nrnakrf_mc";
        } else if (index == TAB_WALKING) {
            label = "b_ditu_hsmj8mbi_mc";
        } else if (index == TAB_RIDDING) {
            label = "b_ditu_8w4yyo74_mc";
        } else if (index == TAB_TAXI) {
            label = "b_ditu_28thsvht_mc";
        }
        mcReport(label, null);
    }

    /**
     * Identical start and end show a toast and stop, posting nothing. Otherwise the new pair is
     * posted on "start_end_changed" and also pushed to the taxi fragment. A null origin skips the
     * check.
     */
    private void startEndChange(POI originPoi, POI destinationPoi) {
        if (originPoi != null) {
            if (originPoi.isSamePoi(destinationPoi, null)) {
                ToastUtils.show(MainRouteActivity.this, getResources().getString(StringRes2.orgin_and_dest_is_same), false);
                return;
            }
        }


        String origin = getLocation(originPoi);
        String destination = getLocation(destinationPoi);
        PointGatherModel pointGatherModel = new PointGatherModel(origin, destination);
        DataCenter.getInstance().with("start_end_changed").postValue(pointGatherModel);

        setStartAndEndPoint(assemblePointInfo(originPoi), assemblePointInfo(destinationPoi));
    }

    /**
     * A "my location" POI resolves to the live fix, for example "116.4,39.9", when one exists;
     * otherwise the POI's stored location is used, which may be null.
     */
    private String getLocation(POI poi) {
        if (poi == null) {
            return null;
        }
        return getString(StringRes2.my_location).equals(poi.getName()) && currentLocation != null ? currentLocation.getLongitude() + "," + currentLocation.getLatitude() : poi.getLocation();
    }

    /**
     * Uses city id 0 when there is no start POI. The reply arrives through taxiCostResult.
     */
    public void getTaxiCost() {
        int cityId = 0;
        if (searchPanel.getStartPoi() != null) {
            cityId = searchPanel.getStartPoi().getCityID();
        }
        routeViewModel.fetchTaxiCost(MapUtils.strToLatlng(searchPanel.getStartPoint()), MapUtils.strToLatlng(searchPanel.getEndPoint()),
                searchPanel.getOriginName(), searchPanel.getDestinationName(), cityId + "", DeviceInfoUtils.getDeviceId(MainRouteActivity.this),
                Constants.getAppVersionName(MainRouteActivity.this), getLifecycle(), AppInfoManager.getInstance().getAppInfo(mContext));
    }

    /**
     * Precedence runs as follows: an explicit mode first, where "taxi" applies only when taxis are
     * open and the strategy is not D; then strategy C; then strategy B while its tip is unshown;
     * then driving. Example: no mode, flag 1, strategy B, tip unseen gives the taxi tab and marks
     * the tip shown, so the next launch lands on driving.
     */
    private void setDefaultTab() {
        int state = PreferenceHelper.getInstance(getApplicationContext()).getTaxiGuideTipState();
        int guideState = PreferenceHelper.getInstance(getApplicationContext()).getTaxiStateTipState();

        // The guide icon shows only while taxis are open and the guide tip state is not 1.
        if (isTaxiOpen() && state != 1) {
            navigationBar.setVisibleIcon(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mode)) {
            switch (mode) {
                case "walking":
                    changeTab(TAB_WALKING);
                    navigationBar.selectTab(TAB_WALKING);
                    return;
                case "transit":
                    changeTab(TAB_TRANSIT);
                    navigationBar.selectTab(TAB_TRANSIT);
                    return;
                case "riding":
                    changeTab(TAB_RIDDING);
                    navigationBar.selectTab(TAB_RIDDING);
                    return;
                case "driving":
                    changeTab(TAB_DRIVING);
                    navigationBar.selectTab(TAB_DRIVING);
                    return;
                case "taxi":
                    if (isTaxiOpen() && abStrategy != Constants.STRATEGY_D) {
                        changeTab(TAB_TAXI);
                        navigationBar.selectTab(TAB_TAXI);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        if (isTaxiOpen() && abStrategy == Constants.STRATEGY_C) {
            changeTab(TAB_TAXI);
            navigationBar.selectTab(TAB_TAXI);
            mcReport("b_ditu_tck1oj3j_mc", null);
        } else if (mode != null && TextUtils.equals(mode, "walking")) {
            changeTab(TAB_WALKING);
            mcReport("b_ditu_kryp6abn_mc", null);

            navigationBar.selectTab(TAB_WALKING);
        } else if (isTaxiOpen() && abStrategy == Constants.STRATEGY_B && guideState != 1) {
            changeTab(TAB_TAXI);
            navigationBar.selectTab(TAB_TAXI);
            mcReport("b_ditu_tck1oj3j_mc", null);

            // Marks the tip as shown, so the strategy B auto-selection happens only once.
            PreferenceHelper.getInstance(getApplicationContext()).setTaxiStateTipShown();
        } else {
            changeTab(TAB_DRIVING);
            mcReport("b_ditu_a91tod8j_mc", null);

            navigationBar.selectTab(TAB_DRIVING);
        }
    }

    /**
     * mCurrentTab is stored even when the index has no fragment, so location styling still follows
     * the request.
     */
    private void changeTab(int tabId) {
        if (isFinishing()) {
            return;
        }
        mCurrentTab = tabId;
        if (mFragments == null || mFragments.size() == 0 || mFragments.get(tabId) == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Looking the fragment up by its simple class name reuses one already attached under that
        // tag instead of adding a second copy.
        android.support.v4.app.Fragment fragment = fragmentManager.findFragmentByTag(mFragments.get(tabId).getClass().getSimpleName());
        if (fragment == null) {
            fragment = mFragments.get(tabId);
        }
        currentFragment = fragment;
        // Hiding and showing, rather than replacing, keeps each tab's fragment state alive between
        // switches. commitAllowingStateLoss does not throw if the switch happens after state is
        // saved.
        if (!fragment.isAdded()) {
            transaction.add(IdRes.frag_container, fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        changeTagName(null);
        setLocationStyle();
        // These tabs drop the compass; onLoadComplete adds it back only for walking and riding.
        if (mCurrentTab == TAB_DRIVING || mCurrentTab == TAB_TRANSIT || mCurrentTab == TAB_TAXI) {
            removeLocationCompass();
        }

    }

    /**
     * When the origin is "my location", the destination name and point are passed; otherwise both
     * are null and the flag is true. Does nothing when Constants.isTest is set.
     */
    public void gotoTaxi(String from) {
        if (Constants.isTest) {
            return;
        }
        if (TextUtils.equals(searchPanel.getOriginName(), getString(StringRes2.my_location))) {
            FrontsAlbumLauncher.launchTaxi(MainRouteActivity.this, searchPanel.getDestinationName(), searchPanel.getEndPoint(), false, from, mMapSource);
        } else {
            FrontsAlbumLauncher.launchTaxi(MainRouteActivity.this, null, null, true, from, mMapSource);
        }
    }


    /**
     * The taxi slot holds a MapChannelFragment only when Constants.isAimeituan is set; otherwise
     * it holds a TaxiFragment. In that case every MapChannelFragment-only call in this class
     * (setMapView, updateLocation, setStartAndEndPoint, clearing the callback) has no effect.
     */
    private void initFragment() {
        HashMap<String, String> val = new HashMap<>();
        val.put("mapsource", mMapSource);
        val.put("qcs_channel", Constants.QCSC_MAP_CHANNEL_TAB);
        MapChannelFragment taxiFragment = MapChannelFragment.newInstance(val);
        taxiFragment.setCallback(new MapChannelFragment.Callback() {

            // Every report, null or empty included, replaces taxiParam. Type "1" shows the "my
            // location" name, and any other type shows the reported name when it is non-empty.
            @Override
            public void onParamChanged(Map<String, String> param) {
                taxiParam = param;
                if (param != null && param.size() > 0) {
                    String name = param.get("name");
                    String type = param.get("type");
                    if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "1")) {
                        name = getResources().getString(StringRes2.my_location);
                        changeTagName(name);
                    } else {
                        if (!TextUtils.isEmpty(name)) {
                            changeTagName(name);
                        }
                    }
                }
            }

            @Override
            public void onExpose() {

                mvReport("b_ditu_zc493ido_mv", null);
            }

            @Override
            public void onClick() {
                mcReport("b_ditu_zc493ido_mc", null);
            }
        });
        if (Constants.isAimeituan) {
            mFragments.put(TAB_TAXI, taxiFragment);
            mvReport("b_ditu_28thsvht_mv", null);

        } else {
            mFragments.put(TAB_TAXI, new TaxiFragment());
        }

        mFragments.put(TAB_DRIVING, DrivingRouteFragment.newInstance(isOverseasChannel, pageInfoKey, mMapSource));
        mFragments.put(TAB_TRANSIT, TransitRouteFragment.newInstance(isOverseasChannel, pageInfoKey, mMapSource));
        mFragments.put(TAB_RIDDING, RidingRouteFragment.newInstance(isOverseasChannel, pageInfoKey, mMapSource));
        mFragments.put(TAB_WALKING, WalkingRouteFragment.newInstance(isOverseasChannel, pageInfoKey, mMapSource));
    }

    public void setMapView(MapView mapView) {
        if (mFragments != null && mFragments.get(TAB_TAXI) != null && mFragments.get(TAB_TAXI) instanceof MapChannelFragment) {
            (((MapChannelFragment) (mFragments.get(TAB_TAXI)))).setMapView(mapView);
        }
    }

    public void transitMapViewShow(boolean isShow) {
        isTransitMapViewShow = isShow;
    }

    /**
     * Starts the bicycle lookup and an untagged taxi-availability request. Their replies come back
     * through uidResult and taxiValidResult.
     */
    private void recommendBicycleTaxiState(int cityId) {
        routeViewModel.fetchStringData(cityId + "", getLifecycle());
        requestTaxiState(cityId, "");

    }

    /**
     * Looks up the given coordinates, plus any panel endpoint whose city id is still 0 or less.
     * Several requests can be in flight, and cityByIdResult matches each reply by its coordinate
     * string.
     */
    private void requestCityId(String location) {
        if (!TextUtils.isEmpty(location)) {
            routeViewModel.fetchCityById(location, getLifecycle());
        }
        if (searchPanel.getStartPoi() != null && searchPanel.getStartPoi().getCityID() <= 0 && !TextUtils.isEmpty(searchPanel.getStartPoint())) {
            routeViewModel.fetchCityById(searchPanel.getStartPoint(), getLifecycle());
        }
        if (searchPanel.getEndPoi() != null && searchPanel.getEndPoi().getCityID() <= 0 && !TextUtils.isEmpty(searchPanel.getEndPoint())) {
            routeViewModel.fetchCityById(searchPanel.getEndPoint(), getLifecycle());
        }
    }

    /**
     * Replies arrive in taxiValidResult carrying this tag, which must be TAXI_TAG or empty.
     */
    private void requestTaxiState(long cityId, String tag) {
        routeViewModel.fetchTaxiValid(UserInfoUtils.getUserId(getApplicationContext()), cityId + "", DeviceInfoUtils.getDeviceId(this), Constants.getAppVersionName(this), tag, getLifecycle());
    }

    /**
     * 将定位同步给打车页
     */
    public void updateLocation(Location location) {

        SparseArray<android.support.v4.app.Fragment> fragments = mFragments;
        if (fragments != null && fragments.get(TAB_TAXI) != null && mFragments.get(TAB_TAXI) instanceof MapChannelFragment) {
            (((MapChannelFragment) (mFragments.get(TAB_TAXI)))).updateLocation(location);
        }

    }

    /**
     * Only fixes that carry extras are handled. With GPS enabled the location icon is drawn, plus
     * a compass on the walking and riding tabs; otherwise the icon is removed.
     */
    @Override
    public void onLoadComplete(Loader loader, Location location) {
        super.onLoadComplete(loader, location);
        if (location != null && location.getExtras() != null) {
            if (gpsProviderEnabled) {
                addMyLocationIcon(new LatLng(location.getLatitude(), location.getLongitude()), location.getBearing());
                if (mCurrentTab == TAB_WALKING || mCurrentTab == TAB_RIDDING) {
                    addLocationCompass(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            } else {
                removeMyLocationIcon();
            }

            updateLocation(location);

            // Keeps the last non-empty "detail" extra as the address shown for "my location".
            if (!TextUtils.isEmpty(location.getExtras().getString("detail"))) {
                currentLocationAddress = location.getExtras().getString("detail");
            }
            // The first fix fills in the endpoints; later fixes only move the coordinates of a "my
            // location" endpoint, checking the start first.
            if (currentLocation == null) {
                currentLocation = location;

                if (mOrigin == null || TextUtils.equals(searchPanel.getOriginName(), myLocationName) || TextUtils.equals(searchPanel.getDestinationName(), myLocationName)) {
                    String locationDetail = currentLocationAddress;
                    if (mPOIDetail != null) {
                        // isFar is true beyond 20 km. isLocalCity then decides, together with
                        // isProtocol and isCrossRoute, whether "my location" is filled in.
                        isFar = isFar(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), new LatLng(mPOIDetail.latitude, mPOIDetail.longitude));
                        isLocalCity = isSameCity(currentLocation, mPOIDetail, isFar);
                    }
                    POI start = null;
                    POI end = null;
                    // "My location" goes to the start when the start is already that name, or when
                    // it is empty and the end is not "my location". Otherwise it goes to the end.
                    // If none of the three gates pass, that side stays null.
                    if (TextUtils.equals(searchPanel.getOriginName(), myLocationName) || (TextUtils.isEmpty(searchPanel.getOriginName()) && !TextUtils.equals(searchPanel.getDestinationName(), myLocationName))) {
                        if (mPOIDetail != null) {
                            end = createPoi(mPOIDetail.id + "", mPOIDetail.name, mPOIDetail.addr, mPOIDetail.longitude + "," + mPOIDetail.latitude,
                                    mPOIDetail.cityId, mPOIDetail.cityName);
                        }
                        if (isProtocol || isLocalCity || isCrossRoute()) {
                            start = createPoi("", myLocationName, locationDetail,
                                    currentLocation.getLongitude() + "," + currentLocation.getLatitude(),
                                    (int) locateCityId, "");
                        }

                    } else if (TextUtils.equals(searchPanel.getDestinationName(), myLocationName)) {
                        if (mOrigin != null) {
                            start = createPoi(mOrigin.id + "", mOrigin.name, mOrigin.addr, mOrigin.longitude + "," + mOrigin.latitude,
                                    mOrigin.cityId, mOrigin.cityName);
                        }
                        if (isProtocol || isLocalCity || isCrossRoute()) {
                            end = createPoi("", myLocationName, locationDetail,
                                    currentLocation.getLongitude() + "," + currentLocation.getLatitude(), (int) locateCityId, "");
                        }

                    }
                    // The panel is rebuilt and the pair posted, and only then is the fix's city
                    // requested, keyed by the same coordinate string that setCityIdModel compares
                    // against.
                    searchPanel.initView(start, end);
                    startEndChange(start, end);
                    myLocationCityIdModel.setLatLng(location.getLongitude() + "," + location.getLatitude());
                    requestCityId(myLocationCityIdModel.getLatLng());
                    //设置myLocation的cityId

                }
            } else {
                currentLocation = location;
                if (!TextUtils.isEmpty(searchPanel.getOriginName()) && getResources().getString(StringRes2.my_location).equals(searchPanel.getOriginName()) && searchPanel.getStartPoi() != null) {
                    searchPanel.getStartPoi().setLocation(currentLocation.getLongitude() + "," + currentLocation.getLatitude());
                } else if (!TextUtils.isEmpty(searchPanel.getDestinationName()) && getResources().getString(StringRes2.my_location).equals(searchPanel.getDestinationName()) && searchPanel.getEndPoi() != null) {
                    searchPanel.getEndPoi().setLocation(currentLocation.getLongitude() + "," + currentLocation.getLatitude());
                }
            }
        }
    }

    @Override
    public void setLocationStyle() {
        // By default the accuracy circle is transparent and the circle icon is used. The taxi tab
        // switches to the colored circle and the other icon.
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);
        locationStyle.radiusFillColor(getResources().getColor(ColorRes2.transparent));
        locationStyle.strokeColor(getResources().getColor(ColorRes2.transparent));
        locationStyle.strokeWidth(0);
        int id = DrawableRes2.unity_icon_circle_location;
        if (mCurrentTab == TAB_TAXI) {
            id = DrawableRes2.ic_my_location;
            locationStyle.radiusFillColor(getResources().getColor(ColorRes2.color_location_circle));
            locationStyle.strokeColor(getResources().getColor(ColorRes2.color_location_circle));
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(this, id));
        // For map type 2 the icon comes directly from the resource instead of an inflated view.
        if (mapView != null && mapView.getMapAdapter().getMapType() == 2) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(id);
        }
        locationStyle.myLocationIcon(bitmapDescriptor);
        if (mtMap != null) {
            mtMap.setMyLocationStyle(locationStyle);
        }
        updateMyLocationIcon();
    }

    /**
     * Forwards the point maps; it does nothing unless the taxi slot holds a MapChannelFragment.
     */
    public void setStartAndEndPoint(HashMap<String, String> start, HashMap<String, String> end) {
        if (mFragments != null && mFragments.get(TAB_TAXI) != null && mFragments.get(TAB_TAXI) instanceof MapChannelFragment) {
            (((MapChannelFragment) (mFragments.get(TAB_TAXI)))).setStartAndEndPoint(start, end);
        }
    }

    @Override
    public boolean shouldSaveMapState() {
        // The map state is saved except while the transit tab has hidden its map view.
        if (currentFragment != null && currentFragment instanceof TransitRouteFragment) {
            return isTransitMapViewShow;
        }
        return true;
    }

    @Override
    public void onItemSelected(@NonNull TabItem item) {
        // Hides the other-maps list, logs the click, switches the tab, and refreshes marker
        // statistics for the current destination.
        mOtherMapListView.setVisibility(View.GONE);
        addTabClickStatistics(item.getItemId());
        changeTab(item.getItemId());
        requestFrontImage();
    }

    public void mcReport(String id, HashMap<String, Object> data) {
        mRouteStatistics.reportClick(id, data);

    }

    public void mvReport(String id, HashMap<String, Object> data) {
        mRouteStatistics.reportView(id, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result equal to the other endpoint is rejected with a toast and the input is
        // cleared. Otherwise the panel is updated, availability re-checked when both cities are
        // known, the change posted, missing cities requested, and the distance flag recomputed.
        if (resultCode == Activity.RESULT_OK && data != null) {
            final POI poi = data.getParcelableExtra("key_result_poi");
            if (poi == null) {
                return;
            }
            if (poi.isSamePoi(searchPanel.getSelectedPoi(), getString(StringRes2.my_location))) {
                ToastUtils.show(MainRouteActivity.this, getResources().getString(StringRes2.orgin_and_dest_is_same), false);
                searchPanel.updateView(null);
                return;
            }
            searchPanel.updateView(data.getParcelableExtra("key_result_poi"));
            if (searchPanel.getStartPoi() != null && searchPanel.getStartPoi().getCityID() > 0 && searchPanel.getEndPoi() != null && searchPanel.getEndPoi().getCityID() > 0) {
                recommendBicycleTaxiState(searchPanel.getStartPoi().getCityID());
            }
            // A result without "key_same_city" counts as the same city.
            isLocalCity = data.getBooleanExtra("key_same_city", true);
            startEndChange(searchPanel.getStartPoi(), searchPanel.getEndPoi());
            requestCityId(null);
            requestFrontImage();
            isFar = isFar(MapUtils.strToLatlng(searchPanel.getStartPoint()), MapUtils.strToLatlng(searchPanel.getEndPoint()));
        }

    }

    public boolean isBicycleValid() {
        return mBicycleValid;
    }

    public boolean isFar() {
        return isFar;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public MapView getTextureMapView() {
        return mapView;
    }

    /**
     * Passes true to the search panel only while the taxi fragment is current.
     */
    private void changeTagName(String aliasName) {
        if (isTaxiFragment()) {
            searchPanel.setOriginTextName(true, aliasName);
        }else{
            searchPanel.setOriginTextName(false,aliasName);
        }
    }

    /**
     * 起点名称
     */
    @Nullable
    public String getOriginName() {
        return searchPanel.getOriginName();
    }

    /**
     * 终点名称
     */
    @Nullable
    public String getDestinationName() {
        return searchPanel.getDestinationName();
    }

    /**
     * 起点坐标
     */
    @Nullable
    public String getOriginLocation() {
        return searchPanel.getStartPoint();
    }

    /**
     * 终点坐标
     */
    @Nullable
    public String getDestinationLocation() {
        return searchPanel.getEndPoint();
    }

    /**
     * 是否同城
     */
    public boolean isLocalCityEnv() {
        // Counts as local only once a fix exists.
        boolean isLocal = isLocalCity && getCurrentLocation() != null;
        return isLocal;
    }

    /**
     * && binds tighter than ||, so this is true for the same city id, or for a near trip whose fix
     * and destination are on the same side of the domestic check. Example: cities 1 and 2, 15 km
     * apart, both domestic gives true; at 30 km it gives false.
     */
    public boolean isSameCity(Location location, POIDetail detail, boolean isFar) {
        boolean isDomestic = LatLngUtils.isDomestic(location.getLatitude(), location.getLongitude());
        return locateCityId == detail.cityId || !isFar && isDomestic == !detail.isForeign;
    }

    /**
     * 坐标与起点或终点一致时返回其 txpoiid，否则返回空串
     */
    public String getTxPoiId(String location) {
        // Compares exact "longitude,latitude" strings, checking the destination before the origin.
        if (TextUtils.isEmpty(location)) {
            return "";
        }
        if (mPOIDetail != null && !TextUtils.isEmpty(mPOIDetail.txpoiid) && TextUtils.equals(location, mPOIDetail.longitude + "," + mPOIDetail.latitude)) {
            return mPOIDetail.txpoiid;
        } else if (mOrigin != null && !TextUtils.isEmpty(mOrigin.txpoiid) && TextUtils.equals(location, mOrigin.longitude + "," + mOrigin.latitude)) {
            return mOrigin.txpoiid;
        } else {
            return "";
        }
    }

    /**
     * @param location 用户点击的poi
     * @return 如果存在 则返回真实poi location 否则返回原始POI
     */
    public String getGuidancePoint(String location) {
        // Only the destination has an entrance location; any other input is returned unchanged.
        if (TextUtils.isEmpty(location)) {
            return "";
        }
        if (mPOIDetail != null && !TextUtils.isEmpty(mPOIDetail.entr_location) && TextUtils.equals(location, mPOIDetail.longitude + "," + mPOIDetail.latitude)) {
            return mPOIDetail.entr_location;
        } else {
            return location;
        }
    }

    /**
     * Returns -1 with no start POI; a POI whose city is still unknown can return 0.
     */
    public int getStartPointCityId() {
        if (searchPanel.getStartPoi() != null) {
            return searchPanel.getStartPoi().getCityID();
        }
        return -1;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    /**
     * Returns cached data only; requestFrontImage is what fetches it.
     */
    public FrontAndCommentsResult getFrontImage() {
        if (searchPanel.getEndPoi() != null && !TextUtils.isEmpty(searchPanel.getEndPoi().getId())) {
            if (mFrontAndCommentsResultHashMap.get(searchPanel.getEndPoi().getId()) != null) {
                return mFrontAndCommentsResultHashMap.get(searchPanel.getEndPoi().getId());
            }
        }
        return null;
    }

    /**
     * markerType is reset to 0, then uncached ids are fetched and cached ids are scored at once.
     * At least one front image plus a comment gives 1, front images alone give 2, and anything
     * else gives 0.
     */
    public void requestFrontImage() {
        StatisticsState.markerType = 0;
        if (searchPanel.getEndPoi() != null && !TextUtils.isEmpty(searchPanel.getEndPoi().getId())) {
            if (mFrontAndCommentsResultHashMap.get(searchPanel.getEndPoi().getId()) == null) {
                routeViewModel.fetchPoiDetail(searchPanel.getEndPoi().getId(), getLifecycle());
            }
        }
        if (searchPanel.getEndPoi() != null && !TextUtils.isEmpty(searchPanel.getEndPoi().getId())) {
            if (mFrontAndCommentsResultHashMap.get(searchPanel.getEndPoi().getId()) != null) {
                FrontAndCommentsResult frontAndCommentsResult = mFrontAndCommentsResultHashMap.get(searchPanel.getEndPoi().getId());
                if (frontAndCommentsResult != null && frontAndCommentsResult.getFronts() != null
                        && frontAndCommentsResult.getFronts().size() > 0
                        && frontAndCommentsResult.getComments() != null && frontAndCommentsResult.getComments().size() > 0) {
                    StatisticsState.markerType = 1;
                } else if (frontAndCommentsResult != null && frontAndCommentsResult.getFronts() != null
                        && frontAndCommentsResult.getFronts().size() > 0 ) {
                    StatisticsState.markerType = 2;
                } else {
                    StatisticsState.markerType = 0;
                }
            }
        }

    }

    /**
     * Adds only non-empty fields. poi_address comes from the origin, else from the destination.
     */
    public void riddingReport() {
        HashMap<String, Object> val_lab = new HashMap<>();
        if (!TextUtils.isEmpty(searchPanel.getStartPoint())) {
            val_lab.put("start_coor", searchPanel.getStartPoint());
        }
        if (!TextUtils.isEmpty(searchPanel.getEndPoint())) {
            val_lab.put("end_coor", searchPanel.getEndPoint());
        }
        if (searchPanel.getStartPoi() != null && !TextUtils.isEmpty(searchPanel.getStartPoi().getId())) {
            val_lab.put("start_poiid", searchPanel.getStartPoi().getId());
        }
        if (searchPanel.getEndPoi() != null && !TextUtils.isEmpty(searchPanel.getEndPoi().getId())) {
            val_lab.put("end_poiid", searchPanel.getEndPoi().getId());
        }
        if (!TextUtils.isEmpty(searchPanel.getOriginName())) {
            val_lab.put("start_poiname", searchPanel.getOriginName());
        }
        if (!TextUtils.isEmpty(searchPanel.getDestinationName())) {
            val_lab.put("end_poiname", searchPanel.getDestinationName());
        }
        if (mOrigin != null) {
            val_lab.put("poi_address", mOrigin.addr);
        } else if (mPOIDetail != null) {
            val_lab.put("poi_address", mPOIDetail.addr);
        }
        RouteStatistics.INSTANCE.reportRidingParams(val_lab);
    }

    /**
     * Does nothing without a destination. The abroad flag is derived from the destination's
     * coordinates.
     */
    public void showOtherMapList(int type) {
        if (mPOIDetail != null) {
            boolean isDomestic = LatLngUtils.isDomestic(mPOIDetail.latitude, mPOIDetail.longitude);
            mOtherMapListView.showMapList(mMapSource, mCid, this, !isDomestic,
                    searchPanel.getStartPoint(), getAddName(searchPanel.getOriginName(), true), searchPanel.getEndPoint(), getAddName(searchPanel.getDestinationName(), false)
                    , type, String.valueOf(mPOIDetail.id), mPOIDetail.name + "");
        }
    }

    /**
     * "My location" stays as is. The destination's name maps to its address, or to the origin or
     * destination label. Another name maps to a panel POI's address when one exists. Example: an
     * unmatched end name with isOrigin false returns the destination label.
     */
    private String getAddName(String originName, boolean isOrigin) {
        String originText = getString(StringRes2.unity_origin_point);
        String destinationText = getString(StringRes2.unity_destination_point);
        if (TextUtils.equals(originName, getString(StringRes2.my_location))) {
            return getString(StringRes2.my_location);
        }
        if (mPOIDetail != null && TextUtils.equals(originName, mPOIDetail.name)) {
            if (!TextUtils.isEmpty(mPOIDetail.addr)) {
                originText = mPOIDetail.addr;
            } else if (!isOrigin) {
                originText = destinationText;
            }
            return originText;
        }
        if (searchPanel.getStartPoi() != null && TextUtils.equals(searchPanel.getStartPoi().getName(), originName) && !TextUtils.isEmpty(searchPanel.getStartPoi().getAddress())) {
            return searchPanel.getStartPoi().getAddress();

        } else if (searchPanel.getEndPoi() != null && TextUtils.equals(searchPanel.getEndPoi().getName(), originName) && !TextUtils.isEmpty(searchPanel.getEndPoi().getAddress())) {
            return searchPanel.getEndPoi().getAddress();
        }
        if (!isOrigin) {
            originText = destinationText;
        }
        return originText;
    }

    private boolean isTaxiFragment() {
        // True only for MapChannelFragment, so a TaxiFragment in the taxi slot does not count.
        return currentFragment != null && currentFragment instanceof MapChannelFragment;
    }

    private boolean isTaxiOpen() {
        // Only flag 1 counts as open; 2 and 3 do not.
        return showTaxiTag == 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        addBackStatistics("b_ditu_m5xhwyxq_mc");
    }

    /**
     * Returns false when either point is missing. Example: a straight-line distance of 25,000 m is
     * over 20,000, so the result is true.
     */
    public boolean isFar(LatLng start, LatLng end) {
        //20km
        if (start != null && end != null && MapUtils.calculateLineDistance(start, end) > 20000) {
            return true;
        }
        return false;
    }
}
