/*
 * Screen that shows one host order through data binding. start builds an intent carrying the order
 * id as an extra and launches it. onCreate creates the helper, inflates the bound layout and calls
 * setupComponent, then binds the presenter as the layout's view model and starts it. onDestroy
 * tears the presenter down and drops Messenger registrations, and onResume logs a page view.
 */
package com.meituan.phoenix.host.hostorder.detail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsUtils;
import com.meituan.phoenix.host.ResourceIds;
import com.meituan.phoenix.host.databinding.ActivityLandlordOrderDetailBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostOrderDetailActivity extends BaseActivity implements HostOrderContract.View2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ActivityLandlordOrderDetailBinding binding;
    public HostOrderContract.HostOrderPresenter presenter;
    public HostOrderHelper helper;

    public HostOrderDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cdd7843414d41bff7f7c0bdf64bca58", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cdd7843414d41bff7f7c0bdf64bca58", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static, so the patch check passes a null target and true for the static flag.
     */
    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "146241bb6380e30765bda122f5bfc84f", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "146241bb6380e30765bda122f5bfc84f", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, HostOrderDetailActivity.class);
        // Whatever reads the order id must use this same key.
        intent.putExtra("key_extra_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a69db41cb532398169c5c6a09831b30f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a69db41cb532398169c5c6a09831b30f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.helper = HostOrderHelper.create(this);
        this.binding = (ActivityLandlordOrderDetailBinding) DataBindingUtil.setContentView(this, ResourceIds.Layout2.activity_landlord_order_detail);
        // presenter must be assigned by this call: the next two lines dereference it, and the cast
        // requires it to be a HostOrderDetailViewModel or a ClassCastException is thrown.
        setupComponent();
        this.binding.setViewModel((HostOrderDetailViewModel) this.presenter);
        // Started only after the view model is bound, so state it publishes reaches the bound
        // views.
        this.presenter.start();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ff28105ec114bc92035ef6fdb5af638", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ff28105ec114bc92035ef6fdb5af638", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Guarded because presenter stays null if onCreate returned before setupComponent, for
        // example when a patch took over onCreate.
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        // Unregisters this activity as a Messenger recipient so it gets no messages after destroy.
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2af5f903b228d025ea281e2692b1d28c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2af5f903b228d025ea281e2692b1d28c", new Class[0], Void.TYPE);
            return;
        }
        // Logs a page view on every resume, including returns from other screens, before the base
        // onResume runs.
        AnalyticsUtils.trackPageView(this, ResourceIds.Strings.phx_mpt_host_order_detail, new String[0]);
        super.onResume();
    }
}
