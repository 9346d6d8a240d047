package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.models.base.ShowItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter.RecommendPOIAdapter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.RecommendPOI;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.CollectViewModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.network.response.PoiTabItem;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.TriangleView;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class POIDetailActivity extends BaseMapActivity
        implements View.OnClickListener, MTMap.OnInfoWindowClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendPOITabLayout.Tab curSelectedTab;
    public View dividerView;
    public LatLngBounds latLngBounds;
    public CollectViewModel mCollectViewModel;
    public ShowItem mShowGuideItem;
    public View mTipsTitleContainer;
    public TriangleView mTipsTriangle;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public POIDetailViewModel poiDetailViewModel;
    public String poiID;
    public POIResponse poiResponse;
    public Marker poiTextMarker;
    public TextView recommendDesTV;
    public RecommendPOIAdapter recommendPOIAdapter;
    public List<Marker> recommendPOIMarkers;
    public RecyclerView recommendRecyclerView;
    public Marker selectedRecommendPOIMarker;
    public SlidingUpPanelLayout slidingLayout;
    public RecommendPOITabLayout tabLayout;
    public int recommendRecyclerViewSelectItem;
    public int mCurrentUseColor;
    public List<Marker> mFavoriteMarkersList;
    public Handler handler;

    private void addRecommendPoiObserver() {
        // When a redirect is installed and supports this method id, the call is dispatched there
        // and the body below is skipped. The same guard opens every method here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7762754)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7762754);
            return;
        }

        addValLabObserver();

        poiDetailViewModel.getRecommendTabs().observe(this, new Observer<List<PoiTabItem>>() {
            @Override
            public void onChanged(@Nullable List<PoiTabItem> poiTabItems) {
                // Returning when tabs already exist keeps later emissions from adding a second set
                // of tabs.
                if (tabLayout.getTabCount() > 0) {
                    return;
                }

                tabLayout.setTheme(mCurrentUseColor);
                int tabShown = 1;
                // The traffic channel counts as one tab whenever its index is non-negative, so two
                // merchant items plus traffic already reach the threshold of 3.
                int itemCount = poiResponse.trafficChannelIndex >= 0 ? 1 : 0;
                if (poiTabItems != null) {
                    itemCount += poiTabItems.size();
                }
                // 判断附近的tab数量大于等于3
                if (poiTabItems != null && itemCount >= 3) {
                    // 是否显示指引弹窗，选项中有一项达到条件，就显示指引
                    mShowGuideItem = getShowGuide();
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

                        // Tabs are capped at 4. The index i advances only when a merchant tab is
                        // added. The traffic tab goes in when trafficChannelIndex equals the
                        // current tab count. Example: index 1 with items A, B, C gives A, traffic,
                        // B, C.
                        while (i < poiTabItems.size()) {
                            // 最多 4 个 tab，超出时不上报
                            if (tabLayout.getTabCount() >= 4 || i >= poiTabItems.size())
                                return;

                            iconColor = mCurrentUseColor == 0 ? ColorRes2.color_FE8C00 : ColorRes2.color_0A70F5;
                            textColor = ColorRes2.color_292929;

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
                // tabShown is 0 only when the tab row was hidden.
                MapStatistics.reportRecommendTabShow(pageInfoKey, mMapSource, tabShown);
            }
        });

        poiDetailViewModel.getRecommendPois().observe(this, new Observer<List<?>>() {
            @Override
            public void onChanged(@Nullable List<?> pois) {
                if (curSelectedTab != null && pois != null && pois.size() > 0) {
                    updateNearbyState(7, "");

                    ((RecommendPOI) pois.get(0)).isSelected = true;
                    recommendPOIAdapter.setData(pois);

                    recommendRecyclerViewSelectItem = 0;
                    recommendRecyclerView.scrollToPosition(recommendRecyclerViewSelectItem);

                    if (recommendPOIMarkers == null) {
                        recommendPOIMarkers = new ArrayList<>();
                    }
                    // Markers from the previous result are removed before new ones are drawn, so
                    // the map never shows both sets.
                    for (Marker marker : recommendPOIMarkers) {
                        marker.remove();
                    }
                    recommendPOIMarkers.clear();

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // The detail POI itself is included so the bounds cover it together with the
                    // recommendations.
                    if (poiResponse.poi != null) {
                        builder.include(new LatLng(poiResponse.poi.latitude, poiResponse.poi.longitude));
                    }

                    for (int i = 0; i < pois.size(); i++) {
                        // Labels are 1-based: element 0 is shown as "1".
                        String markerLabel = "" + (i + 1);
                        // An element that is neither PoiLocation nor POIDetail is placed at 0,0.
                        double latitude = 0, longitude = 0;
                        if (pois.get(i) instanceof PoiLocation) {
                            latitude = ((PoiLocation) pois.get(i)).lat;
                            longitude = ((PoiLocation) pois.get(i)).lng;
                        } else if (pois.get(i) instanceof POIDetail) {
                            latitude = ((POIDetail) pois.get(i)).latitude;
                            longitude = ((POIDetail) pois.get(i)).longitude;
                        }
                        LatLng latLng = new LatLng(latitude, longitude);

                        // 出行类点只在选中时计入视野范围
                        if (pois.get(i) instanceof RecommendPOI && (!((RecommendPOI) pois.get(i)).isTrafficPOI || (((RecommendPOI) pois.get(i)).isTrafficPOI && ((RecommendPOI) pois.get(i)).isSelected))) {
                            builder.include(latLng);
                        }

                        // The cast requires every element of pois to be a RecommendPOI, whatever
                        // coordinate type it also is.
                        Marker marker = drawRecommendPOIMarker(latLng, ((RecommendPOI) pois.get(i)).isSelected, markerLabel);
                        marker.setObject(markerLabel);
                        marker.setClickable(true);
                        // The selected marker gets z-index 3 so it draws above the name text
                        // marker (2) and the other numbered markers (1).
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

                    // The bottom padding keeps markers above the sliding panel. Example: a 600px
                    // panel at density 3 gives 600 + 165 = 765px.
                    paddingBottom = slidingLayout.getPanelHeight()
                            + DensityUtils.dp2px(POIDetailActivity.this, 55);
                    updateCameraPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
                    // Message 2 is sent after twice MAP_ANIM_TIME.
                    handler.sendEmptyMessageDelayed(2, Constants.MAP_ANIM_TIME * 2);
                } else {
                    // With no selected tab or an empty list, state 6 is reported with the tab
                    // text, or an empty string when no tab exists.
                    updateNearbyState(6, curSelectedTab != null ? curSelectedTab.getText().toString() : "");
                }

            }
        });
    }

    private void closeFavTips() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3117199)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3117199);
            return;
        }
        mTipsTriangle.setVisibility(View.GONE);
        mTipsTitleContainer.setVisibility(View.GONE);
        // Writing 1 under "fav" keeps the dismissal in preferences after this screen closes.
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

        // The text marker is created only once. Later calls with another position or text leave
        // the existing marker unchanged.
        if (poiTextMarker == null) {
            poiTextMarker = mtMap.addMarker(markerOptions);
        }
        if (poiTextMarker != null) {
            poiTextMarker.setZIndex(2);
            poiTextMarker.setClickable(false);
        }
    }

    private void askWayClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12929735)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12929735);
            return;
        }

        MapStatistics.reportAskWayClick(pageInfoKey, mMapSource, poiResponse);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // mMapSource must not be null. Sources other than these two leave the intent without data,
        // and nothing is started.
        if (mMapSource.equals("overseahotel")) {  // 海外酒店的海外问路
            intent.setData(Uri.parse(Constants.getAboardHotelAskWayCardLink(poiID)));
        } else if (mMapSource.equals("overseas")) {  // 出境游的海外问路
            intent.setData(Uri.parse(Constants.getAboardHolidayAskWayCardLink(poiID)));
        }

        // Starting only when some activity resolves the intent avoids ActivityNotFoundException.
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

        // This is a no-op when the list is null or empty.
        if (recommendPOIMarkers != null && recommendPOIMarkers.size() > 0) {
            for (Marker marker : recommendPOIMarkers) {
                marker.remove();
            }
            recommendPOIMarkers.clear();
        }
    }

    private void clearSearchMarkers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2025522)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2025522);
            return;
        }

        // This is a no-op when the list is null or empty. Only markers in mFavoriteMarkersList are
        // removed.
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

        // Network type 0 is treated as offline. The toast shows even when poiDetail is null.
        if (NetworkStateHelper.getNetworkType(this) == 0) {
            ToastUtils.show(this, getString(StringRes2.unity_network_error), false);
            return;
        }

        if (poiDetail == null) return;
        String accountId = UserCenter.getInstance(mContext.getApplicationContext()).getUserId() + "";

        // true adds the favourite and false removes it. Ids are passed as strings.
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
            // The redirected call supplies the returned marker instead of the body below.
            return (Marker) PatchProxy.accessDispatch(new Object[]{latLng, new Byte(isSelected ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, 7588436);
        }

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

}
