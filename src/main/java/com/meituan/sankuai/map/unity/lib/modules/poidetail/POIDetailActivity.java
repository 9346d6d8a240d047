/*
 * Shows one place on a map with a bottom detail card. Once the detail has loaded, the user can
 * browse nearby places by category tab in a sliding list, see saved places as markers, save the
 * place and start route planning. Startup runs parsingIntent, then onCreate, then initView. With a
 * place id, initPOIView registers LiveData observers on three view models, and the first location
 * fix, onResume without GPS, or a 3 s fallback message calls requestPOIDetail. Its result flows
 * through the POI observer into onPOIDetailSuccess, which draws the marker, moves the camera and
 * asks for ETA, tabs and taxi status. mCurrentMode (1 detail, 2 nearby list, 3 saved-place card)
 * is changed only through switchMode and drives marker style, labels and button icons. Delayed
 * steps go through one Handler keyed by the MESSAGE_ values.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.LocateCitySingleton;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.StringRes;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.dialog.LoginDialog;
import com.meituan.sankuai.map.unity.lib.interfaces.ContentChangeListener;
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.models.base.Guide;
import com.meituan.sankuai.map.unity.lib.models.base.ShowItem;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchBounds;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter.RecommendPOIAdapter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.listener.RecyclerViewScrollCallback;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.listener.RecyclerViewScrollListener;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontPicItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.RecommendPOI;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.CollectViewModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.network.response.PoiTabItem;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.CategoryUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DeviceInfoUtils;
import com.meituan.sankuai.map.unity.lib.utils.FrontsAlbumLauncher;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils2;
import com.meituan.sankuai.map.unity.lib.utils.MapUtils2;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.utils.ViewClickListener;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.NearbyAnimView;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.TriangleView;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the click listener for every view registered with `this` in findViewById, initView and
 * initPOIView, and as the info-window click listener set on the map in initView. The remaining
 * overrides (camera, touch, location load, map state) come from its supertypes. Most methods begin
 * with a PatchProxy.isSupport check on the static changeQuickRedirect; when it returns true,
 * accessDispatch runs instead and the rest of the method body is skipped.
 */
public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {
    /**
     * 打开详情页方式
     * 1、详情页请求, 2、附近 3、新建详情页收藏详情
     */
    public static final int MODE_POI_DETAIL = 1;
    /**
     * The values match mCurrentMode, but switchMode, updateLocationY, onBackPressed and other code
     * compare against the bare literals 1, 2 and 3, so these constants and those literals must
     * change together.
     */
    public static final int MODE_POI_NEARBY = 2;
    public static final int MODE_POI_FAVORITE = 3;

    /**
     * Both launch methods and parsingIntent write and read string literals equal to these values
     * rather than the constants. Changing a value here therefore also means editing those
     * literals. The access-key and overseas extras used there have no constant in this class.
     */
    public static final String KEY_LOCATION_LAT = "key_location_lat";
    public static final String KEY_LOCATION_LON = "key_location_lon";
    public static final String KEY_POI_ID = "key_poi_id";
    public static final String KEY_POI_NAME = "key_poi_name";
    public static final String KEY_POI_ADDRESS = "key_poi_address";
    public static final String KEY_ZOOM_LEVEL = "zoom_level";

    /**
     * These are the `what` codes handled by mCallback. Callers pass the bare numbers instead:
     * postMessage(1, 3000), postMessage(3, ...), postMessage(4, ...), postMessage(5, 100) and
     * sendEmptyMessageDelayed(2, ...). Renumbering any of these values would silently change which
     * case those messages reach.
     */
    public static final int MESSAGE_POIDETAIL_REQUEST = 0x01;
    public static final int MESSAGE_ZOOM_REQUEST = 0x02;
    public static final int MESSAGE_AB_REQUEST = 0x03;
    public static final int MESSAGE_MOVE_MAP_TO_CENTER = 0x04;
    public static final int MESSAGE_UPDATE_LOCATION_POSITION = 0x05;

    /**
     * Recommend markers, the place pin and saved-place markers set their z-index with float
     * literals 1, 2 and 3 that mirror these values. Only addFavTextMarker uses a constant
     * directly. A higher index draws on top, so a selected marker (3) covers the place pin (2),
     * which covers unselected markers (1).
     */
    public static final int MARKER_Z_INDEX_BOTTOM = 0x01;
    public static final int MARKER_Z_INDEX_POI = 0x02;
    public static final int MARKER_Z_INDEX_TOP = 0x03;

    /**
     * These codes correspond to the literal cases 5 to 9 in updateNearbyState: loading, no data,
     * success, no network and request failure.
     */
    public static final int NEARBY_LOADING = 0x05;
    public static final int NEARBY_LOADING_NODATA = 0x06;
    public static final int NEARBY_LOADING_SUCCESS = 0x07;
    public static final int NEARBY_NO_NETWORK = 0x08;
    public static final int NEARBY_LOADING_FAILED = 0x09;

    /**
     * The number of null placeholder rows that addEmptyList hands to the adapter while a nearby
     * list is loading.
     */
    public static final int DEFAULT_ITEM_COUNT = 0x08;

    public static final int NO_DATA_DEFAULT = 0x00;//没有数据的时候，适配缺省页数据
    /**
     * The text sizes for unselected and selected recommend marker labels (14 and 21).
     * drawRecommendPOIMarker and onRecommendPOIMarkerSelect pass the same numbers as literals.
     */
    public static final int TEXTSIZE_POI_INDEX = 0x0E;
    public static final int TEXTSIZE_POI_SELECT_INDEX = 0x15;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String appVersionName;
    public String deviceMacAddress;
    /**
     * Holds the most recent fix given to onLoadComplete and may be null. The detail request, ETA,
     * search centre, locate button and route start point all read it.
     */
    public Location curLocation;
    /**
     * The map centre recorded after programmatic moves and on each finished camera change. onTouch
     * compares the centre at finger-up against it to detect a pan by the user.
     */
    public LatLng lastCenterLatLng;
    /**
     * Both times are compared in the POI observer to decide whether to wait for the theme result.
     * Only the request time is assigned in this class, in initPOIView.
     */
    public long mAbRequestTime;
    public long mAbReturnTime;
    /**
     * When null or empty, initView takes the coordinates-only path through initNotPOIView and the
     * view-road button stays hidden. It also sets the methodcall statistic: 0 without an id, 1
     * with one.
     */
    public String poiID;
    /**
     * The single place pin. addMarker and addMarkerWithPic only create it while it is null and
     * otherwise just swap its icon. removePoiMarker is the one place that clears it, so a fresh
     * pin needs that call first.
     */
    public Marker poiMarker;
    public NearbyAnimView nearbyAnimView;

    /**
     * Starts at 2 and is recomputed in addBottomBtnDisplayStatistics: 1 for a domestic place in
     * the user's located city, 2 for a domestic place elsewhere, 3 for a foreign place in the
     * located city, 4 for a foreign place elsewhere. It is sent as a string in several reports.
     */
    public int locationType;
    /**
     * Set by the taxi observer when openStatus is 1. Route launches turn it into a price-entry
     * argument: 1 when true, 2 when false.
     */
    public boolean mTaxiValid;
    /**
     * A single map reused for the platform reports. Each report path clears it and refills it from
     * platFromValLab, the last server val-lab map, before adding its own keys.
     */
    public HashMap<String, Object> platFormUploadParams;

    public HashMap platFromValLab;
    public TextView poiNameTV;
    public TextView poiForeignNameTV;

    public TextView poiAddressTV;

    public String mPoiName;
    public String mPoiAddress;

    public TextView poiLocationIV;
    public TextView poiETATV;

    public ConstraintLayout recommendListContainer;
    public RecommendPOIAdapter recommendPOIAdapter;

    public RecommendPOITabLayout tabLayout;
    public RecyclerView recommendRecyclerView;
    public RecommendPOITabLayout.Tab curSelectedTab;

    /**
     * Makes requestPOIDetail run once even though the location fix, onResume and the 3 s fallback
     * message can all call it. Only the detail retry button resets it.
     */
    public boolean hasRequest;

    /**
     * Entry i holds the marker labelled i + 1, which lines up with adapter position i. That lets a
     * marker's label text be parsed back into a list row.
     */
    public List<Marker> recommendPOIMarkers;

    /**
     * The place's position. It stays null until initNotPOIView or onPOIDetailSuccess sets it, and
     * addMarkerByType, movePoiToCenter and showPoiLocationIV do nothing while it is null.
     */
    public LatLng poiLatLng;
    /**
     * Assigned only by the POI observer, after it has rejected a null response, a null poi or an
     * empty name. Several methods read poiResponse.poi without a null check, so they rely on
     * running after that point.
     */
    public POIResponse poiResponse;
    public ConstraintLayout slidingLayoutDragView;

    public TextView tvNearbyNoResult;

    public Marker poiTextMarker;
    public View askWayCardBtn;
    public Button viewRoadBtn;

    public ShowItem mShowGuideItem;

    public FrontAndCommentsResult mFrontAndCommentsResult;
    /**
     * Re-measured from recommendListContainer on every layout pass by the listener in
     * addGlobalListener. The expanded list height is this value minus the drag handle height.
     */
    public float slidingLayoutOpenHeight;
    /**
     * The height applied to recommendContentContainer. It starts as panel height minus drag-handle
     * height and, during user drags, is adjusted by each slide delta.
     */
    public int mListHeight;

    /**
     * The adapter position of the selected nearby row. It starts at -1, becomes 0 when a new list
     * arrives, and onRecommendPOIMarkerSelect updates it when a marker is chosen.
     */
    public int recommendRecyclerViewSelectItem;

    public View mapSearchView;
    public View closeRecommendListView;
    public ConstraintLayout recommendContentContainer;

    public TextView recommendTitleTV;
    public TextView recommendDesTV;

    public View poiDesContainer;
    //nearby 当请求附近结果没有获得任何数据 或者失败的时候 显示的无数据 or 二屏
    public ExceptionView poiNearByFailedView;

    public View dividerView;
    public POIDetailViewModel poiDetailViewModel;
    public RouteViewModel routeViewModel;

    /**
     * Updated by MESSAGE_ZOOM_REQUEST after the nearby bounds animation. moveMapTo reuses it
     * instead of the default zoom while the nearby list is visible.
     */
    public float nearbyZoomLevel;
    public float curMapZoomLevel;

    /**
     * Read from the "zoom_level" extra, defaulting to 0, and handed to getDefaultZoomLevel by the
     * camera moves.
     */
    public int zoomLevelParam;

    public OtherMapListView otherMap;

    public Marker selectedRecommendPOIMarker;

    public ExceptionView poiDetailFailedTipsContainer;

    public LoginDialog mLoginDialog;
    public CollectViewModel mCollectViewModel;
    /**
     * True while the panel is moved by code. onPanelSlide adjusts the list height by the drag
     * delta only when this is false, so programmatic slides do not resize the list twice.
     */
    public boolean mIsAutoSlide;
    public FavoriteBottomView mFavoriteDetailView;
    /**
     * The theme index. mCurrentUseColor is the one actually applied: the tab icons use one colour
     * when it is 0 and another otherwise, and onPause stores it in preferences.
     */
    public int mThemeColor;
    public int mCurrentUseColor;
    public int mCurrentMode;
    /**
     * The picture downloaded for the picture-style pin. While it is non-null, addMarkerWithPic
     * skips the download and reuses it.
     */
    public Bitmap mEnvBitmap;
    public View backIV;
    public View locationIV;
    public View reportErrorIV;
    public ImageView mFavTipsClose;
    /**
     * The return value of addMarkerByType. It is true only when the pin has a picture, comments
     * exist and the landmark tip has not been dismissed, and it gates showInfoWindow.
     */
    public boolean mShouldPoiTipsShow;
    /**
     * The last value passed to showTabLayout. onFavoriteClose uses it to restore the tab bar that
     * updateBottomDetail hid.
     */
    public boolean mShowTab;
    /**
     * The name label drawn under the selected saved place. removeFavTextMarker removes it and
     * clears the field.
     */
    public Marker mSelectedMarker;

    public SlidingUpPanelLayout slidingLayout;
    public View poiDetailLayout;
    public View layoutPoiNearbyFailed;
    public Subscription mLoginSubscription;
    public View fish_frame;
    public LatLngBounds latLngBounds;
    public TextView myCollection;
    public View mTipsTitleContainer;

    public RecyclerViewScrollListener recyclerViewScrollListener;

    /**
     * Whichever of the comments result and the detail response arrives second sees the other flag
     * set and sends the combined loaded report. The first arrival reports nothing, except that
     * overseas detail responses report on their own.
     */
    public boolean hasRequestComments;
    public boolean hasRequestPoi;

    /**
     * The coordinates from the intent, defaulting to 0. initPOIView moves the camera there only
     * when LatLngUtils says they are valid; initNotPOIView uses them as the place itself.
     */
    public double sourceLocLat;
    public double sourceLocLon;

    public TriangleView mTipsTriangle;

    /**
     * 1 when the picture pin was drawn with comments and 2 without. It is copied into
     * StatisticsState by addMarkerWithPic and again in onResume.
     */
    public int mMarkerType;
    /**
     * Markers for saved places. Each marker's object is its CollectItem, whose index equals the
     * marker's position in this list; updateMapMarkers assigns it and setMarkerSelected relies on
     * it.
     */
    public List<Marker> mFavoriteMarkersList;
    /**
     * The list position of the selected saved-place marker, or -1 when none is selected.
     */
    public int mCurrentSelectPosition;

    /**
     * The Y of the locate button captured by the first slide callback. A value of 0 means it has
     * not been captured yet.
     */
    public float originalLocationIVY;
    public float locationY;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * How many saved places fell inside the visible area the last time updateMapMarkers ran. It is
     * only used in reports.
     */
    public int mShowNum;

    public Handler.Callback mCallback;
    public Handler handler;

    public POIDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12289147)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12289147);
            return;
        }
        locationType = 2;
        mTaxiValid = false;
        platFormUploadParams = new HashMap<>();
        platFromValLab = new HashMap<>();
        hasRequest = false;
        slidingLayoutOpenHeight = 0;
        mListHeight = 0;
        recommendRecyclerViewSelectItem = -1;
        nearbyZoomLevel = Constants.ZOOM_LEVEL_TENCENT;
        mIsAutoSlide = true;
        mThemeColor = 1;
        mCurrentUseColor = 1;
        mCurrentMode = MODE_POI_DETAIL;
        mEnvBitmap = null;
        mShouldPoiTipsShow = false;
        mShowTab = false;
        // The listener calls onMarkerSelected with the row index the list settles on.
        // preOnMarkerSelect then moves the map to the matching marker, but only while the panel is
        // collapsed.
        recyclerViewScrollListener = new RecyclerViewScrollListener(new RecyclerViewScrollCallback() {
            @Override
            public void onMarkerSelected(int index) {
                MapStatistics.reportRecommendListSelect(pageInfoKey, mMapSource);
                preOnMarkerSelect(index);
            }

            @Override
            public void onScrollIdle() {

            }
        });
        hasRequestComments = false;
        hasRequestPoi = false;
        mMarkerType = 0;
        mFavoriteMarkersList = new ArrayList<>();
        mCurrentSelectPosition = -1;
        locationY = 0;
        mShowNum = 0;
        mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {

                    // Posted by the POI observer when the detail arrives less than 1 s after the
                    // theme request, so the display waits out the rest of that second before
                    // adopting mThemeColor.
                    case MESSAGE_AB_REQUEST:
                        mCurrentUseColor = mThemeColor;
                        StatisticsState.uiAbValue = mCurrentUseColor;
                        onPOIDetailSuccess();
                        break;
                    // Posted 3000 ms after initPOIView as a fallback in case no location fix has
                    // arrived. It requests with whatever curLocation holds, possibly null, and the
                    // hasRequest guard turns it into a no-op if the request already ran.
                    case MESSAGE_POIDETAIL_REQUEST:
                        requestPOIDetail(curLocation);
                        break;
                    // Posted at twice the animation time after the nearby bounds fit, so the
                    // captured zoom is the one the fit produced. A tiny amount is added unless
                    // that would reach the maximum: 15.5 becomes 15.500001.
                    case MESSAGE_ZOOM_REQUEST:
                        if (mtMap != null && mtMap.getZoomLevel() > 0f) {
                            nearbyZoomLevel = mtMap.getZoomLevel();
                            if (nearbyZoomLevel + 1e-6f < mtMap.getMaxZoomLevel()) {
                                nearbyZoomLevel = nearbyZoomLevel + 1e-6f;
                            }
                        }
                        break;
                    case MESSAGE_MOVE_MAP_TO_CENTER:
                        // Returning here keeps a message queued before finishing from touching a
                        // map that is going away.
                        if (mtMap == null || mapView == null || isFinishing())
                            return true;
                        int halfHeight = message.arg1;
                        // The pin stays hidden while markers are built, and becomes visible here
                        // just as the camera starts moving to it.
                        if (poiMarker != null) {
                            poiMarker.setVisible(true);
                        }
                        if (mShouldPoiTipsShow && mShowGuideItem != null) {
                            if (mCurrentMode == MODE_POI_DETAIL && "landmark".equals(mShowGuideItem.getKey())) {
                                if (!TextUtils.isEmpty(mShowGuideItem.getText())) {
                                    showInfoWindow();
                                }
                            }
                        }
                        // arg1 carries the bottom offset chosen by moveMapTo and obj the target.
                        // Half of that offset is passed to getOffsetLatLng: a 400 px offset gives
                        // 200 px.
                        LatLng mLatLng = (LatLng) message.obj;
                        mLatLng = MapUtils2.getOffsetLatLng(mtMap, mLatLng, halfHeight / 2);
                        mtMap.animateCamera(CameraUpdateFactory.newLatLng(mLatLng), Constants.MAP_ANIM_TIME, null);
                        break;
                    // Posted 100 ms after onFavoriteClose so the buttons are placed against the
                    // detail card's laid-out Y. It does nothing if another mode has taken over in
                    // the meantime.
                    case MESSAGE_UPDATE_LOCATION_POSITION:
                        if (mCurrentMode == MODE_POI_DETAIL) {
                            updateLocationY(1);
                        }
                        break;
                }
                return true;
            }
        };
        // Every delayed step goes through this handler. onDestroy removes all pending callbacks
        // and messages from it.
        handler = new CallbackHandler(mCallback);
    }

    /**
     * Needs poiResponse.poi to be non-null; onPOIDetailSuccess calls it only inside its null
     * check. It also recomputes locationType, which later reports and route screens read.
     */
    private void addBottomBtnDisplayStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4486380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4486380);
            return;
        }


        // Worked case: a foreign place whose cityId equals locateCityId gives 3; a domestic place
        // in a different city gives 2.
        if (poiResponse.isForeign == 1) {

            locationType = locateCityId == poiResponse.poi.cityId ? 3 : 4;

        } else {

            locationType = locateCityId == poiResponse.poi.cityId ? 1 : 2;

        }

        // uploadParams is shared with parsingIntent and other code, so it is cleared and fully
        // rebuilt before this report.
        uploadParams.clear();
        uploadParams.put("mapsource", mMapSource);
        uploadParams.put("locationtype", locationType);
        uploadParams.put("distance", poiResponse.poi.distance + "");
        uploadParams.put("uiab", StatisticsState.uiAbValue);
        if (TextUtils.isEmpty(poiID)) {
            uploadParams.put("methodcall", 0);
        } else {
            uploadParams.put("methodcall", 1);
        }
        uploadParams.put("poi_id", poiResponse.poi.id + "");
        if (!TextUtils.isEmpty(poiResponse.poi.name))
            uploadParams.put("poi_name", poiResponse.poi.name);

        MapStatistics.reportBottomBtnDisplay(pageInfoKey, uploadParams);
        MapStatistics.reportBottomBtnSourceDisplay(pageInfoKey, mMapSource);
    }

    /**
     * Registers two observers. The second-line ETA feeds the saved-place card opened from a saved
     * marker, and the main ETA feeds the text line on the place card.
     */
    private void addETAObserver() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15171160)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15171160);
            return;
        }

        poiDetailViewModel.getEtaSecondLiveData().observe(this, new Observer<ETAInfo>() {
            @Override
            public void onChanged(@Nullable ETAInfo etaInfo) {
                if (etaInfo == null) {
                    return;
                }
                // Without road info, the card gets the distance in kilometres and a true flag.
                // With road info, it gets empty text and a false flag and only the distance is
                // used.
                if (!etaInfo.roadInfoFlag) {
                    String eta = etaInfo.getDistanceKmString();

                    mFavoriteDetailView.updateETA(eta, etaInfo.distance, true);

                } else {
                    mFavoriteDetailView.updateETA("", etaInfo.distance, false);
                }

            }
        });
        poiDetailViewModel.getEtaLiveData().observe(this, new Observer<ETAInfo>() {
            @Override
            public void onChanged(@Nullable ETAInfo etaInfo) {
                // A null ETA marks the whole card as failed (state 2) only when name, foreign name
                // and address are all empty; otherwise just the ETA line is hidden.
                if (etaInfo == null) {
                    if (poiResponse != null && poiResponse.poi != null && (poiResponse.poi.name == null || poiResponse.poi.name.isEmpty()) && (poiResponse.poi.foreignName == null || poiResponse.poi.foreignName.isEmpty()) && (poiResponse.poi.addr == null || poiResponse.poi.addr.isEmpty())) {
                        updateState(2);
                    } else {
                        poiETATV.setVisibility(View.GONE);
                    }
                    return;
                }
                // A negative distance or duration is treated as unusable and the ETA line is
                // hidden.
                if (etaInfo.distance < 0 || etaInfo.duration < 0) {
                    poiETATV.setVisibility(View.GONE);
                    return;
                }
                // The sentence is built only when road info is absent; otherwise the
                // server-supplied etaInfo text is shown as is. For example, driving with durationH
                // null and durationM "12" gives the driving prefix, the distance, a space, the
                // need word, then "12" and the minutes word.
                if (!etaInfo.roadInfoFlag) {

                    if (etaInfo.drivingFlag) {
                        Resources res = getResources();
                        etaInfo.etaInfo = res.getString(StringRes2.poi_detail_eta_driving_mode_des) + etaInfo.getDistanceString() + " " +
                                res.getString(StringRes2.poi_detail_eta_need_des) +
                                (etaInfo.durationH == null ? "" : etaInfo.durationH + res.getString(StringRes2.poi_detail_eta_hour)) +
                                (etaInfo.durationM == null ? "" : etaInfo.durationM + res.getString(StringRes2.poi_detail_eta_minutes));
                    } else {
                        Resources res = getResources();
                        etaInfo.etaInfo = res.getString(StringRes2.poi_detail_eta_walking_mode_des) + etaInfo.getDistanceString() + " " + res.getString(StringRes2.poi_detail_eta_need_des) + (etaInfo.durationH == null ? "" : etaInfo.durationH + res.getString(StringRes2.poi_detail_eta_hour)) + (etaInfo.durationM == null ? "" : etaInfo.durationM + res.getString(StringRes2.poi_detail_eta_minutes));
                    }
                }
                poiETATV.setText(etaInfo.etaInfo);
                // Empty text hides the line, so the card does not reserve a blank row.
                if (etaInfo.etaInfo == null || etaInfo.etaInfo.isEmpty()) {
                    poiETATV.setVisibility(View.GONE);
                } else {
                    poiETATV.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void addEmptyList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 348652)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 348652);
            return;
        }
        // placeholder entries for the default list items
        List showItemList = new ArrayList<>();
        // The adapter is handed null entries rather than items. The list then shows eight rows
        // while the nearby request is in flight.
        for (int i = 0; i < DEFAULT_ITEM_COUNT; i++) {
            showItemList.add(null);
        }
        // Before initPOIView has created the adapter this does nothing.
        if (recommendPOIAdapter != null) {
            recommendPOIAdapter.setItems(showItemList);
        }
    }

    /**
     * Builds the name label for a selected saved place, top-anchored so it hangs below the point,
     * on top of all other markers, unclickable, and left hidden.
     */
    private void addFavTextMarker(LatLng latlng, String address) {

        if (PatchProxy.isSupport(new Object[]{latlng, address}, this,
                changeQuickRedirect, 6698655)) {
            PatchProxy.accessDispatch(new Object[]{latlng, address}, this, changeQuickRedirect, 6698655);
            return;
        }

        MarkerOptions resultPOIOption = new MarkerOptions().position(latlng);
        resultPOIOption.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createTextMarkerView(mContext, address)))
                .anchor(0.5f, 0f);
        resultPOIOption.infoWindowEnable(false);
        // A label is created only while mSelectedMarker is null. removeFavTextMarker clears it, so
        // the next call builds a label with the new text and position.
        if (mSelectedMarker == null) {
            mSelectedMarker = mtMap.addMarker(resultPOIOption);
        }
        if (mSelectedMarker != null) {
            mSelectedMarker.setZIndex(MARKER_Z_INDEX_TOP);
            mSelectedMarker.setClickable(false);
            mSelectedMarker.setVisible(false);
        }
    }

    /**
     * Draws a centre-anchored, clickable saved-place icon at z-index 1 with no info window. The
     * caller attaches the CollectItem that the marker click listener reads back.
     */
    private Marker addFavoriteMarker(LatLng latlng) {

        if (PatchProxy.isSupport(new Object[]{latlng}, this,
                changeQuickRedirect, 14956125)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{latlng}, this, changeQuickRedirect, 14956125);
        }

        MarkerOptions resultPOIOption = new MarkerOptions().position(latlng);
        resultPOIOption.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconMarkerView(mContext, DrawableRes2.unity_map_favorite))).
                anchor(0.5f, 0.5f);
        Marker mFavoriteMarker = mtMap.addMarker(resultPOIOption);
        mFavoriteMarker.setClickable(true);
        mFavoriteMarker.setInfoWindowEnable(false);
        mFavoriteMarker.setZIndex(1f);
        return mFavoriteMarker;
    }

    private void addMarkerWithPic(LatLng latLng, String url, boolean isRecommendMarker) {
        // The boolean becomes a Byte only to fit the Object array handed to PatchProxy.
        Object[] os = {latLng, url, new Byte(isRecommendMarker ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12713391)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12713391);
            return;
        }
        int type;
        // The flag passed in is hasComments(), so the marker type is 1 when comments exist and 2
        // otherwise.
        if (isRecommendMarker) {
            type = 1;
        } else {
            type = 2;
        }
        StatisticsState.markerType = type;
        mMarkerType = type;
        final MarkerOptions options = new MarkerOptions().position(latLng);

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The download finishes asynchronously. By then the pin usually exists, and in
                // detail mode its icon is replaced with one built from the real picture; in other
                // modes the pin keeps its current icon.
                mEnvBitmap = bitmap;
                if (poiMarker != null) {
                    if (mCurrentMode == 1) {
                        poiMarker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.getEnvMarkerView(mContext, bitmap,
                                DrawableRes2.unity_poidetail_poi_marker_env,
                                DrawableRes2.unity_poidetail_env_comments,
                                isRecommendMarker)));
                    }
                } else {
                    options.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.getEnvMarkerView(mContext, bitmap,
                            DrawableRes2.unity_poidetail_poi_marker_env,
                            DrawableRes2.unity_poidetail_env_comments,
                            isRecommendMarker)));
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // Downloads only while no picture is cached, so later mode switches redraw from mEnvBitmap
        // without another request.
        if (mEnvBitmap == null) {
            Picasso.with(mContext).load(url).into(target);
        }

        // The pin is created only if missing. On the first call the options carry no icon yet, and
        // the next line sets one.
        if (poiMarker == null) {
            poiMarker = mtMap.addMarker(options);
        }
        if (poiMarker == null) {
            return;
        }
        // On the first call mEnvBitmap can still be null here because the download has not
        // returned; onBitmapLoaded later swaps in the real picture.
        poiMarker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.getEnvMarkerView(mContext, mEnvBitmap,
                DrawableRes2.unity_poidetail_poi_marker_env,
                DrawableRes2.unity_poidetail_env_comments,
                isRecommendMarker)));

        poiMarker.setClickable(true);
        // The pin is hidden until MESSAGE_MOVE_MAP_TO_CENTER or showInfoWindow shows it. Its info
        // window is enabled so the landmark tip can appear.
        poiMarker.setVisible(false);
        poiMarker.setInfoWindowEnable(true);
    }


    private void addLoginObserver() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13376693)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13376693);
            return;
        }
        // A logged-in user gets no subscription; saved places for them are loaded by the POI
        // observer instead.
        if (UserCenter.getInstance(mContext.getApplicationContext()).isLogin()) {
            return;
        }
        // Events are delivered on the main thread. A later login reloads saved places for the
        // place's city, but only once the detail has loaded. onDestroy unsubscribes.
        mLoginSubscription = UserCenter.getInstance(mContext.getApplicationContext()).loginEventObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserCenter.LoginEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserCenter.LoginEvent loginEvent) {
                if (loginEvent != null && loginEvent.type == UserCenter.LoginEventType.login && poiResponse != null
                        && poiResponse.poi != null && loginEvent.user != null) {
                    mCollectViewModel.loadCollects(loginEvent.user.id + "", poiResponse.poi.cityId + "", getLifecycle());
                }
            }
        });
    }

    private void addGlobalListener() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7700717)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7700717);
            return;
        }

        slidingLayoutDragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes this listener run once, on the first layout pass. For
                // example, panel height 1000 minus handle height 120 gives a list height of 880.
                slidingLayoutDragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mListHeight = slidingLayout.getPanelHeight() - slidingLayoutDragView.getHeight();
                updateListHeight(mListHeight);
            }
        });

        // This listener stays registered, so slidingLayoutOpenHeight tracks the container on every
        // layout pass.
        recommendListContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slidingLayoutOpenHeight = recommendListContainer.getHeight();
            }
        });
    }


    private void addPanelListener() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4749072)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4749072);
            return;
        }
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset, int dy) {
                // During a user drag each slide delta resizes the list: mListHeight 880 with dy 30
                // becomes 850.
                if (!mIsAutoSlide) {
                    mListHeight = mListHeight - dy;
                    updateListHeight(mListHeight);
                }
                if (originalLocationIVY == 0) {
                    originalLocationIVY = locationIV.getY();
                }
                // The locate, back-to-place and report buttons are kept 50 dp above the panel
                // while it is at or below its collapsed position.
                int move = DensityUtils.dpToPx(POIDetailActivity.this, 50);
                if (slideOffset <= 0) {
                    // For example, with the original Y 1500, the container Y 1400 and a 150 px
                    // offset: 1500 + 150 >= 1400, so the buttons go to 1250. Otherwise they keep
                    // their original Y.
                    float y = (originalLocationIVY + move) >= recommendListContainer.getY() ? (recommendListContainer.getY() - move) : (originalLocationIVY);
                    locationIV.setY(y);
                    poiLocationIV.setY(y);
                    reportErrorIV.setY(y);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // Collapsing from another state enters nearby mode. It scrolls the list to the
                // selected row and selects that row's marker, which needs the COLLAPSED state that
                // preOnMarkerSelect checks.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                        && newState != previousState) {
                    switchMode(2);
                    mIsAutoSlide = false;
                    mListHeight = slidingLayout.getPanelHeight() - slidingLayoutDragView.getHeight();
                    ((LinearLayoutManager) recommendRecyclerView.getLayoutManager()).scrollToPositionWithOffset(recommendRecyclerViewSelectItem, 0);
                    preOnMarkerSelect(recommendRecyclerViewSelectItem);
                    updateListHeight(mListHeight);
                } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN
                        && newState != previousState) {
                    // Hiding the panel clears the tab selection and recommend markers and returns
                    // to detail mode. performClick on the back-to-place button then recentres the
                    // map on the place and hides that button.
                    mIsAutoSlide = true;
                    mListHeight = slidingLayout.getPanelHeight() - slidingLayoutDragView.getHeight();
                    updateListHeight(mListHeight);

                    tabLayout.hideIndicator();
                    curSelectedTab = null;
                    clearRecommendPOIMarkers();
                    switchMode(1);

                    poiLocationIV.performClick();
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // Expanding sizes the list from the measured open height rather than the
                    // collapsed panel height.
                    switchMode(2);
                    mListHeight = (int) slidingLayoutOpenHeight - slidingLayoutDragView.getHeight();
                    updateListHeight(mListHeight);

                    MapStatistics.reportExpanded(pageInfoKey, mMapSource);
                }
            }
        });
        slidingLayoutDragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting mIsAutoSlide and the final list height before expanding stops the slide
                // callbacks from also resizing the list by drag deltas.
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mIsAutoSlide = true;
                    int height = (int) slidingLayoutOpenHeight - slidingLayoutDragView.getHeight();
                    updateListHeight(height);
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });
    }




    /**
     * Returns whether the landmark tip may be shown. Modes 2 and 3 draw the plain recommend-style
     * pin and return false. Mode 1 draws a picture pin when hasPic() holds and returns true only
     * if comments exist and the "landmark" preference is still 0.
     */
    private boolean addMarkerByType(int transformType) {
        Object[] os = {new Integer(transformType)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14405917)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14405917);
        }
        if (poiLatLng == null) {
            return false;
        }
        boolean needLoaded = false;
        if (transformType == 3 || transformType == 2) {
            addMarker(poiLatLng, true);
        } else {
            // In mode 1 without a picture, the plain pin is drawn and the method returns false.
            if (hasPic()) {
                String url = "";
                // Overseas pins use the first album URL. hasPic() has already required more than
                // one album entry on this path.
                if (isOverseasChannel) {
                    url = poiResponse.album.get(0);
                } else {
                    // Domestic pins prefer the first front's small picture when there is more than
                    // one front, and otherwise use the first album URL when there is more than
                    // one. These are the same thresholds hasPic() uses, so one branch applies.
                    if (mFrontAndCommentsResult != null && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() > 1) {
                        url = mFrontAndCommentsResult.getFronts().get(0).getSmallPicUrl();
                        if (poiResponse != null && poiResponse.poi != null) {
                            MapStatistics.reportEnvPicExposure(mFrontAndCommentsResult, pageInfoKey, mMapSource, poiResponse.poi.name, poiResponse.poi.id + "",
                                    locationType + "", poiResponse.poi.distance + "", "b_ditu_ncy3k2e7_mv");
                        }
                    } else if (poiResponse != null && poiResponse.album != null && poiResponse.album.size() > 1) {
                        url = poiResponse.album.get(0);
                    }
                }
                LogUtils2.info("close click add marker with pic");
                addMarkerWithPic(poiLatLng, url, hasComments());
                if (hasComments() && PreferenceHelper.getInstance(mContext).getInt("landmark") == 0) {
                    needLoaded = true;
                }
            } else {

                addMarker(poiLatLng, false);
            }
        }
        return needLoaded;
    }

    /**
     * Draws or re-icons the plain pin: anchored at its bottom centre, z-index 2, not clickable, no
     * info window. The flag chooses between the recommend-mode icon and the detail icon.
     */
    private void addMarker(LatLng latLng, boolean isRecommendMarker) {
        Object[] os = {latLng, new Byte(isRecommendMarker ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6383207)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6383207);
            return;
        }
        MarkerOptions options = new MarkerOptions().position(latLng);
        options.anchor(0.5f, 1f);
        options.infoWindowEnable(false);

        // The existing pin is reused, so switching modes only changes its icon.
        if (poiMarker == null) {
            poiMarker = mtMap.addMarker(options);
        }
        if (poiMarker == null) {
            return;
        }
        poiMarker.setIcon(BitmapDescriptorFactory.fromView(
                MarkerIconFactory.getMarkerView(mContext, isRecommendMarker ?
                        DrawableRes2.poi_detail_poi_marker_in_recommend : DrawableRes2.poi_detail_poi_marker)));
        poiMarker.setZIndex(2f);
        poiMarker.setClickable(false);
    }

    private void addRecommendPoiObserver() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7762754)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7762754);
            return;
        }

        // The val-lab observer is registered here too, so nearby exposure reports start together
        // with the tab and list observers.
        addValLabObserver();

        poiDetailViewModel.getTabListLiveData().observe(this, new Observer<List<PoiTabItem>>() {
            @Override
            public void onChanged(@Nullable List<PoiTabItem> poiTabItems) {
                // Tabs are built only once. Any later delivery is ignored while tabs exist.
                if (tabLayout.getTabCount() > 0) {
                    return;
                }

                tabLayout.setTheme(mCurrentUseColor);
                int tabShown = 1;
                // The traffic channel counts as an item when its index is 0 or more. With index 1
                // and two server tabs, itemCount is 3 and the tab bar is shown; with index -1 and
                // two tabs it is 2 and the bar is hidden with a report value of 0.
                int itemCount = poiResponse.trafficChannelIndex >= 0 ? 1 : 0;
                if (poiTabItems != null) {
                    itemCount += poiTabItems.size();
                }
                // 判断附近的tab数量大于等于3
                if (poiTabItems != null && itemCount >= 3) {
                    // 是否显示指引弹窗，选项中有一项达到条件，就显示指引
                    mShowGuideItem = getShowGuide();
                    // A guide returned for "nearby" plays the nearby animation. Any other guide is
                    // kept in mShowGuideItem for later use.
                    if (mShowGuideItem != null && "nearby".equals(mShowGuideItem.getKey())) {
                        showNearbyAnim(mShowGuideItem.getText());
                    }

                    // 分割横线和文字提示显示
                    dividerView.setVisibility(View.VISIBLE);
                    recommendDesTV.setVisibility(View.VISIBLE);

                    showTabLayout(true);
                    if (tabLayout.getTabCount() == 0) {
                        int i = 0;
                        int textColor = 0;
                        int iconColor = 0;

                        while (i < poiTabItems.size()) {
                            // 最多 4 个 tab，超出时不上报
                            if (tabLayout.getTabCount() >= 4 || i >= poiTabItems.size())
                                return;

                            // Worked case with traffic index 1 and tabs A, B, C: the loop adds A,
                            // then Traffic (count now equals 1), then B, then C. After four tabs
                            // it ends normally and reports. With four server tabs, the top check
                            // returns before the report.
                            iconColor = mCurrentUseColor == 0 ? ColorRes2.color_FE8C00 : ColorRes2.color_0A70F5;
                            textColor = ColorRes2.color_292929;

                            // The traffic tab goes in where its index equals the current tab
                            // count. That branch does not advance i, so the same server tab is
                            // added on the next pass.
                            RecommendPOITabLayout.Tab tab =
                                    tabLayout.createTab(textColor, iconColor);

                            // 交通频道 tab 放在指定位置
                            if (poiResponse.trafficChannelIndex == tabLayout.getTabCount()) {
                                tab.setText(poiResponse.trafficChannelTitle);
                                tab.setTag(poiResponse.getTrafficChannelCateIds());
                                tab.setDrawableIcon("TRAFFIC");
                            } else {
                                // 商户数据
                                tab.setText(poiTabItems.get(i).getTabName());
                                tab.setTag(poiTabItems.get(i).getTabId());
                                tab.setDrawableIcon(poiTabItems.get(i).getTabId());
                                tab.setTag(StringRes2.tab_tag_type, poiTabItems.get(i).getType());
                                i++;
                            }
                            tabLayout.addTab(tab, false);

                            // 交通频道位置超出已有 tab 数时，放在最后一个位置上
                            if (tabLayout.getTabCount() < 4 && i == poiTabItems.size()) {
                                // When the traffic index is beyond the server tabs (for example
                                // index 5 with tabs A, B, C), it is appended as the last tab,
                                // provided fewer than four tabs exist.
                                if (poiResponse.trafficChannelIndex >= tabLayout.getTabCount()) {
                                    tab = tabLayout.createTab(textColor, iconColor);
                                    tab.setText(poiResponse.trafficChannelTitle);
                                    tab.setTag(poiResponse.getTrafficChannelCateIds());
                                    tab.setDrawableIcon("TRAFFIC");
                                    tabLayout.addTab(tab, false);
                                }
                            }
                        }
                    }
                } else {
                    dividerView.setVisibility(View.GONE);
                    recommendDesTV.setVisibility(View.GONE);
                    showTabLayout(false);
                    tabShown = 0;
                }
                // This report is reached only when the loop finishes without the four-tab early
                // return.
                MapStatistics.reportRecommendTabShow(pageInfoKey, mMapSource, tabShown);
            }
        });

        poiDetailViewModel.getPoiListLiveData().observe(this, new Observer<List<?>>() {
            @Override
            public void onChanged(@Nullable List<?> pois) {
                // A list is drawn only when a tab is selected; an empty list or no selected tab
                // leads to the no-data state.
                if (curSelectedTab != null && pois != null && pois.size() > 0) {
                    updateNearbyState(7, "");

                    ((RecommendPOI) pois.get(0)).isSelected = true;
                    // Every item is cast to RecommendPOI. The first item is marked selected, and
                    // row 0 becomes the current selection.
                    recommendPOIAdapter.setData(pois);

                    recommendRecyclerViewSelectItem = 0;
                    recommendRecyclerView.scrollToPosition(recommendRecyclerViewSelectItem);

                    // All recommend markers are removed and rebuilt, so their order again matches
                    // adapter positions.
                    if (recommendPOIMarkers == null) {
                        recommendPOIMarkers = new ArrayList<>();
                    }
                    for (Marker marker : recommendPOIMarkers) {
                        marker.remove();
                    }
                    recommendPOIMarkers.clear();

                    // The camera bounds always include the place itself when its poi is known, so
                    // the fit keeps the place and the list items in view together.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (poiResponse.poi != null) {
                        builder.include(new LatLng(poiResponse.poi.latitude, poiResponse.poi.longitude));
                    }

                    for (int i = 0; i < pois.size(); i++) {
                        // Labels run from "1" to "n" and are stored as the marker object.
                        // onRecommendPOIMarkerSelect parses a label back into adapter position
                        // label - 1.
                        String markerLabel = "" + (i + 1);
                        // Items that are neither PoiLocation nor POIDetail get position (0,0).
                        double latitude = 0, longitude = 0;
                        if (pois.get(i) instanceof PoiLocation) {
                            latitude = ((PoiLocation) pois.get(i)).lat;
                            longitude = ((PoiLocation) pois.get(i)).lng;
                        } else if (pois.get(i) instanceof POIDetail) {
                            latitude = ((POIDetail) pois.get(i)).latitude;
                            longitude = ((POIDetail) pois.get(i)).longitude;
                        }
                        // Traffic points join the bounds only when selected. Only item 0 is
                        // selected here, so at most one traffic point can widen the fit.
                        LatLng latLng = new LatLng(latitude, longitude);

                        // 出行类点只在选中时计入视野范围
                        if (pois.get(i) instanceof RecommendPOI && (!((RecommendPOI) pois.get(i)).isTrafficPOI || (((RecommendPOI) pois.get(i)).isTrafficPOI && ((RecommendPOI) pois.get(i)).isSelected))) {
                            builder.include(latLng);
                        }

                        // The selected marker is drawn large at z-index 3 and remembered as
                        // selectedRecommendPOIMarker. The rest are small at z-index 1.
                        Marker marker = drawRecommendPOIMarker(latLng, ((RecommendPOI) pois.get(i)).isSelected, markerLabel);
                        marker.setObject(markerLabel);
                        marker.setClickable(true);
                        if (((RecommendPOI) pois.get(i)).isSelected) {
                            marker.setZIndex(3);
                            selectedRecommendPOIMarker = marker;
                        } else {
                            marker.setZIndex(1);
                        }
                        recommendPOIMarkers.add(marker);
                    }
                    latLngBounds = null;
                    latLngBounds = builder.build();

                    // The bottom padding clears the panel plus 55 dp: panel 1000 plus 165 (55 dp
                    // at density 3) gives 1165 px.
                    paddingBottom = slidingLayout.getPanelHeight()
                            + DensityUtils.dp2px(POIDetailActivity.this, 55);
                    updateCameraPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
                    // 2 is MESSAGE_ZOOM_REQUEST, delayed until the bounds animation has ended so
                    // the zoom it records is the fitted one.
                    handler.sendEmptyMessageDelayed(2, Constants.MAP_ANIM_TIME * 2);
                } else {
                    // The no-data state names the selected tab in its message, or uses "" when
                    // none is selected.
                    updateNearbyState(6, curSelectedTab != null ? curSelectedTab.getText().toString() : "");
                }

            }
        });
    }

    /**
     * Hides the tip bubble and stores "fav" = 1, so getShowGuide skips that key from now on.
     */
    private void closeFavTips() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3117199)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3117199);
            return;
        }
        mTipsTriangle.setVisibility(View.GONE);
        mTipsTitleContainer.setVisibility(View.GONE);
        PreferenceHelper.getInstance(mContext).putInt("fav", 1);
    }

    /**
     * 添加 POI 名称文字 Marker
     * @param latLng
     * @param text
     */
    private void addTextMarker(LatLng latLng, String text) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{latLng, text}, this, changeQuickRedirect, 4875218)) {
            PatchProxy.accessDispatch(new Object[]{latLng, text}, this, changeQuickRedirect, 4875218);
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createTextView(mContext, text)))
                .anchor(0.5f, 0);
        markerOptions.infoWindowEnable(false);

        // The label is created only while poiTextMarker is null. removeTextMarker must clear it
        // before a new text or position takes effect.
        if (poiTextMarker == null) {
            poiTextMarker = mtMap.addMarker(markerOptions);
        }
        if (poiTextMarker != null) {
            poiTextMarker.setZIndex(2);
            poiTextMarker.setClickable(false);
        }
    }

    /**
     * Opens the ask-way card link for the two overseas sources. Any other source leaves the intent
     * without data, so nothing starts.
     */
    private void askWayClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12929735)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12929735);
            return;
        }

        MapStatistics.reportAskWayClick(pageInfoKey, mMapSource, poiResponse);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (mMapSource.equals("overseahotel")) {  // 海外酒店的海外问路
            intent.setData(Uri.parse(Constants.getAboardHotelAskWayCardLink(poiID)));
        } else if (mMapSource.equals("overseas")) {  // 出境游的海外问路
            intent.setData(Uri.parse(Constants.getAboardHolidayAskWayCardLink(poiID)));
        }

        // The activity is started only when some activity can handle the link, so an unresolvable
        // link does nothing instead of throwing.
        if (intent.getData() != null && !getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            startActivity(intent);
        }
    }

    // 清空推荐poi点绘制
    private void clearRecommendPOIMarkers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2362652)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2362652);
            return;
        }

        if (recommendPOIMarkers != null && recommendPOIMarkers.size() > 0) {
            for (Marker marker : recommendPOIMarkers) {
                marker.remove();
            }
            recommendPOIMarkers.clear();
        }
    }

    /**
     * Removes every saved-place marker and empties the list. updateMapMarkers then reassigns each
     * CollectItem index from 0.
     */
    private void clearSearchMarkers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2025522)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2025522);
            return;
        }

        if (mFavoriteMarkersList == null || mFavoriteMarkersList.size() == 0) {
            return;
        }
        for (Marker marker : mFavoriteMarkersList) {
            marker.remove();
        }
        mFavoriteMarkersList.clear();
    }


    /**
     * 点击收藏按钮：收藏或取消收藏
     */
    private void collectionViewClick(boolean status, POIDetail poiDetail) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(status ? (byte) 1 : (byte) 0), poiDetail}, this, changeQuickRedirect, 157944)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(status ? (byte) 1 : (byte) 0), poiDetail}, this, changeQuickRedirect, 157944);
            return;
        }

        // Without a network it shows a toast and sends nothing.
        if (NetworkStateHelper.getNetworkType(this) == 0) {
            ToastUtils.show(this, getString(StringRes2.unity_network_error), false);
            return;
        }

        if (poiDetail == null) return;
        // The user id is sent as text. The result comes back through CollectViewModel, not through
        // this method.
        String accountId = UserCenter.getInstance(mContext.getApplicationContext()).getUserId() + "";

        if (status) {
            mCollectViewModel.addCollect(
                    poiDetail.id + "",
                    accountId,
                    poiDetail.cityId + "",
                    getLifecycle());
        } else {
            mCollectViewModel.removeCollect(
                    poiDetail.id + "",
                    accountId,
                    poiDetail.cityId + "",
                    getLifecycle());
        }
    }


    /**
     * 绘制推荐 POI 的序号 Marker
     *
     * @param latLng     对应Marker位置
     * @param isSelected 是否选中状态
     * @param text       显示标注的文字
     * @return 添加到地图上的 Marker
     */
    private Marker drawRecommendPOIMarker(LatLng latLng, boolean isSelected, String text) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{latLng, new Byte(isSelected ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, 7588436)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{latLng, new Byte(isSelected ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, 7588436);
        }

        // The selected state uses the larger label size (21) and the other state 14. Both are
        // anchored at the bottom centre so the tip sits on the point.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIndexView(
                        mContext,
                        isSelected
                                ? DrawableRes2.poi_detail_ic_map_index_poi_select
                                : DrawableRes2.poi_detail_ic_map_index_poi,
                        text,
                        isSelected ? getResources().getColor(ColorRes2.white) : getResources().getColor(ColorRes2.white),
                        isSelected ? 21 : 14)))
                .anchor(0.5f, 1f);
        markerOptions.infoWindowEnable(false);

        return mtMap.addMarker(markerOptions);
    }

    /**
     * Binds every view and its listeners. initView calls it first, before any other method touches
     * a view field.
     */
    private void findViewById() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16463177)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16463177);
            return;
        }
        recommendDesTV = (TextView) findViewById(IdRes.recommendDesTV);
        slidingLayout = (SlidingUpPanelLayout) findViewById(IdRes.slidingLayout);
        dividerView = findViewById(IdRes.dividerView);
        recommendListContainer = (ConstraintLayout) findViewById(IdRes.recommendListContainer);
        tabLayout = (RecommendPOITabLayout) findViewById(IdRes.tabLayout);
        closeRecommendListView = findViewById(IdRes.closeRecommendListView);
        slidingLayoutDragView = (ConstraintLayout) findViewById(IdRes.slidingLayoutDragView);
        recommendContentContainer = (ConstraintLayout) findViewById(IdRes.recommendContentContainer);
        recommendRecyclerView = (RecyclerView) findViewById(IdRes.recommendRecyclerView);
        backIV = findViewById(IdRes.backIV);
        mapView = (MapView) findViewById(IdRes.mapView);
        poiDesContainer = findViewById(IdRes.poiDesContainer);
        askWayCardBtn = findViewById(IdRes.askWayCardBtn);
        viewRoadBtn = (Button) findViewById(IdRes.item_viewRoadTV);
        reportErrorIV = findViewById(IdRes.reportErrorIV);
        poiLocationIV = (TextView) findViewById(IdRes.poiLocationIV);
        locationIV = findViewById(IdRes.locationIV);
        poiDetailFailedTipsContainer = (ExceptionView) findViewById(IdRes.poiDetailFailedTipsContainer);
        poiETATV = (TextView) findViewById(IdRes.poiETATV);
        otherMap = (OtherMapListView) findViewById(IdRes.otherMap);
        poiNameTV = (TextView) findViewById(IdRes.poiNameTV);
        poiForeignNameTV = (TextView) findViewById(IdRes.poiForeignNameTV);
        poiAddressTV = (TextView) findViewById(IdRes.poiAddressTV);
        fish_frame = findViewById(IdRes.fish_frame);
        poiDetailLayout = findViewById(IdRes.poiDetailLayout);
        recommendTitleTV = (TextView) findViewById(IdRes.recommendTitleTV);
        layoutPoiNearbyFailed = findViewById(IdRes.layout_poi_nearby_nodata);
        tvNearbyNoResult = (TextView) findViewById(IdRes.poi_nearby_tv_no_result);
        poiNearByFailedView = (ExceptionView) findViewById(IdRes.layout_poi_nearby_failed);
        nearbyAnimView = (NearbyAnimView) findViewById(IdRes.nearby_anim_view);
        // Closing the nearby guide stores "nearby" = 1, so getShowGuide skips it, and drops the
        // current guide.
        nearbyAnimView.setOnCloseClickListener(new NearbyAnimView.OnCloseListener() {
            @Override
            public void onClose() {
                PreferenceHelper.getInstance(POIDetailActivity.this.mContext).putInt("nearby", 1);
                POIDetailActivity.this.mShowGuideItem = null;
            }
        });
        myCollection = (TextView) findViewById(IdRes.my_collection);
        // Retrying clears hasRequest so that requestPOIDetail passes its once-only guard.
        poiDetailFailedTipsContainer.setOnRetryClickListener(new ExceptionView.RetryClickListener() {
            @Override
            public void onRetry() {
                POIDetailActivity.this.hasRequest = false;
                POIDetailActivity activity = POIDetailActivity.this;
                activity.requestPOIDetail(activity.curLocation);
            }
        });
        // Retrying repeats the request for the selected tab, or uses tag "-1" and an empty title
        // when none is selected.
        poiNearByFailedView.setOnRetryClickListener(new ExceptionView.RetryClickListener() {
            @Override
            public void onRetry() {
                String tabTag = POIDetailActivity.this.curSelectedTab != null
                        && POIDetailActivity.this.curSelectedTab.getTag() != null
                        ? POIDetailActivity.this.curSelectedTab.getTag().toString() : "-1";
                String tabText = POIDetailActivity.this.curSelectedTab != null
                        && POIDetailActivity.this.curSelectedTab.getText() != null
                        ? POIDetailActivity.this.curSelectedTab.getText().toString() : "";
                POIDetailActivity.this.requestRecommendPOI(tabText, tabTag);
            }
        });
        mapSearchView = findViewById(IdRes.map_search);
        mapSearchView.setOnClickListener(this);

        mFavoriteDetailView = (FavoriteBottomView) findViewById(IdRes.poidetail_favorite_detail);
        // The saved-place card reports save toggles through collectionViewClick and its close
        // button through onFavoriteClose.
        mFavoriteDetailView.setOnClickListener(new FavoriteBottomView.CollectionDetailClickListener() {

            @Override
            public void onCollectionChanged(boolean isCollection, POIDetail poi) {
                POIDetailActivity.this.collectionViewClick(isCollection, poi);
            }

            @Override
            public void onCloseClick() {
                POIDetailActivity.this.onFavoriteClose();
            }
        });

        mTipsTitleContainer = findViewById(IdRes.title_container);
        mTipsTriangle = (TriangleView) findViewById(IdRes.tips_triangle_down);
        mFavTipsClose = (ImageView) mTipsTitleContainer.findViewById(IdRes.close_icon);
        mFavTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                POIDetailActivity.this.closeFavTips();
            }
        });
        TextView tipsTxt = (TextView) mTipsTitleContainer.findViewById(IdRes.anim_txt);
        // measure the close icon unconstrained to get its natural width
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        // A mode of 0 is UNSPECIFIED, so the close icon reports its natural width.
        mFavTipsClose.measure(makeMeasureSpec, makeMeasureSpec);
        // The tip text may fill the screen minus two side margins, the close icon and 10 dp. For
        // example, 1080 - 2×48 - 60 - 30 = 894 px.
        tipsTxt.setMaxWidth(screenWidth
                - getResources().getDimensionPixelSize(DimenRes.common_margin_horizontal) * 2
                - mFavTipsClose.getMeasuredWidth() - DensityUtils.dp2px(mContext, 10.0F));
    }

    /**
     * Map type 2 and map type 1 each get their own default zoom. Any other type keeps the previous
     * curMapZoomLevel, which starts at 0.
     */
    private void firstMoveMapTo(double lat, double lng) {
        Object[] args = new Object[]{new Double(lat), new Double(lng)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10876629)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10876629);
            return;
        }
        LatLng centerLatLng = new LatLng(lat, lng);
        boolean isNeedChangeMapCenter = false;
        if (mapView.getMapAdapter().getMapType() == 2) {
            curMapZoomLevel = Constants.ZOOM_LEVEL_BAIDU;
        } else if (mapView.getMapAdapter().getMapType() == 1) {
            curMapZoomLevel = Constants.ZOOM_LEVEL_TENCENT;
            isNeedChangeMapCenter = true;
        }
        // For map type 1 the view is then scrolled by half the placeholder card height: a 300 px
        // card gives 150 px.
        int paddingTop = getResources().getDimensionPixelSize(DimenRes.fish_bone_height);
        mtMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, curMapZoomLevel));
        if (isNeedChangeMapCenter) {
            mtMap.moveCamera(CameraUpdateFactory.scrollBy2(0f, paddingTop / 2f));
        }
        // The resulting centre is stored so onTouch can later tell whether the user has panned.
        lastCenterLatLng = mtMap.getMapCenter();
    }

    /**
     * Returns "lat,lng" as text. It uses the user's position when the place is in the located city
     * and a fix exists, otherwise the place itself, and "" for a null poi.
     */
    private String getSearchCenter(POIDetail poi) {
        Object[] args = {poi};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13781770)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13781770);
        }
        if (poi == null) {
            return "";
        } else {
            if (locateCityId == poi.cityId && curLocation != null) {
                return curLocation.getLatitude() + "," + curLocation.getLongitude();
            }
            return poi.latitude + "," + poi.longitude;
        }
    }

    /**
     * Walks the configured guide keys in order, skips any whose preference is already non-zero,
     * and returns the first whose conditions hold. For example, with ["landmark","nearby","fav"]
     * and landmark already set to 1, a shown nearby guide with text yields key "nearby" and index
     * 1.
     */
    private ShowItem getShowGuide() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8237663)) {
            return (ShowItem) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8237663);
        }
        ConfigInfo configInfo = ConfigManager.INSTANCE.getOnOffData(mContext);
        if (configInfo.getShow_guide_sequence() == null || configInfo.getShow_guide_sequence().length == 0) {
            return null;
        }
        if (configInfo.getGuide() == null) {
            return null;
        }

        Guide guide = configInfo.getGuide();

        for (int i = 0, length = configInfo.getShow_guide_sequence().length; i < length; i++) {
            String key = configInfo.getShow_guide_sequence()[i];
            try {
                // A non-zero preference means the user has already dismissed this guide.
                if (PreferenceHelper.getInstance(mContext).getInt(key) != 0) {
                    continue;
                }
                ShowItem showItem = new ShowItem();
                showItem.setKey(key);
                showItem.setIndex(i);
                // The landmark tip also needs comments. The fav tip needs a domestic place.
                if ("landmark".equals(key) && hasComments() && guide.isLandMarkShow() && !TextUtils.isEmpty(guide.getLandMarkText())) {
                    showItem.setText(guide.getLandMarkText());
                    return showItem;
                } else if ("nearby".equals(key) && guide.isNearbyShow() && !TextUtils.isEmpty(guide.getNearbyText())) {
                    showItem.setText(guide.getNearbyText());
                    return showItem;
                } else if ("fav".equals(key) && guide.isFavShow() && !poiResponse.poi.isForeign && !TextUtils.isEmpty(guide.getFavoriteText())) {
                    showItem.setText(guide.getFavoriteText());
                    return showItem;
                }
            } catch (Exception e) {
                // An exception only skips that key and the loop moves on. A null poiResponse makes
                // the fav check throw here.
                e.printStackTrace();
            }
        }
        return null;
    }

    private boolean hasComments() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6413674)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6413674);
        }
        // Overseas places never count as having comments. Domestic ones need more than one front
        // picture and at least one comment.
        if (!isOverseasChannel && mFrontAndCommentsResult != null
                && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() > 1
                && mFrontAndCommentsResult.getComments() != null && mFrontAndCommentsResult.getComments().size() > 0) {
            return true;
        }
        return false;
    }

    private boolean hasPic() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11834845)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11834845);
        }
        // Worked case: domestic with one front and three album pictures gives true, because the
        // album has more than one. Overseas with one album picture gives false.
        if (isOverseasChannel) {
            return poiResponse != null && poiResponse.album != null && poiResponse.album.size() > 1;
        }
        return mFrontAndCommentsResult != null
                && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() > 1
                || poiResponse != null && poiResponse.album != null && poiResponse.album.size() > 1;
    }

    private void hideInfoWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9192240)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9192240);
            return;
        }
        // Storing "landmark" = 1 stops the tip for good: addMarkerByType returns false afterwards
        // and getShowGuide skips the key.
        PreferenceHelper.getInstance(mContext).putInt("landmark", 1);
        Marker poiMarker = this.poiMarker;
        if (poiMarker != null) {
            poiMarker.hideInfoWindow();
            this.poiMarker.setInfoWindowEnable(false);
        }
    }

    private void initCacheLocation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3223165)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3223165);
            return;
        }
        try {
            LocationCacheSingleton.getInstance();
            // the cached location is never used; always falls back to the locate city below
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            // If the located-city lookup fails or returns no instance, locateCityId keeps its
            // current value.
            try {
                if (LocateCitySingleton.getInstance() != null) {
                    locateCityId = LocateCitySingleton.getInstance().getLocateCityId();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Shows only the coordinates passed in: moves there, drops a plain pin and hides the report
     * and save buttons. The card is shown only if a name or an address came with the intent.
     */
    private void initNotPOIView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16227689)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16227689);
            return;
        }
        // poiLatLng is set before the camera move so the later back-to-place button can return to
        // these coordinates.
        poiLatLng = new LatLng(sourceLocLat, sourceLocLon);
        moveMapTo(sourceLocLat, sourceLocLon, zoomLevelParam);
        addMarker(new LatLng(sourceLocLat, sourceLocLon), false);
        reportErrorIV.setVisibility(View.GONE);
        myCollection.setVisibility(View.GONE);

        if (TextUtils.isEmpty(mPoiAddress) && TextUtils.isEmpty(mPoiName)) {
            poiDesContainer.setVisibility(View.GONE);
        } else {
            poiDesContainer.setVisibility(View.VISIBLE);
            updateState(3);
        }
    }

    private void initPOIView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11363395)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11363395);
            return;
        }
        // Resolving the located city first matters because the city comparisons in statistics, ETA
        // and search depend on it.
        initCacheLocation();
        if (LatLngUtils.isValidLatLng(this.sourceLocLat, this.sourceLocLon)) {
            firstMoveMapTo(this.sourceLocLat, this.sourceLocLon);
        }
        // mCurrentMode is already 1 here, so switchMode(1) below returns at once. The panel starts
        // hidden, at half the screen height (1170 px on a 2340 px screen).
        this.mCurrentMode = 1;
        this.slidingLayout.setPanelHeight((int) (DensityUtils.getScreenHeight(this) / 2.0f));
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        switchMode(1);
        this.recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (this.recommendPOIAdapter == null) {
            // The adapter and its click listener are created only once.
            this.recommendPOIAdapter = new RecommendPOIAdapter(this, (List) null, this.mCurrentUseColor);
            addItemClickListener();
            this.recommendRecyclerView.setAdapter(this.recommendPOIAdapter);
        }
        // This time is compared with the detail arrival to decide how long to wait for the theme
        // result.
        this.mAbRequestTime = System.currentTimeMillis();
        // Every observer is registered before the delayed fallback request below, so no LiveData
        // result arrives unobserved.
        addTaxiObserver();
        addCommentsObserver();
        addPOIDetailObserver();
        addRecommendPoiObserver();
        addMyCollectItemObserver();
        addETAObserver();
        addLoginObserver();
        this.tabLayout.setDividerStyle(1, DensityUtils.dp2px((Context) this, 7.0f), ColorRes2.color_D8D8D8);
        addPanelListener();
        this.closeRecommendListView.setOnClickListener(this);
        addTabLayoutOnTabChangedListener();
        addMTMapMarkerClickListener();
        addRecommendRecyclerViewScrollListener();
        this.paddingLeft = getResources().getDimensionPixelSize(DimenRes.map_marker_padding_horizontal);
        this.paddingRight = this.paddingLeft;
        this.paddingTop = getResources().getDimensionPixelSize(DimenRes.map_marker_padding_top);
        addGlobalListener();
        this.mIsAutoSlide = true;
        this.askWayCardBtn.setOnClickListener(this);
        this.viewRoadBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                POIDetailActivity.this.viewRoadClick();
            }
        });
        this.reportErrorIV.setOnClickListener(this);
        // 1 is MESSAGE_POIDETAIL_REQUEST: a fallback after 3000 ms in case no location fix has
        // called requestPOIDetail yet.
        postMessage(1, 3000);
    }

    // True when the selected tab is the traffic channel and both positions are known.
    private boolean isTrafficPoi(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 3943761)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 3943761)).booleanValue();
        }
        if (this.poiResponse == null || this.curSelectedTab == null) {
            return false;
        }
        // The tab counts as traffic only when its tag is a String equal to the traffic category
        // ids and its text equals the traffic title. The position itself is only checked for null.
        if (this.curSelectedTab == null || !(this.curSelectedTab.getTag() instanceof String) || !TextUtils.equals((String) this.curSelectedTab.getTag(), this.poiResponse.getTrafficChannelCateIds()) || !TextUtils.equals(this.curSelectedTab.getText(), this.poiResponse.trafficChannelTitle)) {
            return false;
        }
        if (latLng == null || this.poiLatLng == null) {
            return false;
        }
        return true;
    }

    private void jumpToMRNSearch(String str, long j, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, new Long(j), str2}, this, changeQuickRedirect, 16150264)) {
            PatchProxy.accessDispatch(new Object[]{str, new Long(j), str2}, this, changeQuickRedirect, 16150264);
            return;
        }
        // Opens the search page through a VIEW intent. The first argument is the search centre
        // text, the second the city id and the third the source.
        Uri parse = Uri.parse("mapapp://www.host.example/mrn?mrn_biz=map&mrn_entry=map-suggest&mrn_component=map-suggest");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.putExtra("cityId", j);
        intent.putExtra("client", "android");
        intent.putExtra("keyword", "");
        intent.putExtra("location", str);
        intent.putExtra("targetCityId", this.locateCityId);
        intent.putExtra("uuid", AppInfoManager.getInstance().getUuid(this));
        intent.putExtra("version_name", Constants.getAppVersionName(this));
        intent.putExtra("openNewPage", "1");
        intent.putExtra("searchType", "default");
        intent.putExtra("mapsource", str2);
        // With NO_HISTORY, the search page leaves the back stack when the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    /**
     * The launcher for a known place id. It passes no zoom, name or address, so parsingIntent
     * reads those as 0 or null.
     */
    public static void launch(@NonNull Context context, @NonNull String str, @NonNull String str2, double d, double d2, boolean z) {
        if (PatchProxy.isSupport(new Object[]{context, str, str2, new Double(d), new Double(d2), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12647312)) {
            PatchProxy.accessDispatch(new Object[]{context, str, str2, new Double(d), new Double(d2), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12647312);
            return;
        }
        Intent intent = new Intent(context, POIDetailActivity.class);
        intent.putExtra("key_poi_id", str);
        intent.putExtra("key_access_key", str2);
        intent.putExtra("key_overseas", z);
        intent.putExtra("key_location_lat", d);
        intent.putExtra("key_location_lon", d2);
        context.startActivity(intent);
    }

    private void locationClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6025802)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6025802);
            return;
        }
        MapStatistics.reportLocationClick(this.pageInfoKey, this.mMapSource);
        // This does nothing until location is enabled and a fix exists. After moving to the user,
        // the back-to-place button is offered whenever the place position is known.
        if (checkLocationInfoEnable()) {
            Location location = this.curLocation;
            if (location != null) {
                moveMapTo(location.getLatitude(), this.curLocation.getLongitude(), this.zoomLevelParam);
                if (this.poiLatLng != null) {
                    showPoiLocationIV();
                }
            }
        }
    }

    private void moveMapTo(double d, double d2, int i) {
        int bottomOffset;
        if (PatchProxy.isSupport(new Object[]{new Double(d), new Double(d2), new Integer(i)}, this, changeQuickRedirect, 9861987)) {
            PatchProxy.accessDispatch(new Object[]{new Double(d), new Double(d2), new Integer(i)}, this, changeQuickRedirect, 9861987);
            return;
        }
        LatLng latLng2 = new LatLng(d, d2);
        // A zoom parameter of 0 is resolved by getDefaultZoomLevel. While the nearby list is
        // visible, the stored nearby zoom replaces it.
        this.curMapZoomLevel = getDefaultZoomLevel(i);
        if (this.recommendRecyclerView != null && this.recommendRecyclerView.getVisibility() == 0) {
            this.curMapZoomLevel = this.nearbyZoomLevel;
        }
        // In nearby mode the covering height is the list container; otherwise it is the
        // placeholder card height.
        if (this.mCurrentMode == 2) {
            bottomOffset = this.recommendContentContainer.getHeight();
        } else {
            bottomOffset = getResources().getDimensionPixelSize(DimenRes.fish_bone_height);
        }
        // The zoom is applied at once. The centre move follows half an animation later through
        // MESSAGE_MOVE_MAP_TO_CENTER, which offsets by half of this bottom offset.
        this.mtMap.moveCamera(CameraUpdateFactory.zoomTo(this.curMapZoomLevel));
        postMessage(4, Constants.MAP_ANIM_TIME / 2, latLng2, bottomOffset);
        // This records the centre after the zoom but before the delayed pan.
        this.lastCenterLatLng = this.mtMap.getMapCenter();
    }

    /**
     * Does nothing until poiLatLng is known, and uses the intent zoom parameter.
     */
    private void movePoiToCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2468359)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2468359);
        } else if (this.poiLatLng != null) {
            moveMapTo(this.poiLatLng.latitude, this.poiLatLng.longitude, this.zoomLevelParam);
        }
    }

    private void onFavoriteClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7560737)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7560737);
            return;
        }
        // Leaves the saved-place card and returns to detail mode. It restores the tab bar as it
        // was, shows the pin and, if allowed, the landmark tip. It then deselects the saved marker
        // and shows all saved markers that are not deleted.
        this.mFavoriteDetailView.setVisibility(8);
        showTabLayout(this.mShowTab);
        switchMode(1);
        if (this.poiMarker != null) {
            this.poiMarker.setVisible(true);
            if (this.mShouldPoiTipsShow && this.mShowGuideItem != null && this.mCurrentMode == 1 && "landmark".equals(this.mShowGuideItem.getKey()) && !TextUtils.isEmpty(this.mShowGuideItem.getText())) {
                showInfoWindow();
            }
        }
        this.poiDesContainer.setVisibility(0);
        setMarkerSelected(this.mCurrentSelectPosition, false, 0);
        updateFavoriteMarkers(true);
        // The buttons are parked at the screen bottom first. Message 5 moves them above the detail
        // card 100 ms later.
        this.locationIV.setY((float) this.screenHeight);
        this.poiLocationIV.setY((float) this.screenHeight);
        this.reportErrorIV.setY((float) this.screenHeight);
        postMessage(5, 100);
        // A nearby guide may appear now that the card is gone.
        this.mShowGuideItem = getShowGuide();
        if (this.mShowGuideItem != null && "nearby".equals(this.mShowGuideItem.getKey())) {
            showNearbyAnim(this.mShowGuideItem.getText());
        }
    }

    private void onPOIDetailSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13284141)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13284141);
            return;
        }
        if (this.recommendPOIAdapter != null) {
            this.recommendPOIAdapter.setUseColor(this.mCurrentUseColor);
        }
        // Name and address are copied before updateState(3), which writes them into the card.
        this.mPoiName = this.poiResponse.poi.name;
        this.mPoiAddress = this.poiResponse.poi.addr;
        updateState(3);
        requestETA(this.curLocation);
        showMapSearch(this.poiResponse.poi);
        if (this.poiResponse.poi != null) {
            addBottomBtnDisplayStatistics();
            // Both the pin and the label are removed so the pin is rebuilt with the newly loaded
            // pictures.
            removePoiMarker();
            removeTextMarker();
            this.poiLatLng = new LatLng(this.poiResponse.poi.latitude, this.poiResponse.poi.longitude);
            // The fav tip takes priority. The landmark tip shows only if the pin allows it and the
            // guide key is "landmark".
            this.mShouldPoiTipsShow = addMarkerByType(1);
            this.mShowGuideItem = getShowGuide();
            if (this.mShowGuideItem != null && "fav".equals(this.mShowGuideItem.getKey())) {
                showFavTips(this.mShowGuideItem.getText());
            } else if (this.mShouldPoiTipsShow && this.mShowGuideItem != null && this.mCurrentMode == 1 && "landmark".equals(this.mShowGuideItem.getKey())) {
                showInfoWindow();
            }
            // Zoom parameter 0 lets getDefaultZoomLevel choose the zoom.
            moveMapTo(this.poiResponse.poi.latitude, this.poiResponse.poi.longitude, 0);
        }
        // Nearby tabs are requested only when the response asks for the channel bar. Empty title
        // and category fetch the tab list.
        if (this.poiResponse.isShowChannelBar()) {
            requestRecommendPOI("", "");
        }
        String uuid = AppInfoManager.getInstance().getUuid(this.mContext);
        // Taxi availability is fetched only for a positive city id. Its result sets mTaxiValid for
        // later route launches.
        if (this.poiResponse.poi != null && this.poiResponse.poi.cityId > 0) {
            this.routeViewModel.fetchTaxiValidDefault(uuid, "" + this.poiResponse.poi.cityId, DeviceInfoUtils.getDeviceInfo(this.mContext), Constants.getAppVersionName(this.mContext), getLifecycle());
        }
    }

    private void onRecommendPOIMarkerSelect(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 9778621)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 9778621);
            return;
        }
        // The previous selection gets its small icon back. Its row is found by parsing the label:
        // "3" is adapter item 2.
        if (this.selectedRecommendPOIMarker != null && this.recommendPOIMarkers.contains(this.selectedRecommendPOIMarker)) {
            this.selectedRecommendPOIMarker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIndexMarkerView(this.mContext, DrawableRes2.poi_detail_ic_map_index_poi, this.selectedRecommendPOIMarker.getObject().toString(), getResources().getColor(ColorRes2.white), 14.0f)));
            int index = Integer.parseInt(this.selectedRecommendPOIMarker.getObject().toString());
            RecommendPOI recommendPOI = this.recommendPOIAdapter.getItem(index - 1);
            if (recommendPOI != null) {
                recommendPOI.isSelected = false;
            }
        }
        // The new marker goes to z-index 3, above all the others that were reset to 1, and gets
        // the large icon.
        if (this.recommendPOIMarkers != null && this.recommendPOIMarkers.contains(marker)) {
            for (Marker next : this.recommendPOIMarkers) {
                next.setZIndex(1.0f);
            }
            marker.setZIndex(3.0f);
            marker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIndexMarkerView(this.mContext, DrawableRes2.poi_detail_ic_map_index_poi_select, marker.getObject().toString(), getResources().getColor(ColorRes2.white), 21.0f)));
            int parseInt = Integer.parseInt(marker.getObject().toString()) - 1;
            if (parseInt >= 0 && this.recommendPOIAdapter.dataList != null && parseInt < this.recommendPOIAdapter.dataList.size()) {
                // The list is scrolled only when the row differs from the current one, so a
                // selection that came from list scrolling does not jump.
                if (parseInt != this.recommendRecyclerViewSelectItem) {
                    ((LinearLayoutManager) this.recommendRecyclerView.getLayoutManager()).scrollToPositionWithOffset(parseInt, 0);
                }
                if (this.recommendPOIAdapter.getItem(parseInt) != null) {
                    this.recommendPOIAdapter.getItem(parseInt).isSelected = true;
                }
                this.recommendRecyclerViewSelectItem = parseInt;
            }
        }
        // The field is updated even when the marker is not in the recommend list, and the adapter
        // then redraws the selection flags.
        this.selectedRecommendPOIMarker = marker;
        this.recommendPOIAdapter.notifyDataSetChanged();
        // For a traffic point, the camera fits both it and the place, keeping the same padding as
        // the list fit.
        if (marker != null && marker.getPosition() != null && isTrafficPoi(marker.getPosition())) {
            this.latLngBounds = null;
            this.latLngBounds = new LatLngBounds.Builder().include(marker.getPosition()).include(this.poiLatLng).build();
            this.paddingBottom = this.slidingLayout.getPanelHeight() + DensityUtils.dp2px(this.mContext, 55.0f);
            updateCameraPadding(this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom);
        }
    }

    private void poiLocationClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10863077)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10863077);
            return;
        }
        MapStatistics.reportPoiLocationClick(this.pageInfoKey, this.mMapSource);
        movePoiToCenter();
        // The button becomes INVISIBLE; showPoiLocationIV brings it back after the user moves the
        // map.
        view.setVisibility(4);
    }


    /**
     * Sends an empty-argument message with the given `what` code after delayMillis.
     */
    private void postMessage(int id, int delayMillis) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), new Integer(delayMillis)}, this, changeQuickRedirect, 12436955)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), new Integer(delayMillis)}, this, changeQuickRedirect, 12436955);
            return;
        }
        Message message = Message.obtain();
        message.what = id;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 面板收起时，将地图移到推荐poi标记处并选中它.
     */
    private void preOnMarkerSelect(int animationType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(animationType)}, this, changeQuickRedirect, 11213246)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(animationType)}, this, changeQuickRedirect, 11213246);
            return;
        }
        // Acts only when the panel is collapsed, the activity is not finishing and the map exists.
        // The argument is a list index, not an animation type.
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED || isFinishing() || mtMap == null) {
            return;
        }
        if (recommendPOIMarkers == null) {
            return;
        }
        // An index outside the marker list, including the initial -1, is ignored.
        if (recommendPOIMarkers.size() > animationType) {
            Marker marker = recommendPOIMarkers.get(animationType);
            if (marker == null) {
                return;
            }
            paddingBottom = slidingLayout.getPanelHeight() + DensityUtils.dp2px(this.mContext, 55.0F);
            // A traffic point refits the camera to it and the place. Any other marker pans only
            // when it lies outside the padded screen area.
            if (isTrafficPoi(marker.getPosition())) {
                latLngBounds = null;
                latLngBounds = new LatLngBounds.Builder().include(marker.getPosition()).include(poiLatLng).build();
                updateCameraPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
            } else {
                boolean inScreen = LatLngUtils.isInScreen(mtMap.getProjection(), marker.getPosition(),
                        paddingLeft, paddingRight, paddingTop, paddingBottom);
                if (!inScreen) {
                    updateCameraPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
                }
            }
            // Reselecting the current marker skips both the report and the icon work.
            if (marker == selectedRecommendPOIMarker) {
                return;
            }
            MapStatistics.reportRecommendMarkerSelect(pageInfoKey, mMapSource);
            onRecommendPOIMarkerSelect(marker);
        }
    }


    private void removeFavTextMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6998001)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6998001);
            return;
        }
        if (mSelectedMarker != null) {
            mSelectedMarker.remove();
            mSelectedMarker = null;
        }
    }

    private void removePoiMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11844543)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11844543);
            return;
        }
        if (mtMap != null && poiMarker != null) {
            // The info window is hidden before the marker is removed, and the field is cleared so
            // the next draw creates a new pin.
            poiMarker.hideInfoWindow();
            poiMarker.remove();
            poiMarker = null;
        }
    }

    private void removeTextMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2475980)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2475980);
            return;
        }
        if (poiTextMarker != null) {
            poiTextMarker.remove();
            poiTextMarker = null;
        }
    }

    private void reportErrorClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5679915)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5679915);
            return;
        }
        MapStatistics.reportErrorClick(pageInfoKey, mMapSource);
        if (poiResponse == null) {
            return;
        }
        // Nothing happens without a report link or without an activity to open it. A null response
        // only sends the click report.
        if (!poiResponse.reportUrl.isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(poiResponse.reportUrl));
            if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                startActivity(intent);
            }
        }
    }

    private void requestETA(Location locationInfo) {
        if (PatchProxy.isSupport(new Object[]{locationInfo}, this, changeQuickRedirect, 15614437)) {
            PatchProxy.accessDispatch(new Object[]{locationInfo}, this, changeQuickRedirect, 15614437);
            return;
        }
        if (poiResponse == null || poiResponse.poi == null) {
            return;
        }
        double longitude = 0;
        double latitude = 0;
        // User coordinates are used only for a domestic place, a valid fix and the same city as
        // the located one. Otherwise both are sent as 0.
        if (locationInfo != null) {
            longitude = locationInfo.getLongitude();
            latitude = locationInfo.getLatitude();
            // the user's location only counts for a domestic POI in the user's own city
            if (poiResponse.isForeign != 0 || !LatLngUtils.isValidLatLng(latitude, longitude)
                    || poiResponse.poi.cityId != locateCityId) {
                longitude = 0;
                latitude = 0;
            }
        }
        // The view model receives the place's server distance along with both positions.
        poiDetailViewModel.requestEtaOrFallback(poiResponse.poi.id,
                poiResponse.poi.distance,
                poiResponse.poi.latitude,
                poiResponse.poi.longitude,
                latitude,
                longitude,
                mMapSource,
                getLifecycle());
    }

    private void requestPOIDetail(Location locationInfo) {
        if (PatchProxy.isSupport(new Object[]{locationInfo}, this, changeQuickRedirect, 8659645)) {
            PatchProxy.accessDispatch(new Object[]{locationInfo}, this, changeQuickRedirect, 8659645);
            return;
        }
        // A second call returns here, whoever makes it, until the retry button clears hasRequest.
        if (hasRequest) {
            return;
        }
        hasRequest = true;

        // Loading state first. Without a network it switches to the offline state and keeps
        // hasRequest set, so only the retry button can send it again.
        updateState(1);

        if (NetworkStateHelper.getNetworkType(this) == 0) {
            updateState(4);
            return;
        }
        // A null location sends empty latitude and longitude strings.
        synchronized (this) {
            poiDetailViewModel.loadPoiDetail(poiID, locationInfo == null ? "" : (locationInfo.getLatitude() + ""),
                    locationInfo == null ? "" : (locationInfo.getLongitude() + ""),
                    mMapSource, isOverseasChannel, getLifecycle());
        }
    }

    private void requestRecommendPOI(final String channelTitle, String category) {
        if (PatchProxy.isSupport(new Object[]{channelTitle, category}, this, changeQuickRedirect, 13713858)) {
            PatchProxy.accessDispatch(new Object[]{channelTitle, category}, this, changeQuickRedirect, 13713858);
            return;
        }
        // Each request first shows the loading placeholders. Offline, it goes to the no-network
        // state naming the channel.
        updateNearbyState(5, "");
        if (NetworkStateHelper.getNetworkType(this) == 0) {
            updateNearbyState(8, channelTitle);
            return;
        }
        // The traffic tab's title selects the traffic fetch with its category ids. Every other
        // title, including the initial empty one, fetches tabs or tab items.
        if (channelTitle.equals(poiResponse.trafficChannelTitle)) {
            poiDetailViewModel.fetchTrafficPois(poiResponse.poi.cityId + "",
                    poiResponse.poi.id + "",
                    poiResponse.isForeign,
                    poiResponse.poi.longitude,
                    poiResponse.poi.latitude,
                    category, mMapSource, true, getLifecycle(),
                    new ErrorCallback() {
                        @Override
                        public void onError(String errorCode) {
                            updateNearbyState(9, channelTitle);
                        }
                    });
        } else {
            String currentChannel = AppInfoManager.getInstance().getChannel(mContext);
            // The app version and device address are looked up on first use and then reused.
            if (TextUtils.isEmpty(appVersionName)) {
                appVersionName = Constants.getAppVersionName(this);
            }

            if (TextUtils.isEmpty(deviceMacAddress)) {
                deviceMacAddress = DensityUtils.getMacAddress(this);
            }

            poiDetailViewModel.fetchPoiTabs(UserCenter.getInstance(this).getUserId() + "",
                    UserCenter.getInstance(this).getToken(),
                    currentChannel,
                    poiResponse.poi.cityId + "",
                    poiResponse.poi.latitude + "," + poiResponse.poi.longitude,
                    "1.1.3",
                    mMapSource,
                    appVersionName,
                    deviceMacAddress,
                    category,
                    poiResponse.poi.id + "",
                    getLifecycle(),
                    new ErrorCallback() {
                        @Override
                        public void onError(String errorCode) {
                            updateNearbyState(9, channelTitle);
                        }
                    });
        }
    }

    private void setAddressVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9083068)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9083068);
            return;
        }
        if (!TextUtils.isEmpty(mPoiAddress)) {
            poiAddressTV.setVisibility(View.VISIBLE);
            poiAddressTV.setText(mPoiAddress);
        } else {
            poiAddressTV.setVisibility(View.GONE);
        }
    }

    private void setAskWayVisible(boolean isPoiChange) {
        if (PatchProxy.isSupport(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 756967)) {
            PatchProxy.accessDispatch(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 756967);
            return;
        }
        // The ask-way button needs both a POI change and one of the two overseas sources, a
        // foreign place, and the response flag set to 1.
        if (isPoiChange && (mMapSource.equals("overseahotel") || mMapSource.equals("overseas")) && poiResponse != null && poiResponse.poi != null && poiResponse.poi.isForeign && poiResponse.isShowQuestionCard == 1) {
            askWayCardBtn.setVisibility(View.VISIBLE);
            MapStatistics.reportAskWayCardShow(pageInfoKey, mMapSource, poiResponse);
        } else {
            askWayCardBtn.setVisibility(View.GONE);
        }
    }

    /**
     * updateState passes 3 for a failed or empty result and 2 for no network.
     */
    private void setFailedViewVisible(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, 8768965)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, 8768965);
            return;
        }
        poiDetailFailedTipsContainer.setVisibility(View.VISIBLE);
        poiDetailFailedTipsContainer.initView(state);
    }

    private void setFishFrameVisible(boolean isPoiChange) {
        if (PatchProxy.isSupport(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9846129)) {
            PatchProxy.accessDispatch(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9846129);
            return;
        }
        if (isPoiChange) {
            fish_frame.setVisibility(View.VISIBLE);
        } else {
            fish_frame.setVisibility(View.GONE);
        }
    }

    private void setForeignNameVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11928491)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11928491);
            return;
        }
        if (poiResponse != null && poiResponse.poi != null && poiResponse.poi.isForeign && !TextUtils.isEmpty(poiResponse.poi.foreignName)) {
            poiForeignNameTV.setVisibility(View.VISIBLE);
            poiForeignNameTV.setText(poiResponse.poi.foreignName);
        } else {
            poiForeignNameTV.setVisibility(View.GONE);
        }
    }

    /**
     * @param index    选中的图标序号
     * @param isSelect 是否选中
     * @param number   展现编号
     */
    private void setMarkerSelected(int index, boolean isSelect, int number) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), isSelect ? (byte) 1 : (byte) 0, new Integer(number)}, this, changeQuickRedirect, 5139546)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), isSelect ? (byte) 1 : (byte) 0, new Integer(number)}, this, changeQuickRedirect, 5139546);
            return;
        }
        // Index -1 (nothing selected) and indexes past the list end are ignored.
        if (index == -1 || mFavoriteMarkersList == null || mFavoriteMarkersList.size() <= index) {
            return;
        }
        Marker marker = mFavoriteMarkersList.get(index);
        int favRes = isSelect ? DrawableRes2.unity_map_favorite_selected :
                DrawableRes2.unity_map_favorite;

        // A selected marker shows a numbered icon anchored at its bottom at z-index 3 and becomes
        // mCurrentSelectPosition.
        if (isSelect) {
            marker.setIcon(BitmapDescriptorFactory.fromView(
                    MarkerIconFactory.createNumberedIconView(mContext, favRes,
                            CategoryUtils.formatNumber(number + ""), true)));
            mCurrentSelectPosition = index;
            marker.setAnchor(0.5f, 1.0f);
            marker.setZIndex(3.0f);
        } else {
            // Deselecting restores the centred icon at z-index 1, clears the selection to -1 and
            // removes the name label.
            marker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(mContext, favRes)));
            marker.setAnchor(0.5f, 0.5f);
            marker.setZIndex(1.0f);
            mCurrentSelectPosition = -1;
            removeFavTextMarker();
        }
    }

    private void setNearByFailedViewVisible(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, 10192224)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, 10192224);
            return;
        }
        poiNearByFailedView.setVisibility(View.VISIBLE);
        poiNearByFailedView.initView(state);
    }

    /**
     * The loading look is a placeholder title plus eight empty rows; otherwise the real title text
     * is restored.
     */
    private void setNearbyFishFrame(boolean isPoiChange) {
        if (PatchProxy.isSupport(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13401369)) {
            PatchProxy.accessDispatch(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13401369);
            return;
        }
        if (isPoiChange) {
            setTitleFishFrame(true);
            addEmptyList();
        } else {
            setTitleFishFrame(false);
        }
    }

    private void setNearbyNoDataVisible(boolean isChannelChange, String channel) {
        if (PatchProxy.isSupport(new Object[]{isChannelChange ? (byte) 1 : (byte) 0, channel}, this, changeQuickRedirect, 9157437)) {
            PatchProxy.accessDispatch(new Object[]{isChannelChange ? (byte) 1 : (byte) 0, channel}, this, changeQuickRedirect, 9157437);
            return;
        }
        // For no data, the list is emptied and a message naming the channel is shown in place of
        // the title.
        if (isChannelChange) {
            if (recommendPOIAdapter != null) {
                recommendPOIAdapter.clearData();
            }
            recommendTitleTV.setVisibility(View.GONE);
            layoutPoiNearbyFailed.setVisibility(View.VISIBLE);
            String noResultTip = String.format(getResources().getString(StringRes2.poi_detail_none_recommend_poi), channel);
            tvNearbyNoResult.setText(noResultTip);
        } else {
            layoutPoiNearbyFailed.setVisibility(View.GONE);
        }
    }

    private void setNearbyTitleVisible(boolean isValid) {
        if (PatchProxy.isSupport(new Object[]{isValid ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2053644)) {
            PatchProxy.accessDispatch(new Object[]{isValid ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2053644);
            return;
        }
        // INVISIBLE rather than GONE keeps the title's space in the layout.
        if (isValid) {
            recommendTitleTV.setVisibility(View.VISIBLE);
        } else {
            recommendTitleTV.setVisibility(View.INVISIBLE);
        }
    }

    private void setPOINameVisible(boolean visible) {
        if (visible && !TextUtils.isEmpty(mPoiName)) {
            poiNameTV.setText(mPoiName);
            poiNameTV.setVisibility(View.VISIBLE);
        } else {
            poiNameTV.setVisibility(View.GONE);
        }
    }

    private void setPoiDetailVisible(boolean visible) {
        // The ETA line is hidden on every call. The ETA observer makes it visible again once a
        // usable result arrives.
        poiETATV.setVisibility(View.GONE);

        if (visible) {
            poiDetailLayout.setVisibility(View.VISIBLE);
            setPOINameVisible(true);
            setAskWayVisible(true);
            setForeignNameVisible();
            setAddressVisible();
            setRoadBtnView(true);
        } else {
            poiDetailLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the list's space in the layout.
     */
    private void setRecycleViewVisible(boolean visible) {
        if (visible) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
        } else {
            recommendRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The view-road button needs a place id, so the coordinates-only page never shows it.
     */
    private void setRoadBtnView(boolean visible) {
        if (visible && !TextUtils.isEmpty(poiID)) {
            viewRoadBtn.setVisibility(View.VISIBLE);
        } else {
            viewRoadBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Nearby mode gives the tab bar its own background colour; every other mode uses white.
     */
    private void setTabLayoutBackground(int mode) {
        if (mode == 2) {
            tabLayout.setBackgroundColor(getResources().getColor(ColorRes2.color_F5FfFfFf));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(ColorRes2.white));
        }
    }

    private void setTitleFishFrame(boolean visible){
        recommendTitleTV.setVisibility(View.VISIBLE);
        if (visible){
            // The blank text gives the title a placeholder width while loading.
            recommendTitleTV.setText("                ");
            recommendTitleTV.setBackgroundColor(getResources()
                    .getColor(ColorRes2.color_FAFAFA));
        }else{
            recommendTitleTV.setText(getResources().getString(StringRes2.poi_detail_recommend_des));
            recommendTitleTV.setBackgroundColor(getResources().getColor(ColorRes2.white));
        }
    }

    /**
     * The tip is shown only while the save button is visible, so foreign places (which hide that
     * button) never show it.
     */
    private void showFavTips(String content) {
        if (myCollection != null && myCollection.getVisibility() == View.VISIBLE) {
            mTipsTitleContainer.setVisibility(View.VISIBLE);
            final TextView titleTips = (TextView) mTipsTitleContainer.findViewById(IdRes.anim_txt);
            titleTips.setText(content);
            mTipsTriangle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables, shows and opens the pin's info window, whose view comes from the adapter set in
     * initView.
     */
    private void showInfoWindow() {
        if (poiMarker != null) {
            poiMarker.setInfoWindowEnable(true);
            poiMarker.setVisible(true);
            poiMarker.showInfoWindow();
        }
    }

    /**
     * The search entry is hidden for invalid coordinates, a city id of 0 or less, or a city that
     * LatLngUtils marks unsupported.
     */
    private void showMapSearch(POIDetail poi) {
        if (poi == null || !LatLngUtils.isValidLatLng(poi.latitude, poi.longitude) || poi.cityId <= 0
                || LatLngUtils.isUnsupportedCity(poi.cityId)) {
            mapSearchView.setVisibility(View.GONE);
        } else {
            mapSearchView.setVisibility(View.VISIBLE);
            MapStatistics.reportMapSearchShow(pageInfoKey, mMapSource, poi.distance+"");
        }
    }

    private void showNearbyAnim(String poiName) {
        MapStatistics.reportNearbyAnimShow(pageInfoKey, mMapSource);
        nearbyAnimView.setVisibility(View.VISIBLE);
        nearbyAnimView.show(poiName, mMapSource, pageInfoKey, mCurrentUseColor);
    }

    /**
     * Shown only when the place is known. The show is reported only on the change from not visible
     * to visible.
     */
    private void showPoiLocationIV() {
        if (poiLocationIV.getVisibility() != View.VISIBLE && poiLatLng != null) {
            MapStatistics.reportPoiLocationShow(pageInfoKey, mMapSource);
            poiLocationIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The show is reported only on the change to visible; hiding sets GONE.
     */
    private void showTabLayout(boolean isShow) {
        if (isShow) {
            if (tabLayout.getVisibility() != View.VISIBLE) {
                MapStatistics.reportTabLayoutShow(pageInfoKey, mMapSource);
                tabLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        mShowTab = isShow;
    }

    private void switchMode(int mode) {
        // Calling with the current mode does nothing, so callers that need the pin redrawn must go
        // through a mode change.
        if (mCurrentMode == mode) {
            return;
        }
        mCurrentMode = mode;

        setTabLayoutBackground(mode);

        // The pin is redrawn for the new mode, and its return value decides whether the landmark
        // tip may appear.
        mShouldPoiTipsShow = addMarkerByType(mode);

        // mode 1 shows no name label on the map; other modes label the POI
        if (mCurrentMode == 1) {
            removeTextMarker();
        } else {
            if (poiResponse != null && poiResponse.poi != null) {
                addTextMarker(new LatLng(poiResponse.poi.latitude, poiResponse.poi.longitude),
                        poiResponse.poi.name);
            }
        }

        Drawable drawable;
        // Nearby and saved-place modes give the back-to-place button a different icon from detail
        // mode.
        switch (mCurrentMode) {
            case 2:
            case 3:
                drawable = mContext.getResources().getDrawable(DrawableRes2.poi_detail_ic_recommend_poi_location);
                break;
            case 1:
            default:
                drawable = mContext.getResources().getDrawable(DrawableRes2.poi_detail_ic_poi_location);
                break;
        }
        poiLocationIV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Replaces the place card with the card for a saved place. It hides the tab bar and nearby
     * guide and suppresses the pin's info window, then requests a driving ETA for the saved item.
     */
    private void updateBottomDetail(CollectItem item) {
        poiDesContainer.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        if (nearbyAnimView != null) {
            nearbyAnimView.hideWithAnimation();
        }
        if (poiMarker != null) {
            poiMarker.hideInfoWindow();
            poiMarker.setInfoWindowEnable(false);
        }
        mFavoriteDetailView.setVisibility(View.VISIBLE);
        mFavoriteDetailView.initView(item);
        mFavoriteDetailView.updateView(item);
        MapStatistics.reportFavoriteDetailShow();
        // The buttons move above the card once it has been laid out, because its Y is only known
        // then.
        mFavoriteDetailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFavoriteDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateLocationY(3);
            }
        });
        // Distance is the straight-line distance from the user. It stays 0 without a fix or when
        // the item's latitude or longitude is 0.
        double distance = 0;
        if (curLocation != null && item.getLat() != 0 && item.getLng() != 0) {
            distance = MapUtils.calculateLineDistance(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()),
                    new LatLng(item.getLat(), item.getLng()));
        }
        requestETA(curLocation, item.toPoiDetail(distance), locateCityId);
    }


    /**
     * Without bounds, for example before any nearby list or traffic selection, nothing moves.
     */
    private void updateCameraPadding(int left, int top, int right, int bottom) {
        if (latLngBounds != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, left, top, right, bottom);
            mtMap.animateCamera(update, Constants.MAP_ANIM_TIME, null);
        }
    }


    private void updateFavoriteMarkers(boolean visible) {
        if (mFavoriteMarkersList == null || mFavoriteMarkersList.size() == 0) {
            return;
        }
        for (Marker favMarker : mFavoriteMarkersList) {
            if (favMarker == null || favMarker.getObject() == null) {
                continue;
            }

            CollectItem object = (CollectItem) favMarker.getObject();
            // Deleted items and items without data stay hidden whatever `visible` is.
            if (object == null || object.getDel()) {
                favMarker.setVisible(false);
                continue;
            }
            favMarker.setVisible(visible);
        }
    }

    /**
     * Changing the layout parameters and requesting layout resizes the list area to the given
     * pixel height.
     */
    private void updateListHeight(int height) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) recommendContentContainer.getLayoutParams();
        lp.height = height;
        recommendContentContainer.setLayoutParams(lp);
        recommendContentContainer.requestLayout();
    }

    // Places the location buttons 50dp above the bottom panel of the given mode
    private void updateLocationY(int mode) {
        // Modes other than 1 and 3 leave the buttons where they are.
        if (mode == 1) {
            int mapScaleMarginBottom = DensityUtils.dp2px(this, 50.0F);
            float poiDesY = poiDesContainer.getY() - mapScaleMarginBottom;
            locationIV.setY(poiDesY);
            poiLocationIV.setY(poiDesY);
            reportErrorIV.setY(poiDesY);
        } else if (mode == 3) {
            int mapScaleMarginBottom = DensityUtils.dp2px(this, 50.0F);
            float favDetailY = mFavoriteDetailView.getY() - mapScaleMarginBottom;
            locationIV.setY(favDetailY);
            poiLocationIV.setY(favDetailY);
            reportErrorIV.setY(favDetailY);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            // Any zoom that differs from the last zoom set by code offers the back-to-place
            // button; pans alone are handled in onTouch.
            if (Math.abs(cameraPosition.zoom - curMapZoomLevel) > 0 &&
                    lastCenterLatLng != null) {
                showPoiLocationIV();

            }
            lastCenterLatLng = cameraPosition.target;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closing works only from a collapsed or expanded panel. Hiding the panel then fires the
        // HIDDEN state callback, which switches back to detail mode.
        if (id == IdRes.closeRecommendListView) {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                    slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                // Saved markers hidden by the tab click come back, and the pin and label are
                // hidden until the panel callback redraws them.
                updateFavoriteMarkers(true);
                setRecycleViewVisible(false);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                if (poiMarker != null) {
                    poiMarker.setVisible(false);
                    removeTextMarker();
                }
                clearRecommendPOIMarkers();
                // The selection resets to row 0 for the next time the list is opened.
                recommendRecyclerViewSelectItem = 0;
                MapStatistics.reportCloseRecommendList(pageInfoKey, mMapSource);
            }
            return;
        } else if (id == IdRes.backIV) {
            onBackPressed();
            return;
        } else if (id == IdRes.askWayCardBtn) {
            askWayClick();
            return;
        } else if (id == IdRes.reportErrorIV) {
            reportErrorClick();
            return;
        } else if (id == IdRes.poiLocationIV) {
            poiLocationClick(view);
            return;
        } else if (id == IdRes.locationIV) {
            locationClick();
            return;
        } else if (id == IdRes.map_search) {
            if (poiResponse != null && poiResponse.poi != null) {
                MapStatistics.reportMapSearchClick(pageInfoKey, mMapSource, "" + poiResponse.poi.distance);
                jumpToMRNSearch(getSearchCenter(poiResponse.poi), poiResponse.poi.cityId, mMapSource);
            }
            return;
        } else if (id == IdRes.my_collection) {
            // Pressing save also dismisses the fav tip. A logged-out user gets the login dialog
            // and the selection does not change.
            closeFavTips();
            if( poiResponse!= null && poiResponse.poi != null) {
                if (!myCollection.isSelected()) {
                    MapStatistics.reportCollectionClick(pageInfoKey, mMapSource, "" + locationType, "" + poiResponse.poi.distance, poiResponse.poi.cityName, true);
                } else {
                    MapStatistics.reportCollectionClick(pageInfoKey, mMapSource, "" + locationType, "" + poiResponse.poi.distance, poiResponse.poi.cityName, false);
                }
                if (!UserCenter.getInstance(mContext.getApplicationContext()).isLogin()) {
                    if (mLoginDialog == null) {
                        mLoginDialog = new LoginDialog(this);
                    }
                    mLoginDialog.show();
                    return;
                }
                // The button state flips before the request, so collectionViewClick receives the
                // new state: true means save.
                myCollection.setSelected(!myCollection.isSelected());
                myCollection.setText(myCollection.isSelected() ? getString(StringRes2.unity_my_collection_done) : getString(StringRes2.unity_my_collection));
                collectionViewClick(myCollection.isSelected(), poiResponse.poi);
            }
            return;
        }

    }

    private void updateState(int state) {
        switch (state) {
            //加载状态
            case 1:
                // States: 1 shows the loading placeholder, 3 shows the filled card, 2 shows the
                // failure view in its empty-result style, 4 shows it in its offline style.
                setFishFrameVisible(true);
                setFailedViewGone();
                setPoiDetailVisible(false);
                break;
            case 3:
                // The route button takes its background and text colour from the theme chosen in
                // mCurrentUseColor.
                viewRoadBtn.setBackgroundResource(ThemeManager.getInstance().getTheme(mCurrentUseColor).getButtonBackgroundRes());
                viewRoadBtn.setTextColor(ThemeManager.getInstance().getTheme(mCurrentUseColor).getButtonTextColor(mContext));
                setFishFrameVisible(false);
                setFailedViewGone();
                setPoiDetailVisible(true);
                break;
            case 2:
                setFishFrameVisible(false);
                setFailedViewVisible(3);
                setPoiDetailVisible(false);

                break;
            case 4:
                setFishFrameVisible(false);
                setPoiDetailVisible(false);
                setFailedViewVisible(2);
                break;
        }
    }

    /**
     * Reached from a tap on the place pin. Domestic places with at least two front pictures open
     * that album.
     */
    private void viewEnvironmentClick() {
        MapStatistics.reportViewEnvironmentClick(pageInfoKey, mMapSource, poiResponse);
        if (poiResponse != null && poiResponse.poi != null && mFrontAndCommentsResult != null) {
            MapStatistics.reportFrontsClick(mFrontAndCommentsResult, pageInfoKey, mMapSource, poiResponse.poi.name, "" + poiResponse.poi.id, locationType + "", "" + poiResponse.poi.distance, "b_ditu_ncy3k2e7_mc");
        }
        if (!isOverseasChannel) {//国内
            if (mFrontAndCommentsResult != null && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() >= 2) {
                FrontsAlbumLauncher.launch(mContext, mFrontAndCommentsResult, poiID, mPoiName, mMapSource, locationType + "", "" + poiResponse.poi.distance);
                return;
            }
        }
        // Otherwise at least two album URLs are wrapped as pictures, up to IMAGE_VIEW_MAX_NUM,
        // using each URL for both the large and the small image.
        if (poiResponse != null && poiResponse.album != null && poiResponse.album.size() >= 2) {
            FrontAndCommentsResult albumResult = new FrontAndCommentsResult();
            List<FrontPicItem> frontPicItems = new ArrayList<>();
            int showSize = Math.min(poiResponse.album.size(), Constants.IMAGE_VIEW_MAX_NUM);
            for (int i = 0; i < showSize; i++) {
                FrontPicItem frontPicItem = new FrontPicItem();
                frontPicItem.setPicUrl(poiResponse.album.get(i));
                frontPicItem.setSmallPicUrl(poiResponse.album.get(i));
                frontPicItems.add(frontPicItem);
            }
            albumResult.setFronts(frontPicItems);
            FrontsAlbumLauncher.launch(mContext, albumResult, poiID, mPoiName, mMapSource, locationType + "", "" + poiResponse.poi.distance);
        }
    }

    /**
     * 查看路线
     */
    private void viewRoadClick() {
        MapStatistics.reportViewRoadClick(pageInfoKey, mMapSource, poiResponse, locationType + "");
        if (poiResponse != null && poiResponse.poi != null) {
            if (locateCityId != poiResponse.poi.cityId && poiResponse.poi.distance > 0d && poiResponse.poi.distance < 20000) {

            }

            // A route flag of 1 opens the route screen with the place as the destination.
            // Otherwise a list of other map apps is shown.
            if (poiResponse.isShowRoute == 1) {
                int priceEntry = (mTaxiValid ? 1 : 2);
                MainRouteActivity.launch(this, null, poiResponse.poi, 0.0, mMapSource, isOverseasChannel, priceEntry, null);
            } else {
                // The start is given as "lng,lat". The route type becomes 4 when a fix exists and
                // the place is between 0 and 1000 m away; otherwise it is 1.
                boolean isOverseaCoords = LatLngUtils.isOverseasLatLng(poiResponse.poi.latitude, poiResponse.poi.longitude);
                int poiState = 1;
                String myLocStr = "";
                String myLocName = "";
                if (curLocation != null) {
                    myLocStr = curLocation.getLongitude() + "," + curLocation.getLatitude();
                    if (poiResponse.poi.distance > 0d && poiResponse.poi.distance < 1000) {
                        poiState = 4;
                    }
                    myLocName = getString(StringRes2.my_location);
                }
                otherMap.showMapList(mMapSource, mCid, this, !isOverseaCoords, myLocStr, myLocName, poiResponse.poi.longitude + "," + poiResponse.poi.latitude, poiResponse.poi.addr, poiState, poiResponse.poi.id + "", poiResponse.poi.name);
            }
        }
    }

    @Override
    public void onBackPressed() {
        addBackStatistics("b_ditu_70jb5wn4_mc");
        // Back first closes the nearby list, then the saved-place card, and only from detail mode
        // leaves the screen.
        if( mCurrentMode == 2){
           closeRecommendListView.performClick();
        } else if (mCurrentMode == 3){
            onFavoriteClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config is initialised before the layout is set, because getShowGuide and the route
        // flag read it later.
        ConfigManager.INSTANCE.init(this);
        setContentViewWithDataBinding(this, LayoutRes2.activity_poidetail);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById();
        // The view models are scoped to this activity, so the observers registered later survive
        // configuration changes with it.
        poiDetailViewModel = ViewModelProviders.of(this).get(POIDetailViewModel.class);
        mCollectViewModel = ViewModelProviders.of(this).get(CollectViewModel.class);
        routeViewModel = ViewModelProviders.of(this).get(RouteViewModel.class);
        initMapView(mapView);
        updateState(1);
        backIV.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        poiLocationIV.setOnClickListener(this);
        locationIV.setOnClickListener(this);

        // setOnClickListener makes the card clickable even with a null listener, so taps on it are
        // consumed rather than reaching the map underneath.
        poiDesContainer.setOnClickListener(null);

        if (!TextUtils.isEmpty(poiID)) {
            initPOIView();
            if( mtMap != null ) {
                // Every info window is the same inflated tip layout; getInfoWindow returns a full
                // view, so getInfoContents is not used.
                mtMap.setInfoWindowAdapter(new MTMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        View infoWindow = View.inflate(mContext, LayoutRes2.layout_middle_tips, null);
                        return infoWindow;
                    }
                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });
                mtMap.setOnInfoWindowClickListener(this);
            }
        } else {
            initNotPOIView();
        }
    }

    /**
     * Types 6, 8 and 9 also recentre on the place, because no list markers will be drawn.
     */
    private void updateNearbyState(int type, String errorType) {
        switch (type) {
            case 5:
                setNearByFailedViewGone();
                setNearbyNoDataVisible(false, errorType);
                setNearbyTitleVisible(true);
                setRecycleViewVisible(true);
                setNearbyFishFrame(true);
                break;
            case 6:
                setNearByFailedViewGone();
                MapStatistics.reportNearbyNoData(pageInfoKey, mMapSource);
                setNearbyFishFrame(false);
                setNearbyTitleVisible(true);
                setRecycleViewVisible(false);
                setNearbyNoDataVisible(true, errorType);
                movePoiToCenter();
                break;
            case 7:
                setNearByFailedViewGone();
                setNearbyFishFrame(false);
                setNearbyNoDataVisible(false, errorType);
                setNearbyTitleVisible(true);
                setRecycleViewVisible(true);
                break;
            case 8:
                setNearbyFishFrame(false);
                setNearbyNoDataVisible(false, errorType);
                setNearbyTitleVisible(false);
                setRecycleViewVisible(false);
                setNearByFailedViewVisible(2);
                movePoiToCenter();
                break;
            case 9:
                setNearbyFishFrame(false);
                setNearbyNoDataVisible(false, errorType);
                setNearbyTitleVisible(false);
                setRecycleViewVisible(false);
                setNearByFailedViewVisible(4);
                movePoiToCenter();
                break;
            default:
                break;
        }
    }

    private void updateMapMarkers(List<CollectItem> collectItemList) {
        clearSearchMarkers();
        mShowNum = 0;
        MapSearchBounds mapSearchBounds = null;
        if (mtMap.getProjection() != null) {
            // The visible area runs from the top-right screen corner to the left edge at the
            // locate button's Y plus 50 dp, so the area behind the bottom card is left out.
            LatLng startLatlon = mtMap.getProjection().fromScreenLocation(new Point(screenWidth, 0));
            LatLng endLatlon = mtMap.getProjection().fromScreenLocation(new Point(0, (int)locationIV.getY() + DensityUtils.dp2px(mContext, 50.0F)));
            mapSearchBounds = new MapSearchBounds(endLatlon.longitude, startLatlon.longitude, endLatlon.latitude, startLatlon.latitude);
        }
        // An empty result still reports zero totals after the old markers are cleared.
        if( collectItemList == null || collectItemList.size() == 0 ) {
            MapStatistics.reportFavoriteMarkers(pageInfoKey, mMapSource, 0, 0, poiResponse.poi.cityName);
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        Marker tmpMarker;
        int size = collectItemList.size();
        for (int i = 0; i < size; i++) {
            CollectItem item = collectItemList.get(i);
            if (LatLngUtils.isValidLatLng(item.getLat(), item.getLng())) {
                LatLng latLng = new LatLng(item.getLat(), item.getLng());
                // A saved item at exactly the place's coordinates is skipped, because the place
                // pin already marks it.
                if (poiResponse != null && poiResponse.poi != null && poiResponse.poi.longitude == latLng.longitude && poiResponse.poi.latitude == latLng.latitude) {
                    continue;
                }
                builder.include(latLng);
                tmpMarker = addFavoriteMarker(latLng);
                if (tmpMarker != null) {
                    tmpMarker.setObject(item);
                    mFavoriteMarkersList.add(tmpMarker);
                    // The index stored in the item is the marker's position in
                    // mFavoriteMarkersList, which setMarkerSelected later looks up.
                    item.setIndex(mFavoriteMarkersList.size() - 1);
                }
                // Only markers inside the visible area computed above add to mShowNum.
                if (mapSearchBounds != null && mapSearchBounds.contains(new com.sankuai.meituan.mapsdk.services.cluster.core.Point(latLng.longitude,latLng.latitude))) {
                    mShowNum++;
                }
            }
        }
        MapStatistics.reportFavoriteMarkers(pageInfoKey, mMapSource, collectItemList.size(), mShowNum, poiResponse.poi.cityName);
    }

    /**
     * The launcher without a place id. It carries coordinates, zoom, an optional name and address,
     * and the overseas flag, and initView routes it to initNotPOIView.
     */
    public static void launch(@NonNull Context context,
                              @NonNull String mapSource, double sourceLocLat, double sourceLocLon,
                              int zoomLevel, @Nullable String mPoiName, @Nullable String mPoiAddress,
                              boolean isOverseasChannel) {

        if (PatchProxy.isSupport(new Object[]{context, mapSource, sourceLocLat, sourceLocLon, zoomLevel, mPoiName,
                mPoiAddress, new Byte(isOverseasChannel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 6950383)) {
            PatchProxy.accessDispatch(new Object[]{context, mapSource, sourceLocLat, sourceLocLon, zoomLevel, mPoiName,
                    mPoiAddress, new Byte(isOverseasChannel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 6950383);
            return;
        }
        Intent intent = new Intent(context, POIDetailActivity.class);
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
        // The overseas flag and the current theme are saved in preferences when the screen pauses.
        PreferenceHelper.getInstance(mContext).setOverseasChannel(isOverseasChannel);
        PreferenceHelper.getInstance(mContext).setCurrentUseColor(mCurrentUseColor);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13035922)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13035922);
            return;
        }
        // The page identity and its val-lab are set before super.onResume so that the page view
        // statistic carries them.
        StatisticsState.markerType = mMarkerType;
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
            // Without a GPS provider no fix will arrive, so the detail is requested right away
            // with whatever location is known.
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
        // On finger-up, a centre change of more than 0.000005 degrees in latitude or longitude
        // counts as a pan and offers the back-to-place button.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            LatLng latLng = mtMap.getMapCenter();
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
        poiID = getIntent().getStringExtra("key_poi_id");
        mMapSource = getIntent().getStringExtra("key_access_key");
        // Missing coordinates and zoom default to 0.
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
        // Pending delayed moves and requests are dropped so they cannot run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mLoginDialog != null) {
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
        // A tap less than 37 dp (111 px at density 3) from the window's top, as measured by top -
        // x, dismisses the landmark tip for good.
        if (top - x < DensityUtils.dp2px(mContext, 37.0f)) {
            hideInfoWindow();
        }
    }

    public void tabClicked() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14768449)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14768449);
            return;
        }
        // Any tab tap stores "nearby" = 1. The guide animation is hidden only on the first
        // selection, while no tab is selected yet.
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
        // mIsFirstLocate is cleared only when a POI id exists. The detail request therefore runs
        // once, on the first fix after an id is known, and the taxi config update with it when
        // that fix is non-null. The config update takes the position as "longitude,latitude".
        if (mIsFirstLocate) {
            if (!TextUtils.isEmpty(poiID)) {
                mIsFirstLocate = false;
                curLocation = location;
                requestPOIDetail(curLocation);
                if (curLocation != null) {
                    ConfigManager.INSTANCE.updateABRequest(mContext, "taxi", curLocation.getLongitude() + "," + curLocation.getLatitude(), "" + locateCityId);
                }
            }
        }
        // Every later fix also updates curLocation, which ETA, search and route code read.
        curLocation = location;
    }

    /**
     * Despite the names, the second argument is the delay in milliseconds, the third becomes
     * msg.obj and the fourth msg.arg1.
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
        // The saved-place card's ETA. A driving ETA is requested only when the user is in China
        // and in the same city as the item.
        if (poiInfo != null) {

            double uLat = 0;
            double uLon = 0;
            if (locate != null) {
                uLon = locate.getLongitude();
                uLat = locate.getLatitude();
                if (!LatLngUtils.isInChina(uLat, uLon) || poiInfo.cityId != cityId){
                    uLat = 0;
                    uLon = 0;
                }
            }

            if (uLon != 0 && uLat != 0){
                poiDetailViewModel.requestEtaDriving(poiInfo.id, poiInfo.distance, poiInfo.latitude, poiInfo.longitude,
                        uLat, uLon, mMapSource, getLifecycle());
            } else {
                // Otherwise the card shows only the straight-line distance, with no ETA text.
                mFavoriteDetailView.updateETA(null, poiInfo.distance, false);
            }
        }

    }

    public void viewRoadClick(POIDetail poiRecommend, POIDetail poiDetail) {
        if (PatchProxy.isSupport(new Object[]{poiRecommend, poiDetail}, this, changeQuickRedirect, 529800)) {
            PatchProxy.accessDispatch(new Object[]{poiRecommend, poiDetail}, this, changeQuickRedirect, 529800);
            return;
        }
        if (poiDetail == null) {
            return;
        }
        // A route flag of 1 opens the route screen from poiRecommend to poiDetail. Otherwise the
        // other-map list gets the user's position as start and route type 4 when the target is
        // between 0 and 1000 m away.
        if (ConfigManager.INSTANCE.getShowRoute() == 1) {
            MainRouteActivity.launch(this, poiRecommend, poiDetail, 0, mMapSource,
                    isOverseasChannel,
                    mTaxiValid ? 1 : 2, null);
        } else {
            boolean isDomestic = LatLngUtils.isInChina(poiDetail.latitude,poiDetail.longitude);
            String sLoc = curLocation != null ? curLocation.getLongitude() + "," + curLocation.getLatitude() : "";
            int routeType = 1;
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
                // Detail statistics are sent here only if the detail arrived first.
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
                    // A list row's route button. PoiLocation rows are converted and given the
                    // straight-line distance from the main place, not from the user.
                    RecommendPOI recommendPOI = recommendPOIAdapter.getItem(position);
                    POIDetail poiDetail = null;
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
                    // A route flag of 1 opens the route screen from the main place to the row.
                    if (poiResponse != null && poiResponse.isShowRoute == 1) {
                        long startCityId = locateCityId;
                        MainRouteActivity.launch(mContext, poiResponse.poi, poiDetail, 0, mMapSource,
                                isOverseasChannel,
                                mTaxiValid ? 1 : 2, null);
                    } else {
                        // The other-map list starts at the main place, given as "lng,lat" with its
                        // address, and ends at the row, labelled with the generic destination
                        // text.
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
                            platFormUploadParams.clear();
                            // The row's val-lab text is parsed for the click report. A parse
                            // failure is logged and navigation still happens.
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
                        // Only PoiLocation rows carry a link, so a tap on any other row stops
                        // after the report.
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(iUrl));
                    final PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                    if (!activities.isEmpty()) {
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Asks the base class to keep map state across recreation.
     */
    @Override
    public boolean shouldSaveMapState() {
        return true;
    }

    @Override
    public void onStart() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7483429)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7483429);
            return;
        }
        super.onStart();
    }

    private void addPOIDetailObserver() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8946153)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8946153);
            return;
        }
        poiDetailViewModel.getPoiLiveData().observe(this, new Observer<POIResponse>() {
            @Override
            public void onChanged(@Nullable POIResponse poiResponse) {
                // A response without a poi or a name is shown as the failure state and stops
                // processing.
                if (poiResponse == null || poiResponse.poi == null || TextUtils.isEmpty(poiResponse.poi.name)) {
                    updateState(2);
                    return;
                }
                POIDetailActivity.this.hasRequestPoi = true;
                if (isOverseasChannel) {
                    MapStatistics.reportPoiDetailLoaded(pageInfoKey, mMapSource, null, poiResponse, true);
                } else if (hasRequestComments) {
                    MapStatistics.reportPoiDetailLoaded(pageInfoKey, mMapSource, mFrontAndCommentsResult, poiResponse, false);
                }

                // The response is stored only after validation; from here on other methods can
                // read poiResponse.poi.
                POIDetailActivity.this.poiResponse = poiResponse;

                long mCurrentTime = System.currentTimeMillis();
                // If the theme result already came back, it is used now. Arriving 300 ms after the
                // theme request instead posts MESSAGE_AB_REQUEST 300 ms later, and after 1 s the
                // stored preference theme is used.
                if (mAbReturnTime - mAbRequestTime > 0) {
                    mCurrentUseColor = mThemeColor;
                    StatisticsState.themeColor = mCurrentUseColor;
                    onPOIDetailSuccess();
                } else if (mCurrentTime - mAbRequestTime < 1000) {
                    postMessage(3, (int) (mCurrentTime - mAbRequestTime));
                } else {
                    mCurrentUseColor = PreferenceHelper.getInstance(mContext).getThemeColor();
                    StatisticsState.themeColor = mCurrentUseColor;
                    onPOIDetailSuccess();
                }
                long userId = UserCenter.getInstance(mContext.getApplicationContext()).getUserId();
                int cityId = poiResponse.poi.cityId;
                // Saved places are loaded for a logged-in user, except in the two excluded city
                // ids.
                if (cityId != 118 && cityId != 402 && userId > 0) {
                    mCollectViewModel.loadCollects(userId + "", poiResponse.poi.cityId + "", getLifecycle());
                }
                // Foreign places hide the save button. Its selected state and text follow the
                // collected flag from the response.
                myCollection.setVisibility(poiResponse.poi.isForeign ? View.GONE : View.VISIBLE);
                myCollection.setSelected(poiResponse.isPoiCollected());
                myCollection.setText(myCollection.isSelected() ? getString(StringRes2.unity_my_collection_done) : getString(StringRes2.unity_my_collection));
                MapStatistics.reportPoiDetailView(pageInfoKey, mMapSource, locationType + "", poiResponse.poi.distance + "", "0", poiResponse.poi.cityName);
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onInfoWindowClick(Marker arg0) {
    }

    private void setNearByFailedViewGone() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3729438)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3729438);
            return;
        }
        poiNearByFailedView.setVisibility(View.GONE);
    }

    private void setFailedViewGone() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6056909)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6056909);
            return;
        }
        poiDetailFailedTipsContainer.setVisibility(View.GONE);
    }

    private void addTaxiObserver() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14234161)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14234161);
            return;
        }
        routeViewModel.taxiValidResult.observe(this, new Observer<TaxiOnlineValidModel>() {
            @Override
            public void onChanged(@Nullable TaxiOnlineValidModel taxiOnlineValidModel) {
                if (taxiOnlineValidModel != null) {
                    // Any status other than 1 sets mTaxiValid to false; a null model leaves it
                    // unchanged.
                    mTaxiValid = taxiOnlineValidModel.getOpenStatus() == 1;
                }
            }
        });
    }

    private void addValLabObserver() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11953878)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11953878);
            return;
        }
        poiDetailViewModel.getValLabLiveData().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                platFormUploadParams.clear();

                if (jsonObject != null) {
                    // The JSON object is parsed into the shared val-lab map, which tab clicks
                    // reuse later. The horizontal index is the selected tab's position, or 0 when
                    // none is selected.
                    platFromValLab = new Gson().fromJson(jsonObject.toString(), HashMap.class);
                    platFormUploadParams.putAll(platFromValLab);
                }
                // 增加tab的水平、垂直位置信息
                platFormUploadParams.put("horizontal_index", curSelectedTab == null ? 0 : curSelectedTab.getPosition());
                platFormUploadParams.put("vertical_index", 0);
                MapStatistics.reportValLabView(pageInfoKey, platFormUploadParams);
            }
        });
    }

    private void addTabLayoutOnTabChangedListener() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1491229)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1491229);
            return;
        }
        tabLayout.setOnTabClickListener(new RecommendPOITabLayout.OnTabClickListener() {

            @Override
            public void onTabClick(RecommendPOITabLayout.Tab tab) {
                // Tapping the selected tab again closes the list through the close button's click
                // handler.
                tabClicked();

                // 再次点击当前选中的tab时收起推荐列表
                if (curSelectedTab != null && curSelectedTab == tab) {
                    closeRecommendListView.performClick();
                    return;
                }
                //1.更新状态，去掉选中的收藏点信息
                updateFavoriteMarkers(false);
                // Saved markers are hidden. From a hidden panel, the pin is removed and the panel
                // is collapsed, and that collapse enters nearby mode.
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    //去掉poi Marker
                    removePoiMarker();
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                // The tab becomes selected before the request, because the list observer draws
                // nothing while no tab is selected.
                setRecycleViewVisible(true);

                curSelectedTab = tab;
                String type = curSelectedTab == null || curSelectedTab.getTag() == null ? "-1" : curSelectedTab.getTag().toString();
                MapStatistics.reportRecommendTabClick(pageInfoKey, mMapSource, type);

                clearRecommendPOIMarkers();

                String typeId;
                typeId = tab.getTag() == null ? "-1" : tab.getTag().toString();
                String typeName = tab.getText() == null ? "" : tab.getText().toString();
                requestRecommendPOI(typeName, typeId);
                //VAL打点
                POIDetailActivity.this.platFormUploadParams.clear();
                // The tab report adds the tab's type and title to the stored val-lab map, and uses
                // the tab's position as the horizontal index.
                if (POIDetailActivity.this.platFromValLab != null) {
                    POIDetailActivity.this.platFormUploadParams.putAll(platFromValLab);
                }
                // 增加type数值
                POIDetailActivity.this.platFormUploadParams.put("type", tab.getTag(StringRes2.tab_tag_type));
                POIDetailActivity.this.platFormUploadParams.put("tab", typeName);
                // 增加tab的水平、垂直位置信息
                platFormUploadParams.put("horizontal_index", curSelectedTab == null ? 0 : curSelectedTab.getPosition());
                platFormUploadParams.put("vertical_index", 0);
                MapStatistics.reportTabValClick(pageInfoKey, platFormUploadParams);
            }


        });
    }

    private void addRecommendRecyclerViewScrollListener() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1199499)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1199499);
            return;
        }
        recommendRecyclerView.addOnScrollListener(recyclerViewScrollListener);
    }

    /**
     * Each new saved-place list redraws every saved marker through updateMapMarkers.
     */
    private void addMyCollectItemObserver() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4476117)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4476117);
            return;
        }
        mCollectViewModel.getCollects().observe(this, new Observer<List<CollectItem>>() {
            @Override
            public void onChanged(@Nullable List<CollectItem> collectItems) {
                updateMapMarkers(collectItems);
            }
        });
    }

    private void addMTMapMarkerClickListener() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 93179)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 93179);
            return;
        }
        mtMap.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true for a handled marker consumes the tap, so the map's default
                // marker handling does not run.
                if (null == marker) {
                    return false;
                }
                if (marker.equals(poiMarker)) {// 点击当前poi点
                    hideInfoWindow();
                    viewEnvironmentClick();
                } else if (recommendPOIMarkers != null && recommendPOIMarkers.contains(marker)
                        && !marker.equals(selectedRecommendPOIMarker)) {
                    // A tap on an unselected recommend marker selects it together with its list
                    // row.
                    MapStatistics.reportRecommendMarkerClick(pageInfoKey, mMapSource);
                    onRecommendPOIMarkerSelect(marker);
                } else if (marker.getObject() != null && marker.getObject() instanceof CollectItem) {
                    // 点击的是收藏点
                    MapStatistics.reportFavoriteMarkerClick(pageInfoKey, mMapSource, mFavoriteMarkersList.size(), mShowNum, POIDetailActivity.this.poiResponse.poi.cityName);
                    // A saved-place marker carries its CollectItem. Tapping the one already
                    // selected returns false and changes nothing.
                    CollectItem object = (CollectItem) marker.getObject();
                    int position = object.getIndex();
                    // 点击的是当前已选中的收藏点
                    if (mCurrentSelectPosition == position) {
                        return false;
                    }
                    // The previous selection is cleared before the new one is numbered, and that
                    // clearing also removes the old name label.
                    setMarkerSelected(mCurrentSelectPosition, false, object.getTypeId());

                    setMarkerSelected(position, true, object.getTypeId());
                    // Entering saved-place mode redraws the pin; then the label and the card are
                    // built for the tapped item.
                    switchMode(3);
                    addFavTextMarker(marker.getPosition(), object.getName());
                    updateBottomDetail(object);
                }

                return true;
            }
        });
    }
}
