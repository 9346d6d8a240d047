/*
 * Shows the screen that follows a submitted review, with a ReviewSuccessPresenter holding the data
 * and passed to the data-bound layout. Input arrives two ways: a deep-link URI read in onCreate
 * before presenter.init, and intent extras read in onPostCreate after it. A host order marks the
 * review as host-written, while a guest order also carries coupon and hint text. Leaving by the
 * toolbar home button or by back both go through showGuideOrFinish, which either asks the
 * presenter to show a guide or finishes.
 */
package com.meituan.phoenix.guest.review.reviewsuccess;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ReviewCouponSuccessBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * description: 评论成功页面
 */

public class ReviewSuccessActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReviewSuccessPresenter presenter;
    public ReviewCouponSuccessBinding binding;
    /**
     * Stays false unless a host order extra arrives, including when neither order extra is
     * present.
     */
    public boolean isHostReview;  // 是否是房东评价房客
    /**
     * Taken from key_extra_review_score, 0 when the extra is missing.
     */
    public int reviewScore; // 评价分数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "157b9bce2aa6c693d58d601178d51626", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "157b9bce2aa6c693d58d601178d51626");
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.phx_activity_review_coupon_success);
        presenter = new ReviewSuccessPresenter(this);
        // The presenter is set on the binding before any data is parsed, so the layout has it from
        // the start.
        binding.setPresenter(presenter);

        parseIntentData();
        presenter.init();
        initToolbar();
    }

    /**
     * 页面跳转参数处理
     */
    private void parseIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6062f347f678fcc2e973eee07bcde5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6062f347f678fcc2e973eee07bcde5e");
            return;
        }
        // Only a URI whose path is exactly /comment/success is read; any other path or a missing
        // URI leaves the presenter without URI data.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (TextUtils.equals(uri.getPath(), "/comment/success")) {
                // -1 is passed as the fallback order id for a missing or unparsable orderId.
                long orderId = ParseUtils.parseLongOrDefault(this, uri.getQueryParameter("orderId"), -1L);
                String houseOwnerName = uri.getQueryParameter("otherSideName");
                String houseOwnerImageUrl = uri.getQueryParameter("otherSideAvatarUrl");
                // Android's getBooleanQueryParameter gives false for false or 0, ignoring case,
                // and true for any other value; when absent it uses false. For example,
                // hasCoupon=1 gives true.
                boolean hasCoupon = uri.getBooleanQueryParameter("hasCoupon", false);
                String tip = uri.getQueryParameter("hintContent");
                String highLightTip = uri.getQueryParameter("highlightContent");
                presenter.setDataFromUri(orderId, houseOwnerName, houseOwnerImageUrl, hasCoupon, tip, highLightTip);
            }
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f5242ce7e6ec8dd12db7d29a416f66bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f5242ce7e6ec8dd12db7d29a416f66bb");
            return;
        }
        super.onPostCreate(savedInstanceState);
        readIntentExtras();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4cbc79755e7ef40502dd0d380732e84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4cbc79755e7ef40502dd0d380732e84");
            return;
        }
        // The page view is sent before super.onResume, and the presenter is null-checked before
        // forwarding.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_review_success);
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void readIntentExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecb126670047f1f98979d8804fc963cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecb126670047f1f98979d8804fc963cb");
            return;
        }
        HostOrderDetailBean hostOrderDetailBean = (HostOrderDetailBean) getIntent().getSerializableExtra("key_extra_host_order_detail");
        String reviewBody = getIntent().getStringExtra("key_extra_review_body");
        reviewScore = getIntent().getIntExtra("key_extra_review_score", 0);

        // 是否有优惠券
        OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("key_extra_order_detail");
        boolean grantCoupon = getIntent().getBooleanExtra("key_extra_coupon_granted", false);

        String tip = getIntent().getStringExtra("key_extra_after_comment_hint_content");
        String highLightTip = getIntent().getStringExtra("key_extra_after_comment_highlight_hint_content");

        // A host order wins over a guest order: if both extras are present, only setHostOrderData
        // runs and the coupon and hint extras go unused.
        if (hostOrderDetailBean != null) {
            presenter.setHostOrderData(hostOrderDetailBean, reviewScore, reviewBody);
            isHostReview = true;
        } else if (orderDetailBean != null) {
            presenter.setGuestOrderData(orderDetailBean, reviewScore, reviewBody, grantCoupon, tip, highLightTip);
            isHostReview = false;
        } else {
            // With neither order present the presenter gets no order data, and only an analytics
            // event records the case.
            AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_custom), getString(R.string.phx_act_guest_custom_review_success_nullpointer));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "1ebcd6df360c48beb11a6d7372e5b548", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "1ebcd6df360c48beb11a6d7372e5b548");
        }
        // Every menu item is reported as handled by returning true, but only home triggers the
        // guide-or-finish check.
        if (item.getItemId() == android.R.id.home) {
            showGuideOrFinish();
        }
        return true;
    }

    /**
     * 根据条件判定跳转和Finish Activity
     */
    private void showGuideOrFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e0e10f7037a2f9cd2105814107610db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e0e10f7037a2f9cd2105814107610db");
        } else {
            // The guide is shown only when the enableGuideMarketComment switch is on (default
            // false) and the stored phx_sp_has_guide_user flag is false. For example, with the
            // switch on and the flag true, the activity finishes at once.
            if (PhxDynamicCfgMgr.getConfig().getSwitchValue("enableGuideMarketComment", false) &&
                    !PhxStorageUtils.getBooleanWithDefault(this, "phx_sp_has_guide_user", false)) {
                presenter.showGuide(isHostReview);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ec4edb6ad6d13ce2961ed0ca6644677", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ec4edb6ad6d13ce2961ed0ca6644677");
        } else {
            // super.onBackPressed is not called, so back does not finish the activity by itself;
            // closing goes through showGuideOrFinish.
            showGuideOrFinish();
        }
    }
}
