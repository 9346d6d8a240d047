/*
 * Builds the vertical bottom area of the half page: a divider, at most one optional agreement
 * panel, and the confirm button. setMTPayment is the entry point. It picks the credit
 * open-agreement panel, the update-agreement checkbox panel, or neither, removes the other panel,
 * and then rebinds the button. Both panels are inserted at child index 1, which puts them between
 * the divider (index 0) and the inflated button layout. Both panels also share the divider's
 * visibility. The button text depends on whether the payment is credit pay with a checked update
 * agreement. A click forwards the payment from the latest bind to confirmListener.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.android.pay.utils.CreditPayUtils;
import com.meituan.android.paycommon.lib.config.ResourceConfig;
import com.meituan.android.paycommon.lib.utils.ResourceUtils;
import com.meituan.android.paycommon.lib.widgets.ThrottledClickListener;

/**
 * 收银台半屏 - 底部视图
 *
 */
public class MTHalfPageConfirmAreaView extends LinearLayout {
    public interface OnConfirmButtonClickListener {
        void onConfirmButtonClick(MTPayment payment);
    }
    public View dividerView;
    public CreditOpenAgreementView creditView;
    public CreditUpdateView checkboxView;
    public ProgressButton confirmButton;
    public OnConfirmButtonClickListener confirmListener;

    /**
     * Builds the divider and button in the constructor, so dividerView and confirmButton are
     * non-null before any other method runs.
     */
    public MTHalfPageConfirmAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Creates the panel only on first use and reuses it until hideCreditView drops it. Later calls
     * only rebind the payment.
     */
    public final void showCreditView(final MTPayment payment) {
        dividerView.setVisibility(VISIBLE);

        if (creditView == null) {
            creditView = new CreditOpenAgreementView(getContext());
            creditView.setPadding(0, DensityUtils.dip2px(getContext(), 15f), 0, 0);
            // Index 1 places the panel directly after the divider and before the button layout
            // that initViews attached.
            addView(creditView, 1, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        creditView.setMTPayment(payment);
    }

    /**
     * Like showCreditView, the panel is created once and then reused. A new instance, with a new
     * listener, is made only after hideCheckboxView clears the field.
     */
    public final void showCheckboxView(final MTPayment mtPayment) {
        dividerView.setVisibility(VISIBLE);

        if (checkboxView == null) {
            checkboxView = new CreditUpdateView(getContext());
            checkboxView.setPadding(0, DensityUtils.dip2px(getContext(), 18f), 0, 0);
            addView(checkboxView, 1, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            // The listener is registered only when the view is created. Each toggle recomputes the
            // button text from the agreement state of the payment the view shows at that time.
            checkboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    confirmButton.setText(getButtonText(checkboxView.payment,
                            isAgreementChecked(checkboxView.payment)));
                }
            });
        }
        checkboxView.setMTPayment(mtPayment);
    }

    /**
     * The payment must be non-null. If the chosen text is null or empty, it falls back to the
     * mpay__pay_confirm string. For example, isNoPassword true with an empty no-password text
     * still yields the default label.
     */
    public final String getButtonText(MTPayment payment, boolean isNoPassword) {
        String text = isNoPassword ?
                payment.getCreditPayNoPwdButonText() :
                payment.getPayButonText();
        if (TextUtils.isEmpty(text)) {
            text = getContext().getResources().getString(
                    com.meituan.android.pay.R.string.mpay__pay_confirm);
        }
        return text;
    }

    /**
     * The divider is added first so that it is index 0. The button layout is then attached, which
     * is why confirmButton can be found by id right after.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        dividerView = LayoutInflater.from(getContext()).inflate(
                com.meituan.android.pay.R.layout.mpay__halfpage_divider, this, false);
        addView(dividerView);
        inflate(getContext(), com.meituan.android.pay.R.layout.mpay__halfpage_confirm_button_view, this);
        confirmButton = findViewById(com.meituan.android.pay.R.id.mpay__halfpage_confirm_button);
        // Resource ids below zero skip the override, so the layout's own background and text color
        // stay.
        int buttonBg = ResourceUtils.getResourceId(ResourceConfig.ResourceKey.CASHIER__SUBBTN_BG);
        if (buttonBg >= 0) {
            confirmButton.setBackgroundResource(buttonBg);
        }
        int buttonTextColor = ResourceUtils.getResourceId(ResourceConfig.ResourceKey.CASHIER__SUBBTN_TEXT_COLOR);
        if (buttonTextColor >= 0) {
            confirmButton.setTextColor(getResources().getColor(buttonTextColor));
        }
    }

    /**
     * Each call replaces the previous click listener, so a click always reports the payment from
     * the most recent bind rather than an earlier one.
     */
    public final void bindConfirmButton(final MTPayment payment) {
        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                notifyConfirmClick(payment);
            }
        });
        confirmButton.setText(getButtonText(payment, isAgreementChecked(payment)));
    }

    /**
     * The conditions short-circuit, so getUpdateAgreement is read only for credit pay. A
     * non-credit payment or a null agreement gives false, which selects the regular pay text.
     */
    public final boolean isAgreementChecked(MTPayment payment) {
        return PayTypeUtils.isCreditPay(payment.getPayType()) &&
                payment.getUpdateAgreement() != null &&
                payment.getUpdateAgreement().isChecked();
    }

    public final void notifyConfirmClick(MTPayment payment) {
        if (confirmListener != null) {
            confirmListener.onConfirmButtonClick(payment);
        }
    }

    /**
     * Hides the divider even when no panel exists. Clearing the field makes the next
     * showCreditView build a fresh view.
     */
    public final void hideCreditView() {
        dividerView.setVisibility(GONE);
        if (creditView != null) {
            creditView.commitCheckedState();
            removeView(creditView);
            creditView = null;
        }
    }

    /**
     * saveCheckedState runs before removal. Clearing the field drops this view's listener, and the
     * next show registers a new one.
     */
    public final void hideCheckboxView() {
        dividerView.setVisibility(GONE);
        if (checkboxView != null) {
            checkboxView.saveCheckedState();
            removeView(checkboxView);
            checkboxView = null;
        }
    }

    /**
     * The open-agreement panel takes priority over the update checkbox. Each branch hides before
     * it shows, because hiding sets the divider GONE and showing sets it back to VISIBLE.
     */
    public void setMTPayment(MTPayment payment) {
        if (CreditPayUtils.shouldHideAgreementViews(payment)) {
            hideCheckboxView();
            hideCreditView();
        } else if (!CreditPayUtils.shouldHideOpenAgreement() && CreditOpenAgreementView.hasDisplayableContent(payment)) {
            hideCheckboxView();
            showCreditView(payment);
        } else if(CreditUpdateView.canShowUpdateAgreement(payment)) {
            hideCreditView();
            showCheckboxView(payment);
        } else {
            hideCreditView();
            hideCheckboxView();
        }

        // Runs in every branch, so the button text and click payment always follow the latest
        // payment.
        bindConfirmButton(payment);
    }

    /**
     * Checks only the two panels' content tests and skips the CreditPayUtils conditions that
     * setMTPayment also applies.
     */
    public static boolean hasAgreementView(MTPayment payment) {
        return CreditOpenAgreementView.hasDisplayableContent(payment) ||
                CreditUpdateView.canShowUpdateAgreement(payment);
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener listener) {
        confirmListener = listener;
    }

}
