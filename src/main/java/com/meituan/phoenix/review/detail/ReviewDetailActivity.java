/*
 * Opens a screen showing the details of one review. Callers use one of two static starters: one
 * puts a guest OrderDetailBean into the Intent, the other a HostOrderDetailBean, and both add a
 * CommentBean under a shared key. onCreate inflates the data-binding layout, creates the view
 * model and binds it. onPostCreate then reads the three extras back and passes them to the view
 * model's setData, so the binding already exists when data arrives. Every method first asks
 * PatchProxy.isSupport whether a redirect exists; if it does, PatchProxy.accessDispatch runs
 * instead and the method's own body is skipped.
 */
package com.meituan.phoenix.review.detail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.calendar.detail.HostOrderDetailBean;
import com.meituan.phoenix.databinding.ActivityReviewDetailBinding;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.review.list.ReviewListActions;
import com.meituan.phoenix.review.list.service.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewDetailActivity extends BaseActivity implements ReviewListActions
        .ReviewListActionListener {
    /**
     * Shared by every PatchProxy check in this class; as long as isSupport reports no redirect,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ReviewDetailViewModel viewModel;
    private ActivityReviewDetailBinding binding;

    /**
     * Only the guest order key is set here, so in initData the host order extra is absent and
     * reaches setData as null.
     */
    public static void startWithOrderDetail(
            Context context, OrderDetailBean orderDetailBean, CommentBean commentBean) {
        // When a redirect exists, no Intent is built and nothing is started by this method.
        if (PatchProxy.isSupport(new Object[]{context, orderDetailBean, commentBean},
                null, changeQuickRedirect, true, 30903, new Class[]{Context.class,
                        OrderDetailBean.class, CommentBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, orderDetailBean, commentBean},
                    null, changeQuickRedirect, true, 30903, new Class[]{Context.class,
                            OrderDetailBean.class, CommentBean.class}, void.class);
        } else {
            Intent intent = new Intent(context, ReviewDetailActivity.class);
            // These key strings must match the ones initData reads; a mismatch makes
            // getSerializableExtra return null without any error.
            intent.putExtra("key_extra_order_detail", orderDetailBean);
            intent.putExtra("key_extra_comment_bean", commentBean);
            context.startActivity(intent);
        }
    }

    /**
     * Mirror of startWithOrderDetail for the host side: only the host order key is set, so the
     * guest order extra reaches setData as null.
     */
    public static void startWithHostOrderDetail(
            Context context, HostOrderDetailBean hostOrderDetailBean, CommentBean commentBean) {
        if (PatchProxy.isSupport(new Object[]{context, hostOrderDetailBean, commentBean},
                null, changeQuickRedirect, true, 30904, new Class[]{Context.class, HostOrderDetailBean.class, CommentBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, hostOrderDetailBean, commentBean}, null, changeQuickRedirect, true, 30904, new Class[]{Context.class, HostOrderDetailBean.class, CommentBean.class}, void.class);
        } else {
            Intent intent = new Intent(context, ReviewDetailActivity.class);
            intent.putExtra("key_extra_host_order_detail", hostOrderDetailBean);
            intent.putExtra("key_extra_comment_bean", commentBean);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30905, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30905, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must come before bindViewModel, which calls setViewModel on this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_detail);
        // Created before initData runs in onPostCreate, so setData always has a view model to
        // receive the extras.
        viewModel = new ReviewDetailViewModel(this);
        setupToolbar();
        bindViewModel();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30906, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30906, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onPostCreate(savedInstanceState);
        // Extras are loaded only after onCreate has finished, so both binding and viewModel are
        // non-null by then.
        initData();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30907, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30907, new Class[0], void.class);
            return;
        }
        // Each cast accepts null; a key the starter did not set simply yields null here.
        HostOrderDetailBean hostOrderDetailBean = (HostOrderDetailBean) getIntent()
                .getSerializableExtra("key_extra_host_order_detail");
        OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent()
                .getSerializableExtra("key_extra_order_detail");
        CommentBean commentBean = (CommentBean) getIntent().getSerializableExtra("key_extra_comment_bean");
        // Receives both order beans; when the screen is opened through one of the starters,
        // exactly one of them is non-null.
        viewModel.setData(orderDetailBean, hostOrderDetailBean, commentBean);
    }

    private void bindViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30908, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30908, new Class[0], void.class);
            return;
        }
        // Relies on both binding and viewModel being assigned earlier in onCreate.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 30909, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 30909, new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        // The home item finishes the screen, but control still falls through, so the return value
        // always comes from super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30910, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30910, new Class[0], void.class);
            return;
        }
        super.onBackPressed();
    }

}
