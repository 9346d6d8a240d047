package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.base.ShowItem;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter.RecommendPOIAdapter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.RecommendPOI;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DeviceInfoUtils;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.utils.ViewClickListener;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import java.util.List;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View askWayCardBtn;
    public View closeRecommendListView;
    public Location curLocation;
    public float curMapZoomLevel;
    public RecommendPOITabLayout.Tab curSelectedTab;
    public LatLng lastCenterLatLng;
    public LatLngBounds latLngBounds;
    public View locationIV;
    public long mAbRequestTime;
    public FavoriteBottomView mFavoriteDetailView;
    public String mPoiAddress;
    public String mPoiName;
    public ShowItem mShowGuideItem;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public View poiDesContainer;
    public LatLng poiLatLng;
    public TextView poiLocationIV;
    public Marker poiMarker;
    public POIResponse poiResponse;
    public ConstraintLayout recommendContentContainer;
    public RecommendPOIAdapter recommendPOIAdapter;
    public List<Marker> recommendPOIMarkers;
    public RecyclerView recommendRecyclerView;
    public View reportErrorIV;
    public RouteViewModel routeViewModel;
    public Marker selectedRecommendPOIMarker;
    public SlidingUpPanelLayout slidingLayout;
    public double sourceLocLat;
    public double sourceLocLon;
    public RecommendPOITabLayout tabLayout;
    public Button viewRoadBtn;
    public int zoomLevelParam;
    public int recommendRecyclerViewSelectItem;
    public float nearbyZoomLevel;
    public boolean mIsAutoSlide;
    public int mCurrentUseColor;
    public int mCurrentMode;
    public boolean mShouldPoiTipsShow;
    public boolean mShowTab;
    public int mCurrentSelectPosition;

    private void initPOIView() {
        // When a redirect is installed for this method id, the call is handed to it and the body
        // below never runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11363395)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11363395);
            return;
        }
        initCacheLocation();
        if (LatLngUtils.isValidLatLng(this.sourceLocLat, this.sourceLocLon)) {
            firstMoveMapTo(this.sourceLocLat, this.sourceLocLon);
        }
        this.mCurrentMode = 1;
        // The panel is half the screen tall, for example 960 px on a 1920 px screen, and it starts
        // hidden.
        this.slidingLayout.setPanelHeight((int) (DensityUtils.getScreenHeight(this) / 2.0f));
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        switchMode(1);
        this.recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its click listener are created only once, so calling this again does not
        // add a second listener.
        if (this.recommendPOIAdapter == null) {
            this.recommendPOIAdapter = new RecommendPOIAdapter(this, (List) null, this.mCurrentUseColor);
            addItemClickListener();
            this.recommendRecyclerView.setAdapter(this.recommendPOIAdapter);
        }
        this.mAbRequestTime = System.currentTimeMillis();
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
        // Horizontal marker padding is symmetric.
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
        // Both the tab tag and the tab text must match the response's traffic channel values. A
        // tag that is not a String never matches.
        if (this.curSelectedTab == null || !(this.curSelectedTab.getTag() instanceof String) || !TextUtils.equals((String) this.curSelectedTab.getTag(), this.poiResponse.getTrafficChannelCateIds()) || !TextUtils.equals(this.curSelectedTab.getText(), this.poiResponse.trafficChannelTitle)) {
            return false;
        }
        // The passed position is only checked for null and is never compared with the POI.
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
        Uri parse = Uri.parse("mapapp://www.host.example/mrn?mrn_biz=map&mrn_entry=map-suggest&mrn_component=map-suggest");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.putExtra("cityId", j);
        intent.putExtra("client", "android");
        // The search opens with an empty keyword, and the location string is passed exactly as
        // given.
        intent.putExtra("keyword", "");
        intent.putExtra("location", str);
        intent.putExtra("targetCityId", this.locateCityId);
        intent.putExtra("uuid", AppInfoManager.getInstance().getUuid(this));
        intent.putExtra("version_name", Constants.getAppVersionName(this));
        intent.putExtra("openNewPage", "1");
        intent.putExtra("searchType", "default");
        intent.putExtra("mapsource", str2);
        // setFlags replaces any existing flags, and with no-history the search page is not kept in
        // the back stack once it is left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public static void launch(@NonNull Context context, @NonNull String str, @NonNull String str2, double d, double d2, boolean z) {
        // The boolean is packed as a Byte of 1 or 0 in the redirect argument array.
        if (PatchProxy.isSupport(new Object[]{context, str, str2, new Double(d), new Double(d2), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12647312)) {
            PatchProxy.accessDispatch(new Object[]{context, str, str2, new Double(d), new Double(d2), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12647312);
            return;
        }
        // The string arguments are the POI id and the access key, the doubles are latitude then
        // longitude, and the flag marks overseas.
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
        // The click is reported even when location is off or no cached location exists; in those
        // cases the map does not move.
        MapStatistics.reportLocationClick(this.pageInfoKey, this.mMapSource);
        if (checkLocationInfoEnable()) {
            Location location = this.curLocation;
            if (location != null) {
                moveMapTo(location.getLatitude(), this.curLocation.getLongitude(), this.zoomLevelParam);
                // The POI location button is offered only once the POI position is known.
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
        // Zoom comes from the parameter, except while the recommend list is visible, when the
        // nearby zoom level wins.
        this.curMapZoomLevel = getDefaultZoomLevel(i);
        if (this.recommendRecyclerView != null && this.recommendRecyclerView.getVisibility() == 0) {
            this.curMapZoomLevel = this.nearbyZoomLevel;
        }
        // In mode 2 the map keeps the recommend container's height clear at the bottom; in other
        // modes it keeps the fish bone height clear.
        if (this.mCurrentMode == 2) {
            bottomOffset = this.recommendContentContainer.getHeight();
        } else {
            bottomOffset = getResources().getDimensionPixelSize(DimenRes.fish_bone_height);
        }
        // Zoom is applied at once, while the recentre with the bottom offset is posted as message
        // 4 after half the map animation time.
        this.mtMap.moveCamera(CameraUpdateFactory.zoomTo(this.curMapZoomLevel));
        postMessage(4, Constants.MAP_ANIM_TIME / 2, latLng2, bottomOffset);
        this.lastCenterLatLng = this.mtMap.getMapCenter();
    }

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
        this.mFavoriteDetailView.setVisibility(8);
        showTabLayout(this.mShowTab);
        switchMode(1);
        if (this.poiMarker != null) {
            this.poiMarker.setVisible(true);
            // The info window comes back only for a non-empty "landmark" guide in mode 1, which
            // the switchMode call above has just set.
            if (this.mShouldPoiTipsShow && this.mShowGuideItem != null && this.mCurrentMode == 1 && "landmark".equals(this.mShowGuideItem.getKey()) && !TextUtils.isEmpty(this.mShowGuideItem.getText())) {
                showInfoWindow();
            }
        }
        this.poiDesContainer.setVisibility(0);
        setMarkerSelected(this.mCurrentSelectPosition, false, 0);
        updateFavoriteMarkers(true);
        // Setting Y to the screen height puts these buttons just below the visible screen.
        this.locationIV.setY((float) this.screenHeight);
        this.poiLocationIV.setY((float) this.screenHeight);
        this.reportErrorIV.setY((float) this.screenHeight);
        postMessage(5, 100);
        this.mShowGuideItem = getShowGuide();
        // The guide is read again after closing, and a "nearby" guide starts its animation.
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
        this.mPoiName = this.poiResponse.poi.name;
        this.mPoiAddress = this.poiResponse.poi.addr;
        updateState(3);
        requestETA(this.curLocation);
        showMapSearch(this.poiResponse.poi);
        if (this.poiResponse.poi != null) {
            addBottomBtnDisplayStatistics();
            removePoiMarker();
            removeTextMarker();
            this.poiLatLng = new LatLng(this.poiResponse.poi.latitude, this.poiResponse.poi.longitude);
            // The result is kept so that closing the favorite view can decide again whether to
            // show the landmark info window.
            this.mShouldPoiTipsShow = addMarkerByType(1);
            this.mShowGuideItem = getShowGuide();
            // A "fav" guide takes priority. The landmark info window is shown only when no fav tip
            // is shown, the marker reported tips, and the mode is 1.
            if (this.mShowGuideItem != null && "fav".equals(this.mShowGuideItem.getKey())) {
                showFavTips(this.mShowGuideItem.getText());
            } else if (this.mShouldPoiTipsShow && this.mShowGuideItem != null && this.mCurrentMode == 1 && "landmark".equals(this.mShowGuideItem.getKey())) {
                showInfoWindow();
            }
            // A zoom parameter of 0 leaves the choice to getDefaultZoomLevel.
            moveMapTo(this.poiResponse.poi.latitude, this.poiResponse.poi.longitude, 0);
        }
        // Recommendations are fetched only when the response asks for the channel bar.
        if (this.poiResponse.isShowChannelBar()) {
            requestRecommendPOI("", "");
        }
        String uuid = AppInfoManager.getInstance().getUuid(this.mContext);
        // The taxi request runs only for a positive city id, which is sent as a decimal string, so
        // 10 becomes "10".
        if (this.poiResponse.poi != null && this.poiResponse.poi.cityId > 0) {
            this.routeViewModel.fetchTaxiValidDefault(uuid, "" + this.poiResponse.poi.cityId, DeviceInfoUtils.getDeviceInfo(this.mContext), Constants.getAppVersionName(this.mContext), getLifecycle());
        }
    }

    private void onRecommendPOIMarkerSelect(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 9778621)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 9778621);
            return;
        }
        // Recommend markers carry their 1-based list number as the marker object, so a marker
        // showing "3" maps to adapter position 2. The previously selected marker gets its normal
        // icon with 14f text back, and its list item is deselected.
        if (this.selectedRecommendPOIMarker != null && this.recommendPOIMarkers.contains(this.selectedRecommendPOIMarker)) {
            this.selectedRecommendPOIMarker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIndexMarkerView(this.mContext, DrawableRes2.poi_detail_ic_map_index_poi, this.selectedRecommendPOIMarker.getObject().toString(), getResources().getColor(ColorRes2.white), 14.0f)));
            int index = Integer.parseInt(this.selectedRecommendPOIMarker.getObject().toString());
            RecommendPOI recommendPOI = this.recommendPOIAdapter.getItem(index - 1);
            if (recommendPOI != null) {
                recommendPOI.isSelected = false;
            }
        }
        if (this.recommendPOIMarkers != null && this.recommendPOIMarkers.contains(marker)) {
            // Every recommend marker is reset to z-index 1 and the selected one is raised to 3, so
            // it draws above its neighbours.
            for (Marker next : this.recommendPOIMarkers) {
                next.setZIndex(1.0f);
            }
            marker.setZIndex(3.0f);
            marker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIndexMarkerView(this.mContext, DrawableRes2.poi_detail_ic_map_index_poi_select, marker.getObject().toString(), getResources().getColor(ColorRes2.white), 21.0f)));
            int parseInt = Integer.parseInt(marker.getObject().toString()) - 1;
            // The position must satisfy 0 <= position < list size before the list is touched. The
            // list scrolls only when the selection actually changes, so tapping the already
            // selected marker does not jump the list.
            if (parseInt >= 0 && this.recommendPOIAdapter.dataList != null && parseInt < this.recommendPOIAdapter.dataList.size()) {
                if (parseInt != this.recommendRecyclerViewSelectItem) {
                    ((LinearLayoutManager) this.recommendRecyclerView.getLayoutManager()).scrollToPositionWithOffset(parseInt, 0);
                }
                if (this.recommendPOIAdapter.getItem(parseInt) != null) {
                    this.recommendPOIAdapter.getItem(parseInt).isSelected = true;
                }
                this.recommendRecyclerViewSelectItem = parseInt;
            }
        }
        // This is kept as the selection even when the marker is not one of the recommend markers.
        this.selectedRecommendPOIMarker = marker;
        this.recommendPOIAdapter.notifyDataSetChanged();
        // On the traffic tab, the camera is fitted to a box holding both the tapped marker and the
        // POI. The bottom padding clears the panel plus 55dp; for example, a 960 px panel at
        // density 3 gives 960 + 165 = 1125 px.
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
        // INVISIBLE keeps the button's layout space while it is hidden after recentring.
        view.setVisibility(4);
    }
}
