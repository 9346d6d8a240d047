/*
 * Screen that shows one order's details from the host side, built with data binding. start()
 * launches it with the order id as an intent extra. onCreate creates a helper, inflates the bound
 * layout, runs setUp, binds the view model and then starts it. onResume records a page view, and
 * onDestroy unregisters this activity from the default Messenger.
 */
package com.meituan.phoenix.calendar.detail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.LandlordOrderDetailBinding;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostOrderDetailActivity extends BaseActivity implements HostOrderDetailContract.HostOrderView {

    public static ChangeQuickRedirect changeQuickRedirect;
    LandlordOrderDetailBinding binding;
    HostOrderDetailContract.HostOrderPresenter viewModel;
    HostOrderDetailHelper presenterHelper;

    /**
     * The order id travels as a long extra under key_extra_order_id, so the receiving side must
     * read it with the same key and the same type.
     */
    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, 22743, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, 22743, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, HostOrderDetailActivity.class);
        intent.putExtra("key_extra_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22744, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22744, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The helper is built before the layout is set and before setUp, so it already exists when
        // setUp runs.
        presenterHelper = HostOrderDetailHelper.create(this);
        binding = (LandlordOrderDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_landlord_order_detail);
        setUp();
        // viewModel must be non-null at this point and must actually be a
        // HostOrderDetailViewModel, or the cast throws. start() runs only after the binding holds
        // the view model.
        binding.setViewModel((HostOrderDetailViewModel) viewModel);
        viewModel.start();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22745, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22745, new Class[0], Void.TYPE);
            return;
        }
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_host_order_detail, new String[0]);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22746, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22746, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Removes every Messenger registration made with this activity as the receiver, so none of
        // them outlives the screen.
        Messenger.getDefault().unregister(this);
    }
}
