/*
 * Shows the activity_coupon_exchange layout through data binding and opens it for a result from
 * another Activity through startForResult. onCreate inflates the layout, creates one CouponHandler
 * for this activity and hands it to the binding, then sets up the toolbar. onResume asks that same
 * handler to refresh, so every return to the screen triggers a refresh. Each method first asks
 * PatchProxy whether a patch applies and, if so, dispatches to it instead of running its own body.
 */
package com.meituan.phoenix.guest.order.submit.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityCouponExchangeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponExchangeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityCouponExchangeBinding binding;
    private CouponHandler couponHandler;

    public CouponExchangeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64cf27eb932a33cd16075f124223be38", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64cf27eb932a33cd16075f124223be38", new Class[0], Void.TYPE);
        }
    }

    // The request code is always 1001, whatever is passed in.
    public static void startForResult(Context context, int i) {
        // Precondition: context must be an Activity, because the unpatched path casts it before
        // starting the screen; any other Context type throws ClassCastException.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(1001)}, null, changeQuickRedirect, true, "87d2b75aabff8bdd64aa2054e37a4ee5", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(1001)}, null, changeQuickRedirect, true, "87d2b75aabff8bdd64aa2054e37a4ee5", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, CouponExchangeActivity.class), 1001);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e056bada123662946fa485aef7bee8b4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e056bada123662946fa485aef7bee8b4", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // super.onCreate must run first; setContentView both installs the view and returns the
        // generated binding, which has to exist before the handler is attached to it.
        this.binding = (ActivityCouponExchangeBinding) DataBindingUtil.setContentView(this, R.layout.activity_coupon_exchange);
        // One handler is created per activity instance and kept in a field, because onResume works
        // on this same object later.
        this.couponHandler = new CouponHandler(this);
        this.binding.setCouponHandler(this.couponHandler);
        setupViews();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1af268664d762b2474eeeca6c076eba0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1af268664d762b2474eeeca6c076eba0", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // onResume also runs right after the first onCreate, so the handler refreshes when the
        // screen first appears and again whenever the user comes back to it.
        this.couponHandler.refresh();
    }

    /** The toolbar with its up arrow. */
    private void setupViews() {
        initToolbar();
    }
}
