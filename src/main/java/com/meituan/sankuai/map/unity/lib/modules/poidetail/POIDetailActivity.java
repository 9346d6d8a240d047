package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.arch.lifecycle.Observer;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.dialog.LoginDialog;
import com.meituan.sankuai.map.unity.lib.models.base.ShowItem;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter.RecommendPOIAdapter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.listener.RecyclerViewScrollCallback;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.listener.RecyclerViewScrollListener;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.CollectViewModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.MapUtils2;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.NearbyAnimView;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.TriangleView;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.Subscription;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {
    /**
     * 打开详情页方式
     * 1、详情页请求, 2、附近 3、新建详情页收藏详情
     */
    public static final int MODE_POI_DETAIL = 1;
    public static final int MODE_POI_NEARBY = 2;
    public static final int MODE_POI_FAVORITE = 3;

    public static final String KEY_LOCATION_LAT = "key_location_lat";
    public static final String KEY_LOCATION_LON = "key_location_lon";
    public static final String KEY_POI_ID = "key_poi_id";
    public static final String KEY_POI_NAME = "key_poi_name";
    public static final String KEY_POI_ADDRESS = "key_poi_address";
    public static final String KEY_ZOOM_LEVEL = "zoom_level";

    public static final int MESSAGE_POIDETAIL_REQUEST = 0x01;
    public static final int MESSAGE_ZOOM_REQUEST = 0x02;
    public static final int MESSAGE_AB_REQUEST = 0x03;
    public static final int MESSAGE_MOVE_MAP_TO_CENTER = 0x04;
    public static final int MESSAGE_UPDATE_LOCATION_POSITION = 0x05;

    /**
     * Higher values draw on top: bottom 1, POI 2, top 3.
     */
    public static final int MARKER_Z_INDEX_BOTTOM = 0x01;
    public static final int MARKER_Z_INDEX_POI = 0x02;
    public static final int MARKER_Z_INDEX_TOP = 0x03;

    /**
     * These states reuse 5 to 9, so 5 is also MESSAGE_UPDATE_LOCATION_POSITION. The two sets must
     * not be mixed on one handler.
     */
    public static final int NEARBY_LOADING = 0x05;
    public static final int NEARBY_LOADING_NODATA = 0x06;
    public static final int NEARBY_LOADING_SUCCESS = 0x07;
    public static final int NEARBY_NO_NETWORK = 0x08;
    public static final int NEARBY_LOADING_FAILED = 0x09;

    public static final int DEFAULT_ITEM_COUNT = 0x08;

    public static final int NO_DATA_DEFAULT = 0x00;//没有数据的时候，适配缺省页数据
    /**
     * 14 for a normal index label and 21 for the selected one.
     */
    public static final int TEXTSIZE_POI_INDEX = 0x0E;
    public static final int TEXTSIZE_POI_SELECT_INDEX = 0x15;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String appVersionName;
    public String deviceMacAddress;
    public Location curLocation;
    public LatLng lastCenterLatLng;
    public long mAbRequestTime;
    public long mAbReturnTime;
    public String poiID;
    public Marker poiMarker;
    public NearbyAnimView nearbyAnimView;

    public int locationType;
    public boolean mTaxiValid;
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

    public boolean hasRequest;

    public List<Marker> recommendPOIMarkers;

    public LatLng poiLatLng;
    public POIResponse poiResponse;
    public ConstraintLayout slidingLayoutDragView;

    public TextView tvNearbyNoResult;

    public Marker poiTextMarker;
    public View askWayCardBtn;
    public Button viewRoadBtn;

    public ShowItem mShowGuideItem;

    public FrontAndCommentsResult mFrontAndCommentsResult;
    public float slidingLayoutOpenHeight;
    public int mListHeight;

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

    public float nearbyZoomLevel;
    public float curMapZoomLevel;

    public int zoomLevelParam;

    public OtherMapListView otherMap;

    public Marker selectedRecommendPOIMarker;

    public ExceptionView poiDetailFailedTipsContainer;

    public LoginDialog mLoginDialog;
    public CollectViewModel mCollectViewModel;
    public boolean mIsAutoSlide;
    public FavoriteBottomView mFavoriteDetailView;
    public int mThemeColor;
    public int mCurrentUseColor;
    public int mCurrentMode;
    public Bitmap mEnvBitmap;
    public View backIV;
    public View locationIV;
    public View reportErrorIV;
    public ImageView mFavTipsClose;
    public boolean mShouldPoiTipsShow;
    public boolean mShowTab;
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

    public boolean hasRequestComments;
    public boolean hasRequestPoi;

    public double sourceLocLat;
    public double sourceLocLon;

    public TriangleView mTipsTriangle;

    public int mMarkerType;
    public List<Marker> mFavoriteMarkersList;
    public int mCurrentSelectPosition;

    public float originalLocationIVY;
    public float locationY;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public int mShowNum;

    public Handler.Callback mCallback;
    public Handler handler;

    public POIDetailActivity() {
        // When a redirect is registered under this id, the call is handed to it and none of the
        // setup below runs. The same check opens each method.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12289147)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12289147);
            return;
        }
        // Starts at 2, the domestic-other-city value, until addBottomBtnDisplayStatistics
        // recomputes it.
        locationType = 2;
        mTaxiValid = false;
        platFormUploadParams = new HashMap<>();
        platFromValLab = new HashMap<>();
        hasRequest = false;
        slidingLayoutOpenHeight = 0;
        mListHeight = 0;
        // -1 means no recommend item is selected yet. mCurrentSelectPosition below uses the same
        // convention.
        recommendRecyclerViewSelectItem = -1;
        nearbyZoomLevel = Constants.ZOOM_LEVEL_TENCENT;
        mIsAutoSlide = true;
        mThemeColor = 1;
        mCurrentUseColor = 1;
        mCurrentMode = MODE_POI_DETAIL;
        mEnvBitmap = null;
        mShouldPoiTipsShow = false;
        mShowTab = false;
        recyclerViewScrollListener = new RecyclerViewScrollListener(new RecyclerViewScrollCallback() {
            @Override
            public void onMarkerSelected(int index) {
                MapStatistics.reportRecommendListSelect(pageInfoKey, mMapSource);
                // The list-select report is sent before the marker selection is applied.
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

                    case MESSAGE_AB_REQUEST:
                        // The theme value is copied into both the current color and
                        // StatisticsState before onPOIDetailSuccess, so the rendered page and
                        // later reports (uiab) carry the same value.
                        mCurrentUseColor = mThemeColor;
                        StatisticsState.uiAbValue = mCurrentUseColor;
                        onPOIDetailSuccess();
                        break;
                    case MESSAGE_POIDETAIL_REQUEST:
                        requestPOIDetail(curLocation);
                        break;
                    case MESSAGE_ZOOM_REQUEST:
                        // A zoom level of 0 or less is ignored, and the previous nearbyZoomLevel
                        // stays in force. Until the first accepted read, that value is the
                        // Constants.ZOOM_LEVEL_TENCENT default.
                        if (mtMap != null && mtMap.getZoomLevel() > 0f) {
                            nearbyZoomLevel = mtMap.getZoomLevel();
                            // The stored level is raised by 1e-6 only when the result stays below
                            // the map's maximum, so it never exceeds the max. For example, zoom
                            // 15.0 with max 20.0 is stored as 15.000001, while zoom 20.0 at max
                            // 20.0 is kept as is.
                            if (nearbyZoomLevel + 1e-6f < mtMap.getMaxZoomLevel()) {
                                nearbyZoomLevel = nearbyZoomLevel + 1e-6f;
                            }
                        }
                        break;
                    case MESSAGE_MOVE_MAP_TO_CENTER:
                        // Returning true drops the message without moving the camera once the map
                        // or view is gone or the activity is finishing.
                        if (mtMap == null || mapView == null || isFinishing())
                            return true;
                        int halfHeight = message.arg1;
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
                        LatLng mLatLng = (LatLng) message.obj;
                        // The shift passed is a quarter of arg1, with integer division: arg1 = 601
                        // gives halfHeight / 2 = 300. message.obj must be a LatLng, or the cast
                        // above fails.
                        mLatLng = MapUtils2.getOffsetLatLng(mtMap, mLatLng, halfHeight / 2);
                        mtMap.animateCamera(CameraUpdateFactory.newLatLng(mLatLng), Constants.MAP_ANIM_TIME, null);
                        break;
                    case MESSAGE_UPDATE_LOCATION_POSITION:
                        if (mCurrentMode == MODE_POI_DETAIL) {
                            updateLocationY(1);
                        }
                        break;
                }
                // Every message counts as handled, including codes not listed above.
                return true;
            }
        };
        // All posted messages run through mCallback's switch.
        handler = new CallbackHandler(mCallback);
    }

    private void addBottomBtnDisplayStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4486380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4486380);
            return;
        }


        if (poiResponse.isForeign == 1) {

            // Foreign POIs map to 3 for the same city and 4 otherwise. Domestic POIs map to 1 for
            // the same city and 2 otherwise. Callers must ensure poiResponse and poiResponse.poi
            // are non-null.
            locationType = locateCityId == poiResponse.poi.cityId ? 3 : 4;

        } else {

            locationType = locateCityId == poiResponse.poi.cityId ? 1 : 2;

        }

        // The shared map is cleared first so keys from an earlier report don't carry into this
        // one.
        uploadParams.clear();
        uploadParams.put("mapsource", mMapSource);
        uploadParams.put("locationtype", locationType);
        uploadParams.put("distance", poiResponse.poi.distance + "");
        uploadParams.put("uiab", StatisticsState.uiAbValue);
        // methodcall is 0 when poiID is null or empty and 1 otherwise.
        if (TextUtils.isEmpty(poiID)) {
            uploadParams.put("methodcall", 0);
        } else {
            uploadParams.put("methodcall", 1);
        }
        uploadParams.put("poi_id", poiResponse.poi.id + "");
        // poi_name is omitted entirely when the name is null or empty.
        if (!TextUtils.isEmpty(poiResponse.poi.name))
            uploadParams.put("poi_name", poiResponse.poi.name);

        MapStatistics.reportBottomBtnDisplay(pageInfoKey, uploadParams);
        MapStatistics.reportBottomBtnSourceDisplay(pageInfoKey, mMapSource);
    }

    private void addETAObserver() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15171160)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15171160);
            return;
        }

        poiDetailViewModel.getFavoriteEtaLiveData().observe(this, new Observer<ETAInfo>() {
            @Override
            public void onChanged(@Nullable ETAInfo etaInfo) {
                if (etaInfo == null) {
                    return;
                }
                // Without road info, the km distance string is passed with the flag true. With
                // road info, an empty string is passed with the flag false.
                if (!etaInfo.roadInfoFlag) {
                    String eta = etaInfo.getDistanceKmString();

                    mFavoriteDetailView.updateETA(eta, etaInfo.distance, true);

                } else {
                    mFavoriteDetailView.updateETA("", etaInfo.distance, false);
                }

            }
        });
        poiDetailViewModel.getPoiEtaLiveData().observe(this, new Observer<ETAInfo>() {
            @Override
            public void onChanged(@Nullable ETAInfo etaInfo) {
                if (etaInfo == null) {
                    // With no ETA, a POI whose name, foreign name and address are all null or
                    // empty switches the page to state 2. Any other POI just hides the ETA line.
                    if (poiResponse != null && poiResponse.poi != null && (poiResponse.poi.name == null || poiResponse.poi.name.isEmpty()) && (poiResponse.poi.foreignName == null || poiResponse.poi.foreignName.isEmpty()) && (poiResponse.poi.addr == null || poiResponse.poi.addr.isEmpty())) {
                        updateState(2);
                    } else {
                        poiETATV.setVisibility(View.GONE);
                    }
                    return;
                }
                // A negative distance or duration hides the ETA line instead of showing a negative
                // value.
                if (etaInfo.distance < 0 || etaInfo.duration < 0) {
                    poiETATV.setVisibility(View.GONE);
                    return;
                }
                // When roadInfoFlag is set, etaInfo.etaInfo is shown exactly as delivered and
                // nothing is built.
                if (!etaInfo.roadInfoFlag) {

                    if (etaInfo.drivingFlag) {
                        Resources res = getResources();
                        // The built text is written back onto the delivered ETAInfo itself. Hour
                        // and minute parts that are null are left out, so a trip with only minutes
                        // reads mode, distance, " ", need-text, then minutes.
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
                // A null or empty text hides the line, so an empty string never leaves a blank
                // gap.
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
        // The adapter receives DEFAULT_ITEM_COUNT (8) null items and must accept null entries.
        // Nothing is set when the adapter is still null.
        for (int i = 0; i < DEFAULT_ITEM_COUNT; i++) {
            showItemList.add(null);
        }
        if (recommendPOIAdapter != null) {
            recommendPOIAdapter.setItems(showItemList);
        }
    }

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
        // The marker is created only on the first call. Later calls with another position or
        // address leave the existing marker unchanged and only reapply the z-index, clickability
        // and visibility.
        if (mSelectedMarker == null) {
            mSelectedMarker = mtMap.addMarker(resultPOIOption);
        }
        if (mSelectedMarker != null) {
            mSelectedMarker.setZIndex(MARKER_Z_INDEX_TOP);
            mSelectedMarker.setClickable(false);
            // The marker always ends up hidden here, whether new or reused.
            mSelectedMarker.setVisible(false);
        }
    }

    private Marker addFavoriteMarker(LatLng latlng) {

        if (PatchProxy.isSupport(new Object[]{latlng}, this,
                changeQuickRedirect, 14956125)) {
            // The redirect's result is returned as the marker instead of building one here.
            return (Marker) PatchProxy.accessDispatch(new Object[]{latlng}, this, changeQuickRedirect, 14956125);
        }

        MarkerOptions resultPOIOption = new MarkerOptions().position(latlng);
        resultPOIOption.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconMarkerView(mContext, DrawableRes2.unity_map_favorite))).
                anchor(0.5f, 0.5f);
        // A new marker is added on every call, and the caller must keep it to update or remove it.
        // mtMap must already be set.
        Marker mFavoriteMarker = mtMap.addMarker(resultPOIOption);
        mFavoriteMarker.setClickable(true);
        mFavoriteMarker.setInfoWindowEnable(false);
        // 1 equals MARKER_Z_INDEX_BOTTOM, which places favorites beneath the text marker at
        // MARKER_Z_INDEX_TOP.
        mFavoriteMarker.setZIndex(1f);
        return mFavoriteMarker;
    }
}
