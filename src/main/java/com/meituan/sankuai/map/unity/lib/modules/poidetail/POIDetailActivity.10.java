package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.listener.RecyclerViewScrollListener;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.CollectViewModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import java.util.HashMap;
import java.util.List;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CollectViewModel mCollectViewModel;
    public List<Marker> mFavoriteMarkersList;
    /**
     * Compared against CollectItem.getIndex() to detect a click on the favourite already selected.
     */
    public int mCurrentSelectPosition;
    public int mCurrentUseColor;
    public int mThemeColor;
    public int mShowNum;

    /**
     * Set around the theme request; a return time later than the request time means the result
     * arrived.
     */
    public long mAbRequestTime;
    public long mAbReturnTime;


    public List<Marker> recommendPOIMarkers;
    public Marker selectedRecommendPOIMarker;

    public POIDetailViewModel poiDetailViewModel;
    public POIResponse poiResponse;
    public Marker poiMarker;
    public TextView myCollection;
    public ExceptionView poiDetailFailedTipsContainer, poiNearByFailedView;
    public FrontAndCommentsResult mFrontAndCommentsResult;

    public SlidingUpPanelLayout slidingLayout;
    public RecyclerView recommendRecyclerView;
    public View closeRecommendListView;
    public RecommendPOITabLayout tabLayout;

    public RecommendPOITabLayout.Tab curSelectedTab;
    public RecyclerViewScrollListener recyclerViewScrollListener;
    public boolean hasRequestPoi;
    public boolean hasRequestComments;

    public boolean mTaxiValid; //是否可打车
    public RouteViewModel routeViewModel;

    /**
     * Reused and cleared for every val-lab and tab report. platFromValLab holds the last parsed
     * val-lab object.
     */
    public HashMap<String, Object> platFormUploadParams;
    public HashMap platFromValLab;

    public int locationType;

    @Override
    public boolean shouldSaveMapState() {
        // Always true for this page.
        return true;
    }

    @Override
    public void onStart() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        // When a patch redirect supports this method, the dispatched call replaces the whole body
        // and the method returns at once; every method here starts with the same guard, each with
        // its own id.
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
        poiDetailViewModel.getPoiDetailResult().observe(this, new Observer<POIResponse>() {
            @Override
            public void onChanged(@Nullable POIResponse poiResponse) {
                // A response without a poi or a poi name counts as a failure: the state becomes 2
                // and hasRequestPoi stays false.
                if (poiResponse == null || poiResponse.poi == null || TextUtils.isEmpty(poiResponse.poi.name)) {
                    updateState(2);
                    return;
                }
                POIDetailActivity.this.hasRequestPoi = true;
                // Overseas pages report without comments. Other pages report here only if comments
                // have already arrived; otherwise this response is not reported at this point.
                if (isOverseasChannel) {
                    MapStatistics.reportPoiDetailLoaded(pageInfoKey, mMapSource, null, poiResponse, true);
                } else if (hasRequestComments) {
                    MapStatistics.reportPoiDetailLoaded(pageInfoKey, mMapSource, mFrontAndCommentsResult, poiResponse, false);
                }

                // Stored before the theme step, which may finish now or after the deferred
                // message.
                POIDetailActivity.this.poiResponse = poiResponse;

                long mCurrentTime = System.currentTimeMillis();
                // A return time later than the request time means the theme result arrived, so its
                // colour is used. Otherwise, within 1000 ms of the request, handling is deferred
                // with the elapsed time, for example 400 for a call 400 ms after the request.
                // Later than that, the stored preference colour is used. A request time of 0 gives
                // a huge elapsed value and so takes the preference path.
                if (mAbReturnTime - mAbRequestTime > 0) {
                    mCurrentUseColor = mThemeColor;
                    StatisticsState.themeColor = mCurrentUseColor;
                    onPOIDetailSuccess();
                } else if (mCurrentTime - mAbRequestTime < 1000) {
                    // The cast cannot overflow because this branch only runs when the elapsed time
                    // is under 1000.
                    postMessage(3, (int) (mCurrentTime - mAbRequestTime));
                } else {
                    mCurrentUseColor = PreferenceHelper.getInstance(mContext).getThemeColor();
                    StatisticsState.themeColor = mCurrentUseColor;
                    onPOIDetailSuccess();
                }
                long userId = UserCenter.getInstance(mContext.getApplicationContext()).getUserId();
                int cityId = poiResponse.poi.cityId;
                // Collections load only for a logged-in user (id above 0) and for cities other
                // than 118 and 402.
                if (cityId != 118 && cityId != 402 && userId > 0) {
                    mCollectViewModel.loadCollects(userId + "", poiResponse.poi.cityId + "", getLifecycle());
                }
                // Foreign POIs hide the button, but its selected state and text are still updated.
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
                    // Only an open status of 1 enables taxi. A null result leaves the previous
                    // value.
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
        poiDetailViewModel.getValLabResult().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                // Cleared first so keys from an earlier report never carry over. With a null
                // object, the report holds only the index fields.
                platFormUploadParams.clear();

                if (jsonObject != null) {
                    // Gson maps into a raw HashMap, so JSON numbers arrive as Double. A null
                    // object keeps the previous platFromValLab, and later tab clicks reuse it.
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
                tabClicked();

                // 再次点击当前选中的tab时收起推荐列表
                if (curSelectedTab != null && curSelectedTab == tab) {
                    closeRecommendListView.performClick();
                    return;
                }
                //1.更新状态，去掉选中的收藏点信息
                updateFavoriteMarkers(false);
                // A hidden panel is collapsed so the recommend list can show, and the POI marker
                // is removed first.
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    //去掉poi Marker
                    removePoiMarker();
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                setRecycleViewVisible(true);

                // Set before reporting so the reported type and horizontal_index describe the
                // newly clicked tab.
                curSelectedTab = tab;
                String type = curSelectedTab == null || curSelectedTab.getTag() == null ? "-1" : curSelectedTab.getTag().toString();
                MapStatistics.reportRecommendTabClick(pageInfoKey, mMapSource, type);

                // Old recommend markers are removed before the new request for this tab's type.
                clearRecommendPOIMarkers();

                String typeId;
                typeId = tab.getTag() == null ? "-1" : tab.getTag().toString();
                String typeName = tab.getText() == null ? "" : tab.getText().toString();
                requestRecommendPOI(typeName, typeId);
                //VAL打点
                POIDetailActivity.this.platFormUploadParams.clear();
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
                // Returns false for a null marker and for a click on the favourite already
                // selected; every other click returns true.
                if (null == marker) {
                    return false;
                }
                if (marker.equals(poiMarker)) {// 点击当前poi点
                    hideInfoWindow();
                    viewEnvironmentClick();
                } else if (recommendPOIMarkers != null && recommendPOIMarkers.contains(marker)
                        && !marker.equals(selectedRecommendPOIMarker)) {
                    MapStatistics.reportRecommendMarkerClick(pageInfoKey, mMapSource);
                    onRecommendPOIMarkerSelect(marker);
                } else if (marker.getObject() != null && marker.getObject() instanceof CollectItem) {
                    // 点击的是收藏点
                    MapStatistics.reportFavoriteMarkerClick(pageInfoKey, mMapSource, mFavoriteMarkersList.size(), mShowNum, POIDetailActivity.this.poiResponse.poi.cityName);
                    CollectItem object = (CollectItem) marker.getObject();
                    int position = object.getIndex();
                    // 点击的是当前已选中的收藏点
                    if (mCurrentSelectPosition == position) {
                        return false;
                    }
                    // The old position is deselected before the new one is selected. Both calls
                    // use the clicked item's typeId.
                    setMarkerSelected(mCurrentSelectPosition, false, object.getTypeId());

                    setMarkerSelected(position, true, object.getTypeId());
                    switchMode(3);
                    addFavTextMarker(marker.getPosition(), object.getName());
                    updateBottomDetail(object);
                }

                return true;
            }
        });
    }



}
