/*
 * onCreate reads the route from the intent, picks the route's preselected card, and binds the
 * views and their handlers. It then calls updateSelectedPayment, which runs the subclass hooks
 * onAmountChanged and updateConfirmButton with the current text. After that, each amount edit,
 * card change and tick of the agreement box runs those hooks again, so a subclass keeps its tips
 * and button state there. Amounts are floats parsed from the text and rounded to cents for
 * display.
 */
package com.meituan.android.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.utils.SoftKeyboardUtils;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.widget.BalanceEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The page that charge and withdraw share: the route the balance page was given (its cards and
 * its balance), a card to pay from or to, the amount, the agreement to sign and the confirm
 * button. The page itself says what the amount allows and what confirming does.
 */
public abstract class BalanceBaseActivity extends BaseActivity implements BalanceEditText.TextChangeListener {
    /**
     * May be null; each read below checks it.
     */
    protected BalanceRoute balanceRoute;
    /**
     * Null means no card is chosen; the path row then shows the route's bind-card text.
     */
    protected Payment selectedPayment;
    protected BalanceEditText amountInput;
    protected View tipsLayout;
    protected TextView tipsText;
    protected View serviceChargeIcon;
    protected View withdrawAllView;
    protected CheckBox agreementCheckBox;
    protected Button confirmButton;
    private TextView pathName;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wallet__balance_route);
        this.balanceRoute = (BalanceRoute) getIntent().getSerializableExtra("");
        // Without a route, no card is preselected, the agreement box is checked and hidden, and
        // choosePayment opens nothing.
        MtPaymentListPage listPage = this.balanceRoute != null ? this.balanceRoute.getPaymentListPage() : null;
        this.selectedPayment = listPage != null ? listPage.getSelectedBindBankOrBalance() : null;
        this.pathName = (TextView) findViewById(R.id.path_name);
        this.pathName.setOnClickListener(v -> choosePayment());
        this.amountInput = (BalanceEditText) findViewById(R.id.amount_input);
        this.amountInput.setEditTextListener(this);
        this.tipsLayout = findViewById(R.id.tips_layout);
        this.tipsText = (TextView) findViewById(R.id.tips_text);
        this.serviceChargeIcon = findViewById(R.id.service_charge_icon);
        this.serviceChargeIcon.setOnClickListener(v -> onServiceChargeClick());
        this.withdrawAllView = findViewById(R.id.withdraw_all);
        this.withdrawAllView.setOnClickListener(v -> withdrawAll());
        this.agreementCheckBox = (CheckBox) findViewById(R.id.agreement_check);
        // Only a route that needs signing leaves the box to the user; a long press opens the
        // contract page because a tap toggles the box.
        if (this.balanceRoute != null && this.balanceRoute.getNeedSign()) {
            this.agreementCheckBox.setText(this.balanceRoute.getContractTitle());
            this.agreementCheckBox.setOnLongClickListener(v -> {
                BalanceNavigator.openUrl(this, this.balanceRoute.getContractUrl());
                return true;
            });
        } else {
            // Checked before the listener below is attached, so this does not call
            // updateConfirmButton.
            this.agreementCheckBox.setChecked(true);
            this.agreementCheckBox.setVisibility(View.GONE);
        }
        this.agreementCheckBox.setOnCheckedChangeListener((button, checked) -> updateConfirmButton(getInputText()));
        this.confirmButton = (Button) findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(v -> onConfirmClick());
        // Runs last, once every view is bound, because it calls the subclass hooks, which may read
        // any field set above.
        updateSelectedPayment(this.selectedPayment);
    }

    public void setAmountTitle(int title) {
        ((TextView) findViewById(R.id.amount_title)).setText(title);
    }

    public void setPathTitle(int title) {
        ((TextView) findViewById(R.id.path_title)).setText(title);
    }

    /** Shows the card the amount goes from or to (or the offer to bind one) and checks the amount again. */
    public void updateSelectedPayment(Payment payment) {
        this.selectedPayment = payment;
        if (payment != null) {
            this.pathName.setText(payment.getName());
        } else if (this.balanceRoute != null) {
            this.pathName.setText(this.balanceRoute.getBindcardButtonText());
        }
        // A new card can change what the amount allows, so both hooks run again on the unchanged
        // text.
        onAmountChanged(getInputText());
        updateConfirmButton(getInputText());
    }

    /** Offers the route's usable cards and a new card; a new one is bound through its page. */
    private void choosePayment() {
        MtPaymentListPage listPage = this.balanceRoute != null ? this.balanceRoute.getPaymentListPage() : null;
        if (listPage == null) {
            return;
        }
        // Null entries and cards in an abnormal state are left out; the new-card entry, if
        // present, goes last.
        final List<Payment> choices = new ArrayList<>();
        if (listPage.getMtPaymentList() != null) {
            for (Payment payment : listPage.getMtPaymentList()) {
                if (payment != null && !payment.isInUnnormalState()) {
                    choices.add(payment);
                }
            }
        }
        if (listPage.getUseNewCard() != null) {
            choices.add(listPage.getUseNewCard());
        }
        String[] names = new String[choices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = choices.get(i).getName();
        }
        // The index which matches choices because names was filled in the same order.
        new AlertDialog.Builder(this).setTitle(listPage.getPageTitle()).setItems(names, (dialog, which) -> {
            Payment chosen = choices.get(which);
            // Compared by identity: only the exact new-card object leads to binding; any other
            // pick becomes the selected card directly.
            if (chosen == listPage.getUseNewCard()) {
                onPaymentClick(chosen);
            } else {
                updateSelectedPayment(chosen);
            }
        }).show();
    }

    public String getInputText() {
        // Empty string until amountInput is bound.
        return this.amountInput == null ? "" : this.amountInput.getText().toString();
    }

    public void setInputText(String text) {
        this.amountInput.setText(text);
        // Puts the cursor after the new text.
        this.amountInput.setSelection(this.amountInput.getText().length());
    }

    public float getInputAmount() {
        return toFloat(getInputText());
    }

    public void clearInputFocus() {
        this.amountInput.clearFocus();
    }

    public void hideKeyboard() {
        SoftKeyboardUtils.hideSoftInput(this.amountInput);
    }

    /** An amount text as a number; what is not one counts as nothing. */
    public float toFloat(String text) {
        // Null or empty text gives 0, and so does text such as a lone dot, which Float.parseFloat
        // rejects; 12.5 gives 12.5.
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /** To the cent. */
    public float roundAmount(float amount) {
        // Example: 3.456 times 100 is 345.6, which rounds to 346, and dividing by 100 gives 3.46.
        return Math.round(amount * 100.0f) / 100.0f;
    }

    public String formatAmount(float amount) {
        // Locale.US keeps a dot as the decimal separator on any device locale; 3 shows as 3.00.
        return String.format(Locale.US, "%.2f", roundAmount(amount));
    }

    /** After a paid charge, back to the balance page, which loads the balance again. */
    public void refreshBalance() {
        Intent intent = new Intent(this, BalanceActivity.class);
        // CLEAR_TOP removes the pages stacked above an existing balance page, and this page
        // finishes too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit reruns both hooks, the tip first and then the confirm state.
        String text = editable.toString();
        onAmountChanged(text);
        updateConfirmButton(text);
    }

    @Override
    public void beforeTextChanged(CharSequence text) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count) {
    }

    /** The tip under the amount for this input. */
    public abstract void onAmountChanged(String amount);

    /** Whether this input may be confirmed. */
    public abstract void updateConfirmButton(String amount);

    public abstract void onConfirmClick();

    /** A new card was chosen: it is bound first. */
    public abstract void onPaymentClick(Payment payment);

    /**
     * The service-charge icon and the withdraw-all view are bound on every page, but these do
     * nothing unless a subclass overrides them.
     */
    public void onServiceChargeClick() {
    }

    public void withdrawAll() {
    }
}
