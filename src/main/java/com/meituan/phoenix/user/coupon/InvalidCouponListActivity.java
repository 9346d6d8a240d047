/*
 * Shows the user's invalid coupons. The static starter launches it with no extras. onCreate binds
 * the layout, attaches an InvalidCouponListPresenter and asks it to load data, and each resume
 * records a page view.
 */
package com.meituan.phoenix.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.InvalidCouponListBinding;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//失效优惠券
public class InvalidCouponListActivity extends BaseActivity {
    /**
     * When a patch claims a method id here, that method forwards to the patch instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private InvalidCouponListBinding binding;
    private InvalidCouponListPresenter presenter;

    /**
     * Works from any Context, because it uses startActivity and expects no result.
     */
    public static void startInvalidCouponList(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25666, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25666, new Class[]{Context.class}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, InvalidCouponListActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25667, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25667, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invalid_coupon_list);
        initActionBar();
        // Created only after setContentView, because the binding must exist before setPresenter,
        // and attached before loadData starts.
        presenter = new InvalidCouponListPresenter(this);
        binding.setPresenter(presenter);
        presenter.loadData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25668, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25668, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();

        // Runs on every resume, so each return to this screen counts as another page view.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_invalid_coupon_list, new String[0]);
    }
}
