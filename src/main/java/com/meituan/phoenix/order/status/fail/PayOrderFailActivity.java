/*
 * Shows a failed payment for one order. start packs the pay status and order id into the launching
 * intent, and onCreate reads them back through initData before inflating the layout. initUI then
 * writes the status cause into the tip text and wires the order-detail button, which logs a click
 * carrying the order id and opens the journey detail for that id. Back and the matched options
 * item both go through returnToMain, which starts MainActivity and finishes this screen. Every
 * method first asks PatchProxy.isSupport about changeQuickRedirect; if it reports support, the
 * arguments go to accessDispatch and the method's own body is skipped.
 */
package com.meituan.phoenix.order.status.fail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.order.status.model.PhxPayStatus;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayOrderFailActivity extends BaseActivity {
    /**
     * Shared by every method as the object PatchProxy checks before each body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "order_id" extra, where -1 is the default for an absent extra; initData treats
     * -1 as invalid.
     */
    long orderId;
    private PhxPayStatus payStatus;

    public static void start(Context context, PhxPayStatus payStatus, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, payStatus, new Long(orderId)}, null, changeQuickRedirect, true, 23621, new Class[]{Context.class, PhxPayStatus.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, payStatus, new Long(orderId)}, null, changeQuickRedirect, true, 23621, new Class[]{Context.class, PhxPayStatus.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PayOrderFailActivity.class);
        // These keys must match the ones initData reads, and the status travels in the intent as a
        // Serializable.
        intent.putExtra("pay_status", payStatus);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23622, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23622, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before initUI, which reads payStatus; a finish call inside initData does not
        // return from onCreate, so the layout and UI steps still run.
        initData();
        setContentView(R.layout.activity_pay_order_fail);
        initUI();
        initActionBar();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23624, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23624, new Class[0], Void.TYPE);
        } else if (getIntent() != null) {
            this.payStatus = (PhxPayStatus) getIntent().getSerializableExtra("pay_status");
            this.orderId = getIntent().getLongExtra("order_id", -1);
            // Either missing value closes the screen. For example, an intent carrying a status but
            // no order id gives -1 here, which leads to finish.
            if (this.payStatus == null || this.orderId == -1) {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23623, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23623, new Class[0], Void.TYPE);
            return;
        }
        // payStatus is missing when initData has already finished the activity
        if (this.payStatus != null) {
            ((TextView) findViewById(R.id.tv_pay_order_fail_tip)).setText(this.payStatus.cause);
        }
        findViewById(R.id.tv_check_order_detail).setOnClickListener(view -> onCheckOrderDetailClick(view));
    }

    private void onCheckOrderDetailClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 23630, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 23630, new Class[]{View.class}, Void.TYPE);
            return;
        }
        BusinessInfo info = new BusinessInfo();
        // The id is sent as text, so 12345 becomes "12345".
        info.order_id = String.valueOf(this.orderId);
        AnalyticsUtils.trackClick(this, getString(R.string.phx_cid_guest_pay_order_fail_page), getString(R.string.phx_act_click_guest_pay_order_fail_view_order), info);
        // This screen is not finished here, unlike the back and options paths.
        JourneyDetailActivity.start(this, this.orderId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own; the result is whatever the base class returns.
        return PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 23625, new Class[]{Menu.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 23625, new Class[]{Menu.class}, Boolean.TYPE)).booleanValue() : super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 23626, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 23626, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the single id below is acted on, but every selection, matched or not, returns true
        // as handled.
        switch (item.getItemId()) {
            case 16908332:
                returnToMain();
                break;
        }
        return true;
    }

    private void returnToMain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23627, new Class[0], Void.TYPE);
            return;
        }
        // The second argument is always 2 here, and finish closes this screen after the main one
        // is started.
        MainActivity.start(getContext(), 2);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23628, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23628, new Class[0], Void.TYPE);
            return;
        }
        // The default back handling runs first, then returnToMain starts MainActivity and calls
        // finish.
        super.onBackPressed();
        returnToMain();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23629, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23629, new Class[0], Void.TYPE);
            return;
        }
        // The page view is recorded on every resume, before the base resume runs.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_pay_order_fail, new String[0]);
        super.onResume();
    }
}
