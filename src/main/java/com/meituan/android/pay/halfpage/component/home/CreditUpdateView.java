/*
 * Shows a checkbox row for the update agreement of a credit pay method, with a prefix text and a
 * tappable agreement name that opens the agreement URL. setMTPayment binds a payment and fills the
 * row only when canShowUpdateAgreement passes. Checkbox changes write straight into the bound
 * Agreement and are then passed to an optional outside listener. Alongside this, agreementChecked
 * holds the checked state read when a payment was bound, and that state is written back to the
 * payment when another payment is set or the view is detached.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.promotion.bean.Agreement;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.utils.UrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreditUpdateView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView prefixView;
    public TextView agreementView;
    public CheckBox checkBox;

    public MTPayment payment;
    public Agreement agreement;

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public boolean agreementChecked;

    /**
     * When PatchProxy reports a replacement for this constructor, initViews is skipped, and the
     * child views and checkbox listener are not set up here.
     */
    public CreditUpdateView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15221709)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15221709);
        } else {
            initViews();
        }
    }

    /**
     * Static handler that takes the view explicitly, with the same arguments as
     * OnCheckedChangeListener.onCheckedChanged. It updates the model first, then forwards to the
     * outside listener. It reads the agreement field, which only setMTPayment assigns.
     */
    public static void onAgreementCheckedChanged(CreditUpdateView creditUpdateView, CompoundButton compoundButton, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{creditUpdateView, compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3909673)) {
            PatchProxy.accessDispatch(new Object[]{creditUpdateView, compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3909673);
            return;
        }
        creditUpdateView.agreement.setIsChecked(isChecked);
        if (creditUpdateView.checkedChangeListener != null) {
            creditUpdateView.checkedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }

    /**
     * All four checks must pass. For example, a credit pay method that is open and has an update
     * agreement still returns false when isCanUseNoPwdPay is false. mtPayment must not be null.
     */
    public static boolean canShowUpdateAgreement(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, null, changeQuickRedirect, 13832519)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{mtPayment}, null, changeQuickRedirect, 13832519);
        }
        Agreement agreement = mtPayment.getUpdateAgreement();
        return PayTypeUtils.isCreditPay(mtPayment.getPayType())
                && mtPayment.isOpenCreditPay()
                && agreement != null
                && mtPayment.isCanUseNoPwdPay();
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4770442)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4770442);
            return;
        }
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.mpay__halfpage_confirm_credit_update_view, this);
        checkBox = (CheckBox) findViewById(R.id.mpay__halfpage_confirm_credit_update_checkbox);
        prefixView = (TextView) findViewById(R.id.mpay__halfpage_confirm_credit_update_prefix);
        agreementView = (TextView) findViewById(R.id.mpay__halfpage_confirm_credit_update_agreement);
        // The listener is attached after the views are found, so every later setChecked call,
        // including the one in setMTPayment, reaches it.
        checkBox.setOnCheckedChangeListener(PaymentToggleListener.create(this));
    }

    /**
     * 将保存的选中状态写回当前支付方式的协议
     */
    public void saveCheckedState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3616766)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3616766);
            return;
        }
        // Does nothing before a payment is bound, or when the bound payment has no update
        // agreement.
        if (payment != null && payment.getUpdateAgreement() != null) {
            payment.getUpdateAgreement().setIsChecked(agreementChecked);
        }
    }

    /**
     * 记录支付方式协议当前的选中状态
     */
    public final void restoreCheckedState(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, this, changeQuickRedirect, 4517805)) {
            PatchProxy.accessDispatch(new Object[]{mtPayment}, this, changeQuickRedirect, 4517805);
            return;

        }
        // agreementChecked keeps its previous value when the new payment is null or has no update
        // agreement.
        if (mtPayment != null && mtPayment.getUpdateAgreement() != null) {
            agreementChecked = mtPayment.getUpdateAgreement().isChecked();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1038897)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1038897);
            return;
        }
        super.onDetachedFromWindow();
        // Writes the checked state recorded at binding time back into the agreement. Any checkbox
        // toggle made while the view was attached is therefore replaced by that recorded value.
        saveCheckedState();
    }

    public void setMTPayment(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, this, changeQuickRedirect, 901363)) {
            PatchProxy.accessDispatch(new Object[]{mtPayment}, this, changeQuickRedirect, 901363);
            return;
        }
        // Runs only when the payment instance changes. The outgoing payment gets its recorded
        // state back, and then the incoming payment's current state is recorded. Binding the same
        // payment again skips both steps.
        if (payment != mtPayment) {
            saveCheckedState();
            restoreCheckedState(mtPayment);
        }
        this.payment = mtPayment;
        // mtPayment is dereferenced here without a null check, so it must not be null.
        Agreement agreement = mtPayment.getUpdateAgreement();
        // When this check fails, the view is not hidden and its texts are not cleared. The
        // agreement field also keeps whatever an earlier payment set.
        if (canShowUpdateAgreement(mtPayment)) {
            this.agreement = agreement;
            prefixView.setText(agreement.getAgreementPrefix());
            agreementView.setText(agreement.getName());

            final String url = agreement.getUrl();
            if (!TextUtils.isEmpty(url)) {
                agreementView.setOnClickListener(PaymentStringClickListener.create(this, url));
            } else {
                // Clears any listener left from an earlier payment, so tapping the name does
                // nothing, and reports the missing link together with the pay type.
                agreementView.setOnClickListener(null);
                CatAnalyse.reportError("urlIsNull", mtPayment.getPayType() + "协议链接为空");
            }
            // Brings the checkbox in line with the model. This also fires the checkbox listener.
            checkBox.setChecked(agreement.isChecked());
        }
    }

    public static void openAgreementUrl(CreditUpdateView creditUpdateView, String url, View view) {
        if (PatchProxy.isSupport(new Object[]{creditUpdateView, url, view}, null, changeQuickRedirect, 4967)) {
            PatchProxy.accessDispatch(new Object[]{creditUpdateView, url, view}, null, changeQuickRedirect, 4967);
            return;
        }
        UrlUtils.openUrl(creditUpdateView.getContext(), url);
    }

    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

}
