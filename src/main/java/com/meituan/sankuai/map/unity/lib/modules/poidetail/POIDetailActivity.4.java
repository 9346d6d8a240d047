package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.location.Location;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.meituan.android.singleton.LocateCitySingleton;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.base.Guide;
import com.meituan.sankuai.map.unity.lib.models.base.ShowItem;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.NearbyAnimView;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.TriangleView;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import java.util.List;

/**
 * Map screen for a single POI. mapView, mtMap, mContext, screenWidth, locateCityId and
 * isOverseasChannel are not declared here and come from the superclass.
 */
public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {

    /**
     * Every method below first asks PatchProxy.isSupport with its own numeric id. When that
     * returns true, the method's arguments go to accessDispatch, its result is returned as is, and
     * the body that follows never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View askWayCardBtn;
    public View backIV;
    public View closeRecommendListView;
    public Location curLocation;
    public float curMapZoomLevel;
    public RecommendPOITabLayout.Tab curSelectedTab;
    public View dividerView;
    public View fish_frame;
    public LatLng lastCenterLatLng;
    public View layoutPoiNearbyFailed;
    public View locationIV;
    public ImageView mFavTipsClose;
    public FavoriteBottomView mFavoriteDetailView;
    public FrontAndCommentsResult mFrontAndCommentsResult;
    public String mPoiAddress;
    public String mPoiName;
    public ShowItem mShowGuideItem;
    public View mTipsTitleContainer;
    public TriangleView mTipsTriangle;
    public View mapSearchView;
    public TextView myCollection;
    public NearbyAnimView nearbyAnimView;
    public OtherMapListView otherMap;
    public TextView poiAddressTV;
    public View poiDesContainer;
    public ExceptionView poiDetailFailedTipsContainer;
    public View poiDetailLayout;
    public TextView poiETATV;
    public TextView poiForeignNameTV;
    public LatLng poiLatLng;
    public TextView poiLocationIV;
    public Marker poiMarker;
    public TextView poiNameTV;
    public ExceptionView poiNearByFailedView;
    public POIResponse poiResponse;
    public ConstraintLayout recommendContentContainer;
    public TextView recommendDesTV;
    public ConstraintLayout recommendListContainer;
    public RecyclerView recommendRecyclerView;
    public TextView recommendTitleTV;
    public View reportErrorIV;
    public SlidingUpPanelLayout slidingLayout;
    public ConstraintLayout slidingLayoutDragView;
    public double sourceLocLat;
    public double sourceLocLon;
    public RecommendPOITabLayout tabLayout;
    public TextView tvNearbyNoResult;
    public Button viewRoadBtn;
    public int zoomLevelParam;
    public boolean hasRequest;

    /**
     * Binds views and wires listeners, so it must run after the content view is set. The calls
     * inside resolve to the inherited findViewById(int), not to this method.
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
        nearbyAnimView.setOnCloseClickListener(new NearbyAnimView.OnCloseClickListener() {
            @Override
            public void onCloseClick() {
                // Storing 1 under "nearby" makes getShowGuide skip that key from now on, since it
                // only offers keys whose stored value is 0.
                PreferenceHelper.getInstance(POIDetailActivity.this.mContext).putInt("nearby", 1);
                POIDetailActivity.this.mShowGuideItem = null;
            }
        });
        myCollection = (TextView) findViewById(IdRes.my_collection);
        poiDetailFailedTipsContainer.setOnRetryClickListener(new ExceptionView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // hasRequest is cleared before re-requesting, and the retry reuses the last known
                // location, which may be null.
                POIDetailActivity.this.hasRequest = false;
                POIDetailActivity activity = POIDetailActivity.this;
                activity.requestPOIDetail(activity.curLocation);
            }
        });
        poiNearByFailedView.setOnRetryClickListener(new ExceptionView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // With no selected tab, or a null tag or text, the retry falls back to tag "-1"
                // and empty text.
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
        mFavTipsClose.measure(makeMeasureSpec, makeMeasureSpec);
        // Leaves room for both horizontal margins, the close icon and a 10 dp gap. For example,
        // 1080 - 2*48 - 60 - 30 (10 dp at density 3) gives 894 px.
        tipsTxt.setMaxWidth(screenWidth
                - getResources().getDimensionPixelSize(DimenRes.common_margin_horizontal) * 2
                - mFavTipsClose.getMeasuredWidth() - DensityUtils.dp2px(mContext, 10.0F));
    }

    /**
     * Zoom depends on map type. Type 2 uses the Baidu zoom, and type 1 uses the Tencent zoom and
     * also shifts the view. Any other type keeps the current curMapZoomLevel.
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
        int paddingTop = getResources().getDimensionPixelSize(DimenRes.fish_bone_height);
        mtMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, curMapZoomLevel));
        if (isNeedChangeMapCenter) {
            // Only type 1 scrolls, by half the fish bone height. For example, a 300 px height
            // scrolls by 150 px.
            mtMap.moveCamera(CameraUpdateFactory.scrollBy2(0f, paddingTop / 2f));
        }
        // Read after both camera moves, so it holds the center the user actually sees.
        lastCenterLatLng = mtMap.getMapCenter();
    }

    /**
     * Returns "lat,lng" built from double-to-string concatenation, for example "31.2,121.5". The
     * device location is used only when its city matches the POI's city and a location is known;
     * otherwise the POI's own coordinates are used. A null POI gives "".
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
     * Walks show_guide_sequence in order and returns the first guide the user has not dismissed,
     * meaning its stored int is still 0. Its switch must be on and its text non-empty. Returns
     * null if the sequence or the guide config is missing or empty.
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
            // The catch is per key, so an exception on one key is logged and the loop moves on to
            // the next. For example, a null poiResponse in the "fav" branch lands here.
            try {
                if (PreferenceHelper.getInstance(mContext).getInt(key) != 0) {
                    continue;
                }
                ShowItem showItem = new ShowItem();
                showItem.setKey(key);
                // The index is the key's position in the configured sequence, not a count of
                // guides shown.
                showItem.setIndex(i);
                // The landmark guide also needs hasComments(), and the fav guide is never offered
                // for a foreign POI.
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
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Never true on the overseas channel. Otherwise it needs more than one front and at least one
     * comment.
     */
    private boolean hasComments() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6413674)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6413674);
        }
        if (!isOverseasChannel && mFrontAndCommentsResult != null
                && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() > 1
                && mFrontAndCommentsResult.getComments() != null && mFrontAndCommentsResult.getComments().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * On the overseas channel only an album of more than one image counts. Elsewhere, more than
     * one front or more than one album image is enough, because && binds tighter than ||.
     */
    private boolean hasPic() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11834845)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11834845);
        }
        if (isOverseasChannel) {
            return poiResponse != null && poiResponse.album != null && poiResponse.album.size() > 1;
        }
        // A null or single-item list counts as no picture.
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
        // Storing 1 under "landmark" stops getShowGuide from offering the landmark guide again.
        // This is written even when there is no marker.
        PreferenceHelper.getInstance(mContext).putInt("landmark", 1);
        Marker poiMarker = this.poiMarker;
        if (poiMarker != null) {
            poiMarker.hideInfoWindow();
            // Disabling the info window, not just hiding it, keeps a later marker tap from
            // bringing it back.
            this.poiMarker.setInfoWindowEnable(false);
        }
    }

    /**
     * Only locateCityId is set here. If the city singleton is null or throws, locateCityId keeps
     * whatever value it already had.
     */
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
     * Used when there is no POI detail. It centers on the source coordinates at zoomLevelParam,
     * drops a marker there, and hides the report-error and collection entries.
     */
    private void initNotPOIView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16227689)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16227689);
            return;
        }
        poiLatLng = new LatLng(sourceLocLat, sourceLocLon);
        moveMapTo(sourceLocLat, sourceLocLon, zoomLevelParam);
        addMarker(new LatLng(sourceLocLat, sourceLocLon), false);
        reportErrorIV.setVisibility(View.GONE);
        myCollection.setVisibility(View.GONE);

        // The description block shows only when a name or an address is present, and only then
        // does the state change.
        if (TextUtils.isEmpty(mPoiAddress) && TextUtils.isEmpty(mPoiName)) {
            poiDesContainer.setVisibility(View.GONE);
        } else {
            poiDesContainer.setVisibility(View.VISIBLE);
            updateState(3);
        }
    }
}
