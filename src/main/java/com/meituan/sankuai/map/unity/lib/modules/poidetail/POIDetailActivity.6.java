package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter.RecommendPOIAdapter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager;
import com.meituan.sankuai.map.unity.lib.utils.CategoryUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import java.util.List;

/**
 * Shows one POI on the map, with a sliding panel of recommended nearby POIs and favourite markers,
 * and handles clicks on marker info windows.
 */
public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener,
        MTMap.OnInfoWindowClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hasRequest;

    public POIResponse poiResponse;

    public Handler handler;

    public String appVersionName;

    public String deviceMacAddress;

    public LatLng poiLatLng;

    public Marker poiMarker;

    public String poiID;

    public RecommendPOIAdapter recommendPOIAdapter;

    public POIDetailViewModel poiDetailViewModel;

    public LatLngBounds latLngBounds;

    public List<Marker> recommendPOIMarkers;

    public Marker selectedRecommendPOIMarker;

    public View fish_frame;

    public SlidingUpPanelLayout slidingLayout;

    public TextView recommendTitleTV;

    public View askWayCardBtn;

    public View layoutPoiNearbyFailed;
    public ExceptionView poiNearByFailedView;
    //No Data For POIDetailFailed
    public ExceptionView poiDetailFailedTipsContainer;

    public Marker poiTextMarker;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public TextView tvNearbyNoResult;
    public TextView poiAddressTV;
    public TextView poiForeignNameTV;
    public String mPoiAddress;
    public Marker mSelectedMarker;
    public List<Marker> mFavoriteMarkersList;
    public int mCurrentSelectPosition;


    private void postMessage(int id, int delayMillis) {
        // When PatchProxy reports a replacement for this method, the call goes to it and the body
        // below is skipped. The same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{new Integer(id), new Integer(delayMillis)}, this, changeQuickRedirect, 12436955)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), new Integer(delayMillis)}, this, changeQuickRedirect, 12436955);
            return;
        }
        // Message.obtain takes a message from the shared pool; handler must already be set.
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
        // Acts only while the panel is collapsed, the activity is not finishing and the map
        // exists; in any other state the call is dropped, not deferred.
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED || isFinishing() || mtMap == null) {
            return;
        }
        if (recommendPOIMarkers == null) {
            return;
        }
        // animationType is used as an index into recommendPOIMarkers here; an index at or past the
        // list size does nothing.
        if (recommendPOIMarkers.size() > animationType) {
            Marker marker = recommendPOIMarkers.get(animationType);
            if (marker == null) {
                return;
            }
            // Bottom padding is the panel height plus 55dp, so a marker framed by the camera stays
            // above the collapsed panel instead of behind it.
            paddingBottom = slidingLayout.getPanelHeight() + DensityUtils.dp2px(this.mContext, 55.0F);
            // For a traffic POI the bounds cover both the recommended marker and the POI itself,
            // so both are framed together and the camera is always re-padded.
            if (isTrafficPoi(marker.getPosition())) {
                latLngBounds = null;
                latLngBounds = new LatLngBounds.Builder().include(marker.getPosition()).include(poiLatLng).build();
                updateCameraPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
            } else {
                boolean inScreen = LatLngUtils.isInScreen(mtMap.getProjection(), marker.getPosition(),
                        paddingLeft, paddingRight, paddingTop, paddingBottom);
                // Other markers only move the camera when they fall outside the padded visible
                // area, so a marker already on screen causes no camera jump.
                if (!inScreen) {
                    updateCameraPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
                }
            }
            // The camera step runs before this check, so tapping the already selected marker can
            // still re-frame the map, but it is not reported or selected a second time.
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
        // Nothing is removed while the map is null; the marker reference is then kept.
        if (mtMap != null && poiMarker != null) {
            // The info window is hidden before the marker is removed. Clearing the field makes
            // repeated calls do nothing.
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
        // The click is reported even when there is no response to open a URL from.
        MapStatistics.reportErrorClick(pageInfoKey, mMapSource);
        if (poiResponse == null) {
            return;
        }
        if (!poiResponse.reportUrl.isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(poiResponse.reportUrl));
            // The view intent is started only if some activity can handle the URL, which avoids an
            // ActivityNotFoundException.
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
        // A 0,0 origin stands for "no usable user location". It is also used when the POI is
        // foreign, the fix is invalid or the POI lies in another city.
        double longitude = 0;
        double latitude = 0;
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
        poiDetailViewModel.requestETA(poiResponse.poi.id,
                poiResponse.poi.distance,
                poiResponse.poi.longitude,
                poiResponse.poi.latitude,
                longitude,
                latitude,
                mMapSource,
                getLifecycle());
    }

    private void requestPOIDetail(Location locationInfo) {
        if (PatchProxy.isSupport(new Object[]{locationInfo}, this, changeQuickRedirect, 8659645)) {
            PatchProxy.accessDispatch(new Object[]{locationInfo}, this, changeQuickRedirect, 8659645);
            return;
        }
        if (hasRequest) {
            return;
        }
        // The flag is set before the network check, so after an offline failure (state 4) later
        // calls return at once unless hasRequest is cleared elsewhere.
        hasRequest = true;

        updateState(1);

        if (NetworkStateHelper.getNetworkType(this) == 0) {
            updateState(4);
            return;
        }
        synchronized (this) {
            // A missing location is sent as empty strings rather than coordinates.
            poiDetailViewModel.requestPOIDetail(poiID, locationInfo == null ? "" : (locationInfo.getLongitude() + ""),
                    locationInfo == null ? "" : (locationInfo.getLatitude() + ""),
                    mMapSource, isOverseasChannel, getLifecycle());
        }
    }

    /**
     * Needs poiResponse and poiResponse.poi to be loaded, since both are read without null checks.
     */
    private void requestRecommendPOI(final String channelTitle, String category) {
        if (PatchProxy.isSupport(new Object[]{channelTitle, category}, this, changeQuickRedirect, 13713858)) {
            PatchProxy.accessDispatch(new Object[]{channelTitle, category}, this, changeQuickRedirect, 13713858);
            return;
        }
        // Nearby states used here: 5 while loading, 8 when there is no network, 9 when either
        // request reports an error.
        updateNearbyState(5, "");
        if (NetworkStateHelper.getNetworkType(this) == 0) {
            updateNearbyState(8, channelTitle);
            return;
        }
        // The traffic channel is recognised only by an exact title match; every other title goes
        // to the general recommendation request.
        if (channelTitle.equals(poiResponse.trafficChannelTitle)) {
            poiDetailViewModel.requestTrafficPOI(poiResponse.poi.cityId + "",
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
            // The app version name and MAC address are looked up once and kept in fields for later
            // requests.
            if (TextUtils.isEmpty(appVersionName)) {
                appVersionName = Constants.getAppVersionName(this);
            }

            if (TextUtils.isEmpty(deviceMacAddress)) {
                deviceMacAddress = DensityUtils.getMacAddress(this);
            }

            poiDetailViewModel.requestRecommendPOI(UserCenter.getInstance(this).getUserId() + "",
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
        // The ask-way card appears only for a changed POI in the "overseahotel" or "overseas"
        // source with a foreign POI and isShowQuestionCard equal to 1. Each time it is shown, a
        // display event is reported.
        if (isPoiChange && (mMapSource.equals("overseahotel") || mMapSource.equals("overseas")) && poiResponse != null && poiResponse.poi != null && poiResponse.poi.isForeign && poiResponse.isShowQuestionCard == 1) {
            askWayCardBtn.setVisibility(View.VISIBLE);
            MapStatistics.reportAskWayCardShow(pageInfoKey, mMapSource, poiResponse);
        } else {
            askWayCardBtn.setVisibility(View.GONE);
        }
    }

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
        // The foreign name is shown only for a foreign POI whose foreignName is not empty.
        if (poiResponse != null && poiResponse.poi != null && poiResponse.poi.isForeign && !poiResponse.poi.foreignName.isEmpty()) {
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
        // An index of -1 means no selection; it and any out-of-range index are ignored.
        if (index == -1 || mFavoriteMarkersList == null || mFavoriteMarkersList.size() <= index) {
            return;
        }
        Marker marker = mFavoriteMarkersList.get(index);
        int favRes = isSelect ? DrawableRes2.unity_map_favorite_selected :
                DrawableRes2.unity_map_favorite;

        if (isSelect) {
            marker.setIcon(BitmapDescriptorFactory.fromView(
                    MarkerIconFactory.createNumberedIconView(mContext, favRes,
                            CategoryUtils.formatNumber(number + ""), true)));
            mCurrentSelectPosition = index;
            // A selected icon is anchored bottom-centre so its tip sits on the coordinate, and
            // z-index 3 draws it above unselected markers at 1.
            marker.setAnchor(0.5f, 1.0f);
            marker.setZIndex(3.0f);
        } else {
            marker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(mContext, favRes)));
            marker.setAnchor(0.5f, 0.5f);
            marker.setZIndex(1.0f);
            // Deselecting clears the current position and also removes the text marker that goes
            // with the selection.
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

    private void setNearbyFishFrame(boolean isPoiChange) {
        if (PatchProxy.isSupport(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13401369)) {
            PatchProxy.accessDispatch(new Object[]{isPoiChange ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13401369);
            return;
        }
        // A POI change shows the title placeholder and fills the list with empty entries;
        // otherwise only the title placeholder is turned off.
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
        if (isChannelChange) {
            // Old recommendations are cleared before the no-result tip is shown, so stale items
            // never appear beside it.
            if (recommendPOIAdapter != null) {
                recommendPOIAdapter.clearData();
            }
            recommendTitleTV.setVisibility(View.GONE);
            layoutPoiNearbyFailed.setVisibility(View.VISIBLE);
            // The channel name is put into the no-result string resource.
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
        if (isValid) {
            recommendTitleTV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the title's space, so the list below does not shift when
            // the title hides.
            recommendTitleTV.setVisibility(View.INVISIBLE);
        }
    }
}
