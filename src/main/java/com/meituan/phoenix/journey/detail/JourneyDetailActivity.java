/*
 * Shows the journey detail screen for one order. The injected presenter also serves as the
 * layout's view model, and the activity forwards lifecycle calls, saved state and activity results
 * to it and to the map view inside the layout. The order id comes from a deep-link query parameter
 * or from an intent extra, and here it is used only for the page-view event in onResume. Back and
 * home either finish this screen or open MainActivity with 2, depending on an intent extra. Every
 * method first asks PatchProxy whether a redirect is registered in changeQuickRedirect; if so, the
 * call is dispatched there and the rest of the body is skipped.
 */
package com.meituan.phoenix.journey.detail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.kelin.mvvmlight.messenger.Messenger;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.ActivityJourneyDetailBinding;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.OrderIdParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情界面
 */
public class JourneyDetailActivity extends BaseActivity implements JourneyDetailContract.JourneyDetailView {

    /**
     * Static, so one redirect value is checked by all instances and by the static start methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by JourneyDetailInjector.inject in onCreate. It must also be a JourneyDetailViewModel,
     * because onCreate casts it to that type for the binding.
     */
    JourneyDetailContract.JourneyDetailPresenter presenter;

    ActivityJourneyDetailBinding binding;

    /**
     * Stays -1 until groovyAdd runs at the end of onCreate. It also stays -1 afterwards when the
     * intent has neither a data URI nor the order-id extra.
     */
    private long orderId = -1;

    /**
     * Only the order id is put in the intent, so the back-front-page extra is absent and back or
     * home opens MainActivity.
     */
    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, 25881, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, 25881, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, JourneyDetailActivity.class);
        intent.putExtra("key_extra_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * The back-front-page extra is written as true, so onBackPressed and the home item call
     * finish() on this screen.
     */
    public static void startWithBackFrontPage(Context context, long orderId, boolean needBackFrontPage) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId), new Byte((byte) 1)}, null, changeQuickRedirect, true, 25882, new Class[]{Context.class, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId), new Byte((byte) 1)}, null, changeQuickRedirect, true, 25882, new Class[]{Context.class, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, JourneyDetailActivity.class);
        intent.putExtra("key_extra_order_id", orderId);
        intent.putExtra("key_extra_need_back_front_page", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25883, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25883, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Injection must come before the binding receives the view model; otherwise presenter is
        // still null at the cast and at start().
        JourneyDetailInjector.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_journey_detail);
        setupToolbar();
        binding.mapLayout.getMapView().onCreate(savedInstanceState);//必须要写
        // The cast throws ClassCastException if the injected presenter does not extend
        // JourneyDetailViewModel.
        binding.setViewModel((JourneyDetailViewModel) presenter);
        presenter.start();
        // Runs after presenter.start(), so orderId is not yet set while the presenter starts;
        // onResume reads it later.
        groovyAdd();
    }

    /**
     * A deep-link URI takes priority, and its orderId query parameter goes through OrderIdParser.
     * Otherwise the long extra is used, with -1 when it is absent.
     */
    private void groovyAdd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25885, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25885, new Class[0], Void.TYPE);
            return;
        }
        if (getIntent().getData() != null) {
            orderId = OrderIdParser.parse(this, getIntent().getData().getQueryParameter("orderId"));
        } else {
            orderId = getIntent().getLongExtra("key_extra_order_id", -1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25884, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25884, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to the presenter, whatever its request code, after the base class
        // has seen it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25886, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25886, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        Messenger.getDefault().unregister(this);//必须调用该方法，防止内存泄漏
        // Releases the map view, whose lifecycle is tied to onCreate, onResume, onPause,
        // onSaveInstanceState and this method.
        binding.mapLayout.getMapView().onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 25887, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 25887, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The map view and the presenter write into the same bundle. The presenter gets it back in
        // onRestoreInstanceState, and the map gets it in onCreate.
        binding.mapLayout.getMapView().onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25888, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25888, new Class[0], Void.TYPE);
            return;
        }
        // Logged on every resume, before super.onResume, with the id as a string; with no id it is
        // sent as "-1".
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_journey_detail, new String[]{"order_id", String.valueOf(orderId)});
        super.onResume();
        binding.mapLayout.getMapView().onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25889, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25889, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        binding.mapLayout.getMapView().onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 25890, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 25890, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the home item is handled here, and the return value for every item still comes from
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same rule as onBackPressed: the extra from startWithBackFrontPage finishes this
                // screen, and without it MainActivity is opened with 2.
                if (getIntent().getBooleanExtra("key_extra_need_back_front_page", false)) {
                    finish();
                } else {
                    MainActivity.start(getActivity(), 2);
                    getActivity();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25891, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25891, new Class[0], Void.TYPE);
            return;
        }
        // After either branch, the base class's back handling still runs.
        if (getIntent().getBooleanExtra("key_extra_need_back_front_page", false)) {
            finish();
        } else {
            MainActivity.start(getActivity(), 2);
            getActivity();
        }
        super.onBackPressed();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25892, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25892, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Returns the bundle filled in onSaveInstanceState to the presenter.
        presenter.onRestoreInstanceState(savedInstanceState);
    }
}
