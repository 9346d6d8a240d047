/*
 * Shows the alternative plans of one public-transit route on a map with a sliding detail panel.
 * launch stores the route and optional store-front data in RouteDataHolder, parsingIntent reads
 * them back, and initView builds one pager page per Transit. The first drawing of the chosen plan
 * waits for subway colors when the route has a city id but no colors yet. Each drawing goes
 * through updatePolyLine, which clears the map, draws walking and transit lines and markers,
 * groups boarding and alighting stations into ClusterManagers and fits the camera, while
 * updateLineDetails fills the RecyclerView for the same index. Panel state and content height feed
 * paddingVerticalBottom, which moveCamera and startDetect use; once every ClusterManager of a
 * drawing finishes, their clusters go through CollisionManager, and ETA and bus-card responses
 * later refresh the details or card for mSelecteIndex.
 */
package com.meituan.sankuai.map.unity.lib.modules.transit;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.cluster.ClusterManager;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterGroup;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterStrategy;
import com.meituan.sankuai.map.unity.lib.cluster.render.ClusterRenderer;
import com.meituan.sankuai.map.unity.lib.collision.CollisionItem;
import com.meituan.sankuai.map.unity.lib.collision.CollisionItemImpl;
import com.meituan.sankuai.map.unity.lib.collision.CollisionManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchBounds;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.TransitMarker;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.TransitDetailAdapter;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.TransitPagerAdapter;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardLink;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataHolder;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.TransitStationItem;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsLogger;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsPage;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.utils.ColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.FrontsAlbumLauncher;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils2;
import com.meituan.sankuai.map.unity.lib.utils.MapUtils2;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.utils.StatusBarUtils;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.TransitUtils;
import com.meituan.sankuai.map.unity.lib.views.TransitLineTitleView;
import com.meituan.sankuai.map.unity.lib.views.TransitViewPager;
import com.meituan.sankuai.map.unity.lib.views.ZoomIndicator;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handles clicks for the back button and the my-location button itself; the marker, bus-card,
 * drag-view and pager listeners are separate anonymous classes registered in initView and its
 * helpers.
 */
public class TransitRouteActivity extends BaseMapActivity implements View.OnClickListener {
    /**
     * Fixed top padding, in pixels, that moveCamera passes together with the route bounds, so the
     * fitted route keeps this distance from the top edge of the map.
     */
    public static final int TOP = 280;
    public static final int BOTTOM = 50;
    /**
     * Intent extra keys written by launch and read back in parsingIntent; the route and
     * store-front objects themselves travel through RouteDataHolder instead of the intent.
     */
    public static final String START_NAME = "start_name";
    public static final String END_NAME = "end_name";
    public static final String TRANSIT_LINE_INDEX = "transit_line_index";
    public static final String TRANSIT_CITY_ID = "transit_city_id";
    /**
     * Tags stored with Marker.setObject on the end marker: the plain end icon gets
     * NORMAL_MARKER_TAG, the store-front icon gets STORE_FRONT_IMAGE. clearEndMarker removes
     * markers carrying either tag, and the marker click listener opens the album only for
     * STORE_FRONT_IMAGE.
     */
    public static final String NORMAL_MARKER_TAG = "normal_marker_tag";
    public static final String STORE_FRONT_IMAGE = "store_front_image";
    public static final String BUS_CARD_URL = "buscardlink";
    /**
     * Checked at the top of every method: when PatchProxy.isSupport reports a redirect for that
     * method's id, PatchProxy.accessDispatch runs instead and the body below is skipped; methods
     * with a result return the dispatched value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout contentView;
    /**
     * Height of android.R.id.content as last seen by the global layout listener; 0 means not
     * measured yet, and that zero is what makes the first layout pass compute the anchor point.
     */
    public int contentViewHeight;
    public SlidingUpPanelLayout slidingLayout;
    public LinearLayout slidingHeaderView;
    /**
     * Header height recorded by requestViewPagerHeight; after the first nonzero value it only ever
     * grows.
     */
    public int slidingHeaderViewHeight;
    public TransitViewPager viewPage;
    public View fishFrame;
    public ConstraintLayout dragView;
    public View place_title;
    public RecyclerView mContentRecyclerView;
    public LinearLayout scroll_view_container;
    public TransitDetailAdapter mTransitDetailAdapter;
    /**
     * Gap between the panel top and the my-location button; it is added to the panel height
     * whenever the button's bottom margin is set.
     */
    public int btnPaddingBottom;
    public TransitEtaManager mTransitEtaManager;
    public ImageView myLocate;
    public TransitViewModel mTransitViewModel;
    public TransitRoute mTransitRoute;
    /**
     * Everything drawn for the current plan. clearLineAndMarker empties both lists before each
     * redraw, and startDetect hands them to CollisionManager as obstacles that station labels must
     * avoid.
     */
    public List<Polyline> mPolylineList;
    public List<TransitMarker> mMarkerList;
    public Location currentLocation;
    public int paddingHorizontal;
    /**
     * Bottom padding for moveCamera and the lower edge used by startDetect: half of the content
     * height when anchored, the header height when collapsed, and left unchanged when expanded.
     */
    public int paddingVerticalBottom;
    /**
     * Bounds of all walking and transit polylines of the shown plan; null until updatePolyLine
     * completes once, and moveCamera does nothing while it is null.
     */
    public LatLngBounds mLatLngBounds;
    public TextView transitCardTV;
    public FrontAndCommentsResult mFrontAndCommentsResult;
    public String startName;
    public String endName;
    /**
     * Index of the plan whose details are shown; the ETA and bus-card callbacks read it to refresh
     * the right Transit.
     */
    public int mSelecteIndex;
    /**
     * Plan index requested by the caller, used for the first pager page, the first map drawing and
     * the first details.
     */
    public int initIndex;
    /**
     * Set true in the constructor; while true, boarding and alighting stations become
     * TransitStationItems for clustering, otherwise updatePolyLine draws each one with drawMarker.
     */
    public boolean mIsCluster;
    /**
     * Camera target and zoom from the previous onCameraChangeFinish, compared with the next
     * position to tell a pure pan from a zoom change.
     */
    public LatLng mLastCenterLatlng;
    public float mLastZoomLevel;
    public CollisionManager mCollisionManger;
    public String mBusCardUrl;
    /**
     * Panel heights in pixels: the open height comes from dragView's first layout and the partly
     * height starts at half the content height; both shift when the content view changes height.
     */
    public float mSlidingLayoutOpenHeight;
    public float mSlidingLayoutPartlyHeight;
    /**
     * Last settled panel state, starting at ANCHORED; the state listener compares it with the new
     * state to decide whether the bus card fades in or out.
     */
    public SlidingUpPanelLayout.PanelState mCurrentPanelState;


    /**
     * One ClusterManager per station group of the shown plan. Its iterators work on a snapshot, so
     * clearCluster and initClusterManager can clear it while onCameraChangeFinish or a finish
     * listener is iterating without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<ClusterManager> clusterManagers;

    /**
     * Reads the launch arguments: the route comes from RouteDataHolder under "transit", the
     * store-front data only when the stored object really is a FrontAndCommentsResult, and the
     * rest from intent extras. initIndex defaults to 0, and mBusCardUrl becomes null when no extra
     * was given, which TextUtils.isEmpty treats like an empty string.
     */
    @Override
    public void parsingIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14247488)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14247488);
            return;
        }
        super.parsingIntent();
        mMapSource = getIntent().getStringExtra("key_access_key");
        mTransitRoute = (TransitRoute) RouteDataHolder.getInstance().get("transit");
        if (RouteDataHolder.getInstance().get("front_image") != null && RouteDataHolder.getInstance().get("front_image") instanceof FrontAndCommentsResult) {
            mFrontAndCommentsResult = (FrontAndCommentsResult) RouteDataHolder.getInstance().get("front_image");
        }
        initIndex = getIntent().getIntExtra(TRANSIT_LINE_INDEX, 0);
        startName = getIntent().getStringExtra(START_NAME);
        endName = getIntent().getStringExtra(END_NAME);
        mBusCardUrl = getIntent().getStringExtra(BUS_CARD_URL);
    }

    @Override
    public boolean shouldSaveMapState() {
        return true;
    }

    /**
     * Sets field defaults, including the cluster lists declared near the end of the class;
     * paddingHorizontal and paddingVerticalBottom are overwritten in initView with a dimension
     * resource and half the screen height.
     */
    public TransitRouteActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14927493)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14927493);
            return;
        }
        mPolylineList = new ArrayList<>();
        mMarkerList = new ArrayList<>();
        clusterManagers = new CopyOnWriteArrayList<>();
        paddingHorizontal = 50;
        paddingVerticalBottom = 50;
        mIsCluster = true;
        // Matches initView, which puts the panel into ANCHORED before any state callback can
        // report a change.
        mCurrentPanelState = SlidingUpPanelLayout.PanelState.ANCHORED;
        mBusCardUrl = "";
        mSlidingLayoutOpenHeight = 0;
        mLastZoomLevel = 0;
        index = 0;
        clusterMarkers = new ArrayList<>();
        mLastClusterMarkers = new ArrayList<>();
    }


    /**
     * Configures the my-location marker with a transparent accuracy circle and no stroke. The icon
     * is normally a bitmap rendered from an icon view; when the map adapter reports type 2 the
     * same drawable is loaded directly as a resource instead. startDetect later reads this icon's
     * width and height to size the exclusion area around the user's position.
     */
    @Override
    public void setLocationStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4304328)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4304328);
            return;
        }
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);
        locationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        locationStyle.strokeColor(getResources().getColor(R.color.transparent));
        locationStyle.strokeWidth(0f);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(
                MarkerIconFactory.createIconView(this, R.drawable.unity_icon_circle_location)
        );
        if (this.mapView != null && this.mapView.getMapAdapter().getMapType() == 2) {
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.unity_icon_circle_location);
        }
        locationStyle.myLocationIcon(descriptor);
    }


    /**
     * Builds the screen in an order later steps rely on: views and the RecyclerView first, then
     * the view model and map, then the layout and panel listeners. Without a route the activity
     * finishes before any drawing. Otherwise it requests a bus card only when none was passed in
     * and the route contains a bus transit, fills the pager, and triggers the first drawing
     * through addSubwayColorObserver, which either draws at once or waits for colors.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4964986)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4964986);
            return;
        }
        super.initView(savedInstanceState);
        ImageView back = (ImageView) findViewById(R.id.backIV);
        contentView = (FrameLayout) findViewById(android.R.id.content);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingHeaderView = (LinearLayout) findViewById(R.id.slidingHeaderView);
        ZoomIndicator indicator = (ZoomIndicator) this.findViewById(R.id.indicator);
        fishFrame = findViewById(R.id.transit_detail_fish_frame);
        dragView = findViewById(R.id.dragView);
        myLocate = findViewById(R.id.my_location);
        viewPage = findViewById(R.id.view_page);
        place_title = findViewById(R.id.place_title);
        transitCardTV = findViewById(R.id.transit_detail_transit_card);
        mContentRecyclerView = findViewById(R.id.transit_detail_recyclerview);
        paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.padding_hor);
        btnPaddingBottom = (int) getResources().getDimension(R.dimen.map_bottom_button_margin_bottom);
        initRecyclerView();

        // Obtained before initMapView and kept for every later request made by this screen: ETA,
        // bus card and subway colors.
        mTransitViewModel = ViewModelProviders.of(TransitRouteActivity.this).get(TransitViewModel.class);
        mapView = (MapView) this.findViewById(R.id.mapView);
        initMapView(mapView);

        back.setOnClickListener(this);
        Rect frame = new Rect();
        TransitRouteActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // First estimate of the anchored panel height from the screen height; the first global
        // layout pass replaces it with half the measured content height.
        mSlidingLayoutPartlyHeight = screenHeight / 2;
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
        addGlobalListener();
        addPanelLister();

        myLocate.setOnClickListener(this);
        // Without a route nothing can be drawn, so the activity closes and the rest of the setup,
        // including every request, is skipped.
        if (mTransitRoute == null) {
            TransitRouteActivity.this.finish();
            return;
        }

        // A card URL from the caller wins; otherwise the observer is registered before loadCad is
        // started, and its callback fills mBusCardUrl when the response arrives.
        if (TextUtils.isEmpty(mBusCardUrl) && TransitUtils.helper.hasBusTransit(mTransitRoute.getTransits())) {
            addBusCardObserver();
            requestBusCard(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint());
        }
        // init view page
        TransitPagerAdapter adapter = new TransitPagerAdapter(initViewPage());
        viewPage.setAdapter(adapter);
        viewPage.setOffscreenPageLimit(adapter.getCount());
        // setCurrentItem runs before addOnPageChangeListener is registered, so selecting initIndex
        // here triggers no redraw; the first drawing comes from addSubwayColorObserver.
        viewPage.setCurrentItem(initIndex);
        indicator.addPagerData(viewPage, adapter.getCount(), initIndex);

        // Called once here even though the header may not be laid out yet; a zero height is simply
        // stored and the next call records the real value.
        requestViewPagerHeight();
        addSubwayColorObserver(mTransitViewModel);
        // Returns true for every marker, whatever its tag; only the store-front end marker, tagged
        // STORE_FRONT_IMAGE by drawTipMark, opens the album with mFrontAndCommentsResult and logs
        // a click.
        mtMap.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker != null && marker.getObject() != null && marker.getObject() instanceof String && TextUtils.equals(STORE_FRONT_IMAGE, (String) marker.getObject())) {
                    FrontsAlbumLauncher.openFrontAlbum(
                            TransitRouteActivity.this.mContext,
                            mFrontAndCommentsResult,
                            "",
                            "",
                            mMapSource,
                            "",
                            ""
                    );
                    StatisticsLogger.instance.moduleClick(
                            mMapSource,
                            "b_ditu_xd5gafeq_mc",
                            null,
                            null
                    );
                }

                return true;
            }
        });
        // Opens whatever mBusCardUrl holds at click time, which may be the caller's URL or the one
        // set later by the bus-card observer.
        transitCardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsPage.moduleClick("b_ditu_pgvr6a6p_mc");
                FrontsAlbumLauncher.openUrl(TransitRouteActivity.this.mContext, mBusCardUrl);
            }
        });
        // The ETA request starts after the first drawing has been triggered; its results refresh
        // the details of mSelecteIndex.
        requestBusEta();
        // Created last, after addSubwayColorObserver may already have drawn and started
        // clustering; startDetect skips detection while this is still null, and later pans or
        // redraws run it.
        mCollisionManger = new CollisionManager(mContext, mtMap);
    }

    /**
     * Does nothing without transits. The ETA manager is tied to the activity lifecycle and is
     * stopped and resumed in onPause and onResume. Each result is stored in RouteDataHolder under
     * bus_eta_detail and the current details are rebuilt with isBack true, which keeps segment
     * expand flags and the bus card as they are.
     */
    private void requestBusEta() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 296604)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 296604);
            return;
        }
        if (mTransitRoute == null || mTransitRoute.getTransits() == null) {
            return;
        }
        mTransitEtaManager = new TransitEtaManager(mTransitViewModel, getLifecycle());
        mTransitEtaManager.register(TransitRouteActivity.this, new TransitEtaListener() {
            @Override
            public void onEtaResult(TransitEtaResult etaResult) {
                RouteDataHolder.getInstance().put("bus_eta_detail", etaResult);
                TransitRouteActivity.this.updateLineDetails(mSelecteIndex, true);
            }
        });
        // Only the lines picked by TransitUtils.helper.getEtaLines are queried, between the
        // route's overall start and end points.
        mTransitEtaManager.requestEta(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint(), TransitUtils.helper.getEtaLines(mTransitRoute.getTransits()));
    }

    /**
     * Gives the view a height equal to the status bar by wrapping its current layout params in new
     * ConstraintLayout params; called from the content-view layout listener on every height
     * change.
     */
    private void updateTopViewHeight(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8127344)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8127344);
            return;
        }
        ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(view.getLayoutParams());
        layoutParam.height = DensityUtils.getStatusBarHeight(this);
        view.setLayoutParams(layoutParam);

    }

    /**
     * Keeps the collapsed panel height equal to the current header height and moves the
     * my-location button above it. slidingHeaderViewHeight takes the first measured value and
     * afterwards only grows, with the growth added to paddingVerticalBottom. For example, a header
     * growing from 120 to 150 pixels adds 30 to the padding, while a shrink to 100 leaves both
     * unchanged but still sets the panel height to 100.
     */
    private void requestViewPagerHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15663143)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15663143);
            return;
        }
        // Only requests a new layout; the height read below is the header's current one, which may
        // still reflect the previous layout pass.
        viewPage.requestLayout();
        int oldSlidingHeaderHeight = this.slidingHeaderViewHeight;
        int height = slidingHeaderView.getHeight();
        if (oldSlidingHeaderHeight == 0) {
            this.slidingHeaderViewHeight = height;
        } else {
            if (height > oldSlidingHeaderHeight) {
                this.slidingHeaderViewHeight = height;
                paddingVerticalBottom += (height - oldSlidingHeaderHeight);
            }
        }
        slidingLayout.setPanelHeight(height); // 设置滑动视图的高度
        updateLocateMargin(myLocate, height + btnPaddingBottom);
    }


    /**
     * Re-anchors the view to the bottom-right of its ConstraintLayout parent with the given bottom
     * margin and a 5 dp right margin. A fresh params object is built on each call, so other
     * constraints on the view are replaced by these two.
     */
    private void updateLocateMargin(View view, int height) {

        if (PatchProxy.isSupport(new Object[]{view, new Integer(height)}, this, changeQuickRedirect, 7222097)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(height)}, this, changeQuickRedirect, 7222097);
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(new ViewGroup.MarginLayoutParams(view.getLayoutParams()));
        layoutParams.bottomMargin = height;
        layoutParams.rightMargin = DensityUtils.dp2px(this, 5);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

        view.setLayoutParams(layoutParams);
    }

    /**
     * Registers two layout listeners. The content-view listener stays registered and runs on every
     * layout pass; the drag-view listener removes itself after its first call, so
     * mSlidingLayoutOpenHeight is measured once and afterwards only adjusted by content height
     * changes.
     */
    private void addGlobalListener() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14009259)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14009259);
            return;
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // First measured pass: the anchor point is the fraction of the slidable
                        // range at which the panel top reaches half the content height. With
                        // content 2000 and panel 200 pixels, the partly height is 1000 and the
                        // anchor is (1000 - 200) / (2000 - 200) = 0.44. The anchor point is not
                        // recomputed on later changes, and while the content height is still 0
                        // this block runs again on the next pass.
                        if (contentViewHeight == 0) {
                            contentViewHeight = contentView.getHeight();
                            slidingLayout.setPanelHeight(slidingHeaderView.getHeight()); // 设置滑动视图的高度

                            mSlidingLayoutPartlyHeight = contentViewHeight / 2f;  // 低于屏幕一半的高度
                            slidingLayout.setAnchorPoint((mSlidingLayoutPartlyHeight - slidingLayout.getPanelHeight()) / (contentViewHeight - slidingLayout.getPanelHeight()));
                            paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
                        }
                        // Nothing to adjust when the height is unchanged; this also ends the first
                        // pass right after the block above.
                        if (contentViewHeight == contentView.getHeight()) {
                            return;
                        }
                        // A height change shifts the anchored height by half the change and the
                        // open height by the whole change: content shrinking from 2000 to 1800
                        // moves the partly height from 1000 to 900 and lowers the open height by
                        // 200.
                        if (contentViewHeight < contentView.getHeight()) { // contentView 变高了
                            int deltaHeight = contentView.getHeight() - contentViewHeight;
                            contentViewHeight = contentView.getHeight();
                            mSlidingLayoutPartlyHeight += deltaHeight / 2f;  // 低于屏幕一半的高度
                            mSlidingLayoutOpenHeight += deltaHeight;   //完全展开的高度
                        } else {
                            int deltaHeight = contentViewHeight - contentView.getHeight();
                            contentViewHeight = contentView.getHeight();
                            mSlidingLayoutPartlyHeight -= deltaHeight / 2f;   // 低于屏幕一半的高度
                            mSlidingLayoutOpenHeight -= deltaHeight;
                        }


                        updateTopViewHeight(place_title);
                        paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;

                        // The camera refit runs 200 ms later; paddingVerticalBottom was just set
                        // to the anchored height whatever state the panel is in at this moment.
                        dragView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveCamera();
                            }
                        }, 200L);
                        //设置MyLocate的位置
                        updateLocateMargin(myLocate, (slidingLayout.getPanelHeight() + btnPaddingBottom));
                    }
                }
        );
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSlidingLayoutOpenHeight = dragView.getHeight();
            }
        });
    }

    /**
     * Reacts to settled panel states: each one sets the drag-view background and place_title
     * visibility, ANCHORED and COLLAPSED also reset paddingVerticalBottom and refit the camera,
     * and every callback ends by refreshing the header height. The bus card fades in when moving
     * from COLLAPSED to ANCHORED or EXPANDED and fades out on entering COLLAPSED; moves between
     * ANCHORED and EXPANDED leave it alone.
     */
    private void addPanelLister() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3580849)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3580849);
            return;
        }
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset, int propHeight) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // ANCHORED and COLLAPSED are handled only on a real change of state; EXPANDED
                // below is handled even when reported again.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED && newState != previousState) {
                    LogUtils2.log("anchor showbuscard:true," + transitCardTV.getAlpha());
                    if (mCurrentPanelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        showBusCard(true);
                    }
                    mCurrentPanelState = SlidingUpPanelLayout.PanelState.ANCHORED;
                    paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
                    moveCamera();
                    dragView.setBackgroundResource(R.drawable.top_corner_white_bg);
                    setViewVisible(false);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState != previousState) {
                    if (mCurrentPanelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        showBusCard(false);
                    }
                    mCurrentPanelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
                    // Collapsed: only the header remains over the map, so the camera's bottom
                    // padding shrinks to the header height.
                    paddingVerticalBottom = slidingHeaderView.getHeight();
                    moveCamera();
                    StatusBarUtils.setStatusBarColor(TransitRouteActivity.this, ContextCompat.getColor(mContext, R.color.transparent));
                    dragView.setBackgroundResource(R.drawable.top_corner_white_bg);
                    setViewVisible(false);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    LogUtils2.log("expand showbuscard:true," + transitCardTV.getAlpha());
                    if (mCurrentPanelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        showBusCard(true);
                    }
                    // Expanded: the camera and padding are left as they were; the background
                    // becomes the plain white drawable and place_title is shown.
                    mCurrentPanelState = SlidingUpPanelLayout.PanelState.EXPANDED;
                    dragView.setBackgroundResource(R.drawable.white_bg);
                    setViewVisible(true);
                } else {
                    // Any other state keeps the rounded background and hides place_title without
                    // touching the camera or the bus card.
                    dragView.setBackgroundResource(R.drawable.top_corner_white_bg);
                    setViewVisible(false);
                }
                requestViewPagerHeight();
            }
        });
        // 添加展开收起切换监听
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the drag view cycles ANCHORED to EXPANDED to COLLAPSED and back to
                // ANCHORED; in any other state the tap is ignored.
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        });
    }

    /**
     * Controls the card through visibility, while showBusCard only animates its alpha, so the card
     * shows only when both allow it. A view statistic is logged each time it is made visible.
     */
    public void setBusCardVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12261662)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12261662);
            return;
        }
        if (visible) {
            StatisticsPage.moduleView("b_ditu_pgvr6a6p_mv");
        }
        transitCardTV.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the detail list once; updateLineDetails later swaps its data for each selected plan.
     */
    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4073569)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4073569);
            return;
        }
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTransitDetailAdapter = new TransitDetailAdapter(this);
        mContentRecyclerView.setAdapter(mTransitDetailAdapter);
    }

    /**
     * Returns one title view per Transit, or null when there are none. A title view whose initView
     * throws is still added, so page positions keep matching transit indices.
     */
    private List<View> initViewPage() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13836013)) {
            return (List<View>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13836013);
        }
        if (mTransitRoute == null || mTransitRoute.getTransits() == null || mTransitRoute.getTransits().size() == 0) {
            return null;
        }
        List<View> viewList = new ArrayList<>();
        for (Transit transit : mTransitRoute.getTransits()) {
            TransitLineTitleView pageRecentView = new TransitLineTitleView(this, null);
            try {
                pageRecentView.initView(transit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewList.add(pageRecentView);
        }
        return viewList;
    }

    /**
     * Draws the route's overall start and end flags from coordinate strings, anchored at bottom
     * centre at z-index 200 and 201, above all other markers. The start flag carries no tag, so
     * clearEndMarker never touches it. The end flag is a store-front image when more than one
     * front exists and the first has a small picture URL; otherwise it is the plain end icon
     * tagged NORMAL_MARKER_TAG.
     */
    private void drawFlagMarker(String start, String end) {

        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 2723229)) {
            PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 2723229);
            return;
        }
        if (mtMap == null) {
            return;
        }
        View startBitmap = MarkerIconFactory.createIconView(
                mContext,
                R.drawable.ic_start_marker
        );
        Marker startMarker = mtMap.addMarker(new MarkerOptions()
                .position(MapUtils.strToLatlng(start))
                .anchor(0.5f, 1f)
                .zIndex(200f)
                .icon(BitmapDescriptorFactory.fromView(startBitmap)));
        TransitMarker transitMarker = new TransitMarker(startMarker);
        transitMarker.setWidth(startBitmap.getWidth());
        transitMarker.setHeight(startBitmap.getHeight());
        transitMarker.setAnchorY(1.0f);
        transitMarker.setName("起点");
        mMarkerList.add(transitMarker);
        // Shared by both Picasso callbacks; icon() is applied to this same options object each
        // time a tip marker is drawn.
        final MarkerOptions endOptions = new MarkerOptions()
                .position(MapUtils.strToLatlng(end))
                .anchor(0.5f, 1f)
                .zIndex(201f)
                .infoWindowEnable(false);
        if (mFrontAndCommentsResult != null && mFrontAndCommentsResult.getFronts() != null && mFrontAndCommentsResult.getFronts().size() > 1 && mFrontAndCommentsResult.getFronts().get(0) != null && !TextUtils.isEmpty(mFrontAndCommentsResult.getFronts().get(0).getSmallPicUrl())) {
            // onPrepareLoad draws the tip marker without a picture first; onBitmapLoaded removes
            // the tagged end markers and redraws it with the picture. A failed load leaves the
            // picture-less marker in place.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        clearEndMarker();
                        drawTipMark(mFrontAndCommentsResult, endOptions, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    drawTipMark(mFrontAndCommentsResult, endOptions, null);
                }
            };
            Picasso.with(mContext).load(mFrontAndCommentsResult.getFronts().get(0).getSmallPicUrl()).into(target);
        } else {
            BitmapDescriptor endDescriptor = BitmapDescriptorFactory.fromView(
                    MarkerIconFactory.createIconView(
                            mContext,
                            R.drawable.ic_end_marker
                    )
            );
            Marker endMarker = mtMap.addMarker(endOptions.icon(endDescriptor));
            endMarker.setObject(NORMAL_MARKER_TAG);
            TransitMarker endTransitMarker = new TransitMarker(endMarker);
            endTransitMarker.setWidth(startBitmap.getWidth());
            endTransitMarker.setHeight(startBitmap.getHeight());
            endTransitMarker.setAnchorY(1.0f);
            endTransitMarker.setName("终点");
            mMarkerList.add(endTransitMarker);
        }
    }

    /**
     * Removes from the map every tracked marker tagged NORMAL_MARKER_TAG or STORE_FRONT_IMAGE, so
     * a loaded store-front picture replaces the earlier end marker. The wrappers stay in
     * mMarkerList until clearLineAndMarker empties it, and untagged markers such as the start flag
     * and stations are left alone.
     */
    private void clearEndMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14648947)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14648947);
            return;
        }
        if (mMarkerList != null && mMarkerList.size() > 0) {
            for (TransitMarker transitMarker : mMarkerList) {
                if (transitMarker == null || transitMarker.getMarker() == null) {
                    continue;
                }
                Marker marker = transitMarker.getMarker();
                if (marker.getObject() == null || !(marker.getObject() instanceof String)) {
                    continue;
                }
                if (TextUtils.equals(NORMAL_MARKER_TAG, (String) marker.getObject()) || TextUtils.equals(STORE_FRONT_IMAGE, (String) marker.getObject())) {
                    marker.remove();
                }
            }
        }
    }

    /**
     * Draws the store-front end marker with the red frame and tip drawables; resource is null for
     * the first, picture-less version. The marker is tagged STORE_FRONT_IMAGE so the marker click
     * listener and clearEndMarker recognise it. The view statistic is logged only for the version
     * with a picture.
     */
    private void drawTipMark(FrontAndCommentsResult result, MarkerOptions endOptions, Bitmap resource) {

        if (PatchProxy.isSupport(new Object[]{result, endOptions, resource}, this, changeQuickRedirect, 13993635)) {
            PatchProxy.accessDispatch(new Object[]{result, endOptions, resource}, this, changeQuickRedirect, 13993635);
            return;
        }
        // The tagged style is chosen when the result has at least one comment.
        boolean isHashTag = result.getComments() != null && result.getComments().size() > 0;
        View endBitmap = MarkerIconFactory.createFrontView(
                mContext,
                resource,
                R.drawable.unity_front_frame_red,
                R.drawable.unity_front_frame_tip,
                isHashTag
        );
        BitmapDescriptor endDescriptor = BitmapDescriptorFactory.fromView(endBitmap);
        Marker endMarker = mtMap.addMarker(endOptions.icon(endDescriptor));
        // If the map returns no marker, nothing is tracked, tagged or logged.
        if (endMarker == null) {
            return;
        }
        endMarker.setObject(STORE_FRONT_IMAGE);
        TransitMarker endTransitMarker = new TransitMarker(endMarker);
        endTransitMarker.setWidth(endBitmap.getWidth());
        endTransitMarker.setHeight(endBitmap.getHeight());
        endTransitMarker.setAnchorY(1.0f);
        mMarkerList.add(endTransitMarker);
        if (resource != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("markertype", isHashTag ? "1" : "2");// 1 表示有标签的样式，2 表示没有标签的样式
            StatisticsLogger.instance.moduleView(
                    mMapSource,
                    "b_ditu_xd5gafeq_mv",
                    null,
                    params
            );
        }
    }

    /**
     * Draws one walking segment as a dotted textured line at z-index 100 and returns its points
     * for the bounds. Returns null, drawing nothing, when there is no walking route, its polyline
     * string is empty, or fewer than two points parse from it. Map type 2 gets only the texture
     * and width 32; other types also get color 7, arrow spacing 40 and width 56.
     */
    private List<LatLng> drawWalkingLine(TransitSegment transitSegment) {
        if (PatchProxy.isSupport(new Object[]{transitSegment}, this, changeQuickRedirect, 14102233)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[]{transitSegment}, this, changeQuickRedirect, 14102233);
        }
        if (transitSegment.getWalkingRoute() == null || TextUtils.isEmpty(transitSegment.getWalkingRoute().getPolyline())) {
            return null;
        }
        List<LatLng> latlngs = transitSegment.getWalkingRoute().getLatlngs();
        if (latlngs == null || latlngs.size() < 2) {
            return null;
        }
        boolean isBaiduMapStyle = mapView.getMapAdapter().getMapType() == 2;
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setDottedLine(true);
        polylineOptions.setUseTexture(true);
        //步行
        if (!isBaiduMapStyle) {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.walk_dot));
            polylineOptions.color(7);
            polylineOptions.setDottedLine(true);
            polylineOptions.arrowSpacing(40);
            polylineOptions.width(56f);
        } else {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.walk_dot));
            polylineOptions.width(32f);
        }
        polylineOptions.zIndex(100f);
        polylineOptions.addAll(latlngs);
        mPolylineList.add(mtMap.addPolyline(polylineOptions));
        return latlngs;
    }

    /**
     * Draws only the first TransitLine of a transit segment and returns its points, or null when
     * there is no usable first line or fewer than two points; getTransitRoute() must be non-null
     * here. Lines of vehicle type 1 take their color from SubwayColorUtils using the line title,
     * the start station location and the route's subway colors; other lines keep the default
     * color.
     */
    private List<LatLng> drawTransitLine(TransitSegment transitSegment) {
        if (PatchProxy.isSupport(new Object[]{transitSegment}, this, changeQuickRedirect, 11344493)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[]{transitSegment}, this, changeQuickRedirect, 11344493);
        }
        if (transitSegment.getTransitRoute().getTransitLines().size() < 1 || transitSegment.getTransitRoute().getTransitLines().get(0) == null || TextUtils.isEmpty(transitSegment.getTransitRoute().getTransitLines().get(0).getPolyline())) {
            return null;
        }
        TransitLine transitLine = transitSegment.getTransitRoute().getTransitLines().get(0);
        List<LatLng> latlngs = transitLine.getLatlngs();

        if (latlngs == null || latlngs.size() < 2) {
            return null;
        }
        boolean isBaiduMapStyle = mapView.getMapAdapter().getMapType() == 2;
        int lineColor = 0xFF3399FF;
        if (transitLine.getVehicle() == 1) {
            lineColor = SubwayColorUtils.getLineColor(transitLine.getTitle(), transitLine.getStationStart().getLocation(), mTransitRoute.getSubwayColors());
        }
        PolylineOptions options = new PolylineOptions();
        options.color(lineColor);
        options.setDottedLine(false);
        options.width(getResources().getDimensionPixelSize(isBaiduMapStyle ? R.dimen.baidu_transit_line_width : R.dimen.route_un_selected_width));
        options.borderWidth(getResources().getDimensionPixelSize(R.dimen.transit_border_line_width));
        options.zIndex(100f);
        options.addAll(latlngs);
        // For map types other than 2, the border blends a translucent black over the line color
        // for vehicle type 1 and is fixed otherwise, and the solid style set above is replaced by
        // a dotted arrow texture.
        if (!isBaiduMapStyle) {
            options.borderColor(transitLine.getVehicle() == 1 ? ColorUtils.helper.blendColor(0xB2000000, lineColor) : 0xFF0077CC);
        }
        if (!isBaiduMapStyle) {
            options.setDottedLine(true);// 绘制虚线
            options.setUseTexture(true);//设置使用纹理贴图
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.polyline_arrow_amall));//设置纹理贴图图片
        }
        mPolylineList.add(mtMap.addPolyline(options));
        return latlngs;
    }

    /**
     * Adds centre-anchored markers where the first segment starts and the last segment ends, at
     * z-index 198 and 199, just below the flags at 200 and 201. Either argument may be null to
     * draw only the other, which is how updatePolyLine calls it.
     */
    public void updateStartEndMarker(LatLng start, LatLng end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 1234593)) {
            PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 1234593);
            return;
        }
        if (mtMap == null) {
            return;
        }
        if (start != null) {
            View startBitmap = MarkerIconFactory.createIconView(mContext, R.drawable.icon_map_startpoint);
            Marker startMarker = mtMap.addMarker(new MarkerOptions()
                    .position(start)
                    .anchor(0.5f, 0.5f)
                    .zIndex(198f)
                    .icon(BitmapDescriptorFactory.fromView(startBitmap)));
            TransitMarker transitMarker = new TransitMarker(startMarker);
            transitMarker.setWidth(startBitmap.getWidth());
            transitMarker.setHeight(startBitmap.getHeight());
            transitMarker.setName("线路起点");

            mMarkerList.add(transitMarker);
        }
        if (end != null) {
            View endBitmap = MarkerIconFactory.createIconView(mContext, R.drawable.icon_map_endpoint);
            Marker endMarker = mtMap.addMarker(new MarkerOptions()
                    .position(end)
                    .anchor(0.5f, 0.5f)
                    .zIndex(199f)
                    .icon(BitmapDescriptorFactory.fromView(endBitmap)));
            TransitMarker transitMarker = new TransitMarker(endMarker);
            transitMarker.setWidth(endBitmap.getWidth());
            transitMarker.setHeight(endBitmap.getHeight());
            transitMarker.setName("线路终点");
            mMarkerList.add(transitMarker);
        }
    }


    /**
     * Unclustered station marker: boarding uses the take-on icon and alighting the take-off icon,
     * with the z-index from updatePolyLine's counter starting at 101. Stations whose coordinate
     * string does not parse are skipped.
     */
    private void drawMarker(String station, boolean isOn, int index) {
        if (PatchProxy.isSupport(new Object[]{station, new Byte(isOn ? (byte) 1 : (byte) 0), new Integer(index)}, this, changeQuickRedirect, 2757789)) {
            PatchProxy.accessDispatch(new Object[]{station, new Byte(isOn ? (byte) 1 : (byte) 0), new Integer(index)}, this, changeQuickRedirect, 2757789);
            return;
        }
        if (mtMap == null || MapUtils.strToLatlng(station) == null) {
            return;
        }
        View startBitmap = MarkerIconFactory.createIconView(mContext, isOn ? R.drawable.ic_take_on : R.drawable.ic_take_off);
        Marker startMarker = mtMap.addMarker(new MarkerOptions()
                .position(MapUtils.strToLatlng(station))
                .anchor(0.5f, 0.5f)
                .zIndex(index)
                .icon(BitmapDescriptorFactory.fromView(startBitmap)));
        TransitMarker transitMarker = new TransitMarker(startMarker);
        transitMarker.setWidth(startBitmap.getWidth());
        transitMarker.setHeight(startBitmap.getHeight());

        mMarkerList.add(transitMarker);

    }

    /**
     * Tears down clusters and collision state first, then removes what this activity drew. Map
     * type 1 removes each polyline and marker individually, map type 2 clears the whole map in one
     * call, and for any other type nothing is removed from the map. The tracking lists are emptied
     * in every case.
     */
    public void clearLineAndMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3453086)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3453086);
            return;
        }
        clearCluster();
        if (mapView.getMapAdapter().getMapType() == 1) {
            if (mPolylineList != null && mPolylineList.size() > 0) {
                for (Polyline polyline : mPolylineList) {
                    if (polyline != null) {
                        polyline.remove();
                    }
                }
            }
            if (mMarkerList != null && mMarkerList.size() > 0) {
                for (TransitMarker transitMarker : mMarkerList) {
                    if (transitMarker != null) {
                        transitMarker.getMarker().remove();
                    }
                }
            }
        } else if (mapView.getMapAdapter().getMapType() == 2) {
            mtMap.clear();
        }
        if (mPolylineList != null) {
            mPolylineList.clear();
        }
        if (mMarkerList != null) {
            mMarkerList.clear();
        }
    }

    /**
     * Redraws the map for the plan at position; clearing happens before the route checks, so even
     * a missing route leaves an empty map. Segments are walked in order and both kinds add their
     * points to the bounds. Start and end point markers come from the first and last segment,
     * station groups feed initClusterManager, and finally the flags are drawn and the camera fits
     * the bounds.
     */
    private void updatePolyLine(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 11679899)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 11679899);
            return;
        }
        clearLineAndMarker();
        LatLngBounds.Builder boundBuild = new LatLngBounds.Builder();
        //构建路线
        if (mTransitRoute == null || mTransitRoute.getTransits() == null) {
            return;
        }
        int size = mTransitRoute.getTransits().size();
        if (size == 0) {
            return;
        }
        if (position <= size) {
            Transit transit = mTransitRoute.getTransits().get(position);
            int transitSegmentsSize = transit.getTransitSegments().size();
            List<List<TransitStationItem>> startTransitStationItems = new ArrayList<>();
            // Local z-index counter for station markers, separate from the index field; starting
            // at 101 puts stations above the polylines at 100 and below the point markers at 198
            // and up.
            int index = 101;
            for (int i = 0; i < transitSegmentsSize; i++) {
                List<TransitStationItem> stationItems = new ArrayList<>();
                TransitSegment transitSegment = transit.getTransitSegments().get(i);
                if (transitSegment == null) {
                    continue;
                }
                // Mode 0 is drawn as a walking line and mode 1 as a transit line with stations;
                // any other mode draws nothing and adds no bounds.
                if (transitSegment.getMode() == 0) {
                    buildLatLogBounds(drawWalkingLine(transitSegment), boundBuild);
                    if (i == 0) {
                        updateStartEndMarker(MapUtils.strToLatlng(transitSegment.getWalkingRoute().getStartPoint()), null);
                    }
                    // A plan made of a single walking segment gets both its start and end point
                    // markers from that one segment.
                    if (i == transitSegmentsSize - 1) {
                        updateStartEndMarker(null, MapUtils.strToLatlng(transitSegment.getWalkingRoute().getEndPoint()));
                    }
                } else if (transitSegment.getMode() == 1) {
                    if (transitSegment.getTransitRoute() != null && transitSegment.getTransitRoute().getTransitLines() != null && transitSegment.getTransitRoute().getTransitLines().size() > 0 && transitSegment.getTransitRoute().getTransitLines().get(0) != null) {
                        TransitLine line = transitSegment.getTransitRoute().getTransitLines().get(0);
                        if (i == 0) {
                            // The polyline string is a ';'-separated list of coordinates, so the
                            // text before the first ';' is the line's first point; "p1;p2;p3"
                            // gives "p1".
                            updateStartEndMarker(MapUtils.strToLatlng(line.getPolyline().substring(0, line.getPolyline().indexOf(";"))), null);
                        }
                        if (i == transitSegmentsSize - 1) {
                            updateStartEndMarker(null, MapUtils.strToLatlng(line.getPolyline().substring(line.getPolyline().lastIndexOf(";"))));
                        }
                        Station startStation = line.getStationStart();
                        if (startStation != null && startStation.getLocation() != null) {
                            if (!mIsCluster) {
                                drawMarker(startStation.getLocation(), true, index++);
                            } else {
                                startStation.setUp(true);
                                TransitStationItem transitStationItem = new TransitStationItem(MapUtils.strToLatlng(startStation.getLocation()), startStation.getName() + startStation.getEntranceName(), startStation.isUp(), mContext);
                                transitStationItem.setLineTitle(line.getTitle());
                                transitStationItem.setLocation(startStation.getLocation());
                                transitStationItem.setZIndex(index++);
                                transitStationItem.setAnchorX(0.5f);
                                transitStationItem.setAnchorY(0.5f);
                                transitStationItem.setColor(SubwayColorUtils.getStationColor(line.getTitle(), startStation.getLocation(), mTransitRoute.getSubwayColors()));
                                // Groups pair an alighting station with the next boarding station.
                                // A boarding station is inserted at the front of the last group,
                                // or starts the first group when none exists. Trace for bus A (S1
                                // to E1) then subway B (S2 to E2): [[S1]], then [[S1],[E1]], then
                                // [[S1],[S2,E1]], then [[S1],[S2,E1],[E2]].
                                List<TransitStationItem> items = startTransitStationItems.size() == 0 ? new ArrayList<TransitStationItem>() : startTransitStationItems.get(startTransitStationItems.size() - 1);
                                items.add(0, transitStationItem);
                                if (startTransitStationItems.size() == 0) {
                                    startTransitStationItems.add(items);
                                }
                            }
                        }
                        Station endStation = line.getStationEnd();
                        if (endStation != null && endStation.getLocation() != null) {
                            if (!mIsCluster) {
                                drawMarker(endStation.getLocation(), false, index++);
                            } else {
                                endStation.setUp(false);
                                TransitStationItem transitStationItem = new TransitStationItem(MapUtils.strToLatlng(endStation.getLocation()), endStation.getName() + endStation.getEntranceName(), endStation.isUp(), mContext);
                                transitStationItem.setLineTitle(line.getTitle());
                                transitStationItem.setLocation(startStation.getLocation());
                                transitStationItem.setZIndex(index++);
                                transitStationItem.setAnchorX(0.5f);
                                transitStationItem.setAnchorY(0.5f);
                                transitStationItem.setColor(SubwayColorUtils.getStationColor(line.getTitle(), startStation.getLocation(), mTransitRoute.getSubwayColors()));
                                // Each alighting station starts a new group made from this
                                // segment's own list, which the next boarding station will then
                                // join.
                                List<TransitStationItem> items = stationItems;
                                items.add(transitStationItem);
                                if (items.size() != 0) {
                                    startTransitStationItems.add(items);
                                }
                            }
                        }
                    }
                    buildLatLogBounds(drawTransitLine(transitSegment), boundBuild);
                }
            }
            // Clustering starts before the flags are drawn; the flags, like every tracked marker,
            // are later among the obstacles startDetect passes to CollisionManager.
            if (mIsCluster) {
                initClusterManager(startTransitStationItems);
            }
            drawFlagMarker(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint());
            // The bounds cover only polyline points; station, point and flag markers are not
            // included.
            mLatLngBounds = boundBuild.build();
            moveCamera();
        }
    }

    /**
     * Turns clusters into CollisionItems: a ClusterGroup contributes the TransitStationItem
     * returned by its getData, a single TransitStationItem contributes itself, and null or any
     * other type is skipped. Each item keeps the station's data, icon, position, size and z-index,
     * centre-anchored like the station markers.
     */
    private List<CollisionItem> generateItems(List<ClusterItem> clusterItems) {
        if (PatchProxy.isSupport(new Object[]{clusterItems}, this, changeQuickRedirect, 16340900)) {
            return (List<CollisionItem>) PatchProxy.accessDispatch(new Object[]{clusterItems}, this, changeQuickRedirect, 16340900);
        }
        List<CollisionItem> collisionItems = new ArrayList<>();
        for (int i = 0; i < clusterItems.size(); i++) {
            ClusterItem clusterItem = clusterItems.get(i);
            TransitStationItem transitStationItem = null;
            if (clusterItem != null) {
                if (clusterItem instanceof ClusterGroup) {
                    transitStationItem = (TransitStationItem) clusterItem.getData();
                } else if (clusterItem instanceof TransitStationItem) {
                    transitStationItem = (TransitStationItem) clusterItem;
                }
            }
            if (transitStationItem == null) {
                continue;
            }
            CollisionItemImpl collisionItem = new CollisionItemImpl(transitStationItem.getData(), transitStationItem.getIcon(), transitStationItem.getPosition());
            collisionItem.setWidth(transitStationItem.getWidth());
            collisionItem.setHeight(transitStationItem.getHeight());
            collisionItem.setZIndex(transitStationItem.getZIndex());
            collisionItem.setAnchorX(0.5f);
            collisionItem.setAnchorY(0.5f);

            collisionItems.add(collisionItem);
        }
        return collisionItems;
    }

    /**
     * Adds every point of a drawn line to the builder; null or single-point lists, which the draw
     * methods return when they draw nothing, are ignored.
     */
    private void buildLatLogBounds(List<LatLng> latLngs, LatLngBounds.Builder boundBuild) {
        if (PatchProxy.isSupport(new Object[]{latLngs, boundBuild}, this, changeQuickRedirect, 9421854)) {
            PatchProxy.accessDispatch(new Object[]{latLngs, boundBuild}, this, changeQuickRedirect, 9421854);
            return;
        }

        if (latLngs == null || latLngs.size() < 2) {
            return;
        }
        for (LatLng latLng : latLngs) {
            boundBuild.include(latLng);
        }
    }

    /**
     * Fits the current bounds with paddingHorizontal on both sides, TOP at the top and
     * paddingVerticalBottom plus 50 dp at the bottom. With the panel anchored over a 2000-pixel
     * content view, the bottom padding is 1000 pixels plus 50 dp.
     */
    public void moveCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4897089)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4897089);
            return;
        }
        if (mLatLngBounds != null) {
            CameraUpdate newLatLngBoundsRect = CameraUpdateFactory.newLatLngBoundsRect(mLatLngBounds, paddingHorizontal, paddingHorizontal, TOP, paddingVerticalBottom + DensityUtils.dp2px(mContext, 50));
            mtMap.animateCamera(newLatLngBoundsRect);
        }
    }

    /**
     * Shows the details of the plan at position and records it in mSelecteIndex; mTransitRoute
     * must be non-null. A page change (isBack false) resets every expand and report flag and
     * recomputes the bus card, shown only when a URL exists and the plan supports cards; an ETA
     * refresh (isBack true) skips both and only resets the adapter data.
     */
    private void updateLineDetails(int position, boolean isBack) {

        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(isBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4071578)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(isBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4071578);
            return;
        }
        mSelecteIndex = position;
        Transit transit = mTransitRoute.getTransits().get(position);
        if (!isBack) {
            resetExpandAndReport();
            boolean hasCad = TransitUtils.helper.supportsBusCard(transit);
            setBusCardVisible(!TextUtils.isEmpty(mBusCardUrl) && hasCad);
        }
        if (mTransitDetailAdapter != null) {
            mTransitDetailAdapter.setStartEndName(startName, endName);
            mTransitDetailAdapter.setFrontInfo(mFrontAndCommentsResult, pageInfoKey, mMapSource);
            mTransitDetailAdapter.setData(transit, transit.getTransitSegments(), mTransitRoute.getSubwayColors());

        }
    }

    /**
     * Resets isReport on every Transit and expand on every segment across all plans, not only the
     * selected one; null transits and segments are skipped.
     */
    private void resetExpandAndReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12503821)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12503821);
            return;
        }
        if (mTransitRoute == null || mTransitRoute.getTransits() == null || mTransitRoute.getTransits().size() == 0) {
            return;
        }
        for (int i = 0; i < mTransitRoute.getTransits().size(); i++) {
            Transit transit = mTransitRoute.getTransits().get(i);
            if (transit == null) {
                continue;
            }
            transit.isReport = false;
            List<TransitSegment> transitSegments = transit.getTransitSegments();
            if (transitSegments != null && transitSegments.size() != 0) {
                for (int k = 0; k < transitSegments.size(); k++) {
                    TransitSegment transitSegment = transitSegments.get(k);
                    if (transitSegment != null) {
                        transitSegment.expand = false;
                    }
                }
            }
        }
    }

    /**
     * Performs the first drawing of initIndex. When the route has a city id but no subway colors,
     * it waits for loadSubwayColors and draws inside the observer after storing the converted
     * colors; otherwise it draws at once. In both paths the pager listener is registered only
     * here, so swipes before the colors arrive do not redraw, and drawing exceptions are printed
     * and swallowed.
     */
    private void addSubwayColorObserver(TransitViewModel mTransitViewModel) {

        if (PatchProxy.isSupport(new Object[]{mTransitViewModel}, this, changeQuickRedirect, 6430657)) {
            PatchProxy.accessDispatch(new Object[]{mTransitViewModel}, this, changeQuickRedirect, 6430657);
            return;
        }
        String cityId = SubwayColorUtils.getCityId(mTransitRoute);
        if (!TextUtils.isEmpty(cityId) && (mTransitRoute.getSubwayColors() == null || mTransitRoute.getSubwayColors().size() <= 0)) {
            mTransitViewModel.getSubwayColors().observe(TransitRouteActivity.this, new Observer<List<SubwayColorModel>>() {
                @Override
                public void onChanged(@Nullable List<SubwayColorModel> subwayColorMap) {
                    setFishFrameVisible(false);
                    addOnPageChangeListener();
                    mTransitRoute.setSubwayColors(SubwayColorUtils.toSubwayColors(subwayColorMap));
                    try {
                        updatePolyLine(initIndex);
                        updateLineDetails(initIndex, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mTransitViewModel.loadSubwayColors(cityId, TransitRouteActivity.this.getLifecycle());
        } else {
            try {
                addOnPageChangeListener();
                setFishFrameVisible(false);
                updatePolyLine(initIndex);
                updateLineDetails(initIndex, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the first link of the response as mBusCardUrl; missing or empty link arrays are
     * ignored. Card visibility is recomputed immediately only while the panel is anchored; in
     * other states the new URL takes effect at the next page change, and the card click reads it
     * whenever tapped.
     */
    private void addBusCardObserver() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14681873)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14681873);
            return;
        }
        mTransitViewModel.getCadData().observe(TransitRouteActivity.this, new Observer<BusCardsResult>() {
            @Override
            public void onChanged(@Nullable BusCardsResult result) {
                if (result == null || result.getLinks() == null || result.getLinks().length <= 0) return;
                BusCardLink link = result.getLinks()[0];
                if (link != null) {
                    mBusCardUrl = link.getLink();
                    if (TransitRouteActivity.this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        Transit transit = mTransitRoute.getTransits().get(mSelecteIndex);
                        if (transit != null) {
                            boolean hasCad = TransitUtils.helper.supportsBusCard(transit);
                            setBusCardVisible(!TextUtils.isEmpty(mBusCardUrl) && hasCad);
                        }
                    }
                }
            }
        });
    }

    /**
     * Skips the request when NetworkStateHelper.getNetworkType returns 0; otherwise loadCad runs
     * bound to this lifecycle and the response reaches the observer from addBusCardObserver.
     */
    private void requestBusCard(String startPoint, String endPoint) {
        if (PatchProxy.isSupport(new Object[]{startPoint, endPoint}, this, changeQuickRedirect, 1086985)) {
            PatchProxy.accessDispatch(new Object[]{startPoint, endPoint}, this, changeQuickRedirect, 1086985);
            return;
        }
        if (NetworkStateHelper.getNetworkType(mContext) == 0) {
            return;
        }
        mTransitViewModel.loadCad(startPoint, endPoint, "mtcross_map", this.getLifecycle());

    }

    /**
     * Every call in this class passes false, hiding fishFrame once a drawing starts.
     */
    private void setFishFrameVisible(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4827254)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4827254);
            return;
        }
        if (isShow) {
            fishFrame.setVisibility(View.VISIBLE);
        } else {
            fishFrame.setVisibility(View.GONE);
        }
    }

    /**
     * place_title is shown only for the expanded panel; every other state hides it.
     */
    private void setViewVisible(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10644429)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10644429);
            return;
        }
        if (isVisible) {
            place_title.setVisibility(View.VISIBLE);
        } else {
            place_title.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the card in or out over 350 ms by animating alpha; visibility is handled separately by
     * setBusCardVisible. Nothing happens without a card URL or when alpha already equals the
     * target. A fade always starts from its fixed end value, so showing during a fade-out at alpha
     * 0.4 jumps to 0 and animates to 1.
     */
    public void showBusCard(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7192910)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7192910);
            return;
        }
        if (TextUtils.isEmpty(mBusCardUrl)) {
            return;
        }
        ObjectAnimator animator;
        if (show) {
            if (transitCardTV.getAlpha() == 1) {
                return;
            }
            animator = ObjectAnimator.ofFloat(transitCardTV, "alpha", 0f, 1f);
        } else {
            if (transitCardTV.getAlpha() == 0) {
                return;
            }
            animator = ObjectAnimator.ofFloat(transitCardTV, "alpha", 1f, 0f);
        }
        animator.setDuration(350);
        animator.start();
    }

    /**
     * On each selected page, redraws the map and details for that plan; a drawing exception is
     * printed and the header height is refreshed regardless.
     */
    private void addOnPageChangeListener() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13482005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13482005);
            return;
        }
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    setFishFrameVisible(false);
                    updatePolyLine(position);
                    updateLineDetails(position, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestViewPagerHeight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Back closes the screen. My-location does nothing unless checkLocationInfoEnable allows it,
     * and it only animates once onLoadComplete has delivered a location.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4630695)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4630695);
            return;
        }

        int id = view.getId();
        if (id == R.id.backIV) {
            finish();
        } else if (id == R.id.my_location) {
            if (!checkLocationInfoEnable()) {
                return;
            }
            if (currentLocation != null) {
                LatLng latLngMarker = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                // Recentres on the last stored fix without changing zoom, so the next
                // onCameraChangeFinish sees a pure pan and reruns detection.
                mtMap.animateCamera(CameraUpdateFactory.newLatLng(latLngMarker), Constants.MAP_ANIM_TIME, null);
            }
        }
    }


    /**
     * Repeats collision detection on the last cluster set when the zoom is exactly unchanged and
     * the centre moved more than 0.000005 degrees in latitude or longitude; zoom 15 to 15 with a
     * latitude shift of 0.00001 qualifies, zoom 15 to 16 does not. The stored position is then
     * updated, and every camera change is also passed on to each ClusterManager.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, 11649652)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, 11649652);
            return;
        }

        if (cameraPosition != null) {
            if (Math.abs(cameraPosition.zoom - mLastZoomLevel) == 0
                    && (Math.abs(cameraPosition.target.latitude - mLastCenterLatlng.latitude) > 0.000005
                    || Math.abs(cameraPosition.target.longitude - mLastCenterLatlng.longitude) > 0.000005)) {// 移动过
                startDetect(mLastClusterMarkers);
            }
            mLastCenterLatlng = cameraPosition.target;
            mLastZoomLevel = cameraPosition.zoom;

        }
        if (clusterManagers != null) {
            for (ClusterManager manager : clusterManagers) {
                if (manager != null) {
                    manager.onCameraChangeFinish(cameraPosition);
                }
            }
        }
    }

    /**
     * Stops the ETA manager while the screen is paused; onResume resumes it.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11133347)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11133347);
            return;
        }
        super.onPause();
        if (mTransitEtaManager != null) {
            mTransitEtaManager.stop();
        }
    }

    /**
     * Resets the statistics page name and labels, with mapsource and carab, and logs a page view
     * before super.onResume, then resumes the ETA manager.
     */
    @Override
    public void onResume() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5222826)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5222826);
            return;
        }
        mCid = "c_ditu_ut45ucao";
        Statistics.resetPageName(pageInfoKey, "c_ditu_ut45ucao");
        HashMap valLab = new HashMap<>();
        valLab.put("mapsource", mMapSource);
        valLab.put("carab", "" + StatisticsState.carab);
        Statistics.setValLab(pageInfoKey, valLab);
        StatisticsPage.pageView(pageInfoKey);
        super.onResume();
        if (mTransitEtaManager != null) {
            mTransitEtaManager.resume();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13295011)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13295011);
            return;
        }
        super.onStart();
    }

    /**
     * Releases clusters and collision state, then clears RouteDataHolder entirely, including the
     * route, front data and ETA result stored for this screen, and stops the ETA manager.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14214134)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14214134);
            return;
        }
        clearCluster();
        super.onDestroy();
        RouteDataHolder.getInstance().clear();
        if (mTransitEtaManager != null) {
            mTransitEtaManager.stop();
        }
    }

    /**
     * Large objects go into the shared RouteDataHolder singleton under transit and front_image,
     * replacing whatever an earlier launch stored, while the scalar arguments travel as intent
     * extras; mapSource goes under key_access_key, which parsingIntent reads into mMapSource.
     */
    public static void launch(@NonNull Context context, @NonNull TransitRoute transitRoute, int index, int cityId, String startName, String endName, boolean isOverseas, String mapSource, FrontAndCommentsResult commentsResult, String carUrl) {
        if (PatchProxy.isSupport(new Object[]{context, transitRoute, new Integer(index), new Integer(cityId), startName, endName, new Byte(isOverseas ? (byte) 1 : (byte) 0), mapSource, commentsResult, carUrl}, null, changeQuickRedirect, 3342682)) {
            PatchProxy.accessDispatch(new Object[]{context, transitRoute, new Integer(index), new Integer(cityId), startName, endName, new Byte(isOverseas ? (byte) 1 : (byte) 0), mapSource, commentsResult, carUrl}, null, changeQuickRedirect, 3342682);
            return;
        }
        RouteDataHolder.getInstance().put("transit", transitRoute);
        RouteDataHolder.getInstance().put("front_image", commentsResult);
        Intent transitIntent = new Intent(context, TransitRouteActivity.class);
        transitIntent.putExtra(TRANSIT_LINE_INDEX, index);
        transitIntent.putExtra(TRANSIT_CITY_ID, cityId);
        transitIntent.putExtra(START_NAME, startName);
        transitIntent.putExtra(END_NAME, endName);
        transitIntent.putExtra("key_overseas", isOverseas);
        transitIntent.putExtra("key_access_key", mapSource);
        transitIntent.putExtra(BUS_CARD_URL, carUrl);
        context.startActivity(transitIntent);
    }

    /**
     * A restored instance closes right after restoring; parsingIntent reads the route from the
     * in-memory RouteDataHolder, which onDestroy clears.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8909600)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8909600);
            return;
        }

        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    /**
     * Reads the overseas flag only from a saved state, then inflates the layout through the base
     * class's data-binding helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10852845)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10852845);
            return;
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isOverseasChannel = savedInstanceState.getBoolean("key_overseas");
        }
        setContentViewWithDataBinding(this, R.layout.activity_transit_route);
    }

    /**
     * Ignores null fixes. The stored location feeds the my-location button and the exclusion area
     * in startDetect; the location icon is drawn with the fix's bearing only while
     * gpsProviderEnabled is true and removed otherwise.
     */
    @Override
    public void onLoadComplete(Loader loader, Location currentLocation) {
        if (PatchProxy.isSupport(new Object[]{loader, currentLocation}, this, changeQuickRedirect, 13282054)) {
            PatchProxy.accessDispatch(new Object[]{loader, currentLocation}, this, changeQuickRedirect, 13282054);
            return;
        }
        super.onLoadComplete(loader, currentLocation);
        if (currentLocation == null) {
            return;
        }
        this.currentLocation = currentLocation;
        if (gpsProviderEnabled) {
            addMyLocationIcon(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), currentLocation.getBearing());
        } else {
            removeMyLocationIcon();
        }
    }

    /**
     * Scratch list that collects the clusters of all managers during one finish round and is
     * emptied after detection.
     */
    public List<ClusterItem> clusterMarkers;
    /**
     * Latest complete cluster set, kept so pans can rerun detection without reclustering.
     */
    public List<ClusterItem> mLastClusterMarkers;
    /**
     * Counts the managers that have finished in the current round; reset to 0 when a round
     * completes and when initClusterManager starts.
     */
    public volatile int index;

    /**
     * Creates one ClusterManager per station group, each with the transit cluster distance and a
     * minimum cluster size of 2, so only stations of the same group can merge into one cluster
     * icon. Items are added last, after the finish listener is set. Any exception during setup is
     * swallowed, keeping the managers created so far.
     */
    private void initClusterManager(final List<List<TransitStationItem>> stationItems) {
        if (PatchProxy.isSupport(new Object[]{stationItems}, this, changeQuickRedirect, 8850410)) {
            PatchProxy.accessDispatch(new Object[]{stationItems}, this, changeQuickRedirect, 8850410);
            return;
        }
        if (stationItems == null || stationItems.size() == 0) {
            return;
        }
        // The previous managers were already torn down by clearCluster inside clearLineAndMarker;
        // this resets the list, the scratch list and the round counter for the new plan.
        clusterManagers.clear();
        clusterMarkers.clear();
        index = 0;
        try {
            for (int i = 0; i < stationItems.size(); i++) {
                List<TransitStationItem> items = stationItems.get(i);
                if (items == null || items.size() == 0) {
                    continue;
                }
                ClusterStrategy<TransitStationItem> clusterStrategy = new ClusterStrategy<TransitStationItem>(true);
                clusterStrategy.setClusterDistance((int) getResources().getDimension(R.dimen.transit_cluster_distance));
                ClusterManager<TransitStationItem> clusterManager = new ClusterManager.Builder<TransitStationItem>(this, mapView).setStrategy(clusterStrategy).setMinClusterSize(2).build();
                clusterManagers.add(clusterManager);
                clusterManager.setClusterEnabled(true);
                if (clusterManager.getRenderer() != null && clusterManager.getRenderer() instanceof ClusterRenderer) {
                    clusterManager.getRenderer().setMarkerAnchor(0.5f, 0.5f);
                }
                clusterManager.setIconProvider(new ClusterManager.IconProvider<TransitStationItem>() {
                    @Override
                    public BitmapDescriptor getIcon(ClusterItem<TransitStationItem> item) {
                        return BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(mContext, R.drawable.unity_icon_station_cluster));
                    }
                });
                clusterManager.setOnClusterFinishListener(new ClusterManager.FinishListener() {
                    @Override
                    public void onClusterFinish() {
                        // Completion is counted against stationItems.size(); every group
                        // updatePolyLine builds is non-empty, so each yields a manager, and with
                        // three groups the third finish makes index 3 and starts collection.
                        index = index + 1;
                        LogUtils2.log("xiayunxiao onclusterfinish:" + index + "," + stationItems.size());
                        // all cluster managers have finished: collect their clusters and run collision detection once
                        if (index == stationItems.size()) {
                            index = 0;
                            LogUtils2.log("xiayunxiao start add item and detect");
                            // Managers are read last to first, and the combined list is copied
                            // into mLastClusterMarkers before detection, so later pans reuse it
                            // after the scratch list is emptied.
                            for (int i = clusterManagers.size() - 1; i >= 0; i--) {
                                ClusterManager manager = clusterManagers.get(i);
                                if (manager.getClusters() != null) {
                                    for (Object obj : manager.getClusters()) {
                                        clusterMarkers.add((ClusterItem) obj);
                                    }
                                }
                            }
                            mLastClusterMarkers.clear();
                            mLastClusterMarkers.addAll(clusterMarkers);
                            LogUtils2.log("xiayunxiao temp" + clusterMarkers.size());
                            startDetect(mLastClusterMarkers);
                            clusterMarkers.clear();
                        }
                    }
                });
                clusterManager.clearItems();
                clusterManager.addItems(items);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs label collision detection for the given clusters; nothing happens for an empty list or
     * before mCollisionManger exists. The screen area has corners (screenWidth, 0) and (0,
     * contentViewHeight - paddingVerticalBottom), so with a 2000-pixel content view and the panel
     * anchored at 1000 only the upper 1000 pixels count. Drawn markers and polylines act as
     * obstacles, with one padding resource on all four sides.
     */
    private void startDetect(List<ClusterItem> clusterMarkers) {
        if (PatchProxy.isSupport(new Object[]{clusterMarkers}, this, changeQuickRedirect, 5904195)) {
            PatchProxy.accessDispatch(new Object[]{clusterMarkers}, this, changeQuickRedirect, 5904195);
            return;
        }
        if (clusterMarkers == null || clusterMarkers.size() == 0) {
            return;
        }

        if (mCollisionManger != null) {
            mCollisionManger.setScreenBounds(new Point(screenWidth, 0), new Point(0, contentViewHeight - paddingVerticalBottom));
            List<MapSearchBounds> exclusions = new ArrayList<>();
            // Applies only with a map projection and a known location; the icon's pixel size is
            // converted into longitude and latitude spans centred on the user's position.
            if (mtMap.getProjection() != null && currentLocation != null) {
                // keep station labels off the area covered by the my-location icon
                double LngWidth = MapUtils2.getLngSpan(mtMap, locationStyle.getMyLocationIcon().getWidth());
                double LatHeight = MapUtils2.getLatSpan(mtMap, locationStyle.getMyLocationIcon().getHeight());
                exclusions.add(new MapSearchBounds(
                        currentLocation.getLongitude() - LngWidth / 2.0,
                        currentLocation.getLongitude() + LngWidth / 2.0,
                        currentLocation.getLatitude() - LatHeight / 2.0,
                        currentLocation.getLatitude() + LatHeight / 2.0
                ));
            }
            mCollisionManger.setExcludedBounds(exclusions);
            mCollisionManger.setMarkers(mMarkerList);
            mCollisionManger.setPolylines(mPolylineList);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.transit_marker_name_padding);
            mCollisionManger.setPaddings(new int[]{padding, padding, padding, padding});
            mCollisionManger.detect(generateItems(clusterMarkers));
        }
    }

    /**
     * Clears the collision manager, then for each ClusterManager empties its marker collections,
     * clusters and items, detaches the finish listener so it can no longer trigger detection, and
     * stops it, before emptying the list; called from clearLineAndMarker and onDestroy.
     */
    private void clearCluster() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12480063)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12480063);
            return;
        }
        if (mCollisionManger != null) {
            mCollisionManger.clear();
        }

        if (clusterManagers != null) {
            for (ClusterManager clusterManager : clusterManagers) {
                if (clusterManager == null) {
                    continue;
                }
                if (clusterManager.getMarkerCollection() != null) {
                    clusterManager.getMarkerCollection().clear();
                }
                if (clusterManager.getClusterMarkerCollection() != null) {
                    clusterManager.getClusterMarkerCollection().clear();
                }
                clusterManager.getClusters().clear();
                clusterManager.clearItems();
                clusterManager.setOnClusterFinishListener(null);
                clusterManager.setRunning(false);
            }
            clusterManagers.clear();
        }


    }

}
