/*
 * Shows the result of an order payment that failed. start packs a PhxPayStatus and an order id
 * into the intent. onCreate reads both back and closes at once if either is missing; otherwise it
 * shows the status's cause as the tip and wires the view-order button. A view-order click logs an
 * event and opens the journey detail for the same order. The back key and the toolbar home item
 * both go through navigateBack to the main screen on tab 2. Each method first asks PatchProxy
 * whether its body is redirected; if so, it hands the call to accessDispatch and skips its own
 * code.
 */
package com.meituan.phoenix.guest.order.status.fail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.guest.order.status.model.PhxPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支付订单失败页
 */
public class PayOrderFailActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy check in this class, the static ones included; a method's own
     * body runs only when its check reports no redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in onCreate from the pay_status extra; its cause supplies the tip text.
     */
    private PhxPayStatus payStatus;
    /**
     * Filled in onCreate from the order_id extra, where -1 means the extra was absent; used for
     * the click event and to open the journey detail page.
     */
    private long orderId;

    public PayOrderFailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f5f72d877a038ff5210e505739f6ea2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f5f72d877a038ff5210e505739f6ea2", new Class[0], Void.TYPE);
        }
    }

    /**
     * Opens the main screen on tab 2 and then finishes this page, so the failure screen does not stay
     * behind the target page.
     */
    private void navigateBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80e2979675a557843945b3528315e589", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80e2979675a557843945b3528315e589", new Class[0], Void.TYPE);
        } else {
            startActivity(UriRouter.buildGuestMainIntent(2));
            finish();
        }
    }

    /**
     * Builds an explicit intent that carries payStatus as a Serializable under pay_status and
     * orderId under order_id, the two keys onCreate reads back; a null payStatus or an orderId of
     * -1 makes the page close right after it opens.
     */
    public static void start(Context context, PhxPayStatus payStatus, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, payStatus, new Long(orderId)}, null, changeQuickRedirect, true, "c0e5fdff70f5d25764b1a82c88d1d681", 4611686018427387904L, new Class[]{Context.class, PhxPayStatus.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, payStatus, new Long(orderId)}, null, changeQuickRedirect, true, "c0e5fdff70f5d25764b1a82c88d1d681", new Class[]{Context.class, PhxPayStatus.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PayOrderFailActivity.class);
        intent.putExtra("pay_status", payStatus);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Takes the activity as a parameter instead of using this. It reads the activity's orderId,
     * logs the view-order click with that id as a string (for example 12345 is sent as "12345"
     * under order_id), then opens the journey detail page; this page is not finished, so leaving
     * the journey detail comes back here.
     */
    public static void onViewOrderClicked(PayOrderFailActivity activity, View clickView) {
        if (PatchProxy.isSupport(new Object[]{clickView}, activity, changeQuickRedirect, false, "55e7940c4ff719543afd5b15b3c043c2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clickView}, activity, changeQuickRedirect, false, "55e7940c4ff719543afd5b15b3c043c2", new Class[]{View.class}, Void.TYPE);
        } else {
            com.meituan.android.common.statistics.entity.EventInfo mgeData = new com.meituan.android.common.statistics.entity.EventInfo();
            mgeData.orderId = String.valueOf(activity.orderId);

            AnalyticsHelper.sendClickWithParams(activity,
                    activity.getString(R.string.phx_cid_guest_pay_order_fail_page),
                    activity.getString(R.string.phx_act_click_guest_pay_order_fail_view_order),
                    "order_id", mgeData.orderId);
            JourneyDetailActivity.start(activity, activity.orderId);
        }
    }

    /**
     * super.onBackPressed finishes this page by default; navigateBack then opens the main screen
     * on tab 2 and calls finish once more.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5c894ae550976f8f51584e37b56793c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5c894ae550976f8f51584e37b56793c", new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();
        navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2b1f17685305f0175cf9f29359e858d5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2b1f17685305f0175cf9f29359e858d5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a3e1ba585401970b3c4aa187d2be213", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a3e1ba585401970b3c4aa187d2be213", new Class[0], Void.TYPE);
        } else if (getIntent() != null) {
            payStatus = (PhxPayStatus) getIntent().getSerializableExtra("pay_status");
            orderId = getIntent().getLongExtra("order_id", -1);
            // getLongExtra returns the default -1 when order_id is absent, so a missing extra and
            // a real id of -1 both close the page; the return skips setContentView and toolbar
            // setup for a page that is already finishing.
            if (payStatus == null || orderId == -1) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        setContentView(R.layout.activity_pay_order_fail);

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80880d616f893eb31a9eaff2d2927378", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80880d616f893eb31a9eaff2d2927378", new Class[0], Void.TYPE);
        } else {
            TextView tipText = (TextView) findViewById(R.id.tv_pay_order_fail_tip);
            // payStatus was checked non-null above, but its cause is shown as given; a null cause
            // leaves the tip empty, since TextView treats null text as empty.
            tipText.setText(payStatus.cause);
            findViewById(R.id.tv_check_order_detail).setOnClickListener(ViewOrderListenerFactory.create(this));
        }

        initToolbar();
    }

    /**
     * Adds no items of its own and returns whatever the base class returns, unless a patch
     * redirects it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "a5d6a9058f210f58cd8f2a02728d4591", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "a5d6a9058f210f58cd8f2a02728d4591", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue() : super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "e1b5303d23fe1912c16a870857a11f44", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "e1b5303d23fe1912c16a870857a11f44", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the toolbar home item is handled, and it goes through navigateBack just like the
        // back key; every other item falls through.
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                break;
        }
        // Reports every selection as consumed, handled or not, and the base class's
        // onOptionsItemSelected is never called.
        return true;
    }

    /**
     * onResume跟踪页面进入
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eca924bc1667da605137c1736de63c47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eca924bc1667da605137c1736de63c47", new Class[0], Void.TYPE);
            return;
        }
        // The page-view event is sent before super.onResume and on every resume, not once per
        // creation, so coming back from the journey detail counts again.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_pay_order_fail, new String[0]);
        super.onResume();
    }
}
