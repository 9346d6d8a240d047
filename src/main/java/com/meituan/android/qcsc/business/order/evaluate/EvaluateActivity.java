/*
 * Runs the post-ride evaluation screen. It opens with an order id and a page-origin code, taken
 * either from a launch Intent's extras or from a link URI's query parameters, then binds its views
 * and asks an EvaluatePresenterImpl to load the data with the signed-in user's token. Most of the
 * view-interface methods only forward to that presenter when one exists. A map controller keeps
 * its bottom padding in step with the bottom panel's height through a global layout listener, and
 * the panel can slide with an animation. onDestroy removes the listener, destroys the controller,
 * clears the map callback and releases the ShareManager.
 */
package com.meituan.android.qcsc.business.order.evaluate;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.base.BaseActivity2;
import com.meituan.android.qcsc.business.base.TitleBarConfig;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.SceneGuideView;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;
import com.meituan.android.qcsc.business.basebizmodule.security.privacy.PrivacyInfo;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.LbsMapView;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.MapFragment;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.controller.MapController;
import com.meituan.android.qcsc.business.operation.unit.evaluate.EvaluateOperationUnit;
import com.meituan.android.qcsc.business.order.model.evaluate.CommentTag;
import com.meituan.android.qcsc.business.order.model.evaluate.SendCommentResult;
import com.meituan.android.qcsc.business.order.model.order.OrderComment;
import com.meituan.android.qcsc.business.preload.PreloadManager;
import com.meituan.android.qcsc.share.ShareManager;
import com.meituan.android.qcsc.business.transaction.driverinfo.DriverInfoFragment;
import com.meituan.android.qcsc.business.transaction.driverinfo.DriverInfoListener;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.business.widget.CustomRatingBarAnimation;
import com.meituan.android.qcsc.business.widget.LoadingView;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.ShadowViewGroup;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.qcs.android.map.interfaces.QcsMap;

import java.util.List;

/**
 * Implements several view interfaces so the presenter can drive it, and is the click listener for
 * the make-bill button and the evaluate container.
 */
public class EvaluateActivity extends BaseActivity2 implements View.OnClickListener,
        EvaluateTopBarHost, DriverInfoListener, EvaluateOrderView, EvaluateServiceView, EvaluateFeeView, EvaluateView {
    /**
     * 底部栏容器
     */
    public ShadowViewGroup bottomContainer;

    public LinearLayout feeContainer;
    public LinearLayout detailContainer;
    public LinearLayout couponContainer;

    /**
     * 评分 view
     */
    public LinearLayout starContainer;

    /**
     * 评分
     */
    public CustomRatingBarAnimation ratingBar;

    /**
     * Returned as-is by getOrder.
     */
    public OrderComment order;
    /**
     * Loaded in onCreate after the presenter is attached.
     */
    public Typeface typeface;
    /**
     * Read in onCreate from the orderId query parameter or the extra_order_id extra; it may be
     * null or empty.
     */
    public String orderId;
    /**
     * 本次账单的总费用
     */
    public TextView feeText;
    /**
     * 线下现金支付图标
     */
    public ImageView cashPayIcon;
    /**
     * 线下现金支付文案
     */
    public TextView cashPayText;
    /**
     * initViews calls setLoadingIv(0) on this view.
     */
    public LoadingView loadingView;
    /**
     * 底部评价栏
     */
    public LinearLayout evaluateContainer;
    /**
     * 我的服务
     */
    public TextView serviceText;
    /**
     * 支付方式
     */
    public TextView paymentText;
    //显示（预支付）提示信息
    public TextView prepayInfoText;
    // 显示详情按钮
    public TextView showDetailButton;

    public TextView rmbText;

    public TextView start_text;

    // 司机信息
    public DriverInfoFragment driverInfoFragment;

    public TextView couponMoney;

    public TextView couponTip;

    public TextView makeBillButton;

    /**
     * Holds the LbsMapView returned by the MapFragment's getMap, not the fragment itself; it may
     * be null, so callback registration is guarded.
     */
    public LbsMapView mapFragment;

    public SceneGuideView sceneGuideView;

    public EvaluatePresenter presenter;

    /**
     * Created in initViews over mapFragment and set to null in onDestroy after destroy, so the
     * listener and static helpers must null-check it.
     */
    public MapController mapController;

    public MapHeightListener mapHeightListener;

    /**
     * Assigned in onCreate before initViews, which passes it to the driver info fragment, and
     * before sceneGuideView.setup.
     */
    public String pageCid;
    /**
     * Registered on the map in initViews and cleared in onDestroy; when invoked it resets and then
     * refreshes the map controller.
     */
    public QcsMap.MapCallback mapCallback = () -> resetMapController(this);

    /**
     * 改变地图中心
     */
    public class MapHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Fires on every layout pass of the bottom container's tree, so the map's bottom
            // padding follows each height change; the checks skip the update once onDestroy has
            // nulled the controller.
            if (getMapController(EvaluateActivity.this) != null && getBottomContainer(EvaluateActivity.this) != null) {
                getMapController(EvaluateActivity.this).updateBottomPadding(getBottomContainer(EvaluateActivity.this).getHeight(), true);
            }
        }
    }

    /**
     * Marker annotation for page-origin codes; it declares no values, so it does not limit which
     * ints are passed.
     */
    public @interface ExtraPageFrom {
    }

    public static void startFromActivity(Activity activity, String orderId, @ExtraPageFrom int pageFrom) {
        // An empty id is only counted through ReportUtils; the launch still proceeds.
        if (TextUtils.isEmpty(orderId)) {
            ReportUtils.reportCount("order", "detail_order_id_null_count");
        }
        // Always a plain start, so the request code 0 is never used.
        startEvaluate(activity, orderId, pageFrom, false, 0);
    }

    public static void startEvaluate(Activity activity, String orderId, @ExtraPageFrom int pageFrom, boolean forResult, int requestCode) {
        // Stores the result of EvaluatePresenterImpl.preload under the key evaluate_presenter
        // before the Intent is sent.
        PreloadManager.getInstance().put("evaluate_presenter", EvaluatePresenterImpl.preload(orderId));
        Intent intent = new Intent(activity, EvaluateActivity.class);
        // These extra keys must match the ones onCreate reads.
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_page_from", pageFrom);
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Same as startEvaluate, but the fragment launches, so a result for forResult goes to the
     * fragment's onActivityResult.
     */
    public static void startEvaluateFromFragment(Fragment fragment, String orderId, @ExtraPageFrom int pageFrom, boolean forResult, int requestCode) {
        PreloadManager.getInstance().put("evaluate_presenter", EvaluatePresenterImpl.preload(orderId));
        Intent intent = new Intent(fragment.getActivity(), EvaluateActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_page_from", pageFrom);
        if (forResult) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * 刷新Evaluate信息
     */
    @Override
    public void refreshEvaluate() {
        // presenter is assigned in onCreate, so the check only matters for calls made before that.
        if (presenter != null) {
            presenter.refreshEvaluate();
        }
    }

    @Override
    public void showEvaluate(SendCommentResult sendCommentResult) {
        if (presenter != null) {
            presenter.showEvaluate(sendCommentResult);
        }
    }

    /**
     * 给底部栏加上平移及内边距动画
     */
    @Override
    public void animateBottomPanel(boolean isPrepareEvaluate) {
        // When isPrepareEvaluate is true the panel slides down from 0 to 90dp and its side shadow
        // padding grows from 0 to 15dp; when false both reverse. At density 2 that is 0 to 180px
        // and 0 to 30px. Both animators run together for 300ms with accelerate-decelerate easing.
        final float from, to;
        final int fromPadding, toPadding;
        final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

        // Returns before any animator is created, so nothing runs on a finishing or invalid
        // activity.
        if (!NavigationUtils.isActivityValid(this)) {
            return;
        }
        if (isPrepareEvaluate) {
            from = 0;
            to = DensityUtils.dp2px(this, 90);
            fromPadding = 0;
            toPadding = DensityUtils.dp2px(this, 15);
        } else {
            from = DensityUtils.dp2px(this, 90);
            to = 0;
            fromPadding = DensityUtils.dp2px(this, 15);
            toPadding = 0;
        }
        ValueAnimator paddingBottomAnimator = ValueAnimator.ofInt(fromPadding, toPadding);
        paddingBottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the padding listener checks validity again on each frame; the translation
                // listener does not.
                if (!NavigationUtils.isActivityValid(EvaluateActivity.this)) {
                    return;
                }
                // The animated value goes to the left and right padding, the top stays at 4dp and
                // the bottom at 0.
                getBottomContainer(EvaluateActivity.this).setShadowPadding(
                        (Integer) animation.getAnimatedValue(),
                        DensityUtils.dp2px(EvaluateActivity.this, 4),
                        (Integer) animation.getAnimatedValue(),
                        0);
            }
        });
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(from, to);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getBottomContainer(EvaluateActivity.this).setTranslationY((Float) animation.getAnimatedValue());
                // The scene guide view gets the same offset, so it moves together with the bottom
                // panel.
                getSceneGuideView(EvaluateActivity.this).setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        AnimatorSet overallAnimatorSet = new AnimatorSet();
        overallAnimatorSet.setDuration(300);
        overallAnimatorSet.setInterpolator(accelerateDecelerateInterpolator);
        overallAnimatorSet.playTogether(translationAnimator, paddingBottomAnimator);
        overallAnimatorSet.start();
    }

    @Override
    public void onPrivacyAction(PrivacyInfo privacyInfo) {
        if (presenter != null) {
            presenter.onPrivacyAction(privacyInfo);
        }
    }

    @Override
    public OrderComment getOrder() {
        return order;
    }

    @Override
    public void showOrder(OrderComment order) {
        if (presenter != null) {
            presenter.showOrder(order);
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
    }

    @Override
    public void configureTopBar(TitleBarConfig config) {
        super.configureTopBar(config);
        config.setEnabled(true);
    }

    @Override
    public OrderComment getCurrentOrder() {
        if (presenter != null) {
            // Only prompts the presenter's ensureData when a presenter exists.
            presenter.ensureData();
        }
        return null;
    }

    @Override
    public EvaluateOperationUnit getOperationUnit() {
        if (presenter != null) {
            presenter.ensureData();
        }
        return null;
    }

    @Override
    public List<CommentTag> getEvaluateTags() {
        if (presenter != null) {
            presenter.ensureData();
        }
        return null;
    }

    /**
     * Needs setContentView and pageCid to be set first; onCreate calls it once in either launch
     * branch, before presenter.loadData, so the views are bound before data is requested.
     */
    public void initViews() {
        bottomContainer = findViewById(R.id.rl_bottom_container);
        sceneGuideView = findViewById(R.id.ll_security_btn_contianer);
        // The cast requires fm_driver_info to be a DriverInfoFragment in the layout.
        driverInfoFragment = (DriverInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fm_driver_info);
        driverInfoFragment.setCid(pageCid);
        feeText = findViewById(R.id.tv_evaluate_fee);
        cashPayIcon = findViewById(R.id.iv_cash_pay);
        cashPayText = findViewById(R.id.tv_cash_pay);
        detailContainer = findViewById(R.id.ll_detail);
        feeContainer = findViewById(R.id.ll_fee);
        prepayInfoText = findViewById(R.id.tv_info_after_prepay);
        showDetailButton = findViewById(R.id.tv_evaluate_showdetail);
        // Routes the click to the static onShowDetailClick, which forwards to the presenter.
        showDetailButton.setOnClickListener(view -> onShowDetailClick(this, view));

        rmbText = findViewById(R.id.tv_rmb);
        loadingView = findViewById(R.id.widget_loading_view);
        loadingView.setLoadingIv(0);
        couponMoney = findViewById(R.id.tv_coupon_money);
        makeBillButton = findViewById(R.id.tv_make_bill);
        makeBillButton.setOnClickListener(this);
        couponContainer = findViewById(R.id.ll_coupon_container);
        couponTip = findViewById(R.id.tv_coupon_tip);
        serviceText = findViewById(R.id.tv_evaluate_service);
        evaluateContainer = findViewById(R.id.fl_Evaluate);
        evaluateContainer.setOnClickListener(this);
        paymentText = findViewById(R.id.tv_order_payment);
        starContainer = findViewById(R.id.ll_star);
        ratingBar = findViewById(R.id.custom_ratingbar);
        start_text = findViewById(R.id.tv_start);

        // Requires fragment_map to be a MapFragment in the layout; the map view it returns may be
        // null, which is checked below.
        mapFragment = ((MapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
        mapController = new MapController(mapFragment, true, false);
        // 设置地图回调
        if (mapFragment != null) {
            mapFragment.setMapCallback(mapCallback);
        }
        /** 等页面的view 都inflate后，重绘地图中心*/
        mapHeightListener = new MapHeightListener();
        // Registered on the bottom container's tree and removed in onDestroy through the same
        // reference.
        bottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(mapHeightListener);

    }

    @Override
    public void setLineVisible(boolean isStar) {
        // INVISIBLE rather than GONE, so the line and evaluate container keep their space in the
        // layout when isStar is true.
        findViewById(R.id.lineEvaluate).setVisibility(isStar ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.fl_Evaluate).setVisibility(isStar ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showServiceMessage(String service) {
        serviceText.setText(service);
        // Showing a service message hides the star rating container.
        starContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //第三方分享结果
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; any other id is ignored.
        int id = view.getId();
        if (id == R.id.tv_make_bill) {
            if (presenter != null) {
                presenter.makeBill();
            }
        } else if (id == R.id.fl_Evaluate) {
            if (presenter != null) {
                presenter.onEvaluateClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews and sceneGuideView.setup, both of which use it.
        pageCid = "c_gftktizd";
        // Inflated with a null parent and then set as the content view.
        setContentView(LayoutInflater.from(this).inflate(R.layout.qcsc_activity_evaluate, null));
        // The presenter is created and attached as the view before loadData is called in either
        // branch.
        presenter = new EvaluatePresenterImpl(this);
        presenter.attachView(this);
        typeface = FontUtils.getTypeface(this);
        //处理外部跳转到当前页面
        if (getIntent().getData() != null) {
            orderId = getIntent().getData().getQueryParameter("orderId");
            int pageFrom = 0;
            try {
                // parseInt throws on a missing or non-numeric value, for example pageFrom=abc, and
                // the catch then leaves 0.
                pageFrom = Integer.parseInt(getIntent().getData().getQueryParameter("pageFrom"));
            } catch (Exception e) {
                // pageFrom 非法时保持 0
            }
            User user = UserCenter.getInstance(this).getUser();
            // The token is null when no user is signed in, and it is passed on as null.
            String token = user == null ? null : user.token;
            initViews();
            presenter.loadData(orderId, pageFrom, token);
        } else {
            // A Intent launch reads the same values from extras, with 0 as the default page
            // origin.
            orderId = getIntent().getStringExtra("extra_order_id");
            int pageFrom = getIntent().getIntExtra("extra_page_from", 0);
            User user = UserCenter.getInstance(this).getUser();
            String token = user == null ? null : user.token;
            initViews();
            presenter.loadData(orderId, pageFrom, token);
        }
        // 场景引导
        sceneGuideView.setup(this, orderId, false, pageCid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sceneGuideView and bottomContainer are used without checks, so onCreate must have
        // completed.
        sceneGuideView.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        if (mapHeightListener != null) {
            // Removing the listener stops layout passes from reaching the map controller after
            // teardown.
            bottomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mapHeightListener);
        }
        if (mapController != null) {
            mapController.destroy();
            // Nulled after destroy, so MapHeightListener and resetMapController skip it
            // afterwards.
            mapController = null;
        }
        if (mapFragment != null) {
            // Clears the callback, so the map can no longer call resetMapController on this
            // destroyed activity.
            mapFragment.setMapCallback(null);
        }
        // Pairs with the onActivityResult forwarding; the shared manager is released once this
        // screen is destroyed.
        ShareManager.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart sets the scene guide to the FINISH type for the current order before the
        // presenter's onStart runs.
        sceneGuideView.setSceneGuide(orderId, SceneGuideType.FINISH);
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        sceneGuideView.onStop();
    }

    /**
     * Static accessors used by the inner layout listener and the animation listeners to reach
     * fields.
     */
    public static ShadowViewGroup getBottomContainer(EvaluateActivity evaluateActivity) {
        return evaluateActivity.bottomContainer;
    }

    public static SceneGuideView getSceneGuideView(EvaluateActivity evaluateActivity) {
        return evaluateActivity.sceneGuideView;
    }

    public static MapController getMapController(EvaluateActivity evaluateActivity) {
        return evaluateActivity.mapController;
    }

    /**
     * The view argument is unused; only the presenter's showDetail is called.
     */
    public static void onShowDetailClick(EvaluateActivity activity, View view) {
        if (activity.presenter != null) {
            activity.presenter.showDetail();
        }
    }

    /**
     * reset runs before refresh, and both are skipped when the controller is null, as it is after
     * onDestroy.
     */
    public static void resetMapController(EvaluateActivity activity) {
        if (activity.mapController != null) {
            activity.mapController.reset();
            activity.mapController.refresh();
        }
    }
}
