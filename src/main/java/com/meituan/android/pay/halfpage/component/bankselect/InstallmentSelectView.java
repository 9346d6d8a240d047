/*
 * Renders one bank card payment as a common payment row, with an optional grid of installment
 * periods below it and an optional text explaining why installments are unavailable. bindPayment
 * stores the payment and decides whether the grid or the reason text is shown. Later taps on a
 * grid cell reach handleItemClick through BankSelectItemClickListener, which reads the stored
 * payment, flags the tapped Period as the only selected one and passes the payment and period to
 * paymentClickListener. Grid taps do nothing until bindPayment has run, because handleItemClick
 * returns early while payment is null.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.ViewIds;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.installment.Installment;
import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.widgets.CommonGridView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 选择银行卡及分期控件
 */

public class InstallmentSelectView extends LinearLayout {

    /**
     * When PatchProxy.isSupport reports a redirect for a method's id, each guarded method below
     * hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the last payment passed to bindPayment; handleItemClick reads it to find the tapped
     * period, so it must stay in step with what the grid shows.
     */
    public MTPayment payment;

    public MTHalfPagePaymentChangeCommonItemView commonItemView;
    public TextView notSupportDesc;//不支持分期的原因
    public CommonGridView gridView;//分期列表
    public View divider;

    public com.meituan.android.pay.desk.payment.view.adapter.InstallmentPeriodAdapter adapter;
    /**
     * Receives the payment and period after a grid tap; while it is null, taps still mark the
     * period but go no further.
     */
    public MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener paymentClickListener;

    public InstallmentSelectView(Context context) {
        super(context);
        // If the redirect takes over construction, initView is not run here and the child view
        // fields stay null.
        if (PatchProxy.isSupport(new Object[] {context},this, changeQuickRedirect, 6242177)) {
            PatchProxy.accessDispatch(new Object[] {context},this, changeQuickRedirect, 6242177);
            return;
        }
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[] {},this, changeQuickRedirect, 7459901)) {
            PatchProxy.accessDispatch(new Object[] {},this, changeQuickRedirect, 7459901);
            return;
        }
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);

        // Because this view is passed as the root, the inflated children are attached to it, so
        // the findViewById calls below search that layout.
        inflate(getContext(), LayoutRes2.mpay__halfpage_payment_change_item_credit, this);
        notSupportDesc = (TextView) findViewById(ViewIds.installment_not_support_desc);

        commonItemView = (MTHalfPagePaymentChangeCommonItemView) findViewById(ViewIds
                .mpay__halfpage_payment_change_item_credit_common);
        commonItemView.hideDivider();

        divider = findViewById(ViewIds.mpay__halfpage_payment_change_item_credit_common_divider);
        gridView = (CommonGridView) findViewById(ViewIds.mpay__halfpage_payment_change_item_credit_grid);
        adapter = new com.meituan.android.pay.desk.payment.view.adapter.InstallmentPeriodAdapter(getContext());
        gridView.setAdapter(adapter);

        // Both listeners are given this view, so taps on the common row and on grid cells are
        // routed back through its state.
        commonItemView.setOnPaymentClickListener(CommonItemPaymentClickListener.create(this));
        gridView.setOnItemClickListener(BankSelectItemClickListener.create(this));
    }

    /**
     * 绑定银行信息及是否选择
     * @param payment 银行信息，内部含分期信息
     * @param selectedKey 选择项Key
     */
    public void bindPayment(MTPayment payment, @Nullable String selectedKey) {
        if (PatchProxy.isSupport(new Object[] {payment, selectedKey},this, changeQuickRedirect, 9332069)) {
            PatchProxy.accessDispatch(new Object[] {payment, selectedKey},this, changeQuickRedirect, 9332069);
            return;
        }
        // The payment is stored before any early return, so grid taps resolve against this payment
        // even when the grid ends up hidden.
        this.payment = payment;
        commonItemView.bindData(payment, selectedKey);
        Installment installment = payment.getInstallment();
        // A null selectedKey matches only a payment whose unique key is also null, because
        // TextUtils.equals treats two nulls as equal.
        boolean isSelected = TextUtils.equals(selectedKey, payment.getPayTypeUniqueKey());
        final int isInstallment = payment.getIsSupportInstallment();

        //分期为空、状态不可用或不支持分期时，不展示分期部分内容
        if (null == installment || PaymentStatusUtils.isDisabledStatus(payment.getStatus())
                || CollectionUtils.isEmpty(installment.getPeriodList()) || isInstallment != 1) {
            // Any one of the four conditions hides the grid; for example, a payment with three
            // periods but an isSupportInstallment value of 0 still shows no periods, and only a
            // non-empty reason text appears.
            gridView.setVisibility(GONE);

            String unsupportReason = payment.getUnsupportedInstallmentReason();
            if (TextUtils.isEmpty(unsupportReason)) {
                notSupportDesc.setVisibility(GONE);
            } else {
                notSupportDesc.setVisibility(VISIBLE);
                notSupportDesc.setText(unsupportReason);
            }
            return;
        }

        // All four checks passed, so the periods are shown and the reason text is hidden;
        // isSelected tells the adapter whether this payment is the chosen one.
        gridView.setVisibility(VISIBLE);
        adapter.setPeriodList(installment.getPeriodList(), isSelected);
        adapter.setPaymentSelected(isSelected);
        notSupportDesc.setVisibility(GONE);
    }

    //设置分割线可见性
    public void setDividerVisible(boolean isV) {
        if (PatchProxy.isSupport(new Object[] {new Byte(isV ? (byte) 1 : (byte) 0)},this, changeQuickRedirect, 16257655)) {
            PatchProxy.accessDispatch(new Object[] {new Byte(isV ? (byte) 1 : (byte) 0)},this, changeQuickRedirect, 16257655);
            return;
        }
        // GONE is used rather than INVISIBLE, so a hidden divider takes no space;
        // PaymentChangeAdapter hides it only on the list's last row.
        if (isV) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * 将通道项点击回调给外部监听
     * @param installmentSelectView 分期View
     * @param payment 通道信息
     * @param period 分期项
     */
    public static void dispatchPeriodSelected(InstallmentSelectView installmentSelectView, PaymentData payment
            , Period period) {
        if (PatchProxy.isSupport(new Object[] {installmentSelectView, payment, period},null, changeQuickRedirect, 10202317)) {
            PatchProxy.accessDispatch(new Object[] {installmentSelectView, payment, period},null, changeQuickRedirect, 10202317);
            return;
        }
        // This only forwards; unlike handleItemClick, it does not change any Period's selected
        // flag, and without a listener the call does nothing.
        MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener listener = installmentSelectView.paymentClickListener;
        if (listener != null) {
            listener.onPaymentClick(payment, period);
        }
    }

    /**
     * 处理分期项点击
     * @param installmentSelectView 分期view
     * @param parent 列表
     * @param view 列表项
     * @param position 位置
     * @param id 列表项id
     */
    public static void handleItemClick(InstallmentSelectView installmentSelectView, AdapterView<?> parent, View view
            , int position, long id) {
        if (PatchProxy.isSupport(new Object[] {installmentSelectView, parent, view, position, id},null, changeQuickRedirect, 4084822)) {
            PatchProxy.accessDispatch(new Object[] {installmentSelectView, parent, view, position, id},null, changeQuickRedirect, 4084822);
            return;
        }
        // Returns quietly until bindPayment has run, or when the bound payment has no periods.
        MTPayment payment = installmentSelectView.payment;
        if (payment == null) {
            return;
        }
        Installment installment = payment.getInstallment();
        if (installment == null || CollectionUtils.isEmpty(installment.getPeriodList())) {
            return;
        }
        // position indexes the same list that bindPayment gave the grid adapter, so the tapped
        // cell and this Period line up only while that list is unchanged.
        Period period = installment.getPeriodList().get(position);

        if (period == null) {
            return;
        }

        // Selection is marked on the shared Period objects before the listener runs, so the
        // listener already sees the new flags.
        installmentSelectView.markSelectedPeriod(period, installment.getPeriodList());

        MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener listener = installmentSelectView.paymentClickListener;
        if (listener != null) {
            listener.onPaymentClick(installmentSelectView.payment, period);
        }
    }

    public final void markSelectedPeriod(Period period, List<Period> periodList) {
        if (PatchProxy.isSupport(new Object[] {period, periodList},this, changeQuickRedirect, 14935446)) {
            PatchProxy.accessDispatch(new Object[] {period, periodList},this, changeQuickRedirect, 14935446);
            return;
        }
        if (CollectionUtils.isEmpty(periodList)) {
            return;
        }

        // Periods are compared by identity: for periods [p3, p6, p12] and period p6, p6 becomes
        // selected and p3 and p12 are cleared, while an equal but distinct object would leave
        // every entry unselected.
        for (Period item : periodList) {
            item.setSelected(item == period);
        }
    }

    public void setOnPaymentClickListener(@Nullable MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener listener) {
        this.paymentClickListener = listener;
    }
}
