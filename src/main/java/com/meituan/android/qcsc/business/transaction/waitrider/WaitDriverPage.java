/*
 * Runs the map-based screen shown while a rider waits for an assigned driver to arrive. A
 * WaitDriverPresenter created in onActivityCreated pushes order, route, arrival and driver updates
 * back through the WaitDriverView callbacks. Those callbacks draw onto the map with a bubble
 * painter at the rider's pickup location, a pickup route painter for the driver and an optional
 * trip route painter. Camera fitting is funnelled through moveCamera, which posts one shared
 * Runnable on a Handler; the bottom swipe sheet's layout and scroll changes feed its offset into
 * that fit. Wait-time bubble text and duration reporting share timestamps and flags that onStop
 * resets, so each start counts afresh.
 */
package com.meituan.android.qcsc.business.transaction.waitrider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.basebizmodule.commonconstant.ServiceType;
import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.SceneGuideView;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.dialog.SecurityDialog;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.LocationHelper;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.controller.MapController;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.AnchorOffset;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.BubblePainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapLayout;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapProjection;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.PickupRoutePainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.PickupRoutePainter.PickupRouteCallback;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.TripRoutePainter;
import com.meituan.android.qcsc.business.config.ConfigManager;
import com.meituan.android.qcsc.business.mainprocess.BaseTripFragment;
import com.meituan.android.qcsc.business.mainprocess.TitleBar;
import com.meituan.android.qcsc.business.mainprocess.state.OrderStateMapper;
import com.meituan.android.qcsc.business.model.config.AppConfig;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.operation.bottomswipe.WaitAndOnRoadBottomOperationView;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.bill.BillHelper;
import com.meituan.android.qcsc.business.order.model.order.CancelDetail;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderAction;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.business.order.model.trip.NoticeBarData;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripNodeInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.order.model.trip.TripRoute;
import com.meituan.android.qcsc.business.transaction.cancelorder.OrderCancelledHandler;
import com.meituan.android.qcsc.business.transaction.driverinfo.DriverInfoFragment;
import com.meituan.android.qcsc.business.transaction.model.CancelResponsibility;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.transaction.statistics.TripStatistics;
import com.meituan.android.qcsc.business.transaction.waitrider.widget.AirPortAppointmentTip;
import com.meituan.android.qcsc.business.util.GeoUtils;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.BottomSwipeLayout;
import com.meituan.android.qcsc.widget.QcscNoticeBar;
import com.meituan.passport.UserCenter;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.camera.CameraBounds;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wait for driver page
 */
public class WaitDriverPage extends BaseTripFragment implements WaitDriverView, View.OnClickListener, MapController.MapControllerListener, ViewTreeObserver.OnGlobalLayoutListener {

    public BottomSwipeLayout swipeLayout;
    public View lineSwitchView;
    public View lineSwitchContainer;
    public View swipeContentContainer; // for swipe distance calculation
    public View bottomCardWrapper;

    public View locateButton;
    public TextView poiGuideName;
    public ViewGroup poiGuideLayout;
    public DriverInfoFragment driverInfoFragment;
    public TitleBar titleBar; // set by main process
    public QcscNoticeBar noticeBar;
    public AirPortAppointmentTip airportTip;

    public String sourcePage = "";  // pv source page

    public View maskLayer;
    public View securityLocationView;
    /**
     * Minimum change in swipe offset, set to 5dp in onViewCreated, that triggers a camera refit in
     * onSwipeOffsetChanged.
     */
    public int moveThreshold;
    /**
     * Set once onRouteUpdated has fitted the camera, so later route refreshes do not keep moving
     * it.
     */
    public boolean cameraMoved = false;
    /**
     * Cleared in onDriverArrived whenever the arrival point changes and set again after the camera
     * has been fitted to that point, giving one refit per distinct arrival point.
     */
    public boolean routeCameraMoved = false;
    /**
     * Ensures the pickup-reached callback is bound to the pickup painter only once, even though
     * onDriverArrived runs repeatedly.
     */
    public boolean pickupCallbackAdded = false;
    /**
     * Guards the remaining time and distance statistic; it is not cleared in any lifecycle method
     * shown, so the report fires once per page instance.
     */
    public boolean driverRemainReported = false;
    /**
     * Last swipe offset that caused a camera move; fitMapToBounds also uses it as the bottom
     * inset.
     */
    public int lastSwipeOffset;
    /**
     * Lets the first onDriverArrived send a view event and suppresses it on every later call.
     */
    public boolean firstArrivalReportPending = true;
    /**
     * Pickup point from the most recent arrival node, compared in onDriverArrived to detect a new
     * destination.
     */
    public TripPoint lastArrivalPoint = null;
    /**
     * While true, setDriverTracking and updatePickupLabel skip their camera refit; the value is
     * set by the presenter through setCameraLocked.
     */
    public boolean cameraLocked = false;
    /**
     * Time the wait countdown started, set on the first counting call of updateWaitBubble; zero
     * means not started, and onStop resets it.
     */
    public long waitStartTime = 0L;
    /**
     * Start of the period reported by reportWaitDuration; set in onStart when zero, reset in
     * resetBubbleState and cleared in onStop.
     */
    public long pageStartTime = 0L;
    /**
     * Allows one duration report per start; onStop re-arms it.
     */
    public boolean durationReportPending = true;
    /**
     * Set when the wait bubble is hidden; later requests to show the countdown are ignored until
     * onStop clears it.
     */
    public boolean waitingPaused = false;
    /**
     * Set by onScrollEnd to whether the sheet's final offset is non-zero; while true,
     * onGlobalLayout leaves the peek height unchanged.
     */
    public boolean isDragging;


    public SceneGuideView sceneGuideView;

    public WaitAndOnRoadBottomOperationView bottomOperationView;

    public WaitDriverController controller;
    public MapController mapController;
    public PickupRoutePainter pickupPainter;
    public TripRoutePainter routePainter;
    public BubblePainter bubblePainter;
    public SecurityDialog securityDialog;
    public LocationInfo myLocation;
    /**
     * Last peek height applied to the swipe layout; onGlobalLayout compares against it to skip
     * redundant updates.
     */
    public int bottomHeight;
    public String orderId;
    public int orderStatus;
    public OrderPartner partner;
    public Handler handler;
    /**
     * Single Runnable reused by every moveCamera call, so onDestroy can remove any pending post
     * with one removeCallbacks.
     */
    public Runnable moveCameraTask;
    public RealNameVerifiedRefreshReceiver refreshReceiver;

    public static WaitDriverPage newInstance() {
        WaitDriverPage page = new WaitDriverPage();
        return page;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qcsc_fragment_wait_driver, container, false);
    }

    @Override
    public void bindTitleBar(TitleBar titleBar) {
        super.bindTitleBar(titleBar);
        this.titleBar = titleBar;
        // use navigation as a back button
        titleBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is handled before the early returns, so a missing context or
                // logged-out user only skips the click report.
                handleNavigation();
                Context context = getContext();
                if (context == null) return;
                if (UserCenter.getInstance(context).getUser() == null) return;
                Map<String, Object> val_lab = new HashMap<>();
                val_lab.put("user_id", UserCenter.getInstance(context).getUser().id);
                EventReporter.reportClick(this, "", val_lab);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Finds the views, wires click and scroll listeners, and configures the bottom sheet. The
        // handler and moveCameraTask are created here, before any code path can call moveCamera.
        super.onViewCreated(view, savedInstanceState);
        setupLayout(true, false);
        handler = new Handler();
        // Example: at a density of 3, 5dp becomes 15 pixels of swipe movement before the camera
        // refits.
        moveThreshold = DensityUtils.dp(getContext(), 5);
        moveCameraTask = createMoveCameraTask();
        poiGuideLayout = (ViewGroup) view.findViewById(R.id.qcsc_poi_guide_layout);
        poiGuideLayout.setOnClickListener(this);
        poiGuideName = (TextView) view.findViewById(R.id.qcsc_poi_guide_name);
        securityLocationView = view.findViewById(R.id.security_location);
        sceneGuideView = (SceneGuideView) view.findViewById(R.id.ll_security_btn_contianer);
        securityLocationView.setOnClickListener(this);
        locateButton = view.findViewById(R.id.btn_locate);
        locateButton.setOnClickListener(this);
        maskLayer = view.findViewById(R.id.v_mask_layer);
        swipeLayout = (BottomSwipeLayout) view.findViewById(R.id.bsl_bottom_swipe_container);
        swipeLayout.setDragOpen(true);
        swipeLayout.setExpand(false);
        swipeLayout.setOnScrollListener(new BottomSwipeLayout.ScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int visibleHeight, int dragOffset) {
                Rect swipeLayoutRect = new Rect();
                swipeLayout.getGlobalVisibleRect(swipeLayoutRect);
                int swipeLayoutRectBottom = swipeLayoutRect.bottom;
                Rect swipeContentRect = new Rect();
                swipeContentContainer.getGlobalVisibleRect(swipeContentRect);
                int swipeContentMarginTop = swipeContentRect.top;
                // the security view follows the content only while its top is below 30% of the swipe layout
                if (swipeContentMarginTop > swipeLayoutRectBottom * 0.3f) {
                    RelativeLayout.LayoutParams securityParams = (RelativeLayout.LayoutParams) securityLocationView.getLayoutParams();
                    securityParams.bottomMargin = swipeLayoutRectBottom - swipeContentMarginTop;
                    securityLocationView.setLayoutParams(securityParams);
                }
                // Example: with the bottom at 2000px the threshold is 300px; the mask is hidden
                // while the content top stays below 300px and shown once it rises above that.
                boolean isFullyOpen = swipeContentRect.top > swipeLayoutRectBottom * 0.15f;
                maskLayer.setVisibility(isFullyOpen ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrollEnd(int currentOffset, int minOffset) {
                // A non-zero final offset counts as dragging, which blocks peek-height updates in
                // onGlobalLayout.
                isDragging = currentOffset != 0;
            }
        });
        // swipeContentContainer is assigned here, after the scroll listener is set; the listener
        // only reads it once scrolling starts.
        lineSwitchContainer = view.findViewById(R.id.fl_line_switch_container);
        lineSwitchView = view.findViewById(R.id.v_line_switch);
        swipeContentContainer = view.findViewById(R.id.ll_swipe_content_container);
        // Layout passes of the content container drive onGlobalLayout, which sizes the sheet's
        // peek height; onDestroyView removes this listener.
        swipeContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        bottomCardWrapper = view.findViewById(R.id.ll_bottom_card_wrapper);
        noticeBar = (QcscNoticeBar) view.findViewById(R.id.qcsc_notice_bar);
        bindDriverInfoFragment();
        bottomOperationView = (WaitAndOnRoadBottomOperationView) view.findViewById(R.id.v_bottom_operation);
        bottomOperationView.updatePlace(2, sourcePage);
        airportTip = (AirPortAppointmentTip) view.findViewById(R.id.airport_tips);
    }

    @Override
    public void showAirportTip(boolean hasApproval, int emergencyPoiId, String emergencyPoiName, String orderId, int approvalStatus,
                               int forbidTyp, String desc, int page) {
        // Shows the airport appointment tip and passes every argument unchanged to the widget.
        airportTip.setVisibility(View.VISIBLE);
        airportTip.bindData(hasApproval, emergencyPoiId, emergencyPoiName, orderId, approvalStatus, forbidTyp, desc, page);
    }

    /**
     * Configures the child DriverInfoFragment declared in the layout, if present, with source
     * page, current order, host name and an expanded default state.
     */
    public final void bindDriverInfoFragment() {
        driverInfoFragment = (DriverInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_wait_driver_info);
        if (driverInfoFragment != null) {
            driverInfoFragment.setCid(sourcePage);
            driverInfoFragment.setOrderInfo(OrderManager.getInstance().getOrder());
            driverInfoFragment.setHostPage(WaitDriverPage.class.getSimpleName());
            driverInfoFragment.setDefaultExpanded(true);
            // The click with id 3 resets order state and shows the cancel message when an order id
            // is known, then asks the presenter to cancel the order in every case.
            driverInfoFragment.setClickListener(3, view -> {
                if (!TextUtils.isEmpty(orderId)) {
                    resetOrderState();
                    OrderCancelledHandler.showCancelMessage(getHostActivity(), orderId);
                }
                controller.cancelOrder(this);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the local broadcast receiver; it is unregistered in onDestroy.
        registerRefreshReceiver();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Builds the presenter and map controller from the order id argument. Without arguments
        // the method returns before creating either, so later callbacks find them null.
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        orderId = args.getString("extra_arg_order_id");
        // initial status
        orderStatus = OrderAction.CONFIRM.getCode();
        controller = new WaitDriverPresenter();
        controller.attachView(this);
        // The notice bar callback hands the presenter this page's context and notice bar; updates
        // themselves need no handling here.
        controller.setNoticeBarCallback(new NoticeBarCallback() {
            @Override
            public void onNoticeBarUpdated(NoticeBarData noticeBarData) {

            }

            @Override
            public Context getContext() {
                return WaitDriverPage.this.getContext();
            }

            @Override
            public QcscNoticeBar getNoticeBar() {
                return noticeBar;
            }
        });
        controller.setOrderId(orderId);
        // Presenter start comes before the map controller exists; the map-related callbacks check
        // mapController for null.
        controller.start();

        // map controller
        mapController = new MapController(getMap(), getHostActivity().getMapView());
        mapController.setListener(this);

        partner = OrderManager.getInstance().getPartner();

        // scene guide view
        sceneGuideView.setup(getActivity(), orderId, true, sourcePage);
        bottomOperationView.onStart();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_locate) {
            moveCamera();
            if (mapController != null) {
                mapController.locate();
            }
        } else if (viewId == R.id.qcsc_poi_guide_layout) {
            onPoiGuideClicked();
        }
    }

    @Override
    public void setMapPadding(int bottom) {
        if (mapController != null) {
            mapController.setPadding(bottom);
        }
    }

    @Override
    public void hidePoiGuide() {
        poiGuideLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPoiGuide(SpannableStringBuilder text) {
        poiGuideLayout.setVisibility(View.VISIBLE);
        poiGuideName.setText(text);
    }

    @Override
    public void setDriverTracking(boolean tracking) {
        if (pickupPainter != null) {
            if (tracking != pickupPainter.isRouteVisible()) {
                pickupPainter.setRouteVisible(tracking);
                if (!cameraLocked) moveCamera();
            }
        }
    }

    @Override
    public void updatePickupLabel(String text) {
        if (pickupPainter != null) {
            pickupPainter.setLabel(text);
            if (!cameraLocked) moveCamera();
        }
    }

    public void setDriverInfoStatus(int status) {
        if (driverInfoFragment != null) {
            driverInfoFragment.setDriverStatus(status);
        }
    }

    @Override
    public void updateRemainingInfo(DriverRemainInfo info) {
        if (pickupPainter != null) {
            OrderManager.getInstance().updateRemainInfo(info);
            pickupPainter.updateRemainInfo(info);
        }
        if (!driverRemainReported && !TextUtils.isEmpty(orderId) && info != null) {
            driverRemainReported = true; // report only once.
            TripStatistics.report(this, orderId, info.remainTime, info.remainDistance);
        }
    }

    @Override
    public void onOrderCancelled(CancelSource source, CancelDetail detail, int cancelTyp, String tripId, int count) {
        OrderCancelledHandler handler = OrderCancelledHandler.getInstance();
        handler.onOrderCancelled(getHostActivity(), source, detail, cancelTyp, tripId, count);
    }

    @Override
    public void onOrderInfoUpdated(OrderDriverInfo driver, OrderBaseInfo order, OrderPartner partner) {
        if (partner != null) {
            this.partner = partner;
        }
        if (order == null) return;
        if (bubblePainter == null) {
            myLocation = LocationInfo.create(order.flng, order.flat, order.fromAddress);
            bubblePainter = new BubblePainter(getMap(), myLocation);
            bubblePainter.setColor(R.color.qcs_c1_1);
            bubblePainter.showMarker();

            LatLng myLatLng = myLocation.toLatLng();
            if (myLatLng != null) {
                getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17.0f));
            }
        }
        if (bubblePainter != null) {
            int type = order.reserveType;
            // For reserve types 2, 3 or 4 whose reserveStatus is not 1, a countdown starts only
            // while nowTime is still before reserveTime.
            if ((type == 2 || type == 3 || type == 4)
                    && order.reserveStatus != 1) {
                if (order.nowTime - order.reserveTime < 0) {
                    controller.updateCountdown(order.nowTime, order.reserveTime);
                }
            }
        }
    }

    @Override
    public void showLateBubble() {
        if (bubblePainter != null) {
            bubblePainter.setState(3);
            bubblePainter.setText(getContext().getResources().getString(R.string.qcsc_wait_driver_late_bubble));
        }
    }

    @Override
    public void onOrderInfoChanged(OrderBaseInfo order) {
        setDriverInfoStatus(order.orderAction);
        setOrderState(OrderStateMapper.map(order.orderStatus));
    }

    @Override
    public void onPickupPointChanged(TripPoint pickup) {
        if (controller != null) {
            controller.updatePickupPoint(pickup);
        }
    }

    @Override
    public void onDriverArrived(TripInfo trip, TripNodeInfo node) {
        titleBar.setTitle(getString(R.string.qcsc_title_wait_drivers_arrive));

        if (orderStatus == OrderAction.CONFIRM.getCode()) {
            orderStatus = OrderAction.ARRIVE.getCode();
            setDriverInfoStatus(orderStatus);
            sceneGuideView.updateSceneGuide(orderId, SceneGuideType.ARRIVE);
            if (securityDialog != null && securityDialog.isShowing()) {
                securityDialog.dismiss();
            }
        }
        // track driver
        if (mapController != null && !mapController.isPaused()) {
            mapController.startTracking();
            controller.refreshOrder(0L, null);
        }
        if (node != null) {
            // Hiding the wait bubble also sets waitingPaused and sends the one-off wait duration
            // report.
            updateWaitBubble(false); // stop counting.
            // driver 'node' already arrive, update pickup node with it.
            TripPoint pickup = TripPoint.fromNode(node);
            if (pickupPainter == null) {
                pickupPainter = new PickupRoutePainter(getMap(), pickup);
                // Service type comes from the partner's product type, defaulting to FAST when no
                // partner is known.
                pickupPainter.setServiceType(ServiceType.fromCode(partner != null ? partner.productTypeId : ServiceType.FAST.getCode()));
                pickupPainter.addToMap();
            } else {
                pickupPainter.updatePoint(pickup);
            }

            if (lastArrivalPoint == null || !GeoUtils.isSameLocation(new LatLng(lastArrivalPoint.latitude, lastArrivalPoint.longitude), new LatLng(pickup.latitude, pickup.longitude))) {
                //匹配到了下一个司机目的地就需要更新 paitn
                routeCameraMoved = false;
                lastArrivalPoint = pickup;
            }

            // always show the first path.
            pickupPainter.setPathIndex(0);

            // when arrived reach pickup point
            if (!pickupCallbackAdded) {
                pickupCallbackAdded = true;
                pickupPainter.bindCallback(trip, new PickupRouteCallback() {
                    @Override
                    public void onPickupReached() {
                        // Reaching the pickup point is passed to onCancelConfirmed with
                        // proceedCancel and sufficientProvision true and the driving flag false.
                        onCancelConfirmed(true, false, true, null, null, null, null);
                    }
                });
            }
        } else {
            updateWaitBubble(true); // start counting.
        }

        if (firstArrivalReportPending) {
            firstArrivalReportPending = false;
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("order_id", orderId);
            EventReporter.reportView(this, "", valLab);
        }

        // Refits once per distinct arrival point, and only after a pickup painter exists; the
        // arrival event is reported with it.
        if (!routeCameraMoved && pickupPainter != null) {
            moveCamera();
            routeCameraMoved = true;
            EventReporter.reportArrival(this, "");
        }
    }

    @Override
    public void showSecurityDialog(String securityNo, long securityValidAt) {
        if (orderStatus == OrderAction.CONFIRM.getCode()) {
            if (securityDialog == null) {
                securityDialog = new SecurityDialog();
            }
            securityDialog.show(getActivity(), securityNo, securityValidAt, SceneGuideType.CONFIRM);
        }
    }

    @Override
    public void showTripRoute(TripRoute route, boolean showAll) {
        if (route != null && route.isValid()) {
            TripRoutePainter painter = new TripRoutePainter(getMap(), route);
            painter.show();
            clearRoutePainter();
            routePainter = painter;
        } else {
            clearRoutePainter();
        }
        if (showAll) {
            moveCamera();
        }
    }

    @Override
    public void showPickupBubble(String text) {
        if (bubblePainter != null) {
            bubblePainter.setState(1);
            bubblePainter.setText(text);
        }
    }

    @Override
    public void updateWaitBubble(boolean display) {
        if (!display) {
            waitingPaused = true;
            reportWaitDuration();
            if (bubblePainter != null) {
                bubblePainter.setState(0);
                bubblePainter.setText("");
            }
            return;
        }
        if (waitingPaused) {
            return;
        }
        if (waitStartTime == 0) {
            waitStartTime = System.currentTimeMillis();
        }
        // show counting.
        AppConfig config = ConfigManager.getInstance().getAppConfig();
        if (config == null || config.waitTimeConfig == null || !config.waitTimeConfig.enabled) {
            return;
        }
        long duration = System.currentTimeMillis() - waitStartTime;
        String text;
        // Example: with level2Seconds 60 and level3Seconds 180, 90 seconds of waiting exceeds
        // 60000ms but not 180000ms, so level2Text is shown.
        if (duration > config.waitTimeConfig.level3Seconds * 1000L) {
            text = config.waitTimeConfig.level3Text;
        } else if (duration > config.waitTimeConfig.level2Seconds * 1000L) {
            text = config.waitTimeConfig.level2Text;
        } else {
            text = config.waitTimeConfig.level1Text;
        }
        if (bubblePainter != null) {
            bubblePainter.setState(2);
            bubblePainter.setText(text);
        }
    }

    @Override
    public void resetBubbleState() {
        if (controller != null) {
            controller.resetWaitState();
        }
        if (bubblePainter != null && (bubblePainter.getState() == 1 || bubblePainter.getState() == 3)) {
            pageStartTime = System.currentTimeMillis();
            bubblePainter.setState(0);
            bubblePainter.setText("");
        }
    }

    @Override
    public void setCameraLocked(boolean lock) {
        cameraLocked = lock;
    }

    @Override
    public void onRouteUpdated(TripInfo trip, TripRoute refreshRoute, TripRoute provisionRoute) {
        if (refreshRoute != null && refreshRoute.points != null && refreshRoute.points.size() > 0) {
            if (mapController != null) {
                mapController.updateRoute(refreshRoute, provisionRoute);
                if (pickupPainter == null) {
                    TripPoint pickup = provisionRoute != null && provisionRoute.points != null && provisionRoute.points.size() > 0 ? provisionRoute.points.get(0) : refreshRoute.points.get(0);
                    pickupPainter = new PickupRoutePainter(getMap(), pickup);
                    pickupPainter.setServiceType(ServiceType.fromCode(partner != null ? partner.productTypeId : ServiceType.FAST.getCode()));
                    mapController.addPainter(pickupPainter);
                }
            }
        }
        // move only at first time.
        if (!cameraMoved && (getMapLayout() != null || pickupPainter != null)) {
            moveCamera();
            cameraMoved = true;
        }
    }

    @Override
    public void showOrderBill(OrderBaseInfo order, OrderPartner partner) {
        if (getHostActivity() == null) {
            return;
        }
        if (order == null || partner == null) {
            return;
        }
        BillHelper.showBill(getHostActivity(), order, partner);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventReporter.reportStart(this, sourcePage);
        if (pageStartTime == 0) {
            pageStartTime = System.currentTimeMillis();
        }
        SceneGuideType type = SceneGuideType.CONFIRM;
        if (orderStatus == OrderAction.ARRIVE.getCode()) {
            type = SceneGuideType.ARRIVE;
        }
        sceneGuideView.setSceneGuide(orderId, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("order_id", orderId);
        EventReporter.reportView(this, sourcePage, valLab);
        if (mapController != null && mapController.isPaused()) {
            mapController.resume();
        }
        controller.refreshOrder(0L, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventReporter.reportPause(this, sourcePage);
        if (mapController != null && !mapController.isPaused()) {
            mapController.pause();
        }
        controller.release();
    }

    @Override
    public void onStop() {
        // Resets the wait timing and reporting flags, so the next start counts and reports anew.
        super.onStop();
        if (controller != null) {
            controller.stop();
        }
        waitStartTime = 0;
        pageStartTime = 0;
        waitingPaused = false;
        durationReportPending = true;
        bottomOperationView.onStop();
        sceneGuideView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && moveCameraTask != null) {
            handler.removeCallbacks(moveCameraTask);
        }
        if (bubblePainter != null) {
            bubblePainter.destroy();
        }
        clearRoutePainter();
        if (sceneGuideView != null) {
            sceneGuideView.onDestroy();
        }
        if (controller != null) {
            controller.onDestroy();
        }
        bottomOperationView.onDestroy();
        if (securityDialog != null) {
            securityDialog.release();
            if (securityDialog.isShowing()) {
                securityDialog.dismiss();
            }
        }
        unregisterRefreshReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the layout listener added in onViewCreated before the view is gone.
        swipeContentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (pickupPainter != null) {
            pickupPainter.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mapController != null) {
            mapController.destroy();
            mapController = null;
        }
        if (pickupPainter != null) {
            pickupPainter.destroy();
            pickupPainter = null;
        }
        controller.release();
    }

    @Override
    public void onGlobalLayout() {
        int height = swipeContentContainer.getPaddingTop() + lineSwitchContainer.getHeight() + bottomCardWrapper.getHeight() + bottomOperationView.getOperationExposeHeight();
        if (!isDragging && bottomHeight != height) {
            updateBottomSwipe();
            bottomHeight = height;
            if (bottomOperationView.isExposed()) {
                bottomOperationView.disableExpose();
                swipeLayout.updatePeekHeight(bottomHeight, false);
            } else {
                swipeLayout.updatePeekHeight(bottomHeight, false);
            }
        }
        onSwipeOffsetChanged(height);
    }

    @Override
    public void onLocateRequested() {
        moveCamera();
    }

    public final void onPoiGuideClicked() {
        // The pair's first value is the navigation target and its second the title sent with the
        // click event.
        Pair poiGuide = controller.getPoiGuide();
        NavigationUtils.navigation(getContext(), (String) poiGuide.first);
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("title", poiGuide.second);
        valLab.put("order_id", orderId);
        EventReporter.reportClickEvent(sourcePage, "", valLab);
    }

    @Override
    public void onCancelConfirmed(boolean proceedCancel, boolean driverStartDriving,
                                  boolean sufficientProvision, CancelResponsibility responsibility,
                                  TripInfo.DispatchStatus cancelInfo, OrderPartner op, OrderBaseInfo ob) {
    }

    public final void updateBottomSwipe() {
        // Shows the line switch handle and allows dragging only when the operation view has valid
        // data.
        int visibility = bottomOperationView.getValidOpData() ? View.VISIBLE : View.GONE;
        lineSwitchView.setVisibility(visibility);
        swipeLayout.setDragOpen(bottomOperationView.getValidOpData());
    }


    public final void moveCamera() {
        // Posting defers the fit to a later main-loop pass.
        handler.post(moveCameraTask);
    }

    public final void onSwipeOffsetChanged(int offset) {
        // decide whether to move camera
        if (Math.abs(lastSwipeOffset - offset) > moveThreshold) {
            moveCamera();
            lastSwipeOffset = offset;
        }
    }

    public final void fitMapToBounds(int delayTime, int duration) {
        // Fits the camera to the pickup, rider, bubble and last device location, leaving room for
        // the title area, sheet and locate button. Returns early without a context or map.
        Context context = getContext();
        if (context == null) return;
        QcsMap map = getMap();
        if (map == null) return;
        int top = getTopInset() + DensityUtils.dp(context, 18);
        // Bottom inset is the last swipe offset plus 18dp plus the locate button's height, or 50dp
        // when there is no button.
        int bottom = lastSwipeOffset + DensityUtils.dp(context, 18) + (locateButton != null ? locateButton.getHeight() : DensityUtils.dp(context, 50));
        int right = DensityUtils.dp(context, 18);
        int left = DensityUtils.dp(context, 18);

        CameraBounds cameraBounds = buildCameraBounds();
        LatLng driverLoc = null;
        int pathIndex = 0;
        if (pickupPainter != null && pickupPainter.getPoint() != null) {
            driverLoc = pickupPainter.getPoint().toLatLng();
            pathIndex = pickupPainter.getPathIndex();
        }
        LatLng bubble = null;
        float anchorX = 0.0f, anchorY = 0.5f;
        int offsetX = 0, offsetY = 0, rotation = 0;
        if (bubblePainter != null) {
            Pair<LatLng, AnchorOffset> anchor = bubblePainter.getAnchor();
            if (anchor != null) {
                bubble = anchor.first;
                if (anchor.second != null) {
                    anchorX = anchor.second.getX();
                    anchorY = anchor.second.getY();
                }
            }
            offsetX = bubblePainter.getOffsetX();
            offsetY = bubblePainter.getOffsetY();
            rotation = bubblePainter.getRotation();
        }
        // The available size is the page's view size minus the insets, or 0 when there is no view
        // yet. Bubble anchor data defaults to x 0 and y 0.5 with no offset or rotation.
        GeoUtils.setupCamera(cameraBounds, getView() == null ? 0 : getView().getWidth() - left - right, getView() == null ? 0 : getView().getHeight() - top - bottom, driverLoc, pathIndex, delayTime, duration, bubble, rotation, offsetX, offsetY, anchorX, anchorY);
        // Map padding is cleared first, so only the explicit insets passed to animateCamera shape
        // the 500ms animation.
        map.setPadding(0, 0, 0, 0);
        GeoUtils.animateCamera(map, 500L, cameraBounds.getBounds(), left, right, top, bottom);
    }

    public final CameraBounds buildCameraBounds() {
        // Collects the points the camera must contain; pickup and rider locations are added only
        // when both coordinates are strictly greater than zero.
        List<LatLng> points = new ArrayList<>();
        LatLng pickupNode = getPickupLatLng();
        if (pickupNode != null && pickupNode.latitude > 0 && pickupNode.longitude > 0) {
            points.add(pickupNode);
        }
        if (this.myLocation != null) {
            LatLng myLocation = this.myLocation.toLatLng();
            if (myLocation != null && myLocation.latitude > 0 && myLocation.longitude > 0) {
                points.add(myLocation);
            }
        }
        if (bubblePainter != null) {
            points.addAll(bubblePainter.getPoints());
        }
        // The last device location is included when GeoUtils judges it valid.
        Location lastLocation = LocationHelper.getInstance().getLastLocation();
        if (GeoUtils.isValidLocation(lastLocation)) {
            points.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
        return GeoUtils.buildBounds(points, getMapLayout(), getMapFrame(), routePainter);
    }

    public final LatLng getPickupLatLng() {
        // Returns the driver pickup painter's point, or null when there is no painter or point.
        if (pickupPainter != null && pickupPainter.getPoint() != null) {
            TripPoint point = pickupPainter.getPoint();
            return new LatLng(point.latitude, point.longitude);
        }
        return null;
    }

    public final MapProjection getMapFrame() {
        if (mapController != null) {
            return mapController.getMapProjection();
        }
        return null;
    }

    public final MapLayout getMapLayout() {
        if (mapController != null) {
            return mapController.getMapLayout();
        }
        return null;
    }

    public final void clearRoutePainter() {
        // Destroys and clears the trip route painter; safe to call repeatedly because it checks
        // for null.
        if (routePainter != null) {
            routePainter.destroy();
            routePainter = null;
        }
    }

    public final void registerRefreshReceiver() {
        // Only registers when a context is available at call time; otherwise refreshReceiver stays
        // null.
        Context context = getContext();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("QCS_C:QCSMarketingRefresh");
            refreshReceiver = new RealNameVerifiedRefreshReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, intentFilter);
        }
    }

    public final void unregisterRefreshReceiver() {
        Context context = getContext();
        // Skips unregistering when no receiver was registered or the context is gone.
        if (context != null && refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
        }
    }

    public final void reportWaitDuration() {
        // Reports once per start, and only once a partner is known.
        if (durationReportPending && partner != null) {
            // Elapsed milliseconds are divided by 10 with integer division and then by 100.0,
            // giving seconds with two decimals: 12345ms becomes 1234 and then 12.34. An unset
            // start reports 0.
            double duration = pageStartTime != 0 ? (System.currentTimeMillis() - pageStartTime) / 10 / 100.0 : 0;
            durationReportPending = false;
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("duration", duration);
            valLab.put("partnerID", partner.partnerId);
            valLab.put("order_id", orderId);
            EventReporter.reportDuration(null, "", valLab, "");
        }
    }

    public final Runnable createMoveCameraTask() {
        // Both the task and the painter callback check isAdded, because the callback may arrive
        // after the fragment has been removed. Without a pickup painter the fit runs with zero
        // delay and duration.
        return () -> {
            if (isAdded()) {
                if (pickupPainter != null) {
                    // the pickup painter reports the values needed to fit the camera
                    pickupPainter.prepareCamera((delayTime, duration) -> {
                        if (isAdded()) {
                            fitMapToBounds(delayTime, duration);
                        }
                    });
                } else {
                    fitMapToBounds(0, 0);
                }
            }
        };
    }

    @Override
    public void onDriverChanged(OrderDriverInfo driverInfo, OrderPartner partnerInfo, int status, boolean isManualChange) {
        if (driverInfo == null || sceneGuideView == null) {
            return;
        }
        if (isManualChange) {
            QcsToaster.showSuccessToastRes(getActivity(), R.string.qcsc_driver_reassignment_success);
        }
        sceneGuideView.bindOrder(driverInfo, partnerInfo);
        if (driverInfoFragment != null && driverInfoFragment.getUserVisibleHint() && OrderAction.fromCode(status) != OrderAction.DRIVING) {
            driverInfoFragment.onDriverInfoChanged(driverInfo, partnerInfo, status, isManualChange);
        }
    }

    /**
     * Reloads the bottom operation view when the matching local broadcast arrives.
     */
    public class RealNameVerifiedRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("QCS_C:QCSMarketingRefresh".equals(intent == null ? null : intent.getAction())) {
                if (bottomOperationView != null) {
                    bottomOperationView.onStart();
                }
            }
        }
    }

}
