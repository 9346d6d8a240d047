/*
 * Shows the outcome of a voucher top-up after payment. onCreate reads tradeNo, orderId and outNo
 * from the intent, shows progress and has ResultHandler schedule one poll 2500 ms later. poll
 * sends a result request (code 15), and its response renders a success or failure view with one
 * row per item and a summed total. A failure reveals a refresh menu item; choosing it schedules
 * another delayed poll, and there is no automatic retry. The confirm button jumps to the balance
 * detail screen.
 */
package com.meituan.android.wallet.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.MoneyFormatUtils;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ActivityUtils;
import com.meituan.android.paycommon.lib.utils.ButtonUtils;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.balancelist.BalanceDetailActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.voucher.request.VoucherResultPage;
import com.meituan.android.wallet.voucher.request.VoucherResultRequest;
import com.meituan.android.wallet.voucher.request.VoucherResultValueItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.List;

public class VoucherResultActivity extends PayBaseActivity implements View.OnClickListener, RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra keys shared with VoucherActivity, which writes them before starting this
     * screen.
     */
    public static String EXTRA_TRADE_NO = "tradeNo";

    public static String EXTRA_ORDER_ID = "orderId";

    public static String EXTRA_OUT_NO = "outNo";

    /**
     * Copies of the extras taken in onCreate and passed unchanged to every poll.
     */
    String tradeNo;

    String orderId;

    String outNo;

    /**
     * Created in onCreate and reused by refresh, so onOptionsItemSelected relies on onCreate
     * having run first.
     */
    protected ResultHandler handler;

    private TextView failDescView;

    private TextView totalValueView;

    private Button confirmButton;

    private TextView titleView;

    private ImageView iconView;

    /**
     * Null until the options menu is created; renderResult checks for null because a response may
     * arrive before the menu exists.
     */
    private MenuItem refreshMenuItem;

    private LinearLayout itemContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1440)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1440);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__voucher_result_activty);
        ActivityUtils.setup(this);
        tradeNo = getIntent().getStringExtra(EXTRA_TRADE_NO);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        outNo = getIntent().getStringExtra(EXTRA_OUT_NO);
        initViews();
        // Progress stays visible through the 2500 ms delay and the request, until onRequestSucc or
        // onRequestException hides it.
        showProgress();
        handler = new ResultHandler(this);
        handler.sendEmptyMessageDelayed(ResultHandler.MSG_POLL, 2500L);
    }

    protected void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1441)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1441);
            return;
        }
        failDescView = (TextView) findViewById(R.id.wallet_voucher_failDesc);
        iconView = (ImageView) findViewById(R.id.wallet_voucher_result_icon);
        totalValueView = (TextView) findViewById(R.id.wallet_voucher_total_value);
        confirmButton = (Button) findViewById(R.id.wallet_voucher_confirm_button);
        ButtonUtils.applyStyle(this, confirmButton);
        titleView = (TextView) findViewById(R.id.wallet_voucher_title);
        itemContainer = (LinearLayout) findViewById(R.id.wallet_voucher_item_container);
        confirmButton.setOnClickListener(this);
    }

    private void renderResult(final VoucherResultPage resultPage) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resultPage}, this, changeQuickRedirect, false, 1443)) {
            PatchProxy.accessDispatchVoid(new Object[]{resultPage}, this, changeQuickRedirect, false, 1443);
            return;
        }
        // Success hides the failure text and the refresh item, while failure shows both so the
        // user can poll again.
        if (resultPage.isChargeStatus()) {
            iconView.setImageResource(R.drawable.wallet__voucher_success);
            failDescView.setVisibility(View.GONE);
            if (refreshMenuItem != null) {
                refreshMenuItem.setVisible(false);
            }
        } else {
            failDescView.setVisibility(View.VISIBLE);
            failDescView.setText(resultPage.getFailDesc());
            iconView.setImageResource(R.drawable.wallet__voucher_failure);
            if (refreshMenuItem != null) {
                refreshMenuItem.setVisible(true);
            }
        }
        titleView.setText(resultPage.getTitle());
        List<VoucherResultValueItem> valueItems = resultPage.getValueItemList();
        // Clears the old rows so a refreshed result does not stack on top of the previous one.
        itemContainer.removeAllViews();
        // Running total of the item values. Example: items of 10.0 and 5.5 give 15.5, which is
        // formatted and shown after the total label. With no items it stays 0.
        double value = 0;
        View deviderLine = findViewById(R.id.wallet_voucher_top_devider_line);
        // The divider above the list is shown only when there are rows below it.
        if (!CollectionUtils.isEmpty(valueItems)) {
            deviderLine.setVisibility(View.VISIBLE);
            int len = valueItems.size();
            for (int i = 0; i < len; i++) {
                VoucherResultValueItem item = valueItems.get(i);
                View itemView = View.inflate(this, R.layout.wallet__voucher_result_value_item, null);
                TextView descView = (TextView) itemView.findViewById(R.id.wallet_voucher_result_item_desc);
                TextView valueView = (TextView) itemView.findViewById(R.id.wallet_voucher_result_item_value);
                descView.setText(item.getDesc());
                valueView.setText(getString(R.string.wallet__text_money, MoneyFormatUtils.format(item.getValue())));
                itemContainer.addView(itemView);
                value += item.getValue();
            }
        } else {
            deviderLine.setVisibility(View.GONE);
        }
        totalValueView.setText(getResources().getString(R.string.wallet__voucher_total_text) + getString(R.string.wallet__text_money, MoneyFormatUtils.format(value)));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 1444)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 1444);
        }
        getMenuInflater().inflate(R.menu.wallet__menu_vouchre_result_refresh, menu);
        refreshMenuItem = menu.findItem(R.id.wallet_voucher_result_refresh);
        // Hidden at first; renderResult shows it only for a failed charge.
        if (refreshMenuItem != null) {
            refreshMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 1445)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 1445);
        }
        // Skipped while finishing so no poll is queued for a closing screen. The delay matches the
        // first poll in onCreate.
        if (item.getItemId() == R.id.wallet_voucher_result_refresh && !isFinishing()) {
            showProgress();
            handler.sendEmptyMessageDelayed(ResultHandler.MSG_POLL, 2500L);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Progress is shown in onCreate and on refresh and hidden in the success and exception
     * callbacks, so start and final need nothing.
     */
    @Override
    public final void onRequestStart(final int requestCode) {}

    @Override
    public final void onRequestFinal(final int requestCode) {}

    @Override
    public final void onRequestSucc(final int requestCode, final Object response) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 1446)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 1446);
            return;
        }
        hideProgress();
        // The response is cast directly to VoucherResultPage, since this screen issues only the
        // result request.
        renderResult((VoucherResultPage) response);
    }

    @Override
    public final void onRequestException(final int requestCode, final Exception error) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 1447)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 1447);
            return;
        }
        hideProgress();
        // Progress is hidden before handing off the error, so the refresh item is not offered here
        // because renderResult never runs.
        ExceptionUtils.handleException(this, error, WalletActivity.class);
    }

    @Override
    public void onClick(final View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1448)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1448);
            return;
        }
        if (v.getId() == R.id.wallet_voucher_confirm_button) {
            Intent intent = new Intent(VoucherResultActivity.this, BalanceDetailActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a BalanceDetailActivity already in the task and
            // removes the screens above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Static, and holding only a weak reference, so a queued delayed message does not keep a
     * closed activity in memory.
     */
    static final class ResultHandler extends Handler {

        /**
         * The only message this handler acts on; any other is ignored.
         */
        public static final int MSG_POLL = 0x13;

        public static ChangeQuickRedirect changeQuickRedirect;

        WeakReference<VoucherResultActivity> activityRef;

        ResultHandler(final VoucherResultActivity activity) {
            activityRef = new WeakReference<VoucherResultActivity>(activity);
        }

        private VoucherResultActivity activity() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1450)) {
                return (VoucherResultActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1450);
            }
            return activityRef.get();
        }

        @Override
        public final void handleMessage(final Message msg) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 1451)) {
                PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 1451);
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_POLL:
                    // Re-checks the reference on each delivery, because by then the activity may
                    // have been collected or be finishing.
                    if (activity() != null && !activity().isFinishing()) {
                        activity().poll();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected void poll() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1442)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1442);
            return;
        }
        // Sends one request per call; the reply arrives in onRequestSucc or onRequestException
        // with code 15.
        new VoucherResultRequest(tradeNo, orderId, outNo).exe(this, 15);
    }
}
