/*
 * Shows a paid order with an embedded map. start puts only the order id into the intent, and
 * onCreate reads it back, lets PayOrderSuccessInjector set the presenter, binds the layout and
 * finally asks the presenter to load that order. The presenter also serves as the layout's view
 * model through a cast, so the injected object has to be a PayOrderSuccessViewModel. The map view
 * gets the activity lifecycle forwarded by hand: onCreate, onResume, onPause, onSaveInstanceState
 * and onDestroy each pass the matching call to it through the binding. Back and the matched
 * options item both start MainActivity, and each method first lets PatchProxy divert to
 * accessDispatch.
 */
package com.meituan.phoenix.order.status.success;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.ActivityPayOrderSuccessBinding;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayOrderSuccessActivity extends BaseActivity implements PayOrderSuccessContract.PayOrderSuccessView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and used by every lifecycle method that reaches the map, so those calls rely
     * on onCreate having run its own body.
     */
    private ActivityPayOrderSuccessBinding binding;
    private long orderId;
    /**
     * Filled by PayOrderSuccessInjector.inject rather than by this class, and null until that call
     * in onCreate.
     */
    PayOrderSuccessContract.PayOrderSuccessPresenter presenter;

    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, 23540, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, 23540, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PayOrderSuccessActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23541, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23541, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
        }
        // -1 stands for an absent extra. For example, an intent built without start gives -1 and
        // triggers finish.
        this.orderId = getIntent().getLongExtra("order_id", -1);
        if (this.orderId == -1) {
            finish();
        }
        // sets the presenter field
        PayOrderSuccessInjector.inject(this);
        // Must come before the map and view model steps, which reach both through this binding.
        this.binding = (ActivityPayOrderSuccessBinding) DataBindingUtil.setContentView(this, R.layout.activity_pay_order_success);
        initActionBar();
        // The saved bundle is passed on so the map gets back what onSaveInstanceState stored in
        // it.
        this.binding.map.getMapView().onCreate(savedInstanceState);
        // The cast throws ClassCastException if the injected presenter is not a
        // PayOrderSuccessViewModel.
        this.binding.setViewModel((PayOrderSuccessViewModel) this.presenter);
        // Runs last, after the binding already holds the view model.
        this.presenter.loadOrder(this.orderId);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23542, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23542, new Class[0], Void.TYPE);
            return;
        }
        // Unlike the failure screen, finish is not called here, and MainActivity starts after the
        // default back handling.
        super.onBackPressed();
        MainActivity.start(getContext(), 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 23543, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 23543, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case 16908332:
                MainActivity.start(getContext(), 2);
                break;
        }
        // Even after MainActivity starts for the matched id, the item still goes to the base
        // class, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23544, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The map is released after the base teardown, using the binding created in onCreate.
        this.binding.map.getMapView().onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 23545, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 23545, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The map writes its state into the same bundle that onCreate later passes back to it.
        this.binding.map.getMapView().onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23546, new Class[0], Void.TYPE);
            return;
        }
        // The page view is logged before the base resume, and the map resumes last.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_pay_order_success, new String[0]);
        super.onResume();
        this.binding.map.getMapView().onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23547, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23547, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // The map pauses after the base pause, mirroring the order used in onResume.
        this.binding.map.getMapView().onPause();
    }
}
