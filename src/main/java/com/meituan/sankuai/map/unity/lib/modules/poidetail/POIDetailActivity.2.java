package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.CollectViewModel;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils2;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.views.RecommendPOITabLayout;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class POIDetailActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnInfoWindowClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView poiLocationIV;

    public View locationIV;
    public View reportErrorIV;
    public RecommendPOITabLayout tabLayout;
    public RecyclerView recommendRecyclerView;
    public SlidingUpPanelLayout slidingLayout;

    public ConstraintLayout slidingLayoutDragView;
    public ConstraintLayout recommendListContainer;

    public POIResponse poiResponse;
    public LatLng poiLatLng;

    public FrontAndCommentsResult mFrontAndCommentsResult;

    public Bitmap mEnvBitmap;


    public float originalLocationIVY;

    public Marker poiMarker;

    public RecommendPOITabLayout.Tab curSelectedTab;

    public float slidingLayoutOpenHeight;

    public int recommendRecyclerViewSelectItem;

    public CollectViewModel mCollectViewModel;

    public int locationType;


    //这里滑动到展开位置时，列表高度并不等于ContainerView高度
    //其中包含了DragView
    public int mListHeight;

    public boolean mIsAutoSlide;


    public int mCurrentMode;

    public Subscription mLoginSubscription;

    public int mMarkerType;

    private void addMarkerWithPic(LatLng latLng, String url, boolean isRecommendMarker) {
        Object[] os = {latLng, url, new Byte(isRecommendMarker ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        // If a Robust patch is installed for this method, the patched body runs instead and the
        // code below is skipped.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12713391)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12713391);
            return;
        }
        int type;
        if (isRecommendMarker) {
            type = 1;
        } else {
            type = 2;
        }
        MapStatistics.markerType = type;
        mMarkerType = type;
        final MarkerOptions options = new MarkerOptions().position(latLng);

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The picture is kept so later calls reuse it and do not load it again.
                mEnvBitmap = bitmap;
                // If the picture arrives before the marker exists, the icon goes on the options
                // used to create the marker. If the marker exists, its icon is only refreshed
                // while mCurrentMode is 1.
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

        // Only the first call starts a download. Later calls build the icon from the cached
        // mEnvBitmap.
        if (mEnvBitmap == null) {
            Picasso.with(mContext).load(url).into(target);
        }

        if (poiMarker == null) {
            poiMarker = mtMap.addMarker(options);
        }
        if (poiMarker == null) {
            return;
        }
        // Until the picture has loaded, this icon is built with a null bitmap, and onBitmapLoaded
        // replaces it afterwards. The options only apply when the marker is first created here; an
        // existing marker only gets its icon replaced.
        poiMarker.setIcon(BitmapDescriptorFactory.fromView(MarkerIconFactory.getEnvMarkerView(mContext, mEnvBitmap,
                DrawableRes2.unity_poidetail_poi_marker_env,
                DrawableRes2.unity_poidetail_env_comments,
                isRecommendMarker)));

        poiMarker.setClickable(true);
        // The picture marker is created hidden.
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
        // A logged-in user needs no observer, so no subscription is made.
        if (UserCenter.getInstance(mContext.getApplicationContext()).isLogin()) {
            return;
        }
        mLoginSubscription = UserCenter.getInstance(mContext.getApplicationContext()).loginEventObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserCenter.LoginEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserCenter.LoginEvent loginEvent) {
                // Login events arriving before the POI has loaded are dropped, because the collect
                // query needs the POI's city.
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
                // Removed on its first call so the initial list height is computed once. For
                // example, a 600px panel with an 80px drag view gives 520.
                slidingLayoutDragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mListHeight = slidingLayout.getPanelHeight() - slidingLayoutDragView.getHeight();
                updateListHeight(mListHeight);
            }
        });

        // This listener stays registered, so slidingLayoutOpenHeight follows every relayout of the
        // container.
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
                // A programmatic slide has already sized the list, so only user drags change it. A
                // dy of 12 turns 520 into 508.
                if (!mIsAutoSlide) {
                    mListHeight = mListHeight - dy;
                    updateListHeight(mListHeight);
                }
                // A value of 0 means the button position has not been captured yet. The first
                // slide records it.
                if (originalLocationIVY == 0) {
                    originalLocationIVY = locationIV.getY();
                }
                int move = DensityUtils.dpToPx(POIDetailActivity.this, 50);
                // At or below the collapsed point, the three buttons stay at their original Y but
                // never closer than 50dp above the top of the list container.
                if (slideOffset <= 0) {
                    float y = (originalLocationIVY + move) >= recommendListContainer.getY() ? (recommendListContainer.getY() - move) : (originalLocationIVY);
                    locationIV.setY(y);
                    poiLocationIV.setY(y);
                    reportErrorIV.setY(y);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // The state comparison ignores repeated notifications for the same state.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                        && newState != previousState) {
                    switchMode(2);
                    // COLLAPSED is the only state that clears mIsAutoSlide, which turns user-drag
                    // resizing back on.
                    mIsAutoSlide = false;
                    mListHeight = slidingLayout.getPanelHeight() - slidingLayoutDragView.getHeight();
                    ((LinearLayoutManager) recommendRecyclerView.getLayoutManager()).scrollToPositionWithOffset(recommendRecyclerViewSelectItem, 0);
                    preOnMarkerSelect(recommendRecyclerViewSelectItem);
                    updateListHeight(mListHeight);
                } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN
                        && newState != previousState) {
                    // While hidden, slides count as automatic, so the list height is not tracked.
                    mIsAutoSlide = true;
                    mListHeight = slidingLayout.getPanelHeight() - slidingLayoutDragView.getHeight();
                    updateListHeight(mListHeight);

                    tabLayout.hideIndicator();
                    curSelectedTab = null;
                    clearRecommendPOIMarkers();
                    switchMode(1);

                    // A click on the POI location button is simulated after returning to mode 1.
                    poiLocationIV.performClick();
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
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
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // This is set before expanding so onPanelSlide does not shrink the list during
                    // the animation. The list is given its expanded height up front.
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
     * Types 2 and 3 get the plain recommend-style marker. Any other type shows the picture marker
     * when hasPic() is true.
     */
    private boolean addMarkerByType(int transformType) {
        Object[] os = {new Integer(transformType)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14405917)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14405917);
        }
        // No coordinate means no marker, and the method returns false.
        if (poiLatLng == null) {
            return false;
        }
        boolean needLoaded = false;
        if (transformType == 3 || transformType == 2) {
            addMarker(poiLatLng, true);
        } else {
            if (hasPic()) {
                String url = "";
                if (isOverseasChannel) {
                    url = poiResponse.album.get(0);
                } else {
                    // Fronts are used only when there are more than one of them. Otherwise the
                    // album is used when it has more than one entry. Otherwise the url stays
                    // empty.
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
                // Returns true only for a picture marker with comments while the "landmark"
                // preference is 0.
                if (hasComments() && PreferenceHelper.getInstance(mContext).getInt("landmark") == 0) {
                    needLoaded = true;
                }
            } else {

                addMarker(poiLatLng, false);
            }
        }
        return needLoaded;
    }

    private void addMarker(LatLng latLng, boolean isRecommendMarker) {
        Object[] os = {latLng, new Byte(isRecommendMarker ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = POIDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6383207)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6383207);
            return;
        }
        MarkerOptions options = new MarkerOptions().position(latLng);
        // The bottom-centre anchor puts the pin tip on the coordinate. These options only take
        // effect if the marker is created here.
        options.anchor(0.5f, 1f);
        options.infoWindowEnable(false);

        if (poiMarker == null) {
            poiMarker = mtMap.addMarker(options);
        }
        if (poiMarker == null) {
            return;
        }
        poiMarker.setIcon(BitmapDescriptorFactory.fromView(
                MarkerIconFactory.getMarkerView(mContext, isRecommendMarker ?
                        DrawableRes2.poi_detail_poi_marker_in_recommend : DrawableRes2.poi_detail_poi_marker)));
        // Z-index 2 and non-clickable are reapplied on every call, even when an existing marker is
        // reused.
        poiMarker.setZIndex(2f);
        poiMarker.setClickable(false);
    }



}
