/*
 * Collects a top-up amount, creates a voucher order on the server, sends the user to the cashier
 * to pay, and opens VoucherResultActivity once payment succeeds. onCreate wires up the input,
 * keyboard and button. It then calls initData, which resets the field and fires the page request
 * (code 1); that response fills in the hint and tip text. Submitting, by button or by keyboard
 * done, checks the amount and fires the order request (code 2). The order response stores tradeNo,
 * orderId and outNo and launches the cashier, and onActivityResult later reads those stored
 * fields, so the order response must arrive before the cashier returns.
 */
package com.meituan.android.wallet.voucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.CashierLauncher;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.keyboard.KeyboardHelper;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.ToastUtils;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.voucher.request.VoucherInteraction;
import com.meituan.android.wallet.voucher.request.VoucherInteractionRequest;
import com.meituan.android.wallet.voucher.request.VoucherPage;
import com.meituan.android.wallet.voucher.request.VoucherPageRequest;
import com.meituan.android.wallet.widget.EditTextWithClearButton;
import com.meituan.android.wallet.widget.item.WalletPrecisionInputItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as its own click, request and input listener, so every callback lands on this instance and
 * branches on the view id or the request code.
 */
public class VoucherActivity extends PayBaseActivity implements View.OnClickListener, RequestCallback,
        EditTextWithClearButton.EditTextListener {

    /**
     * When set, and PatchProxy reports support for a method's id, each method hands its call to
     * this redirect and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 充值金额输入框
     */
    private WalletPrecisionInputItem voucherInput;

    /**
     * 信息提示
     */
    private TextView tipView;

    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * Filled from the order response and forwarded to the result screen with orderId and outNo;
     * all three are null until an order request succeeds.
     */
    private String tradeNo;

    private String orderId;

    private String outNo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1427)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1427);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__voucher_activty);
        this.voucherInput = (WalletPrecisionInputItem) findViewById(R.id.voucher_input);
        this.voucherInput.setTitleName(getString(R.string.wallet__text_input_money_title));
        // Routes done and enable-state events from the input back to onInputDone and
        // onInputStateChanged.
        this.voucherInput.setEditTextListener(this);
        this.tipView = (TextView) findViewById(R.id.voucher_tip);
        this.submitButton = (Button) findViewById(R.id.voucher_submit);
        this.submitButton.setOnClickListener(this);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.root_view);
        // The keyboard helper is bound to the root layout, and the input is then attached to it.
        KeyboardHelper keyboardHelper = new KeyboardHelper(this, rootView);
        this.voucherInput.bindKeyboard(keyboardHelper, 3);
        // Runs after every view is found because resetInput writes to voucherInput and tipView.
        initData();
    }

    @Override
    public final void onInputDone() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1428)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1428);
            return;
        }
        // Keyboard done submits only when the button is enabled, so both entry points obey the
        // same input state.
        if (submitButton.isEnabled()) {
            submitVoucher();
        }
    }

    @Override
    public final void onInputStateChanged(boolean enable) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{enable}, this, changeQuickRedirect, false, 1431)) {
            PatchProxy.accessDispatchVoid(new Object[]{enable}, this, changeQuickRedirect, false, 1431);
            return;
        }
        // The input decides when the amount is acceptable, and the button just mirrors that.
        submitButton.setEnabled(enable);
    }

    @Override
    public void onClick(final View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1433)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 1433);
            return;
        }
        if (view.getId() == R.id.voucher_submit) {
            submitVoucher();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1437)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1437);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned extra "result" equal to 1 counts as paid. A missing extra reads as -1,
        // and any other result leaves the user on this screen. The requestCode is not checked.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("result") && data.getIntExtra("result", -1) == 1) {
            Intent intent = new Intent(this, VoucherResultActivity.class);
            intent.putExtra(VoucherResultActivity.EXTRA_TRADE_NO, tradeNo);
            intent.putExtra(VoucherResultActivity.EXTRA_ORDER_ID, orderId);
            intent.putExtra(VoucherResultActivity.EXTRA_OUT_NO, outNo);
            startActivity(intent);
            // Finishing takes the input screen off the back stack, so going back from the result
            // does not return to it.
            finish();
        }
    }

    private void submitVoucher() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1434)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1434);
            return;
        }
        String amount = getAmount();
        // Starts at zero so that an unparsable amount falls through to the non-positive branch
        // below.
        float amountValue = 0.0f;
        try {
            // Example: "12.50" gives 12.5 and sends a request. "0" gives 0 and shows the
            // zero-amount toast. "abc" throws, shows the format toast and clears the field, then
            // also takes the zero branch.
            amountValue = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.wallet__text_withdraw_amount_exception));
            voucherInput.clearInput();
        }
        if (amountValue > 0) {
            // Disabled while the order request is in flight so a second tap cannot create another
            // order; onRequestSucc enables it again.
            this.submitButton.setEnabled(false);
            // Sends the typed string rather than the parsed float, so float rounding never reaches
            // the request.
            new VoucherInteractionRequest(amount).exe(this, 2);
        } else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.wallet__amount_zero));
            voucherInput.clearInput();
        }
    }

    @Override
    public final void onRequestStart(final int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, 1435)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, changeQuickRedirect, false, 1435);
            return;
        }
        // Only the order request shows progress; the page request loads with no dialog.
        switch (requestCode) {
            case 2:
                showProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestFinal(final int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, 1439)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, changeQuickRedirect, false, 1439);
            return;
        }
        // Runs for every request code, including the page request, which never showed progress.
        hideProgress();
    }

    @Override
    public final void onRequestSucc(final int requestCode, final Object response) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 1436)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 1436);
            return;
        }
        switch (requestCode) {
            case 1:
                // A null page response leaves the defaults set by resetInput in place.
                if (response != null) {
                    VoucherPage voucherPage = (VoucherPage) response;
                    voucherInput.setContentEditTextHint(voucherPage.getInputTip());
                    tipView.setText(voucherPage.getChargeTip());
                }
                break;
            case 2:
                if (response != null) {
                    VoucherInteraction interaction = (VoucherInteraction) response;
                    // Stored before the cashier is launched because onActivityResult reads them
                    // when payment returns.
                    tradeNo = ((VoucherInteraction) response).getTradeNo();
                    orderId = ((VoucherInteraction) response).getOrderId();
                    outNo = ((VoucherInteraction) response).getOutNo();
                    submitButton.setEnabled(true);
                    String tradeNumber = interaction.getTradeNo();
                    String payToken = interaction.getPayToken();
                    // Passes the trade number and pay token to the cashier; its outcome comes back
                    // through onActivityResult.
                    CashierLauncher.launch(this, tradeNumber, payToken, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestException(final int requestCode, final Exception error) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 1438)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 1438);
            return;
        }
        // Error handling is shared by both request codes; only the order failure also resets the
        // amount below.
        ExceptionUtils.handleException(this, error, WalletActivity.class);
        switch (requestCode) {
            case 2:
                // A failed order clears the amount, while a failed page request keeps the defaults
                // from resetInput.
                voucherInput.clearInput();
                break;
            default:
                break;
        }
    }

    private String getAmount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1432)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1432);
        }
        return voucherInput.getInputText();
    }

    private void initData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1429)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1429);
            return;
        }
        // Sets local defaults first so the screen has a hint and an empty tip even if the page
        // request fails or returns null.
        resetInput();
        new VoucherPageRequest().exe(this, 1);
    }

    private void resetInput() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1430)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1430);
            return;
        }
        voucherInput.clearInput();
        voucherInput.setContentEditTextHint(getString(R.string.wallet__text_voucher_content_hint));
        tipView.setText("");
    }
}
