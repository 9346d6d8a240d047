package com.meituan.sankuai.map.unity.lib.modules.poidetail;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.views.NearbyAnimView;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.TriangleView;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import java.util.List;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener,
        MTMap.OnInfoWindowClickListener {

    public Location curLocation;

    public LatLngBounds latLngBounds;

    public View locationIV;

    //faves
    public FavoriteBottomView mFavoriteDetailView;

    public String mPoiName;

    public View mTipsTitleContainer;

    public TriangleView mTipsTriangle;

    public View mapSearchView;

    public TextView myCollection;

    public NearbyAnimView nearbyAnimView;

    public View poiDesContainer;

    public View poiDetailLayout;

    public TextView poiETATV;

    public String poiID;

    public LatLng poiLatLng;

    public TextView poiLocationIV;

    public Marker poiMarker;

    public TextView poiNameTV;

    public POIResponse poiResponse;

    public ConstraintLayout recommendContentContainer;

    public RecyclerView recommendRecyclerView;

    public TextView recommendTitleTV;

    public View reportErrorIV;

    public RecommendPOITabLayout tabLayout;

    public Button viewRoadBtn;

    public int mCurrentUseColor;

    public int mCurrentMode;

    public boolean mShouldPoiTipsShow;

    public boolean mShowTab;

    public List<Marker> mFavoriteMarkersList;

    private void setPOINameVisible(boolean visible) {
        // The name is hidden when it is empty, even if visible is requested.
        if (visible && !TextUtils.isEmpty(mPoiName)) {
            poiNameTV.setText(mPoiName);
            poiNameTV.setVisibility(View.VISIBLE);
        } else {
            poiNameTV.setVisibility(View.GONE);
        }
    }

    private void setPoiDetailVisible(boolean visible) {
        // ETA text is hidden whether the panel is shown or hidden.
        poiETATV.setVisibility(View.GONE);

        if (visible) {
            poiDetailLayout.setVisibility(View.VISIBLE);
            setPOINameVisible(true);
            setAskWayVisible(true);
            setForeignNameVisible();
            setAddressVisible();
            setRoadBtnView(true);
        } else {
            // INVISIBLE rather than GONE, so the panel keeps its layout space.
            poiDetailLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setRecycleViewVisible(boolean visible) {
        if (visible) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
        } else {
            recommendRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    private void setRoadBtnView(boolean visible) {
        // The road button needs a non-empty poiID.
        if (visible && !TextUtils.isEmpty(poiID)) {
            viewRoadBtn.setVisibility(View.VISIBLE);
        } else {
            viewRoadBtn.setVisibility(View.GONE);
        }
    }

    private void setTabLayoutBackground(int mode) {
        // Mode 2 gets its own tab background; every other mode uses white.
        if (mode == 2) {
            tabLayout.setBackgroundColor(getResources().getColor(ColorRes2.color_F5FfFfFf));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(ColorRes2.white));
        }
    }

    private void setTitleFishFrame(boolean visible){
        recommendTitleTV.setVisibility(View.VISIBLE);
        if (visible){
            // A run of spaces on a grey background stands in for the description text.
            recommendTitleTV.setText("                ");
            recommendTitleTV.setBackgroundColor(getResources()
                    .getColor(ColorRes2.color_FAFAFA));
        }else{
            recommendTitleTV.setText(getResources().getString(StringRes2.poi_detail_recommend_des));
            recommendTitleTV.setBackgroundColor(getResources().getColor(ColorRes2.white));
        }
    }

    private void showFavTips(String content) {
        // Tips appear only when the collection entry exists and is visible.
        if (myCollection != null && myCollection.getVisibility() == View.VISIBLE) {
            mTipsTitleContainer.setVisibility(View.VISIBLE);
            final TextView titleTips = (TextView) mTipsTitleContainer.findViewById(IdRes.anim_txt);
            titleTips.setText(content);
            mTipsTriangle.setVisibility(View.VISIBLE);
        }
    }

    private void showInfoWindow() {
        if (poiMarker != null) {
            // Enabling comes first because updateBottomDetail may have disabled the info window.
            poiMarker.setInfoWindowEnable(true);
            poiMarker.setVisible(true);
            poiMarker.showInfoWindow();
        }
    }

    private void showMapSearch(POIDetail poi) {
        // Map search is hidden for a null POI, invalid coordinates, a city id of zero or less, or
        // an unsupported city.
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

    private void showPoiLocationIV() {
        // Reported only when the view goes from not visible to visible, and only once a POI
        // position is known.
        if (poiLocationIV.getVisibility() != View.VISIBLE && poiLatLng != null) {
            MapStatistics.reportPoiLocationShow(pageInfoKey, mMapSource);
            poiLocationIV.setVisibility(View.VISIBLE);
        }
    }

    private void showTabLayout(boolean isShow) {
        if (isShow) {
            // The show event is reported only when the tab goes from hidden to visible; mShowTab
            // is updated either way.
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
        // Re-selecting the current mode does nothing, so markers, the name label and the icon are
        // not rebuilt.
        if (mCurrentMode == mode) {
            return;
        }
        mCurrentMode = mode;

        setTabLayoutBackground(mode);

        // The tips flag is whatever addMarkerByType returns for the new mode.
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
        // Modes 2 and 3 share the recommend icon; mode 1 and any unknown mode use the plain
        // location icon.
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

    private void updateBottomDetail(CollectItem item) {
        poiDesContainer.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        if (nearbyAnimView != null) {
            nearbyAnimView.hideWithAnimation();
        }
        if (poiMarker != null) {
            // The info window is disabled as well as hidden; showInfoWindow() must re-enable it
            // before it can show again.
            poiMarker.hideInfoWindow();
            poiMarker.setInfoWindowEnable(false);
        }
        mFavoriteDetailView.setVisibility(View.VISIBLE);
        mFavoriteDetailView.initView(item);
        mFavoriteDetailView.updateView(item);
        MapStatistics.reportFavoriteDetailShow();
        mFavoriteDetailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on first call so the offset runs once, after the favorite panel has been
                // laid out and getY() reports its placed position.
                mFavoriteDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateLocationY(3);
            }
        });
        double distance = 0;
        if (curLocation != null && item.getLat() != 0 && item.getLng() != 0) {
            distance = MapUtils.calculateLineDistance(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()),
                    new LatLng(item.getLat(), item.getLng()));
        }
        // Distance stays 0 when there is no current location or the item has a zero latitude or
        // longitude, and the ETA request is still sent.
        requestETA(curLocation, item.toPoiDetail(distance), locateCityId);
    }


    private void updateCameraPadding(int left, int top, int right, int bottom) {
        // Without bounds the camera is not moved.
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
            // Markers without an attached item are left as they are.
            if (favMarker == null || favMarker.getObject() == null) {
                continue;
            }

            CollectItem object = (CollectItem) favMarker.getObject();
            // Deleted favorites stay hidden even when visible is true.
            if (object == null || object.getDel()) {
                favMarker.setVisible(false);
                continue;
            }
            favMarker.setVisible(visible);
        }
    }

    private void updateListHeight(int height) {
        // This cast requires the container's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) recommendContentContainer.getLayoutParams();
        lp.height = height;
        recommendContentContainer.setLayoutParams(lp);
        recommendContentContainer.requestLayout();
    }

    // Places the location buttons 50dp above the bottom panel of the given mode
    private void updateLocationY(int mode) {
        // Any mode other than 1 or 3 leaves the buttons where they are.
        if (mode == 1) {
            int mapScaleMarginBottom = DensityUtils.dp2px(this, 50.0F);
            float poiDesY = poiDesContainer.getY() - mapScaleMarginBottom;
            locationIV.setY(poiDesY);
            poiLocationIV.setY(poiDesY);
            reportErrorIV.setY(poiDesY);
        } else if (mode == 3) {
            int mapScaleMarginBottom = DensityUtils.dp2px(this, 50.0F);
            // For example, a favorite panel top at y = 1600 puts all three buttons at 1600 minus
            // 50dp in pixels.
            float favDetailY = mFavoriteDetailView.getY() - mapScaleMarginBottom;
            locationIV.setY(favDetailY);
            poiLocationIV.setY(favDetailY);
            reportErrorIV.setY(favDetailY);
        }
    }

}
