/*
 * Shows the screen that follows a submitted review, for either a host order or a guest order. Each
 * start overload packs one kind of order bean plus the review body and score into intent extras.
 * onCreate binds the layout and presenter, and onPostCreate then reads the extras in initData and
 * passes them to the presenter. On the guest path it also opens a read-only share-puzzle screen.
 * onResume records a page view, and the toolbar home button finishes the activity.
 */
package com.meituan.phoenix.review.reviewsuccess;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.calendar.detail.HostOrderDetailBean;
import com.meituan.phoenix.databinding.ReviewSuccessBinding;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.review.list.ReviewListActions;
import com.meituan.phoenix.share.puzzle.SharePuzzleActivity;
import com.meituan.phoenix.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewSuccessActivity extends BaseActivity implements ReviewListActions.ReviewListActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ReviewSuccessBinding binding;
    private ReviewSuccessPresenter presenter;

    /**
     * Host overload: only key_extra_host_order_detail is set, and initData uses that key to pick
     * the host path.
     */
    public static void start(Context context, HostOrderDetailBean bean, String reviewBody, int score) {
        if (PatchProxy.isSupport(new Object[]{context, bean, reviewBody, new Integer(score)}, null, changeQuickRedirect, true, 30934, new Class[]{Context.class, HostOrderDetailBean.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bean, reviewBody, new Integer(score)}, null, changeQuickRedirect, true, 30934, new Class[]{Context.class, HostOrderDetailBean.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ReviewSuccessActivity.class);
        intent.putExtra("key_extra_host_order_detail", bean);
        intent.putExtra("key_extra_review_body", reviewBody);
        intent.putExtra("key_extra_review_score", score);
        context.startActivity(intent);
    }

    /**
     * Guest overload: only key_extra_order_detail is set, so initData's host check finds null and
     * takes the guest path.
     */
    public static void start(Context context, OrderDetailBean orderDetailBean, String reviewBody, int score) {
        if (PatchProxy.isSupport(new Object[]{context, orderDetailBean, reviewBody, new Integer(score)}, null, changeQuickRedirect, true, 30933, new Class[]{Context.class, OrderDetailBean.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderDetailBean, reviewBody, new Integer(score)}, null, changeQuickRedirect, true, 30933, new Class[]{Context.class, OrderDetailBean.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ReviewSuccessActivity.class);
        intent.putExtra("key_extra_order_detail", orderDetailBean);
        intent.putExtra("key_extra_review_body", reviewBody);
        intent.putExtra("key_extra_review_score", score);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30935, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30935, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.binding = (ReviewSuccessBinding) DataBindingUtil.setContentView(this, R.layout.activity_review_success);
        this.presenter = new ReviewSuccessPresenter(this);
        this.binding.setPresenter(this.presenter);
        initToolbar();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30936, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30936, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(savedInstanceState);
        // initData runs here, after onCreate has bound the presenter and the toolbar, so the
        // presenter exists when the extras are handed to it.
        initData();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30938, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30938, new Class[0], Void.TYPE);
            return;
        }
        HostOrderDetailBean hostOrderDetailBean = (HostOrderDetailBean) getIntent().getSerializableExtra("key_extra_host_order_detail");
        String reviewBody = getIntent().getStringExtra("key_extra_review_body");
        // If the score extra is missing, the score defaults to 0.
        int reviewScore = getIntent().getIntExtra("key_extra_review_score", 0);
        OrderDetailBean orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("key_extra_order_detail");
        // A host bean takes precedence. If neither extra was set, orderDetail is null and reading
        // orderId fails, so the activity must be launched through one of the start overloads.
        if (hostOrderDetailBean != null) {
            this.presenter.setHostOrderDetail(hostOrderDetailBean, reviewScore, reviewBody);
        } else {
            long orderId = orderDetail.orderId;
            this.presenter.setGuestOrderDetail(orderDetail, reviewScore, reviewBody);
            // On the guest path a second activity is started right away with the same order id,
            // score and body. For example, score 5 and body "Nice" are passed to both the
            // presenter and the share screen.
            SharePuzzleActivity.startReadOnly(this, orderId, reviewScore, reviewBody);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30937, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30937, new Class[0], Void.TYPE);
            return;
        }
        // The page is tracked before super.onResume runs.
        StatisticsUtils.trackPage(this, R.string.phx_mpt_review_success, new String[0]);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 30939, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 30939, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishing, the switch falls through to super and returns its result.
                // Unlike the host reply screen, this does not return true itself.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30940, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30940, new Class[0], Void.TYPE);
        } else {
            // This only defers to the default back handling. The override exists so that
            // PatchProxy can redirect the call.
            super.onBackPressed();
        }
    }
}
