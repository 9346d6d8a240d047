package com.meituan.android.qcsc.business.transaction.onroad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.basebizmodule.commonconstant.ServiceType;
import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.SceneGuideView;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.controller.MapController;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.AnchorOffset;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.AnchorPainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.BasePainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.DriverPainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.DriverRoutePainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapLayout;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapProjection;
import com.meituan.android.qcsc.business.config.ConfigManager;
import com.meituan.android.qcsc.business.mainprocess.BaseTripFragment;
import com.meituan.android.qcsc.business.mainprocess.TitleBar;
import com.meituan.android.qcsc.business.mainprocess.state.OrderStateMapper;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.operation.bottomswipe.WaitAndOnRoadBottomOperationView;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.bill.BillHelper;
import com.meituan.android.qcsc.business.order.evaluate.EvaluateActivity;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCancelInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.NoticeBarData;
import com.meituan.android.qcsc.business.order.model.trip.RouteInfo;
import com.meituan.android.qcsc.business.order.model.trip.RouteStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.order.model.trip.TripRoute;
import com.meituan.android.qcsc.business.transaction.cancelorder.OrderCancelledHandler;
import com.meituan.android.qcsc.business.transaction.driverinfo.DriverInfoFragment;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.transaction.onroad.changeDes.ChangeDestinationDialog;
import com.meituan.android.qcsc.business.util.GeoUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.BottomSwipeLayout;
import com.meituan.android.qcsc.widget.QcscNoticeBar;
import com.meituan.passport.UserCenter;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.camera.CameraBounds;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnRoadPage extends BaseTripFragment implements View.OnClickListener, OnRoadView, MapController.MapControllerListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * When a redirect is installed here and PatchProxy.isSupport accepts a method's arguments,
     * that method hands them to PatchProxy.accessDispatch and returns its result instead of
     * running its own body; every method below starts with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomSwipeLayout bottomSwipeLayout;
    public View bottomCardWrapper;
    /**
     * True while the last scroll ended in a non-zero state; while set, onGlobalLayout leaves the
     * peek height alone so it is not changed mid-drag.
     */
    public boolean bottomSwiping;
    /**
     * Height last pushed to the sheet as peek height; onGlobalLayout compares against it so
     * updatePeekHeight runs only when the measured content actually changes.
     */
    public int contentHeight;
    public DriverInfoFragment driverInfoFragment;
    public DriverPainter driverPainter;
    public Handler handler;
    public View lineSwitchContainer;
    public View lineSwitchView;
    /**
     * Content height that last triggered a recentre; updateMapPadding also uses it as the base of
     * the bottom map inset, so the fitted area sits above the sheet.
     */
    public int lastOffset;
    public QcscNoticeBar noticeBar;
    public OrderPartner orderPartner;
    public String orderId;
    /**
     * Set to DRIVING when arguments arrive, moved to WAIT_PAY once by onOrderDelivered, and read
     * in onStart to choose the scene guide type.
     */
    public int orderStatus;
    public OnRoadPresenter presenter;
    public RealNameVerifiedRefreshReceiver realNameReceiver;
    public LocationInfo destination;
    /**
     * Destination marker painter; each order update that carries a destination clears the old one
     * before creating a new one, so at most one is shown.
     */
    public AnchorPainter routePainter;
    public MapController mapController;
    /**
     * Makes onTripRouteUpdated recentre the camera only the first time a driver painter or overlay
     * layout is available.
     */
    public boolean cameraMoved;
    /**
     * Set from outside through setSkipCameraMove; it only suppresses the recentre in
     * setDriverVisible, not other moveCamera calls.
     */
    public boolean skipCameraMove;
    public SceneGuideView sceneGuideView;
    /**
     * One Runnable instance is kept so onDestroy can remove every pending post of it with a single
     * removeCallbacks call.
     */
    public Runnable moveCameraTask;
    /**
     * Content-height changes of at most this many pixels (5dp converted) do not recentre the
     * camera.
     */
    public int moveThreshold;
    public View securityLocationView;
    public View swipeContentContainer;
    public View maskLayer;
    public String pageName;
    public WaitAndOnRoadBottomOperationView bottomOperationView;

    /**
     * Starts with no camera move done and no skip requested, so the first route update can fit the
     * camera.
     */
    public OnRoadPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2668496)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2668496);
            return;
        }
        this.cameraMoved = false;
        this.skipCameraMove = false;
        this.pageName = "";
    }

    /**
     * Body of moveCameraTask. It runs on a later handler turn, so the fragment may have been
     * removed meanwhile, hence the isAdded check. With no driver painter nothing happens even if
     * an overlay layout exists; otherwise the painter reports two ints through the callback, which
     * are passed on to updateMapPaddingIfAdded.
     */
    public static void onMoveCameraTask(OnRoadPage onRoadPage) {
        Object[] objArr = {onRoadPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5573590)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5573590);
            return;
        }
        if (onRoadPage.isAdded()) {
            DriverPainter driverPainter = onRoadPage.driverPainter;
            if (driverPainter != null) {
                driverPainter.requestLayoutInfo((driverColor, routeColor) -> updateMapPaddingIfAdded(onRoadPage, driverColor, routeColor));
            }
        }
    }

    /**
     * Click handler for driver-info item 3. With no order id nothing happens; otherwise the page's
     * order state is reset first and then the cancel message for this order is shown on the host
     * activity.
     */
    public static void onCancelItemClick(OnRoadPage onRoadPage, View view) {
        Object[] objArr = {onRoadPage, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6173081)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6173081);
            return;
        }
        if (!TextUtils.isEmpty(onRoadPage.orderId)) {
            onRoadPage.resetOrderState();
            OrderCancelledHandler.showCancelMessage(onRoadPage.getHostActivity(), onRoadPage.orderId);
        }
    }

    /**
     * Click handler for driver-info item 7; ignored until onActivityCreated has created the
     * presenter.
     */
    public static void onCallItemClick(OnRoadPage onRoadPage, View view) {
        Object[] objArr = {onRoadPage, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10133560)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10133560);
            return;
        }
        OnRoadPresenter onRoadPresenter = onRoadPage.presenter;
        if (onRoadPresenter != null) {
            onRoadPresenter.handleCallItemClick();
        }
    }

    /**
     * Repeats the isAdded check at callback time so updateMapPadding never runs for a fragment
     * that has left its activity while the layout info was pending.
     */
    public static void updateMapPaddingIfAdded(OnRoadPage onRoadPage, int driverColor, int routeColor) {
        Object[] objArr = {onRoadPage, Integer.valueOf(driverColor), Integer.valueOf(routeColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13849007)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13849007);
            return;
        }
        if (onRoadPage.isAdded()) {
            onRoadPage.updateMapPadding(driverColor, routeColor);
        }
    }

    /**
     * MapController listener callback; the controller asks for a refit and the page answers with
     * the same deferred fit as everywhere else.
     */
    @Override
    public void onCameraRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7674857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7674857);
            return;
        }
        moveCamera();
    }

    /**
     * Only the locate button is handled. moveCamera just posts the fit task, so
     * mapController.onLocateClick runs first and the fit follows on the next handler turn.
     */
    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14060145)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14060145);
            return;
        }
        if (view.getId() == R.id.btn_locate) {
            moveCamera();
            MapController mapController = this.mapController;
            if (mapController != null) {
                mapController.onLocateClick();
            }
        }
    }

    /**
     * Acts only when the requested visibility differs from the painter's current one, so repeated
     * calls with the same value do nothing. The fit is posted before setShown, but because it runs
     * later it sees the new visibility.
     */
    @Override
    public void setDriverVisible(boolean visible) {
        Object[] objArr = {new Byte(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5128416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5128416);
            return;
        }
        DriverPainter driverPainter = this.driverPainter;
        if (driverPainter != null && visible != driverPainter.isShown()) {
            if (!this.skipCameraMove) {
                moveCamera();
            }
            this.driverPainter.setShown(visible);
        }
    }

    /**
     * Driver positions are not drawn here; they go to the presenter, which decides what to show.
     */
    @Override
    public void onDriverLocationChanged(TripPoint driverPoint) {
        Object[] objArr = {driverPoint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11592550)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11592550);
            return;
        }
        OnRoadPresenter onRoadPresenter = this.presenter;
        if (onRoadPresenter != null) {
            onRoadPresenter.updateDriverLocation(driverPoint);
        }
    }

    /**
     * Route changes go straight to the driver painter; before the first usable trip route creates
     * it, they are dropped.
     */
    @Override
    public void onRouteChanged(RouteInfo info, RouteStatus status) {
        Object[] objArr = {info, status};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7387712)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7387712);
            return;
        }
        DriverPainter driverPainter = this.driverPainter;
        if (driverPainter != null) {
            driverPainter.updateRoute(info, status);
        }
    }

    @Override
    public void setSkipCameraMove(boolean skip) {
        this.skipCameraMove = skip;
    }

    /**
     * Returns a fresh page with default flags; the order id is expected in the arguments under
     * extra_arg_order_id before onActivityCreated.
     */
    public static OnRoadPage newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1318393) ? (OnRoadPage) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1318393) : new OnRoadPage();
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so it lives as long as the
     * fragment instance rather than its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1864956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1864956);
            return;
        }
        super.onCreate(savedInstanceState);
        registerRealNameReceiver();
    }

    /**
     * Registers on the local broadcast bus for one action. With no context the receiver is never
     * created, which leaves realNameReceiver null so unregisterRealNameReceiver skips it.
     */
    public final void registerRealNameReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4089846)) {
            Context context = getContext();
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("QCS_C:QCSMarketingRefresh");
                this.realNameReceiver = new RealNameVerifiedRefreshReceiver();
                LocalBroadcastManager.getInstance(context).registerReceiver(this.realNameReceiver, intentFilter);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4089846);
    }

    /**
     * Unregisters only when a receiver was registered and a context is still reachable.
     */
    public final void unregisterRealNameReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4348360)) {
            Context context = getContext();
            if (context != null && this.realNameReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this.realNameReceiver);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4348360);
    }

    /**
     * Inner class so it can reach the page's bottomOperationView; on the matching action it
     * restarts that view by calling its onStart.
     */
    public class RealNameVerifiedRefreshReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RealNameVerifiedRefreshReceiver() {
            Object[] objArr = {OnRoadPage.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5059543)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5059543);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7398957)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7398957);
                return;
            }
            // A null intent yields a null action, which fails the equals check below and ends the
            // call.
            String action = intent == null ? null : intent.getAction();
            if (!"QCS_C:QCSMarketingRefresh".equals(action) || OnRoadPage.this.bottomOperationView == null) {
                return;
            }
            OnRoadPage.this.bottomOperationView.onStart();
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7062566) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7062566) : inflater.inflate(R.layout.qcsc_fragment_onroad, container, false);
    }

    /**
     * Order matters here: handler and moveCameraTask must exist before any moveCamera call, and
     * the swipe content container must be found before the layout listener is added to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1765649)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1765649);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        setLoadingState(false, false);
        this.handler = new Handler();
        this.moveCameraTask = createMoveCameraTask();
        // Converted once here because onContentHeightChanged compares raw pixel differences
        // against it.
        this.moveThreshold = DensityUtils.dpToPx(getContext(), 5.0f);
        this.securityLocationView = view.findViewById(R.id.security_location);
        view.findViewById(R.id.btn_locate).setOnClickListener(this);
        this.sceneGuideView = (SceneGuideView) view.findViewById(R.id.ll_security_btn_contianer);
        this.maskLayer = view.findViewById(R.id.v_mask_layer);
        this.bottomSwipeLayout = (BottomSwipeLayout) view.findViewById(R.id.bsl_bottom_swipe_container);
        // Dragging starts enabled and the sheet collapsed; updateBottomSwipeVisibility later
        // enables dragging only when the operation view has valid data.
        this.bottomSwipeLayout.setDragOpen(true);
        this.bottomSwipeLayout.setExpand(false);
        // Moves the security/locate column with the sheet and toggles the mask as the sheet is
        // dragged.
        this.bottomSwipeLayout.setOnScrollListener(new BottomSwipeLayout.ScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {
                // Both rectangles are in global screen coordinates, so the sheet content's top can
                // be compared directly with the container's bottom.
                Rect bottomSwipeLayoutVisibleRect = new Rect();
                OnRoadPage.this.bottomSwipeLayout.getGlobalVisibleRect(bottomSwipeLayoutVisibleRect);
                int bottom = bottomSwipeLayoutVisibleRect.bottom;
                Rect swipeContentVisibleRect = new Rect();
                OnRoadPage.this.swipeContentContainer.getGlobalVisibleRect(swipeContentVisibleRect);
                int top = swipeContentVisibleRect.top;
                // The column follows the sheet only while the content top is below 30 percent of
                // the container bottom. Example: bottom 2000 and top 1500 is past 600, so
                // bottomMargin becomes 500 and the column rests just above the sheet; at top 500
                // the margin keeps its last value.
                if (top > bottom * 0.3f) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) OnRoadPage.this.securityLocationView.getLayoutParams();
                    layoutParams.bottomMargin = bottom - top;
                    OnRoadPage.this.securityLocationView.setLayoutParams(layoutParams);
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the mask shows once the content top
                // reaches 15 percent of the container bottom or higher, e.g. top 300 or less when
                // bottom is 2000.
                OnRoadPage.this.maskLayer.setVisibility(swipeContentVisibleRect.top <= ((float) bottom) * 0.15f ? 0 : 8);
            }

            @Override
            public void onScrollEnd(int state, int offset) {
                // Any non-zero end state counts as still swiping and holds back peek height
                // updates in onGlobalLayout.
                OnRoadPage.this.bottomSwiping = state != 0;
            }

            @Override
            public void onScrollStateChanged(int newState) {
            }
        });
        this.lineSwitchContainer = view.findViewById(R.id.fl_line_switch_container);
        this.lineSwitchView = view.findViewById(R.id.v_line_switch);
        this.swipeContentContainer = view.findViewById(R.id.ll_swipe_content_container);
        // Every layout pass of the sheet content now reaches onGlobalLayout; onDestroyView removes
        // the listener again.
        this.swipeContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.bottomCardWrapper = view.findViewById(R.id.ll_bottom_card_wrapper);
        this.noticeBar = (QcscNoticeBar) view.findViewById(R.id.qcsc_notice_bar);
        // The driver-info fragment is declared in the layout, so it can only be looked up after
        // inflation.
        initDriverInfoFragment();
        this.bottomOperationView = (WaitAndOnRoadBottomOperationView) view.findViewById(R.id.v_bottom_operation);
        this.bottomOperationView.updatePlace(3, this.pageName);
    }

    /**
     * Looks up the child fragment declared in the layout. If it is absent, driverInfoFragment
     * stays null and every method that forwards to it skips the call. Otherwise it gets the page
     * name, the current order from OrderManager, this class's simple name and its cancel and call
     * handlers.
     */
    public final void initDriverInfoFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3830078)) {
            DriverInfoFragment fragment = (DriverInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_driver_info);
            this.driverInfoFragment = fragment;
            if (fragment != null) {
                fragment.setHostPage(this.pageName);
                this.driverInfoFragment.setOrderInfo(OrderManager.getInstance().getOrder());
                this.driverInfoFragment.setCid(OnRoadPage.class.getSimpleName());
                this.driverInfoFragment.setCloseEnabled(true);
                this.driverInfoFragment.setClickListener(3, view -> onCancelItemClick(this, view));
                this.driverInfoFragment.setClickListener(7, view -> onCallItemClick(this, view));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3830078);
    }

    /**
     * Forwards the order status to the driver-info fragment; onOrderFinished uses it before
     * leaving the page.
     */
    public void setDriverInfoStatus(int status) {
        Object[] objArr = {Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2036216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2036216);
            return;
        }
        DriverInfoFragment driverInfoFragment = this.driverInfoFragment;
        if (driverInfoFragment != null) {
            driverInfoFragment.setDriverStatus(status);
        }
    }

    /**
     * Builds the presenter before attaching the view so OnRoadView callbacks have a presenter to
     * talk back to. Without arguments the order id stays null, orderStatus keeps its default and
     * the scene guide view is not set up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7783341)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7783341);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.presenter = new OnRoadPresenterImpl();
        Bundle args = getArguments();
        if (args != null) {
            this.orderId = args.getString("extra_arg_order_id");
            this.presenter.setOrderId(this.orderId);
            this.orderStatus = OrderStatus.DRIVING.getValue();
            this.sceneGuideView.setup(getActivity(), this.orderId, true, this.pageName);
        }
        this.presenter.attachView(this);
        // The notice bar is handed over through a callback that reads context and bar when asked;
        // notice bar data itself is ignored here.
        this.presenter.setNoticeBarCallback(new NoticeBarCallback() {
            @Override
            public Context getContext() {
                return OnRoadPage.this.getContext();
            }

            @Override
            public QcscNoticeBar getNoticeBar() {
                return OnRoadPage.this.noticeBar;
            }

            @Override
            public void onNoticeBarData(NoticeBarData noticeBarData) {
            }
        });
        // The map controller wraps the host activity's map and view; it is released and set to
        // null in releaseMapObjects, after which all map-related calls here skip.
        this.mapController = new MapController(getQcsMap(), getHostActivity().getMapView());
        this.mapController.setListener(this);
        this.bottomOperationView.onStart();
    }

    /**
     * Cancels any queued camera fit so it cannot run on a destroyed fragment, then tears down the
     * scene guide and bottom operation views and drops the broadcast receiver.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4077920)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4077920);
            return;
        }
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            Runnable runnable = this.moveCameraTask;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        SceneGuideView sceneGuideView = this.sceneGuideView;
        if (sceneGuideView != null) {
            sceneGuideView.onDestroy();
        }
        this.bottomOperationView.onDestroy();
        unregisterRealNameReceiver();
    }

    /**
     * Removes the layout listener added in onViewCreated so a dead view tree no longer calls back;
     * the driver painter is told to destroy here but is only cleared and set to null in onDetach.
     */
    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14610761)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14610761);
            return;
        }
        super.onDestroyView();
        DriverPainter driverPainter = this.driverPainter;
        if (driverPainter != null) {
            driverPainter.onDestroy();
        }
        this.swipeContentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Stops the presenter and releases map objects last, once the fragment has left its activity.
     */
    @Override
    public void onDetach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 537980)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 537980);
            return;
        }
        super.onDetach();
        this.presenter.stop();
        releaseMapObjects();
    }

    /**
     * Back navigation leaves the page first; the click is reported only when a context and a
     * logged-in user exist, with the user id as the one parameter.
     */
    @Override
    public void setupToolbar(TitleBar titleBar) {
        Object[] objArr = {titleBar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10205073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10205073);
            return;
        }
        super.setupToolbar(titleBar);
        titleBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnRoadPage.this.goBack();
                Context context = OnRoadPage.this.getContext();
                if (context == null) {
                    return;
                }
                if (UserCenter.getInstance(context).getUser() == null) {
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>(1);
                hashMap.put("user_id", UserCenter.getInstance(context).getUser().id);
                EventReporter.reportClick(this, "", hashMap);
            }
        });
    }

    /**
     * Intentionally empty: this page does not show presenter tips.
     */
    @Override
    public void updateTips(String tips) {
    }

    /**
     * The shared cancellation handler takes over, with null passed as its third argument.
     */
    @Override
    public void onOrderCancelled(OrderCancelInfo cancelInfo, int reasonCode, String reason, int source) {
        Object[] objArr = {cancelInfo, Integer.valueOf(reasonCode), reason, Integer.valueOf(source)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1506451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1506451);
            return;
        }
        OrderCancelledHandler.getInstance().handleOrderCancelled(getHostActivity(), cancelInfo, null, reasonCode, reason, source);
    }

    /**
     * Updates without driver info are ignored; otherwise the fragment receives all four values
     * unchanged.
     */
    @Override
    public void onDriverInfoUpdated(OrderDriverInfo driverInfo, OrderPartner partner, int statusChanged, boolean isReassign) {
        Object[] objArr = {driverInfo, partner, Integer.valueOf(statusChanged), new Byte(isReassign ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12576949)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12576949);
            return;
        }
        DriverInfoFragment driverInfoFragment = this.driverInfoFragment;
        if (driverInfoFragment != null && driverInfo != null) {
            driverInfoFragment.onDriverInfoChanged(driverInfo, partner, statusChanged, isReassign);
        }
    }

    /**
     * The bill is shown only when host activity, order and partner are all present; otherwise the
     * call is ignored.
     */
    @Override
    public void showOrderBill(OrderBaseInfo order, OrderPartner partnerInfo) {
        Object[] objArr = {order, partnerInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4470132)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4470132);
        } else if (getHostActivity() != null && order != null && partnerInfo != null) {
            BillHelper.show(getHostActivity(), order, partnerInfo);
        }
    }

    /**
     * Requires both the driver info and the scene guide view. A success toast is shown only for a
     * real reassignment; the guide view is rebound to the new driver and partner either way.
     */
    @Override
    public void onDriverReassigned(OrderDriverInfo info, OrderPartner partner, int statusChanged, boolean isReassign) {
        Object[] objArr = {info, partner, Integer.valueOf(statusChanged), new Byte(isReassign ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7451204)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7451204);
            return;
        }
        if (info != null && this.sceneGuideView != null) {
            if (isReassign) {
                QcsToaster.showSuccessToastRes(getActivity(), R.string.qcsc_driver_reassignment_success);
            }
            this.sceneGuideView.bindOrder(info, partner);
            DriverInfoFragment driverInfoFragment = this.driverInfoFragment;
            if (driverInfoFragment != null) {
                driverInfoFragment.onDriverInfoChanged(info, partner, statusChanged, isReassign);
            }
        }
    }

    /**
     * Stores the partner first because onTripRouteUpdated reads its product type when creating the
     * driver painter. When the order has a destination, the old anchor painter is cleared and
     * replaced with a new one for that destination.
     */
    @Override
    public void onOrderInfoUpdated(@NonNull OrderBaseInfo order, OrderPartner partner) {
        Object[] objArr = {order, partner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3697109)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3697109);
            return;
        }
        this.orderPartner = partner;
        if (order.getToLatLng() != null) {
            this.destination = order.getToLocation();
            BasePainter anchorPainter = this.routePainter;
            if (anchorPainter != null) {
                anchorPainter.clear();
            }
            this.routePainter = AnchorPainter.create(getQcsMap(), this.destination);
            this.routePainter.setIconRes(R.color.qcs_c1_1);
            this.routePainter.show();
        }
    }

    /**
     * Same destination handling as onOrderInfoUpdated, but the old painter is nulled before
     * rebuilding and a null destination leaves no marker at all. Follow mode is switched back on
     * whenever a destination arrives.
     */
    @Override
    public void onOrderUpdated(@NonNull OrderBaseInfo order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10579160)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10579160);
            return;
        }
        if (order.getToLatLng() != null) {
            this.destination = order.getToLocation();
            BasePainter anchorPainter = this.routePainter;
            if (anchorPainter != null) {
                anchorPainter.clear();
                this.routePainter = null;
            }
            if (this.destination != null) {
                this.routePainter = AnchorPainter.create(getQcsMap(), this.destination);
                this.routePainter.setIconRes(R.color.qcs_c1_1);
                this.routePainter.show();
            }
            MapController mapController = this.mapController;
            if (mapController != null) {
                mapController.setFollowEnabled(true);
            }
        }
    }

    /**
     * Nothing is drawn until the old route has at least one point. The driver painter is created
     * once, at the new route's first point when it has any, else at the old route's first point. A
     * missing partner gives service type code 0.
     */
    @Override
    public void onTripRouteUpdated(TripRoute oldTripRoute, TripRoute newTripRoute) {
        Object[] objArr = {oldTripRoute, newTripRoute};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10221024)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10221024);
            return;
        }
        if (oldTripRoute != null && oldTripRoute.points != null && oldTripRoute.points.size() > 0) {
            MapController mapController = this.mapController;
            if (mapController != null) {
                mapController.updateRoute(oldTripRoute, newTripRoute);
                if (this.driverPainter == null) {
                    TripPoint firstPoint = (newTripRoute == null || newTripRoute.points == null || newTripRoute.points.size() <= 0) ? oldTripRoute.points.get(0) : newTripRoute.points.get(0);
                    this.driverPainter = new DriverPainter(getContext(), getQcsMap(), firstPoint);
                    this.driverPainter.setServiceType(ServiceType.ofCode(this.orderPartner != null ? this.orderPartner.productTypeId : 0));
                    this.mapController.addPainter(this.driverPainter);
                }
            }
        }
        // The first fit happens as soon as either a driver painter or an overlay layout exists;
        // later route updates never recentre from here.
        if (!this.cameraMoved && (getOverlayPainter() != null || this.driverPainter != null)) {
            moveCamera();
            this.cameraMoved = true;
        }
    }

    /**
     * Without an overlay layout and a driver painter there is nothing to fit. Otherwise the fit is
     * deferred to a later handler turn; each call queues another run of the same task, and
     * onDestroy removes them all.
     */
    public final void moveCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3932124)) {
            if (getOverlayPainter() == null && this.driverPainter == null) {
                return;
            }
            this.handler.post(this.moveCameraTask);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3932124);
    }

    /**
     * Returns a lambda that calls onMoveCameraTask with this page; created once in onViewCreated.
     */
    public final Runnable createMoveCameraTask() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6285666) ? (Runnable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6285666) : () -> onMoveCameraTask(this);
    }

    /**
     * Collects the driver position and destination when each is valid, plus every point of the
     * anchor painter, then lets GeoUtils fit bounds using the overlay layout and map projection.
     * With no driver, no destination and no painter the list stays empty and both map arguments
     * may be null.
     */
    public final CameraBounds getFitBounds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13381537)) {
            return (CameraBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13381537);
        }
        List<LatLng> points = new ArrayList<>();
        LatLng driverLatLng = getDriverLatLng();
        if (driverLatLng != null && GeoUtils.isValid(driverLatLng)) {
            points.add(driverLatLng);
        }
        LocationInfo destination = this.destination;
        if (destination != null) {
            LatLng destinationLatLng = destination.getLatLng();
            if (destinationLatLng != null && GeoUtils.isValid(destinationLatLng)) {
                points.add(destinationLatLng);
            }
        }
        BasePainter routePainter = this.routePainter;
        if (routePainter != null) {
            points.addAll(routePainter.getPoints());
        }
        return GeoUtils.fitBounds(points, getOverlayPainter(), getMapConfig());
    }

    /**
     * The line switch handle is shown and dragging allowed only while the operation view reports
     * valid data, so an empty sheet cannot be pulled open.
     */
    public final void updateBottomSwipeVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2403294)) {
            int lineSwitchVisibility = this.bottomOperationView.getValidOpData() ? 0 : 8;
            this.lineSwitchView.setVisibility(lineSwitchVisibility);
            this.bottomSwipeLayout.setDragOpen(this.bottomOperationView.getValidOpData());
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2403294);
    }

    /**
     * Computes screen insets, adjusts the fitted bounds for the driver marker and anchor, then
     * animates there. Example with 18dp = 54px: map top 200, lastOffset 900 and a 150px security
     * column give top 254, bottom 1104, left and right 54, and a fit area of view width minus 108
     * by view height minus 1358.
     */
    public final void updateMapPadding(int driverColor, int routeColor) {
        Object[] objArr = {Integer.valueOf(driverColor), Integer.valueOf(routeColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1997529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1997529);
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        QcsMap map = getQcsMap();
        if (map == null) {
            return;
        }
        int top = getMapTop() + DensityUtils.dpToPx(context, 18.0f);
        // When the security column is missing, 50dp stands in for its height in the bottom inset.
        int bottom = this.lastOffset + DensityUtils.dpToPx(context, 18.0f) + (this.securityLocationView != null ? this.securityLocationView.getHeight() : DensityUtils.dpToPx(context, 50.0f));
        int right = DensityUtils.dpToPx(context, 18.0f);
        int left = DensityUtils.dpToPx(context, 18.0f);
        CameraBounds bounds = getFitBounds();
        DriverRoutePainter driverRoutePainter = this.driverPainter;
        LatLng anchor = null;
        LatLng latlng;
        int bearing;
        // Driver position and heading are passed only when a driver point exists; otherwise null
        // and 0.
        if (driverRoutePainter != null && driverRoutePainter.getDriverPoint() != null) {
            latlng = this.driverPainter.getDriverPoint().toLatLng();
            bearing = this.driverPainter.getDirection();
        } else {
            latlng = null;
            bearing = 0;
        }
        // Default anchor offsets of 0 and 0.5 apply whenever the painter supplies no anchor offset
        // or there is no anchor painter.
        float offsetX = 0.0f;
        float offsetY = 0.5f;
        AnchorPainter routePainter = this.routePainter;
        int anchorOffsetY;
        int routeId;
        int anchorOffsetX;
        if (routePainter != null) {
            Pair tmp = routePainter.getAnchor();
            if (tmp != null) {
                anchor = (LatLng) tmp.first;
                AnchorOffset anchorOffset = (AnchorOffset) tmp.second;
                if (anchorOffset != null) {
                    offsetX = anchorOffset.getX();
                    offsetY = anchorOffset.getY();
                }
            }
            anchorOffsetX = this.routePainter.getOffsetX();
            anchorOffsetY = this.routePainter.getOffsetY();
            routeId = this.routePainter.getRouteIndex();
        } else {
            anchor = null;
            routeId = 0;
            anchorOffsetX = 0;
            anchorOffsetY = 0;
            offsetX = 0.0f;
            offsetY = 0.5f;
        }
        // Available width and height are the page view's size minus the insets, or 0 when the view
        // is gone; the two ints from requestLayoutInfo are passed through here.
        GeoUtils.adjustCamera(bounds, getView() == null ? 0 : getView().getWidth() - left - right, getView() == null ? 0 : getView().getHeight() - top - bottom, latlng, bearing, driverColor, routeColor, anchor, routeId, anchorOffsetX, anchorOffsetY, offsetX, offsetY);
        // Padding is reset so only the insets given to animateCamera shape the 500ms move to the
        // bounds center.
        map.setPadding(0, 0, 0, 0);
        GeoUtils.animateCamera(map, 500L, bounds.getCenter(), left, right, top, bottom);
    }

    /**
     * Releases the controller and clears both painters, setting each field to null so later
     * callbacks skip them.
     */
    public final void releaseMapObjects() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12003010)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12003010);
            return;
        }
        MapController mapController = this.mapController;
        if (mapController != null) {
            mapController.release();
            this.mapController = null;
        }
        BasePainter anchorPainter = this.routePainter;
        if (anchorPainter != null) {
            anchorPainter.clear();
            this.routePainter = null;
        }
        DriverPainter driverPainter = this.driverPainter;
        if (driverPainter != null) {
            driverPainter.clear();
            this.driverPainter = null;
        }
    }

    /**
     * Sheet content height is top padding plus line switch height, bottom card height and the
     * exposed part of the operation view. The peek height changes only when not swiping and the
     * height differs; both branches set the same peek height, the exposed one first turns exposure
     * off. The recentre check runs on every pass.
     */
    @Override
    public void onGlobalLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 59459)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 59459);
            return;
        }
        int newContentHeight = this.swipeContentContainer.getPaddingTop() + this.lineSwitchContainer.getHeight() + this.bottomCardWrapper.getHeight() + this.bottomOperationView.getOperationExposeHeight();
        if (!this.bottomSwiping && this.contentHeight != newContentHeight) {
            updateBottomSwipeVisibility();
            this.contentHeight = newContentHeight;
            if (this.bottomOperationView.isExposed()) {
                this.bottomOperationView.disableExpose();
                this.bottomSwipeLayout.updatePeekHeight(this.contentHeight, false);
            } else {
                this.bottomSwipeLayout.updatePeekHeight(this.contentHeight, false);
            }
        }
        onContentHeightChanged(newContentHeight);
    }

    /**
     * Recentres only when the height differs from lastOffset by more than moveThreshold. Example
     * with a 15px threshold: 900 to 910 is ignored, 900 to 920 posts a fit and stores 920; the
     * task runs later and so sees the new value.
     */
    public final void onContentHeightChanged(int newOffset) {
        Object[] objArr = {Integer.valueOf(newOffset)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7073321)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7073321);
        } else if (Math.abs(this.lastOffset - newOffset) <= this.moveThreshold) {
        } else {
            moveCamera();
            this.lastOffset = newOffset;
        }
    }

    /**
     * Offset changes from the map controller are fed back into it; nothing else on the page uses
     * them.
     */
    @Override
    public void onMapOffsetChanged(int offset) {
        Object[] objArr = {Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9267115)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9267115);
            return;
        }
        MapController mapController = this.mapController;
        if (mapController != null) {
            mapController.setOffset(offset);
        }
    }

    /**
     * PrivacyAop.enter is paired with exit on both return paths. Only a result of -1,
     * Activity.RESULT_OK, for request code 2 is handled, and only when the returned extra holds a
     * location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrivacyAop.enter();
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3870804)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3870804);
            PrivacyAop.exit();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 2) {
            LocationInfo toLocationInfo = (LocationInfo) data.getSerializableExtra("extra_home_geolocation");
            if (toLocationInfo != null) {
                showChangeDestinationDialog(toLocationInfo);
            }
        }
        PrivacyAop.exit();
    }

    /**
     * Needs an order id and a location; otherwise nothing is shown. The dialog gets both in its
     * bundle, and the fragment manager comes from the hosting FragmentActivity.
     */
    public final void showChangeDestinationDialog(LocationInfo destinationLocationInfo) {
        Object[] objArr = {destinationLocationInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8278146)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8278146);
        } else if (TextUtils.isEmpty(this.orderId) || destinationLocationInfo == null) {
        } else {
            Bundle extraArguments = new Bundle();
            extraArguments.putString("extra_arg_order_id", this.orderId);
            extraArguments.putSerializable("extra_arg_destination_geolatlng", destinationLocationInfo);
            FragmentManager fm = null;
            if (getActivity() != null && (getActivity() instanceof FragmentActivity)) {
                fm = getActivity().getSupportFragmentManager();
            }
            ChangeDestinationDialog newFragment = new ChangeDestinationDialog();
            newFragment.show(fm, "changeDestinationDialog", extraArguments);
        }
    }

    /**
     * Builds a LatLng from the driver point's latitude and longitude, or returns null before the
     * driver painter exists or while it has no point.
     */
    public final LatLng getDriverLatLng() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7756017)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7756017);
        }
        DriverRoutePainter driverPainter = this.driverPainter;
        if (driverPainter != null && driverPainter.getDriverPoint() != null) {
            TripPoint point = this.driverPainter.getDriverPoint();
            return new LatLng(point.latitude, point.longitude);
        }
        return null;
    }

    /**
     * Null once the map controller is released, so getFitBounds then fits without a projection.
     */
    public final MapProjection getMapConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3444256) ? (MapProjection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3444256) : this.mapController != null ? this.mapController.getProjection() : null;
    }

    /**
     * Null once the map controller is released, which together with a null driver painter makes
     * moveCamera a no-op.
     */
    public final MapLayout getOverlayPainter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6759449) ? (MapLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6759449) : this.mapController != null ? this.mapController.getLayout() : null;
    }

    /**
     * The guide shows DELIVERED once the order is waiting for payment and DRIVING in every other
     * state.
     */
    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3602738)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3602738);
            return;
        }
        super.onStart();
        EventReporter.reportStart(this, this.pageName);
        SceneGuideType type = SceneGuideType.DRIVING;
        if (this.orderStatus == OrderStatus.WAIT_PAY.getValue()) {
            type = SceneGuideType.DELIVERED;
        }
        this.sceneGuideView.setSceneGuide(this.orderId, type);
    }

    /**
     * Stops the two child views that were started in onActivityCreated and onViewCreated.
     */
    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15591999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15591999);
            return;
        }
        super.onStop();
        this.bottomOperationView.onStop();
        this.sceneGuideView.onStop();
    }

    /**
     * Pauses the map and stops the presenter; onResume restarts both and asks for a fresh order.
     */
    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7645186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7645186);
            return;
        }
        super.onPause();
        EventReporter.reportPause(this, this.pageName);
        MapController mapController = this.mapController;
        if (mapController != null) {
            mapController.pause();
        }
        this.presenter.stop();
    }

    /**
     * The order id goes with the resume report; refreshOrder(0L, null) reloads order data each
     * time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4101757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4101757);
            return;
        }
        super.onResume();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", this.orderId);
        EventReporter.reportResume(this, this.pageName, hashMap);
        MapController mapController = this.mapController;
        if (mapController != null) {
            mapController.resume();
        }
        this.presenter.refreshOrder(0L, null);
    }

    /**
     * Acts only on the DRIVING to WAIT_PAY step, so repeated delivery callbacks update the scene
     * guide once.
     */
    @Override
    public void onOrderDelivered() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11914287)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11914287);
        } else if (this.orderStatus != OrderStatus.DRIVING.getValue()) {
        } else {
            this.orderStatus = OrderStatus.WAIT_PAY.getValue();
            this.sceneGuideView.updateSceneGuide(this.orderId, SceneGuideType.DELIVERED);
        }
    }

    /**
     * Clears the cached order and refreshes config before anything else. A PAID order opens
     * evaluation and switches the host back to the default state; any other finished state shows
     * the bill instead.
     */
    @Override
    public void onOrderFinished(@NonNull OrderBaseInfo order, OrderDriverInfo driverInfo, OrderPartner partner) {
        Object[] objArr = {order, driverInfo, partner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14094818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14094818);
            return;
        }
        OrderManager.getInstance().clear();
        ConfigManager.getInstance().refresh(getContext());
        setDriverInfoStatus(order.orderStatus);
        if (order.orderStatus == OrderStatus.PAID.getValue()) {
            EvaluateActivity.startFromActivity(getActivity(), order.orderId, 2);
            changeState(OrderStateMapper.getDefaultState());
            return;
        }
        BillHelper.show(getHostActivity(), order, partner);
    }
}
