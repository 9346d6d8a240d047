/*
 * Screen listing coupons that can no longer be used. start opens it with a plain intent carrying
 * no extras; onCreate binds the layout, attaches an InvalidCouponListPresenter and asks it to load
 * data straight away, and onResume reports a page view. Unlike the main coupon list it has no menu
 * and handles no returned results. Each method defers to a PatchProxy patch when one takes the
 * call.
 */
package com.meituan.phoenix.guest.order.coupon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.view.ListDividerDecoration;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityInvalidCouponListBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InvalidCouponListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityInvalidCouponListBinding binding;
    private InvalidCouponListPresenter presenter;

    public InvalidCouponListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c9e574a2bb94ae38133e4d738da8e4d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c9e574a2bb94ae38133e4d738da8e4d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static entry point; the intent carries no extras, so the screen needs nothing from its
     * caller.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "600a8d14e5d772db7748b1f2bc491cbf", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "600a8d14e5d772db7748b1f2bc491cbf", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Runs only when no patch handles the static call.
            context.startActivity(new Intent(context, InvalidCouponListActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f769ab43c05eb33c918963da490babfc", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f769ab43c05eb33c918963da490babfc", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Layout first, then toolbar, then presenter: the presenter is set on the binding before
        // loadData runs at the end.
        this.binding = (ActivityInvalidCouponListBinding) DataBindingUtil.setContentView(this, R.layout.activity_invalid_coupon_list);
        initToolbar();
        this.presenter = new InvalidCouponListPresenter(this);
        this.binding.setPresenter(this.presenter);
        // Uses the same divider drawable as the valid-coupon list.
        this.binding.couponList.addItemDecoration(new ListDividerDecoration(ContextCompat.getDrawable(this, R.drawable.phx_divider_coupon_list)));
        this.presenter.loadData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db746e77459f2870362527f29f15b067", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db746e77459f2870362527f29f15b067", new Class[0], Void.TYPE);
            return;
        }
        // Reports the invalid-coupon page view on every resume, before super.onResume.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_invalid_coupon_list, new String[0]);
        super.onResume();
    }
}
