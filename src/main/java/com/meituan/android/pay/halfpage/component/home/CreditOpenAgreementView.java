/*
 * Shows the agreement block for opening credit payment: an optional brand text, an agreement
 * prefix, a clickable agreement name that opens its URL, and a checkbox plus a larger clickable
 * area that toggles it. setMTPayment binds all of these from one MTPayment and reports a view
 * event, and the small listener classes call back into the static handlers here. The agreement's
 * checked flag is shared state. Checkbox changes write it directly, while the checked field takes
 * a snapshot of it when the payment changes and writes that snapshot back on a payment switch and
 * on detach.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.Ids;
import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.promotion.bean.Agreement;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.utils.UrlUtils;

/**
 * 月付开通的协议信息的view
 */
public class CreditOpenAgreementView extends LinearLayout {

    /**
     * payment is the MTPayment last passed to setMTPayment, and checked is the value
     * captureCheckedState read from that payment's agreement.
     */
    public MTPayment payment;
    public TextView agreementLink;
    public TextView brandText;
    public TextView agreementPrefix;
    public CheckBox agreementCheckBox;
    public boolean checked;
    public View clickableArea;

    public CreditOpenAgreementView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        // The layout must be inflated before the findViewById lookups below can find its children.
        inflate(getContext(), LayoutRes2.mpay__halfpage_confirm_credit_open_view, this);
        brandText = findViewById(Ids.mpay__halfpage_confirm_credit_open_content);
        agreementPrefix = findViewById(Ids.mpay__halfpage_confirm_credit_open_prefix);
        agreementLink = findViewById(Ids.mpay__halfpage_confirm_credit_open_agreement);
        agreementCheckBox = findViewById(Ids.mpay__halfpage_confirm_credit_open_checkbox);
        clickableArea = findViewById(Ids.mpay__halfpage_confirm_credit_open_clickable_area);
    }

    /**
     * 协议链接点击事件的处理
     */
    public static void onAgreementLinkClicked(CreditOpenAgreementView creditOpenView, Agreement agreement, View ignored) {
        // With no URL, nothing is opened and only the event is reported. Both branches use the
        // same event id and differ only in the info value.
        if (TextUtils.isEmpty(agreement.getUrl())) {
            PayAnalytics.reportEvent("b_pay_26x8f4eq_mc", new AnalyticsReporter.AnalyseParamsBuilder().put("info", "url为空").build());
        } else {
            UrlUtils.openUrl(creditOpenView.getContext(), agreement.getUrl());
            PayAnalytics.reportEvent("b_pay_26x8f4eq_mc",
                    new AnalyticsReporter.AnalyseParamsBuilder().put("info", "点击月付协议" + agreement.getUrl()).build());
        }
    }

    public final void bindAgreementLink(MTPayment mtPayment) {
        final Agreement agreement = mtPayment.getAgreement();
        // The link is hidden when there is no agreement or no name. Its listener is cleared as
        // well, so a reused view keeps no reference to an earlier agreement.
        if (agreement == null || TextUtils.isEmpty(agreement.getName())) {
            agreementLink.setVisibility(View.GONE);
            agreementLink.setOnClickListener(null);
        } else {
            agreementLink.setText(agreement.getName());
            agreementLink.setVisibility(View.VISIBLE);
            agreementLink.setOnClickListener(AgreementLinkClickListener.create(this, agreement));
        }
    }

    public final void bindAgreementPrefix(MTPayment mtPayment) {
        final Agreement agreement = mtPayment.getAgreement();
        if (agreement == null || TextUtils.isEmpty(agreement.getAgreementPrefix())) {
            agreementPrefix.setVisibility(GONE);
        } else {
            agreementPrefix.setVisibility(View.VISIBLE);
            agreementPrefix.setText(agreement.getAgreementPrefix());
        }
    }

    /**
     * 协议勾选状态变化的处理
     */
    public static void onAgreementCheckedChanged(Agreement agreement, CompoundButton v, boolean isChecked) {
        // The agreement is updated on every change, so its stored state follows the checkbox; the
        // event records the new value.
        agreement.setIsChecked(isChecked);
        PayAnalytics.reportEvent("b_pay_27j1p3ms_mc",
                new AnalyticsReporter.AnalyseParamsBuilder().put("info", "checkout状态修改为：" + isChecked).build());
    }

    public final void bindCheckBox(MTPayment payment) {
        final Agreement agreement = payment.getAgreement();
        // The checkbox is hidden when there is no agreement or the agreement cannot be checked.
        if (agreement == null || !agreement.canCheck()) {
            agreementCheckBox.setVisibility(GONE);
        } else {
            agreementCheckBox.setVisibility(View.VISIBLE);
            // The previous listener is removed and the saved state is applied before the new
            // listener is attached, so restoring it is not reported through either listener.
            agreementCheckBox.setOnCheckedChangeListener(null);
            agreementCheckBox.setChecked(agreement.isChecked());
            agreementCheckBox.setOnCheckedChangeListener(AgreementCheckedListener.create(agreement));
        }
    }

    /**
     * 可点击区域的点击的处理
     */
    public static void onAgreementAreaClicked(CreditOpenAgreementView creditOpenView, Agreement agreement, View ignored) {
        // The new value is the opposite of the agreement's stored state, not of the box's. When
        // bindCheckBox attached its listener and the value differs from the box's current one,
        // that listener fires. One area tap then updates the agreement and reports both this event
        // and the checked-change event.
        creditOpenView.agreementCheckBox.setChecked(!agreement.isChecked());
        PayAnalytics.reportEvent("b_pay_27j1p3ms_mc",
                new AnalyticsReporter.AnalyseParamsBuilder().put("info", "点击我已阅读与同意").build());
    }

    public final void bindClickableArea(MTPayment payment) {
        final Agreement agreement = payment.getAgreement();
        // This uses the same condition as bindCheckBox, so the area is clickable exactly when the
        // checkbox is shown.
        if (agreement == null || !agreement.canCheck()) {
            clickableArea.setOnClickListener(null);
        } else {
            clickableArea.setOnClickListener(AgreementAreaClickListener.create(this, agreement));
        }
    }

    public final void bindBrandText(MTPayment payment) {
        if (TextUtils.isEmpty(payment.getBrandText())) {
            brandText.setVisibility(GONE);
        } else {
            brandText.setVisibility(VISIBLE);
            brandText.setText(payment.getBrandText());
        }
    }

    /**
     * 保存checked状态到数据
     */
    public void commitCheckedState() {
        // Does nothing without a payment or agreement, for example on the first setMTPayment call,
        // when payment is still null.
        final MTPayment payment = this.payment;
        if (payment == null || payment.getAgreement() == null) {
            return;
        }
        payment.getAgreement().setIsChecked(checked);
    }

    /**
     * 获取协议的选择的状态
     *
     * @param payment 为指定选择的协议的状态
     */
    public final void captureCheckedState(MTPayment payment) {
        if (payment == null || payment.getAgreement() == null) {
            return;
        }
        this.checked = payment.getAgreement().isChecked();
    }

    /**
     * onDetachedFromWindow
     * 协议的选中状态的数据处理
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, the snapshot in checked is written back onto the current payment's agreement.
        commitCheckedState();
    }

    public void setMTPayment(MTPayment payment) {
        // This is a reference comparison. The old payment's agreement receives the snapshot before
        // this.payment is replaced, because commitCheckedState reads that field; then the new
        // agreement's flag is captured. Passing the same object again skips both steps and only
        // re-binds.
        if (this.payment != payment) {
            commitCheckedState();
            captureCheckedState(payment);
        }
        this.payment = payment;
        // payment must be non-null here, since each bind method calls getAgreement or getBrandText
        // on it without a check.
        bindCheckBox(payment);
        bindClickableArea(payment);
        bindAgreementLink(payment);
        bindAgreementPrefix(payment);
        bindBrandText(payment);
        // The view event is reported on every call, including re-binds with the same payment.
        PayAnalytics.reportEvent("b_pay_tr4fl35l_mv",new AnalyticsReporter.AnalyseParamsBuilder().put("info", "品宣view展示").build());
    }

    /**
     * 是否有协议或品宣内容可展示
     */
    public static boolean hasDisplayableContent(MTPayment mtPayment) {
        // Returns false only when there is no agreement and the brand text is empty. For example,
        // an agreement with empty brand text still counts as displayable.
        return !(mtPayment.getAgreement() == null && TextUtils.isEmpty(mtPayment.getBrandText()));
    }
}
