/*
 * Opens and hosts the coupon exchange screen. start() puts an OrderPreviewInfoBean in the
 * "preview_info" extra and opens the screen for a result with request code 1001. onCreate inflates
 * the data-bound layout and hands a CouponExchangePresenter to it, and onResume forwards to that
 * presenter. Each method first asks PatchProxy whether a redirect is registered in
 * changeQuickRedirect, and if one is, it passes the call to accessDispatch instead of running its
 * own body.
 */
package com.meituan.phoenix.order.submit.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.CouponExchangeBinding;
import com.meituan.phoenix.order.submit.model.OrderPreviewInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponExchangeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponExchangeBinding binding;
    private CouponExchangePresenter presenter;

    /**
     * The context must be an Activity, because it is cast to call startActivityForResult. The
     * request code is always 1001 whatever i holds, so callers must match on 1001 in
     * onActivityResult.
     */
    public static void start(Context context, OrderPreviewInfoBean orderPreviewInfoBean, int i) {
        // When a redirect applies to this static method, the arguments are dispatched with 1001 in
        // place of i, and the intent is never built.
        if (PatchProxy.isSupport(new Object[]{context, orderPreviewInfoBean, new Integer(1001)}, null, changeQuickRedirect, true, 23057, new Class[]{Context.class, OrderPreviewInfoBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderPreviewInfoBean, new Integer(1001)}, null, changeQuickRedirect, true, 23057, new Class[]{Context.class, OrderPreviewInfoBean.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CouponExchangeActivity.class);
        intent.putExtra("preview_info", orderPreviewInfoBean);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 23058, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 23058, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // setContentView must run first, because the presenter is bound into the binding it
        // returns.
        this.binding = (CouponExchangeBinding) DataBindingUtil.setContentView(this, R.layout.activity_coupon_exchange);
        this.presenter = new CouponExchangePresenter(this);
        // The presenter is created and bound before initActionBar, so it already exists by the
        // time onResume uses it.
        this.binding.setPresenter(this.presenter);
        initActionBar();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23059, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23059, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Each resume is delegated to the presenter, which relies on onCreate having set the
        // presenter field.
        this.presenter.onResume();
    }

    @Override
    public final void onRetryLoad() {
        // Nothing to reload on this screen.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23060, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23060, new Class[0], Void.TYPE);
        }
    }
}
