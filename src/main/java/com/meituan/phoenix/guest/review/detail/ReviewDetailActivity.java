/*
 * Shows one review together with the order it belongs to, which may be a guest order or a host
 * order. Callers open the screen through one of two start overloads, which put the order and the
 * comment into intent extras. onCreate binds the layout, creates the presenter, sets up the
 * toolbar and binds the presenter. onPostCreate then reads the extras and passes order and comment
 * to presenter.setData, with whichever order type wasn't supplied passed as null. The extras
 * arrive as serialized objects from start, or as JSON strings when the intent carries data.
 */
package com.meituan.phoenix.guest.review.detail;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.phoenix.guest.databinding.ActivityReviewDetailBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewDetailActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    private ActivityReviewDetailBinding binding;
    /**
     * Created in onCreate and fed in onPostCreate. setData relies on that order of steps, since
     * onPostCreate runs after onCreate.
     */
    private ReviewDetailPresenter presenter;

    public ReviewDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "622160c1177f65d916ef2627ed595e60", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "622160c1177f65d916ef2627ed595e60", new Class[0], Void.TYPE);
        }
    }

    /**
     * Guest-order entry point. The keys written here are the ones onPostCreate reads on its
     * non-link path, so the two must stay in sync.
     */
    public static void start(Context context, OrderDetailBean orderDetailBean, CommentBean commentBean) {
        if (PatchProxy.isSupport(new Object[]{context, orderDetailBean, commentBean}, null, quickRedirect, true, "3b88d0248e66abdd404a1efcdf512a9d", 4611686018427387904L, new Class[]{Context.class, OrderDetailBean.class, CommentBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderDetailBean, commentBean}, null, quickRedirect, true, "3b88d0248e66abdd404a1efcdf512a9d", new Class[]{Context.class, OrderDetailBean.class, CommentBean.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ReviewDetailActivity.class);
        intent.putExtra("key_extra_order_detail", orderDetailBean);
        intent.putExtra("key_extra_comment_bean", commentBean);
        context.startActivity(intent);
    }

    /**
     * Host-order entry point. The order goes under its own key, so onPostCreate finds the
     * guest-order key empty and passes null in that slot.
     */
    public static void start(Context context, HostOrderDetailBean hostOrderDetailBean, CommentBean commentBean) {
        if (PatchProxy.isSupport(new Object[]{context, hostOrderDetailBean, commentBean}, null, quickRedirect, true, "56cbbf8a2dae4a7511663dcd99212b2f", 4611686018427387904L, new Class[]{Context.class, HostOrderDetailBean.class, CommentBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hostOrderDetailBean, commentBean}, null, quickRedirect, true, "56cbbf8a2dae4a7511663dcd99212b2f", new Class[]{Context.class, HostOrderDetailBean.class, CommentBean.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ReviewDetailActivity.class);
        intent.putExtra("key_extra_host_order_detail", hostOrderDetailBean);
        intent.putExtra("key_extra_comment_bean", commentBean);
        context.startActivity(intent);
    }

    /**
     * Only defers to the superclass, behind the patch hook.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0e2147b8cb9535630014107ee0b5dbaa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0e2147b8cb9535630014107ee0b5dbaa", new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "663347f9ddbcded3ae80f327bc75db01", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "663347f9ddbcded3ae80f327bc75db01", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The binding must exist before initViews runs and before the presenter is bound to it
        // below.
        this.binding = (ActivityReviewDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_review_detail);
        this.presenter = new ReviewDetailPresenter(this);
        initViews();
        // A second patch hook guards binding the presenter. When it claims the call, the presenter
        // isn't bound here.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5c8b0567168aea792f620002a73c244c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5c8b0567168aea792f620002a73c244c", new Class[0], Void.TYPE);
        } else {
            this.binding.setPresenter(this.presenter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, quickRedirect, false, "2219af8ed9d7620b2732b7ce3bef9efc", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, quickRedirect, false, "2219af8ed9d7620b2732b7ce3bef9efc", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The toolbar's up arrow reports android.R.id.home and finishes the screen. Even so, the
        // result still comes from the superclass rather than being true.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "210d6a66f3e7670798fde68051311c7c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "210d6a66f3e7670798fde68051311c7c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(bundle);
        // A second hook guards the data loading. When it claims the call, setData isn't called
        // here.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b2973b5d071da9e47a0c08725780bb9f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b2973b5d071da9e47a0c08725780bb9f", new Class[0], Void.TYPE);
        } else if (getIntent().getData() != null) {
            // Opened from a link: order and comment arrive as JSON extras
            String stringExtra = getIntent().getStringExtra("key_host_order_review_order_detail_json");
            String stringExtra2 = getIntent().getStringExtra("key_host_order_review_comment_json");
            // isHost defaults to false, so a link without it is read as a guest order.
            boolean booleanExtra = getIntent().getBooleanExtra("isHost", false);
            // Both JSON strings are required. If either is null or empty, the screen closes
            // without calling setData.
            if (TextUtils.isEmpty(stringExtra) || TextUtils.isEmpty(stringExtra2)) {
                finish();
            } else if (booleanExtra) {
                Gson gson = new Gson();
                // Malformed JSON makes fromJson throw, and no catch is present here.
                HostOrderDetailBean hostOrderDetailBean = gson.fromJson(stringExtra, HostOrderDetailBean.class);
                CommentBean commentBean = gson.fromJson(stringExtra2, CommentBean.class);
                // Host link, so the guest-order slot is passed as null.
                this.presenter.setData(null, hostOrderDetailBean, commentBean);
            } else {
                Gson gson2 = new Gson();
                OrderDetailBean orderDetailBean = gson2.fromJson(stringExtra, OrderDetailBean.class);
                CommentBean commentBean2 = gson2.fromJson(stringExtra2, CommentBean.class);
                // Guest link, so the host-order slot is passed as null.
                this.presenter.setData(orderDetailBean, null, commentBean2);
            }
        } else {
            // Both order keys are read. Whichever start overload was used leaves the other extra
            // missing, so it comes back null. A missing comment extra also gives null, which
            // setData receives as is.
            HostOrderDetailBean hostOrderDetailBean3 = (HostOrderDetailBean) getIntent().getSerializableExtra("key_extra_host_order_detail");
            OrderDetailBean orderDetailBean3 = (OrderDetailBean) getIntent().getSerializableExtra("key_extra_order_detail");
            CommentBean commentBean3 = (CommentBean) getIntent().getSerializableExtra("key_extra_comment_bean");
            this.presenter.setData(orderDetailBean3, hostOrderDetailBean3, commentBean3);
        }
    }

    /** The toolbar with its up arrow. */
    private void initViews() {
        initToolbar();
    }
}
