/*
 * Hosts one child view for the checkout's main payment method, chosen by payment type: a card
 * view, an installment view for credit pay, or a default cell. updatePayment stores the payment,
 * removes and nulls all three children, and then builds the matching one, so every call creates a
 * new child. Events from the children come back through adapters and static dispatch methods to
 * notifyPaymentChanged, which reports currentPayment to the single PaymentListener given to
 * setPaymentListener. canUsePeriodPayment, isCardPaymentValid and updatePeriodInfo all read
 * currentPayment, so they reflect the latest updatePayment call.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 结算台主支付方式
 */
public class MTHalfPagePaymentWrapperView extends FrameLayout {
    /**
     * Patch hook checked at the start of each method; when the proxy supports a method, the call
     * is routed to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 当前主支付方式
    public MTPayment currentPayment;
    // 信用卡分期支付视图
    public InstallmentPaymentView periodPaymentView;
    // 非信用卡分期支付视图
    public PaymentCellView defaultPaymentView;
    // 银行卡支付视图
    public CardPaymentView cardPaymentView;
    // 主支付发生变化的监听
    public PaymentListener paymentListener;

    /**
     * 主支付方式状态的回调监听
     */
    public interface PaymentListener {
        /**
         * 主支付方式发生变化时，通知外接执行相应的操作
         * @param mtPayment 变化之后的支付方式
         */
        void onPaymentChanged(MTPayment mtPayment);

        /**
         * 切换支付方式时，更新当前选择的支付方式
         * @param payment 当前选择的支付方式
         */
        void onPaymentSwitched(Payment payment);

        /**
         * Reached through dispatchPaymentCleared and carries no payment argument.
         */
        void onPaymentCleared();
    }

    public MTHalfPagePaymentWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10591635)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10591635);
        }
    }

    /**
     * 更新子视图分期状态
     * @param preCashDesk 预下单数据
     * @param currentPayment 当前支付方式
     */
    public void updatePayment(PreCashDesk preCashDesk, MTPayment currentPayment) {
        Object[] args = {preCashDesk, currentPayment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15832816)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15832816);
            return;
        }
        // Stored before the children are rebuilt, because notifyPaymentChanged and the query
        // methods read this field.
        this.currentPayment = currentPayment;
        // 先移除所有子视图，再按当前支付方式重新添加
        removePeriodPayment();
        removeDefaultPayment();
        removeCardPayment();

        // The card check comes before the credit installment check, so a payment that passes both
        // gets the card view; every other payment gets the default cell.
        if (CardPaymentView.isCardPayType(currentPayment)) {
            showCardPayment(currentPayment);
        } else if (InstallmentPaymentView.isCreditPayType(currentPayment)) {
            showPeriodPayment(preCashDesk, currentPayment);
        } else {
            showDefaultPayment(currentPayment);
        }
    }

    /**
     * 银行卡子视图
     */
    public final void showCardPayment(MTPayment payment) {
        Object[] args = {payment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8972465)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8972465);
            return;
        }
        if (cardPaymentView == null) {
            cardPaymentView = new CardPaymentView(getContext());
            // A selection made in the card view is passed on as onPaymentSwitched, and an update
            // inside it is reported as onPaymentChanged with currentPayment.
            cardPaymentView.setOnChangePaymentListener(new CardPaymentView.CardPaymentListener() {
                @Override
                public void onPaymentSelected(Payment payment) {
                    if (paymentListener != null) {
                        paymentListener.onPaymentSwitched(payment);
                    }
                }

                @Override
                public void onPaymentUpdated() {
                    notifyPaymentChanged();
                }
            });
        }
        cardPaymentView.setMTPayment(payment);
        // Added at full width with wrap-content height. The removals in updatePayment keep at most
        // one of these children attached per call.
        addView(cardPaymentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 信用卡分期子视图
     */
    public final void showPeriodPayment(PreCashDesk preCashDesk, MTPayment currentPayment) {
        Object[] args = {preCashDesk, currentPayment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7029641)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7029641);
            return;
        }
        if (periodPaymentView == null) {
            periodPaymentView = new InstallmentPaymentView(getContext());
            // The adapter built from this wrapper is attached only when the view is created.
            periodPaymentView.setOnChangedPeriodListener(PaymentEventAdapter.create(MTHalfPagePaymentWrapperView.this));
        }

        // Reset on every call and may be null, which leaves the view without a list click when the
        // payment list is missing or has at most one entry.
        periodPaymentView.setOnClickListener(createListClickListener(preCashDesk));
        periodPaymentView.setMTPayment(currentPayment);
        addView(periodPaymentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 创建一个默认视图
     */
    public final void showDefaultPayment(MTPayment currentPayment) {
        Object[] args = {currentPayment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11007527)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11007527);
            return;
        }
        if (defaultPaymentView == null) {
            defaultPaymentView = new PaymentCellView(getContext());
            // Change events from the cell go through the adapter built from this wrapper, which is
            // attached once at creation.
            defaultPaymentView.setOnChangePaymentListener(PaymentChangeAdapter.create(MTHalfPagePaymentWrapperView.this));
        }
        defaultPaymentView.setMTPayment(currentPayment);
        addView(defaultPaymentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 移除分期收起和展开视图
     */
    public final void removePeriodPayment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5831334)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5831334);
            return;
        }
        if (periodPaymentView != null) {
            removeView(periodPaymentView);
            // Nulling the field makes the next show call build a new view instead of re-adding
            // this one.
            periodPaymentView = null;
        }
    }

    /**
     * 移除非信用分期视图
     */
    public final void removeDefaultPayment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6477040)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6477040);
            return;
        }
        if (defaultPaymentView != null) {
            removeView(defaultPaymentView);
            defaultPaymentView = null;
        }
    }

    /**
     * 移除银行卡视图
     */
    public final void removeCardPayment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14893236)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14893236);
            return;
        }
        if (cardPaymentView != null) {
            removeView(cardPaymentView);
            cardPaymentView = null;
        }
    }

    /**
     * 刷新分期支付视图
     */
    public void refreshPeriod() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14234440)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14234440);
            return;
        }
        if (periodPaymentView != null) {
            // Forwards only to the installment view's cancelRefresh; nothing happens while another
            // child is shown.
            periodPaymentView.cancelRefresh();
        }
    }

    /**
     * 结算台列表单击
     */
    public final View.OnClickListener createListClickListener(@Nullable PreCashDesk preCashDesk) {
        Object[] args = {preCashDesk};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4199666)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4199666);
        }
        // Returns a listener only when the desk has a page whose original payment list holds two
        // or more entries. A null desk, page or list, an empty list or a single entry all give
        // null.
        if (preCashDesk != null) {
            final WalletPaymentListPage walletPaymentListPage = preCashDesk.getWalletPaymentListPage();
            if (walletPaymentListPage != null) {
                final List<MTPayment> originPaymentList = walletPaymentListPage.getOriginMTPayments();
                if (!CollectionUtils.isEmpty(originPaymentList) && originPaymentList.size() != 1) {
                    return WrapperClickListener.create(MTHalfPagePaymentWrapperView.this);
                }
            }
        }
        return null;
    }

    /**
     * 更新分期视图中的期数区域
     */
    public void updatePeriodInfo(String originPrice, String terms) {
        Object[] args = {originPrice, terms};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12074225)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12074225);
            return;
        }
        // Ignored unless the current payment is credit pay and the installment view exists.
        if (InstallmentPaymentView.isCreditPayType(currentPayment)
                && periodPaymentView != null) {
            periodPaymentView.refreshInstallment(originPrice, terms);
        }
    }

    /**
     * 判断当前主支付方式是否为分期支付方式
     * @return boolean 是否为分期支付方式
     */
    public boolean canUsePeriodPayment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7652592)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7652592);
        }
        // True only for credit pay whose period payment PaymentUtils reports as available; every
        // other type gives false.
        if (InstallmentPaymentView.isCreditPayType(currentPayment)) {
            return com.meituan.android.pay.common.payment.utils.PaymentUtils.isPeriodPayAvailable(currentPayment);
        }
        return false;
    }

    /**
     * 判断当前主支付方式是否为银行卡支付方式，且银行卡视图校验通过
     * @return boolean 是否可以继续下一步
     */
    public boolean isCardPaymentValid() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9879506)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9879506);
        }
        // Non-card payments give false. For card payments the answer comes from the card view that
        // updatePayment built.
        if (CardPaymentView.isCardPayType(currentPayment)) {
            return cardPaymentView.isPaymentValid();
        }
        return false;
    }

    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * This and dispatchPaymentChange do the same thing: they report currentPayment to the
     * listener, if one is set.
     */
    public static void dispatchPeriodChange(MTHalfPagePaymentWrapperView target) {
        target.notifyPaymentChanged();
    }

    public static void dispatchPaymentChange(MTHalfPagePaymentWrapperView target) {
        target.notifyPaymentChanged();
    }

    /**
     * Static accessor for code outside this class; the value may be null when no listener was set.
     */
    public static PaymentListener getPaymentListener(MTHalfPagePaymentWrapperView target) {
        return target.paymentListener;
    }

    public static void dispatchPaymentCleared(MTHalfPagePaymentWrapperView target) {
        Object[] args = {target};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7365880)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7365880);
            return;
        }
        // Read once into a local, and the call is skipped when no listener is set.
        PaymentListener listener = target.paymentListener;
        if (listener != null) {
            listener.onPaymentCleared();
        }
    }

    public final void notifyPaymentChanged() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 855780)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 855780);
            return;
        }
        // Does nothing when no listener is set.
        if (paymentListener != null) {
            paymentListener.onPaymentChanged(currentPayment);
        }
    }

    /**
     * Target of WrapperClickListener. The anchor view is not used; the click just reports
     * currentPayment as changed.
     */
    public static void onListClick(MTHalfPagePaymentWrapperView target, View anchor) {
        Object[] args = {target, anchor};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16015421)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16015421);
            return;
        }
        target.notifyPaymentChanged();
    }
}
