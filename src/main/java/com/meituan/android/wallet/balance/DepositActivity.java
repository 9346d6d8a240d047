/*
 * Runs the deposit screen of the wallet balance feature, on top of BalanceBaseActivity, which
 * supplies the selected payment, route, input and views used here. A confirm tap does one of two
 * things. With no payment selected, it opens a bind-card page. Otherwise it sends a deposit
 * confirmation request, whose reply opens a confirmation URL; that page's result can trigger a
 * balance refresh. Bind-card and payment pages return a card id, which feeds a card-list refresh
 * that replaces the selected payment.
 */
package com.meituan.android.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.retrofit.RetrofitCallback;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.balance.bean.DepositConfirm;
import com.meituan.android.wallet.balance.bean.RefreshCardList;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results for requests created with this activity as callback; the int passed to create
 * comes back as i, which each callback uses to tell the card-list refresh (12) from the deposit
 * confirmation (19).
 */
public class DepositActivity extends BalanceBaseActivity implements RetrofitCallback {
    /**
     * Every method below checks this first: when PatchProxy.isSupport reports a replacement
     * through it, the arguments go to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DepositActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void onConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The click is logged before any branching, so it is reported even when neither branch
        // below applies.
        AnalyseReport.report("", getString(R.string.wallet__balance_click_deposit_confirm), null, AnalyseReport.type.CLICK, null);
        // With no selected payment but a known route, a card must be bound first; the bind-card
        // page returns under request code 13, handled in onActivityResult the same way as a
        // payment's submit page.
        if (this.selectedPayment == null && this.balanceRoute != null) {
            // The keyboard is only hidden when something has been typed.
            if (!TextUtils.isEmpty(getInputText())) {
                hideKeyboard();
            }
            hideProgress();
            BalanceNavigator.openUrlForResult(this, this.balanceRoute.getBindcardUrl(), 13);
        } else if (this.selectedPayment != null && this.selectedPayment.getCardInfo() != null) {
            String bankCard = this.selectedPayment.getCardInfo().getBankCard();
            String formatAmount = formatAmount(getInputAmount());
            // The same patch check is repeated for the request step, with the card and amount as
            // its arguments.
            if (PatchProxy.isSupport(new Object[]{bankCard, formatAmount}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bankCard, formatAmount}, this, changeQuickRedirect, false, "", new Class[]{String.class, String.class}, Void.TYPE);
            } else {
                // Tag 19 routes the reply to the deposit branches of onRequestSuccess and
                // onRequestException, which are where progress gets hidden for this request.
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 19).confirmDeposit(bankCard, formatAmount);
            }
        }
    }

    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Progress is shown for every tag; each request path must hide it itself.
            showProgress();
        }
    }

    @Override
    public final void onRequestFinish(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 12) {
            hideProgress();
        }
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (i == 19) {
            hideProgress();
            // A reply of another type, or one with an empty URL, leaves the screen as it is once
            // progress is hidden.
            if (obj instanceof DepositConfirm) {
                DepositConfirm depositConfirm = (DepositConfirm) obj;
                if (!TextUtils.isEmpty(depositConfirm.getUrl())) {
                    hideKeyboard();
                    // Request code 20 makes onActivityResult read pay_result and refresh the
                    // balance.
                    BalanceNavigator.openUrlForResult(this, depositConfirm.getUrl(), 20);
                }
            }
        } else if (i == 12 && (obj instanceof RefreshCardList)) {
            RefreshCardList refreshCardList = (RefreshCardList) obj;
            MtPaymentListPage paymentListPage = refreshCardList.getPaymentListPage();
            // The route takes the new page even when it is null. The selected payment is only
            // replaced for a non-null page, so otherwise the old selection is passed to
            // updateSelectedPayment again.
            this.balanceRoute.setPaymentListPage(paymentListPage);
            if (paymentListPage != null) {
                this.selectedPayment = paymentListPage.getSelectedBindBankOrBalance();
            }
            updateSelectedPayment(this.selectedPayment);
        }
    }

    @Override
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exc}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exc}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else if (i == 12 || i == 19) {
            if (i == 19) {
                hideProgress();
            }
            ExceptionUtils.handleException(this, exc, WalletActivity.class);
        }
    }

    @Override
    public final void onAmountChanged(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // f works as a flag. It stays 0 for empty input or an amount from 0 up to the payment's
        // limit, and becomes -1 otherwise. With a limit of 100, "150" gives -1 and the red exceed
        // text, while "" or "80" show the normal amount text.
        float f = 0.0f;
        if (this.selectedPayment != null) {
            this.tipsLayout.setVisibility(0);
            if (!TextUtils.isEmpty(str) && (!(toFloat(str) >= 0.0f) || !(toFloat(str) <= this.selectedPayment.getAmount()))) {
                f = -1.0f;
            }
            if (f >= 0.0f) {
                this.tipsText.setText(this.selectedPayment.getAmountDesc());
                this.tipsText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
                return;
            }
            this.tipsText.setText(this.selectedPayment.getExceedDesc());
            this.tipsText.setTextColor(getResources().getColor(R.color.paycommon_serious_error_text_color));
            return;
        }
        // Without a selected payment there is no limit to show, so the tips row is hidden (8 is
        // View.GONE, 0 above is View.VISIBLE).
        this.tipsLayout.setVisibility(8);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Result of the deposit confirmation page. Only an OK result (-1) with data whose
        // pay_result extra equals 1 refreshes the balance; a missing extra reads as -1 and is
        // ignored.
        if (i == 20) {
            if (i2 != -1 || intent == null) {
                return;
            }
            Object[] objArr2 = {intent};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "", new Class[]{Intent.class}, Void.TYPE);
            } else if (intent.getIntExtra("pay_result", -1) != 1) {
            } else {
                refreshBalance();
            }
        } else if (i != 13 || i2 != 10 || intent == null) {
        } else {
            String stringExtra = intent.getStringExtra("resultData");
            try {
                // resultData must be JSON holding a numeric bankCardID. Malformed JSON or a
                // missing key throws JSONException, which is swallowed, so the card list is simply
                // not refreshed.
                long bankCardId = new JSONObject(stringExtra).getLong("bankCardID");
                Object[] objArr3 = {new Long(bankCardId)};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(bankCardId)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
                    return;
                }
                // Tag 12 sends the reply to the card-list branch of onRequestSuccess, which swaps
                // in the refreshed selected payment.
                PayRetrofit.getInstance().create(WalletRequestService.class, this, 12).refreshDepositCardList(bankCardId);
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final void onPaymentClick(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, false, "", new Class[]{Payment.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(getInputText())) {
            hideKeyboard();
        }
        // Request code 13 is used here too, so a card chosen this way comes back through the same
        // card-list refresh as a newly bound card.
        BalanceNavigator.openUrlForResult(this, payment.getSubmitUrl(), 13);
    }

    @Override
    public final void updateConfirmButton(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else if (this.agreementCheckBox == null || !this.agreementCheckBox.isChecked()) {
            this.confirmButton.setEnabled(false);
        } else if ((this.balanceRoute != null && this.balanceRoute.getPaymentListPage() == null) || (this.selectedPayment != null && !TextUtils.isEmpty(str) && toFloat(str) > 0.0f && toFloat(str) <= this.selectedPayment.getAmount())) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The base layout is reused for deposit by swapping in deposit titles once the base setup
        // has run.
        setAmountTitle(R.string.wallet__balance_deposit_amount);
        setPathTitle(R.string.wallet__balance_deposit_path);
    }
}
