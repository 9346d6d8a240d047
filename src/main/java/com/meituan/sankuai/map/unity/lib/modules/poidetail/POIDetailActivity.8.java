package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.meituan.passport.UserCenter;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.dialog.LoginDialog;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchBounds;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontPicItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.CollectViewModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.FrontsAlbumLauncher;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {

    public CollectViewModel mCollectViewModel;
    public String mPoiName;
    public POIDetailViewModel poiDetailViewModel;
    public RouteViewModel routeViewModel;
    public String poiID;
    public POIResponse poiResponse;
    public FrontAndCommentsResult mFrontAndCommentsResult;
    public int locationType;

    public View backIV;
    public View closeRecommendListView;

    public View locationIV;
    public Button viewRoadBtn;
    public View askWayCardBtn;
    public TextView poiLocationIV;
    public View reportErrorIV;
    public Marker poiMarker;
    public TextView myCollection;
    public View poiDesContainer;

    public float curMapZoomLevel;
    public LatLng lastCenterLatLng;
    public boolean mTaxiValid;

    public Location curLocation;
    public OtherMapListView otherMap;
    public SlidingUpPanelLayout slidingLayout;
    public int recommendRecyclerViewSelectItem = 0;
    public LoginDialog mLoginDialog;
    public int mCurrentUseColor;
    public int mCurrentMode;
    public List<Marker> mFavoriteMarkersList;
    public int mShowNum;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            // Fires on any zoom change, however small. It never fires on the first camera finish,
            // because lastCenterLatLng is still null then.
            if (Math.abs(cameraPosition.zoom - curMapZoomLevel) > 0 &&
                    lastCenterLatLng != null) {
                showPoiLocationIV();

            }
            // Stored after the check, so the first callback only seeds the center.
            lastCenterLatLng = cameraPosition.target;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.closeRecommendListView) {
            // Closing acts only from COLLAPSED or EXPANDED. A click while the panel is hidden or
            // sliding does nothing.
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                    slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                // Favorite markers are restored before the list and POI marker are hidden.
                updateFavoriteMarkers(true);
                setRecycleViewVisible(false);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                if (poiMarker != null) {
                    poiMarker.setVisible(false);
                    removeTextMarker();
                }
                clearRecommendPOIMarkers();
                // Resets the selection so a reopened list starts from the first item.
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
            closeFavTips();
            if( poiResponse!= null && poiResponse.poi != null) {
                // Statistics carry the state the user is switching to, and are sent even when the
                // login dialog then stops the toggle.
                if (!myCollection.isSelected()) {
                    MapStatistics.reportCollectionClick(pageInfoKey, mMapSource, "" + locationType, "" + poiResponse.poi.distance, poiResponse.poi.cityName, true);
                } else {
                    MapStatistics.reportCollectionClick(pageInfoKey, mMapSource, "" + locationType, "" + poiResponse.poi.distance, poiResponse.poi.cityName, false);
                }
                // When not logged in, the selection and text stay unchanged and only the dialog is
                // shown. One dialog instance is reused.
                if (!UserCenter.getInstance(mContext.getApplicationContext()).isLogin()) {
                    if (mLoginDialog == null) {
                        mLoginDialog = new LoginDialog(this);
                    }
                    mLoginDialog.show();
                    return;
                }
                // Toggles first, so both the label and collectionViewClick receive the new state.
                myCollection.setSelected(!myCollection.isSelected());
                myCollection.setText(myCollection.isSelected() ? getString(StringRes2.unity_my_collection_done) : getString(StringRes2.unity_my_collection));
                collectionViewClick(myCollection.isSelected(), poiResponse.poi);
            }
            return;
        }

    }

    /**
     * 1 shows the fish frame (loading). 3 applies the current theme to the route button and shows
     * details. 2 and 4 show the failed view with codes 3 and 2. Any other value changes nothing.
     */
    private void updateState(int state) {
        switch (state) {
            //加载状态
            case 1:
                setFishFrameVisible(true);
                setFailedViewGone();
                setPoiDetailVisible(false);
                break;
            case 3:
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

    private void viewEnvironmentClick() {
        MapStatistics.reportViewEnvironmentClick(pageInfoKey, mMapSource, poiResponse);
        // Domestic channels prefer the fronts album when it has at least two items. Otherwise the
        // POI album is used, also only with at least two images. With fewer than two, nothing
        // opens.
        if (poiResponse != null && poiResponse.poi != null && mFrontAndCommentsResult != null) {
            MapStatistics.reportFrontsClick(mFrontAndCommentsResult, pageInfoKey, mMapSource, poiResponse.poi.name, "" + poiResponse.poi.id, locationType + "", "" + poiResponse.poi.distance, "b_ditu_ncy3k2e7_mc");
        }
        if (!isOverseasChannel) {//国内
            if (mFrontAndCommentsResult != null && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() >= 2) {
                FrontsAlbumLauncher.launch(mContext, mFrontAndCommentsResult, poiID, mPoiName, mMapSource, locationType + "", "" + poiResponse.poi.distance);
                return;
            }
        }
        if (poiResponse != null && poiResponse.album != null && poiResponse.album.size() >= 2) {
            FrontAndCommentsResult albumResult = new FrontAndCommentsResult();
            List<FrontPicItem> frontPicItems = new ArrayList<>();
            // Capped at Constants.IMAGE_VIEW_MAX_NUM. For example, a 3-image album under a larger
            // cap yields 3 items. Each URL fills both the big and small picture.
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

            // isShowRoute == 1 opens the in-app route page. priceEntry is 1 when taxi is valid and
            // 2 otherwise. Any other value shows the external map list instead.
            if (poiResponse.isShowRoute == 1) {
                int priceEntry = (mTaxiValid ? 1 : 2);
                MainRouteActivity.launch(this, null, poiResponse.poi, 0.0, mMapSource, isOverseasChannel, priceEntry, null);
            } else {
                boolean isOverseaCoords = LatLngUtils.isOverseasLatLng(poiResponse.poi.latitude, poiResponse.poi.longitude);
                int poiState = 1;
                String myLocStr = "";
                String myLocName = "";
                if (curLocation != null) {
                    // Coordinates are formatted as "longitude,latitude", matching the POI string
                    // below.
                    myLocStr = curLocation.getLongitude() + "," + curLocation.getLatitude();
                    // poiState becomes 4 only when the user's location is known and the distance
                    // is strictly between 0 and 1000. Otherwise it stays 1.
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
        // The back statistic is always sent first. Mode 2 goes through the same path as tapping
        // the close button, mode 3 closes favorites, and any other mode leaves the page.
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
        // Config is initialised before the layout is bound, so views created during binding can
        // read it.
        ConfigManager.INSTANCE.init(this);
        setContentViewWithDataBinding(this, LayoutRes2.activity_poidetail);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById();
        poiDetailViewModel = ViewModelProviders.of(this).get(POIDetailViewModel.class);
        mCollectViewModel = ViewModelProviders.of(this).get(CollectViewModel.class);
        routeViewModel = ViewModelProviders.of(this).get(RouteViewModel.class);
        initMapView(mapView);
        // Starts in the loading state until POI data arrives.
        updateState(1);
        backIV.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        poiLocationIV.setOnClickListener(this);
        locationIV.setOnClickListener(this);

        // On Android, setting even a null listener makes the view clickable. Touches on the
        // description area are therefore consumed instead of reaching views beneath.
        poiDesContainer.setOnClickListener(null);

        // An empty or null poiID selects the non-POI layout, and no info window adapter is
        // installed.
        if (!TextUtils.isEmpty(poiID)) {
            initPOIView();
            if( mtMap != null ) {
                mtMap.setInfoWindowAdapter(new MTMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        // Inflates a fresh tips view for every marker. Because a view is returned
                        // here, getInfoContents is not used.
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
     * 5 is loading with the list shown, and 7 is loaded. 6 is no data, and 8 and 9 are failures
     * with codes 2 and 4. 6, 8 and 9 re-center the POI. Other values are ignored.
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

    /**
     * Rebuilds the favorite markers. mShowNum counts only the markers that fall inside the visible
     * search bounds. The first list entry gets index 0 in mFavoriteMarkersList, and later entries
     * follow in order.
     */
    private void updateMapMarkers(List<CollectItem> collectItemList) {
        clearSearchMarkers();
        mShowNum = 0;
        MapSearchBounds mapSearchBounds = null;
        if (mtMap.getProjection() != null) {
            LatLng startLatlon = mtMap.getProjection().fromScreenLocation(new Point(screenWidth, 0));
            // The bottom edge is the location button's y plus 50dp, not the screen bottom, so
            // markers below that line are not counted in mShowNum.
            LatLng endLatlon = mtMap.getProjection().fromScreenLocation(new Point(0, (int)locationIV.getY() + DensityUtils.dp2px(mContext, 50.0F)));
            // endLatlon is the lower-left point and startLatlon the upper-right, so the arguments
            // are left lng, right lng, bottom lat, top lat.
            mapSearchBounds = new MapSearchBounds(endLatlon.longitude, startLatlon.longitude, endLatlon.latitude, startLatlon.latitude);
        }
        // A null or empty list still reports 0 total and 0 shown, after the old search markers are
        // already cleared.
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
                // Skips a favorite at exactly the POI's own coordinates, so no second marker
                // covers the POI marker. This uses exact double equality.
                if (poiResponse != null && poiResponse.poi != null && poiResponse.poi.longitude == latLng.longitude && poiResponse.poi.latitude == latLng.latitude) {
                    continue;
                }
                builder.include(latLng);
                tmpMarker = addFavoriteMarker(latLng);
                if (tmpMarker != null) {
                    tmpMarker.setObject(item);
                    mFavoriteMarkersList.add(tmpMarker);
                    // The index is the marker's position in mFavoriteMarkersList. It is set only
                    // when a marker was actually added, so skipped items keep their old index.
                    item.setIndex(mFavoriteMarkersList.size() - 1);
                }
                if (mapSearchBounds != null && mapSearchBounds.contains(new com.sankuai.meituan.mapsdk.services.cluster.core.a(latLng.longitude,latLng.latitude))) {
                    mShowNum++;
                }
            }
        }
        // The total is the raw list size, which includes invalid and skipped entries. mShowNum
        // counts only drawn favorites inside the bounds.
        MapStatistics.reportFavoriteMarkers(pageInfoKey, mMapSource, collectItemList.size(), mShowNum, poiResponse.poi.cityName);
    }

}
