/*
 * Runs the balance-withdrawal screen. It checks the typed amount against the wallet balance and
 * the selected card's limit, shows either a tip or an error, works out the service charge, and
 * decides whether the confirm button is enabled. On confirm it does one of three things: opens the
 * bind-card page when no payment is chosen, offers a withdraw-everything dialog when amount plus
 * charge overruns the balance, or builds a WithdrawRequest and hands it to the identity-auth
 * screen. Choosing or binding a card opens a URL for result code 13. A bank card id coming back
 * from that URL starts a card-list refresh under request code 12, and the refresh callbacks
 * replace the selected payment. balanceRoute, selectedPayment and the view fields are shared state
 * that these methods read and change.
 */
package com.meituan.android.wallet.balance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.balance.bean.RefreshCardList;
import com.meituan.android.wallet.balance.bean.WithdrawRequest;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BalanceBaseActivity implements com.meituan.android.paybase.retrofit.RequestCallback {
    /**
     * Read by every PatchProxy.isSupport guard in this class. When a guard reports support, the
     * call goes to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    public WithdrawActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    /**
     * The charge is rate times amount. It is zero when either the amount or the parsed rate is
     * zero; otherwise it is raised to at least 0.01 before roundAmount. With a rate value of
     * 0.001, an amount of 100 gives 0.1, while an amount of 1 gives 0.001, which is raised to
     * 0.01.
     */
    private float calculateServiceCharge(float amount, String rate) {
        if (PatchProxy.isSupport(new Object[]{new Float(amount), rate}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Float.TYPE, String.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(amount), rate}, this, quickRedirect, false, "", new Class[]{Float.TYPE, String.class}, Float.TYPE)).floatValue();
        }
        float rateValue = toFloat(rate);
        // A non-zero charge is never below one cent
        return roundAmount((amount == 0.0f || rateValue == 0.0f) ? 0.0f : Math.max(rateValue * amount, 0.01f));
    }

    /**
     * Returns the largest amount that can leave the balance once its own charge is taken off,
     * clamped at zero. With a total balance of 100 and a rate value of 0.001 the charge is 0.1, so
     * the result is 99.9. Both the withdraw-all dialog and withdrawAll use this value.
     */
    private float getMaxWithdrawAmount(BalanceRoute balanceRoute) {
        if (PatchProxy.isSupport(new Object[]{balanceRoute}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{BalanceRoute.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{balanceRoute}, this, quickRedirect, false, "", new Class[]{BalanceRoute.class}, Float.TYPE)).floatValue();
        }
        float totalBalance = toFloat(balanceRoute.getTotalBalance());
        return roundAmount(Math.max(totalBalance - calculateServiceCharge(totalBalance, balanceRoute.getRate()), 0.0f));
    }

    /**
     * Left-button handler of the withdraw-all dialog built in onConfirmClick. It empties the
     * amount field rather than keeping the value that overran the balance. It is static and takes
     * the activity explicitly so the dialog lambdas can call it.
     */
    public static void onCancelWithdrawAll(WithdrawActivity withdrawActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, withdrawActivity, quickRedirect, false, "", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, withdrawActivity, quickRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            withdrawActivity.setInputText("");
        }
    }

    /**
     * Right-button handler of the same dialog. It replaces the input with the maximum withdrawable
     * amount by calling withdrawAll.
     */
    public static void onConfirmWithdrawAll(WithdrawActivity withdrawActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, withdrawActivity, quickRedirect, false, "", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, withdrawActivity, quickRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            withdrawActivity.withdrawAll();
        }
    }

    /**
     * Shows str in the error colour. It makes the service-charge icon and the withdraw-all link
     * INVISIBLE, which keeps their layout space but stops either being offered while the amount is
     * invalid.
     */
    private void showError(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.tipsText.setText(str);
        this.tipsText.setTextColor(getResources().getColor(R.color.paycommon_serious_error_text_color));
        this.serviceChargeIcon.setVisibility(4);
        this.withdrawAllView.setVisibility(4);
    }

    /**
     * Tip shown for a valid or empty amount. A positive charge on the current input is shown with
     * its info icon; a zero charge shows the available total balance instead. In both cases the
     * withdraw-all link becomes visible.
     */
    private void showAmountTips() {
        String format;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        float serviceCharge = calculateServiceCharge(getInputAmount(), this.balanceRoute.getRate());
        if (serviceCharge > 0.0f) {
            format = String.format(getString(R.string.wallet__balance_withdraw_service_charge), Float.valueOf(serviceCharge));
            this.tipsText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
            this.serviceChargeIcon.setVisibility(0);
        } else {
            format = String.format(getString(R.string.wallet__balance_withdraw_available), this.balanceRoute.getTotalBalance());
            this.tipsText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
            this.serviceChargeIcon.setVisibility(4);
        }
        this.tipsText.setText(format);
        this.withdrawAllView.setVisibility(0);
    }

    @Override
    public final void onAmountChanged(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else if (this.balanceRoute != null && this.selectedPayment != null) {
            this.tipsLayout.setVisibility(0);
            double amount = this.selectedPayment.getAmount();
            float totalBalance = toFloat(this.balanceRoute.getTotalBalance());
            if (TextUtils.isEmpty(str)) {
                showAmountTips();
            } else {
                float inputAmount = getInputAmount();
                // The input overruns the balance, the card's amount, or both. When the card's
                // amount is at least the balance, an input above the balance but within the card
                // gets the "more than available" text, and anything above the card gets the card's
                // exceed description. When the balance is larger, the card's description is always
                // used. Examples: with balance 50 and limit 200, an input of 80 gets the available
                // text and 300 gets the exceed text. With balance 500 and limit 200, an input of
                // 300 gets the exceed text.
                if (inputAmount > totalBalance || inputAmount > amount) {
                    if (Math.max(totalBalance, amount) == amount) {
                        if (inputAmount <= totalBalance || inputAmount > amount) {
                            showError(this.selectedPayment.getExceedDesc());
                        } else {
                            showError(getString(R.string.wallet__balance_withdraw_amount_more_than_available));
                        }
                    } else {
                        showError(this.selectedPayment.getExceedDesc());
                    }
                } else {
                    showAmountTips();
                }
            }
            // When the balance is larger than the card's amount, the withdraw-all link is hidden
            // here, even if showAmountTips has just made it visible.
            if (totalBalance > amount) {
                this.withdrawAllView.setVisibility(4);
            }
        } else if (this.selectedPayment == null && this.balanceRoute != null) {
            this.tipsLayout.setVisibility(0);
            if (!TextUtils.isEmpty(str)) {
                if (getInputAmount() > toFloat(this.balanceRoute.getTotalBalance())) {
                    showError(getString(R.string.wallet__balance_withdraw_amount_more_than_available));
                    return;
                } else {
                    showAmountTips();
                    return;
                }
            }
            // Empty input passes a separate redirect guard, then gets the same available-balance
            // tip as the no-charge branch of showAmountTips.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
                return;
            }
            this.tipsText.setText(String.format(getString(R.string.wallet__balance_withdraw_available), this.balanceRoute.getTotalBalance()));
            this.tipsText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
            this.serviceChargeIcon.setVisibility(4);
            this.withdrawAllView.setVisibility(0);
        } else {
            // Without a route there is nothing to compare against, so the whole tips area is GONE.
            this.tipsLayout.setVisibility(8);
        }
    }

    /**
     * Progress is shown for any request code, but onRequestFinal hides it only for code 12. Code
     * 12 is the only request this class issues.
     */
    @Override
    public final void onRequestStart(int requestCode) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            showProgress();
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, quickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), exc}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), exc}, this, quickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // Only failures of the card-list refresh (code 12) are passed to ExceptionUtils, with
        // WalletActivity as the target class; other codes are ignored.
        switch (requestCode) {
            case 12:
                ExceptionUtils.handleException(this, exc, WalletActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestSucc(int requestCode, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), obj}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), obj}, this, quickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (requestCode) {
            case 12:
                if (obj instanceof RefreshCardList) {
                    RefreshCardList refreshCardList = (RefreshCardList) obj;
                    MtPaymentListPage paymentListPage = refreshCardList.getPaymentListPage();
                    // The refreshed page is stored on balanceRoute even when it is null.
                    // selectedPayment is replaced only when the page exists, so a null page keeps
                    // the earlier choice, and updateSelectedPayment then runs with whichever
                    // payment is current.
                    this.balanceRoute.setPaymentListPage(paymentListPage);
                    if (paymentListPage != null) {
                        this.selectedPayment = paymentListPage.getSelectedBindBankOrBalance();
                    }
                    updateSelectedPayment(this.selectedPayment);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            if (requestCode == 12) {
                hideProgress();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, quickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public final void onPaymentClick(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, quickRedirect, false, "", new Class[]{Payment.class}, Void.TYPE);
            return;
        }
        // The keyboard is hidden only when there is typed text. The payment's submit URL opens for
        // result code 13, so whatever card it settles on comes back through onActivityResult.
        if (!TextUtils.isEmpty(getInputText())) {
            hideKeyboard();
        }
        BalanceNavigator.openUrlForResult(this, payment.getSubmitUrl(), 13);
    }

    @Override
    public final void updateConfirmButton(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else if (this.agreementCheckBox == null || !this.agreementCheckBox.isChecked()) {
            this.confirmButton.setEnabled(false);
        } else if ((this.balanceRoute == null || this.balanceRoute.getPaymentListPage() != null || toFloat(str) > toFloat(this.balanceRoute.getTotalBalance())) && (this.selectedPayment == null || TextUtils.isEmpty(str) || toFloat(str) > this.selectedPayment.getAmount() || toFloat(str) <= 0.0f || toFloat(str) > toFloat(this.balanceRoute.getTotalBalance()))) {
            this.confirmButton.setEnabled(false);
        } else {
            this.confirmButton.setEnabled(true);
        }
    }

    @Override
    public final void onConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The click is logged before any branch, so clicks that only open the bind-card page or
        // the dialog are also counted.
        AnalyseReport.logEvent("", getString(R.string.wallet__balance_click_withdraw_confirm), null, AnalyseReport.Action.CLICK, null);
        clearInputFocus();
        // With no card chosen, confirm opens the bind-card URL for code 13, and the newly bound
        // card returns through onActivityResult.
        if (this.selectedPayment == null && this.balanceRoute != null) {
            if (!TextUtils.isEmpty(getInputText())) {
                hideKeyboard();
            }
            BalanceNavigator.openUrlForResult(this, this.balanceRoute.getBindcardUrl(), 13);
            return;
        }
        // Example: with balance 100, a rate value of 0.001 and an input of 100, the charge is 0.1
        // and the total of 100.1 exceeds the balance. If the card's amount is at least 100.1, the
        // dialog proposes 99.9 and quotes 0.1, which is the charge on the typed amount rather than
        // on the maximum.
        float serviceCharge = calculateServiceCharge(getInputAmount(), this.balanceRoute.getRate());
        float totalAmount = getInputAmount() + serviceCharge;
        // Amount plus charge exceeds the balance but fits the card: offer to withdraw everything
        if (this.selectedPayment != null && this.balanceRoute != null && totalAmount > toFloat(this.balanceRoute.getTotalBalance()) && totalAmount <= this.selectedPayment.getAmount()) {
            String maxAmount = formatAmount(getMaxWithdrawAmount(this.balanceRoute));
            String serviceChargeText = formatAmount(serviceCharge);
            if (PatchProxy.isSupport(new Object[]{maxAmount, serviceChargeText}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{maxAmount, serviceChargeText}, this, quickRedirect, false, "", new Class[]{String.class, String.class}, Void.TYPE);
            } else {
                new PayDialog.Builder(this).setTitle((String) null).setMessage(String.format(getString(R.string.wallet__balance_withdraw_all_dialog_content), maxAmount, serviceChargeText)).setLeftButton(getString(R.string.cancel), dialog -> onCancelWithdrawAll(this, dialog)).setRightButton(getString(R.string.wallet__balance_withdraw_all), dialog -> onConfirmWithdrawAll(this, dialog)).build().show();
            }
        } else if (this.selectedPayment != null && this.selectedPayment.getCardInfo() != null) {
            hideKeyboard();
            WithdrawRequest withdrawRequest;
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], WithdrawRequest.class)) {
                withdrawRequest = (WithdrawRequest) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], WithdrawRequest.class);
            } else {
                // The request carries the formatted typed amount without the charge, the card's
                // bank card, and the route's rate and withdraw number.
                withdrawRequest = new WithdrawRequest();
                withdrawRequest.amount = formatAmount(getInputAmount());
                if (this.selectedPayment.getCardInfo() != null) {
                    withdrawRequest.bankCard = this.selectedPayment.getCardInfo().getBankCard();
                }
                withdrawRequest.rate = this.balanceRoute.getRate();
                withdrawRequest.withdrawNo = this.balanceRoute.getWithdrawNo();
            }
            if (PatchProxy.isSupport(new Object[]{withdrawRequest}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{WithdrawRequest.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{withdrawRequest}, this, quickRedirect, false, "", new Class[]{WithdrawRequest.class}, Void.TYPE);
                return;
            }
            // The request is passed to WithdrawIdentityAuthActivity under
            // "extra_psw_dialog_config", together with a source id and verify type 25. This screen
            // only starts that activity and makes no withdrawal call itself.
            Intent intent = new Intent(this, WithdrawIdentityAuthActivity.class);
            intent.putExtra("extra_psw_dialog_config", withdrawRequest);
            intent.putExtra("extra_cid", "WithdrawActivity");
            intent.putExtra("verify_type", 25);
            startActivity(intent);
        }
    }

    @Override
    public final void onServiceChargeClick() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Nothing happens when the route is missing or its introduction URL is empty.
        if (this.balanceRoute != null) {
            String serviceChargeIntroductionUrl = this.balanceRoute.getServiceChargeIntroductionUrl();
            if (!TextUtils.isEmpty(serviceChargeIntroductionUrl)) {
                BalanceNavigator.openUrl(this, serviceChargeIntroductionUrl);
            }
        }
    }

    @Override
    public final void withdrawAll() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.balanceRoute != null) {
            setInputText(formatAmount(getMaxWithdrawAmount(this.balanceRoute)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, quickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Only code 13 with result code 10 and a non-null intent is handled. The "resultData"
        // string is parsed as JSON, and its bankCardID long starts refreshWithdrawCardList, with
        // this activity as the callback and request code 12.
        switch (requestCode) {
            case 13:
                if (resultCode == 10 && intent != null) {
                    String stringExtra = intent.getStringExtra("resultData");
                    try {
                        long bankCardId = new JSONObject(stringExtra).getLong("bankCardID");
                        if (PatchProxy.isSupport(new Object[]{new Long(bankCardId)}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Long(bankCardId)}, this, quickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
                            return;
                        } else {
                            PayRetrofit.getInstance().create(WalletRequestService.class, this, 12).refreshWithdrawCardList(bankCardId);
                            return;
                        }
                    } catch (JSONException e) {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Base creation runs first; the amount and path sections are then titled with withdrawal
        // strings.
        super.onCreate(bundle);
        setAmountTitle(R.string.wallet__balance_withdraw_amount);
        setPathTitle(R.string.wallet__balance_withdraw_path);
    }
}
