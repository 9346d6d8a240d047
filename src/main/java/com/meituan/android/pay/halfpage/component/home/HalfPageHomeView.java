/*
 * Builds the half-page cashier home screen and keeps its sections in step with the chosen payment.
 * bindDesk stores the cash desk, picks the current payment (by key, else the first enabled one)
 * and then redraws the order info, order detail, payment, discount, guide, confirm area, dividers
 * and pay-more link. Later events (a guide pick, a pay-type or period change, a sub-payment
 * choice) reuse the stored cashDesk and currentMTPayment to redraw only the parts they affect.
 * Divider visibility depends on discount labels, on whether the guide is on screen, on the payment
 * wrapper's card/period state and on the agreement view, so dividers are computed after those
 * sections are updated.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.ColorRes2;
import com.meituan.android.pay.IdRes2;
import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.PayTypeConstants;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.discount.DiscountUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.widgets.popup.INavigationCallback;
import com.meituan.android.paycommon.lib.widgets.popup.PopupBuilder;

import java.util.List;

public class HalfPageHomeView extends LinearLayout {

    /**
     * Desk from the last bindDesk, reused by every later refresh that has no desk parameter.
     */
    public PreCashDesk cashDesk;
    /**
     * Payment the screen is showing; updateOrderInfo reads this field, not a parameter, so it must
     * be set before that call.
     */
    public MTPayment currentMTPayment;

    public MTHalfPageOrderInfoAreaView orderInfoView;
    public MTHalfPageOrderDetailCellView orderDetailCellView;

    public MTHalfPagePaymentWrapperView paymentWrapperView;
    public MTHalfPageDiscountView discountView;
    public MTHalfPageConfirmAreaView confirmAreaView;
    public MTHalfPageHomeGuideView guideView;

    public TextView payMoreView;

    /**
     * The navigation, selection and discount-click listeners are read when an event happens, so
     * they can be set after construction.
     */
    public INavigationCallback navigationCallback;
    public PaymentSelectListener selectPaymentListener;
    public View.OnClickListener discountClickListener;

    public HalfPageHomeView(Context context) {
        super(context);
        // Every view field is assigned here, so update methods work only after construction.
        initViews();
    }

    /**
     * 默认的选择
     */
    public final MTPayment getFirstAvailablePayment(PreCashDesk data) {
        // Returns the first payment that is not disabled, in list order; for [disabled A, B, C] it
        // returns B. Returns null for a missing list page, an empty list or an all-disabled list.
        WalletPaymentListPage listPage = data.getWalletPaymentListPage();
        if (listPage == null) {
            return null;
        }
        List<MTPayment> payments = listPage.getOriginMTPayments();
        if (CollectionUtils.isEmpty(payments)) {
            return null;
        }

        for (MTPayment payment : payments) {
            if (PaymentStatusUtils.isPaymentDisabled(payment)) {
                continue;
            }
            return payment;
        }
        return null;
    }

    /**
     * Disabled payments are skipped even when their key matches, so a disabled match returns null
     * and bindDesk falls back to the first enabled payment.
     */
    public final MTPayment findPaymentByKey(PreCashDesk data, String pageUniqueKey) {
        WalletPaymentListPage listPage = data.getWalletPaymentListPage();
        if (listPage == null) {
            return null;
        }
        List<MTPayment> payments = listPage.getOriginMTPayments();
        if (CollectionUtils.isEmpty(payments)) {
            return null;
        }

        for (MTPayment payment : payments) {
            if (PaymentStatusUtils.isPaymentDisabled(payment)) {
                continue;
            }
            if (TextUtils.equals(pageUniqueKey, payment.getPayTypeUniqueKey())) {
                return payment;
            }
        }
        return null;
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this as root adds the layout's children directly to this vertical layout
        // before the findViewById calls below.
        inflate(getContext(), LayoutRes2.mpay__halfpage_home_view, this);

        orderInfoView = (MTHalfPageOrderInfoAreaView)findViewById(IdRes2.mpay__halfpage_order_info);
        orderDetailCellView = (MTHalfPageOrderDetailCellView)findViewById(IdRes2.mpay__halfpage_order_detail);

        paymentWrapperView = (MTHalfPagePaymentWrapperView)findViewById(IdRes2.mpay__halfpage_payment);
        discountView = (MTHalfPageDiscountView)findViewById(IdRes2.mpay__halfpage_discount);
        confirmAreaView = (MTHalfPageConfirmAreaView)findViewById(IdRes2.mpay__halfpage_confirm_area);

        guideView = (MTHalfPageHomeGuideView)findViewById(IdRes2.mpay__halfpage_guide);

        payMoreView = (TextView)findViewById(IdRes2.mpay__halfpage_pay_more);

        // Adds the navigation bar with back hidden and close shown (8 and 0 are View.GONE and
        // View.VISIBLE); its callbacks forward to navigationCallback only when one has been set.
        new PopupBuilder(getContext())
            .attachTo(this)
            .setNavigationCallback(new INavigationCallback() {
                @Override
                public void onBackClick(View view) {
                    if (navigationCallback != null) {
                        navigationCallback.onBackClick(view);
                    }
                }

                @Override
                public void onCloseClick(View view) {
                    if (navigationCallback != null) {
                        navigationCallback.onCloseClick(view);
                    }
                }
            })
            .setBackVisibility(8)
            .setCloseVisibility(0)
            .setTitle("示例钱包")
            .build();
    }

    /**
     * An empty key selects the first enabled payment; a key that is unknown or disabled also falls
     * back to it. The guide is updated before the dividers are recomputed, because isGuideVisible
     * reads guideView.isShown(); updatePaymentView sets the payment divider once, and that divider
     * is computed again here after the guide has changed.
     */
    public void bindDesk(PreCashDesk data, String curPaymentKey) {
        cashDesk = data;
        if (TextUtils.isEmpty(curPaymentKey)) {
            currentMTPayment = getFirstAvailablePayment(data);
        } else {
            currentMTPayment = findPaymentByKey(data, curPaymentKey);
            if (currentMTPayment == null) {
                currentMTPayment = getFirstAvailablePayment(data);
            }
        }

        updateOrderInfo(data);
        updateOrderDetail(data);
        updatePaymentView(data, currentMTPayment);
        updateDiscountView(currentMTPayment);
        updateGuideView(data);
        updateConfirmArea(currentMTPayment);
        updatePaymentDivider(data, currentMTPayment);
        updateDiscountDivider(data, currentMTPayment);
        updatePayMoreVisibility(data);
    }

    /**
     * Shown when there are countable discount labels and either the guide is visible or the
     * confirm area has no agreement view; hidden in every other case.
     */
    public final void updateDiscountDivider(PreCashDesk data, MTPayment payment) {
        if (hasDiscountLabels(payment)) {
            if (isGuideVisible(data)) {
                findViewById(IdRes2.mpay__halfpage_discount_divider).setVisibility(VISIBLE);
            } else {
                if (MTHalfPageConfirmAreaView.hasAgreementView(payment)) {
                    findViewById(IdRes2.mpay__halfpage_discount_divider).setVisibility(GONE);
                } else {
                    findViewById(IdRes2.mpay__halfpage_discount_divider).setVisibility(VISIBLE);
                }
            }
        } else {
            findViewById(IdRes2.mpay__halfpage_discount_divider).setVisibility(GONE);
        }
    }

    public final void updateDiscountView(MTPayment payment) {
        if (hasDiscountLabels(payment)) {
            // Non-clickable discount pay types get the content colour; all others pass 0.
            if (PayTypeConstants.NON_CLICKABLE_DISCOUNT_PAY_TYPES.contains(payment.getPayType())) {
                discountView.bindDiscount(payment, getResources().getColor(ColorRes2.mpay__discounts_content_color));
            } else {
                discountView.bindDiscount(payment, 0);
            }
            discountView.setVisibility(VISIBLE);
        } else {
            discountView.setVisibility(GONE);
        }
    }

    /**
     * With a null desk or list page it returns early and leaves the guide's visibility unchanged.
     * Each visible update installs a new click listener bound to this view.
     */
    public final void updateGuideView(PreCashDesk data) {
        if (data == null) {
            return;
        }
        if (data.getWalletPaymentListPage() == null) {
            return;
        }
        if (isGuideVisible(data)) {
            WalletPaymentListPage listPage = data.getWalletPaymentListPage();
            guideView.setVisibility(VISIBLE);
            guideView.updateGuide(listPage.getMtHalfPageRecommendArea(), listPage.getOriginMTPayments());
            guideView.setMTPayment(currentMTPayment);
            guideView.setOnClickRecommendMTPaymentListener(GuidePaymentListener.create(this));
        } else {
            guideView.setVisibility(GONE);
        }
    }

    /**
     * The pay-more link shows only when the common data's showMorePay flag equals 1.
     */
    public final void updatePayMoreVisibility(PreCashDesk data) {
        if (hasShowMorePay(data)) {
            findViewById(IdRes2.mpay__halfpage_pay_more).setVisibility(VISIBLE);
        } else {
            findViewById(IdRes2.mpay__halfpage_pay_more).setVisibility(GONE);
        }
    }
    public final void updatePaymentView(PreCashDesk data, MTPayment payment) {
        paymentWrapperView.updatePayment(data, payment);
        // A new listener is built on every call, capturing this call's data and payment; change
        // and switch events are sent to selectPaymentListener only when one is set.
        paymentWrapperView.setPaymentListener(new MTHalfPagePaymentWrapperView.PaymentListener() {
            @Override
            public void onPaymentChanged(MTPayment payment) {
                if (selectPaymentListener != null) {
                    selectPaymentListener.onMTPaymentSelected(payment);
                }
            }

            @Override
            public void onPaymentSwitched(Payment payment) {
                if (selectPaymentListener != null) {
                    selectPaymentListener.onPaymentSelected(payment);
                }
            }

            @Override
            public void onPaymentCleared() {
                // On clear, the sections are redrawn with the captured data and payment.
                // updatePaymentView then registers a fresh listener.
                updateOrderInfo(data);
                updateDiscountView(payment);
                updatePaymentView(data, payment);
            }
        });

        // Recomputed here because updatePayment may have changed the wrapper's card and period
        // state, which this divider reads.
        updatePaymentDivider(data, payment);
    }

    public final void updatePaymentDivider(PreCashDesk data, MTPayment payment) {
        // 无减扣金额且无引导语时，按支付组件状态和协议展示决定是否隐藏分割线
        if (hasDiscountLabels(payment) || isGuideVisible(data)) {
            findViewById(IdRes2.mpay__halfpage_payment_divider).setVisibility(VISIBLE);
        } else {
            // Example: no countable labels, guide hidden, card invalid, no period payment and no
            // agreement view, so the divider is shown. A valid card or a usable period payment
            // hides it.
            if (paymentWrapperView.isCardPaymentValid() || paymentWrapperView.canUsePeriodPayment()) {
                findViewById(IdRes2.mpay__halfpage_payment_divider).setVisibility(GONE);
            } else {
                if (MTHalfPageConfirmAreaView.hasAgreementView(payment)) {
                    findViewById(IdRes2.mpay__halfpage_payment_divider).setVisibility(GONE);
                } else {
                    findViewById(IdRes2.mpay__halfpage_payment_divider).setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * The listener is stored so onGuidePaymentSelected can apply it again after the payment
     * changes. Non-clickable pay types get no listener. Reads the current payment's type, so it
     * needs a payment already chosen.
     */
    public void setMTHalfPageDiscountViewClickListener(View.OnClickListener listener) {
        discountClickListener = listener;
        if (discountView != null) {

            if (PayTypeConstants.NON_CLICKABLE_DISCOUNT_PAY_TYPES.contains(getCurrentMTPayment().getPayType())) {
                discountView.setOnClickListener(null);
            } else {
                discountView.setOnClickListener(listener);
            }
        }
    }

    public void setMTHalfPageOrderDetailCellViewClickListener(View.OnClickListener listener) {
        if (orderDetailCellView != null) {
            orderDetailCellView.setOnClickListener(listener);
        }
    }

    public void reset() {
        // Refreshes the period state and stops the order-info countdown.
        paymentWrapperView.refreshPeriod();
        orderInfoView.stopCountDown();
    }

    public final boolean hasDiscountLabels(MTPayment payment) {

        // Counts only non-null labels that are neither of item type "reward" nor of label type
        // "total". [reward, total] gives false; [reward, any other label] gives true.
        List<PayLabel> labels = DiscountUtils.getPayLabels(null, payment);
        if (CollectionUtils.isEmpty(labels)) {
            return false;
        }

        for (PayLabel label : labels) {
            if (label == null) {
                continue;
            }

            // reward类型的不统计
            if (TextUtils.equals("reward", label.getItemType())) {
                continue;
            }

            // total类型的也不统计
            if (TextUtils.equals(label.getLabelType(), "total")) {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * True only when shouldShowGuide accepts the recommend area and payments and guideView is
     * shown (it and its ancestors are visible).
     */
    public final boolean isGuideVisible(PreCashDesk data) {
        WalletPaymentListPage listPage = data.getWalletPaymentListPage();

        return MTHalfPageHomeGuideView.shouldShowGuide(listPage.getMtHalfPageRecommendArea(),
            listPage.getOriginMTPayments())
            && guideView.isShown();
    }

    /**
     * Redraws as bindDesk does, but skips pay-more, which depends only on the desk. It applies the
     * stored discount click listener again, since the new pay type can change whether the discount
     * is clickable.
     */
    public void onGuidePaymentSelected(MTPayment payment) {
        currentMTPayment = payment;
        updateOrderInfo(cashDesk);
        updateOrderDetail(cashDesk);
        updatePaymentView(cashDesk, currentMTPayment);
        updateDiscountView(currentMTPayment);
        updateConfirmArea(currentMTPayment);
        updateGuideView(cashDesk);
        updatePaymentDivider(cashDesk, currentMTPayment);
        updateDiscountDivider(cashDesk, currentMTPayment);
        setMTHalfPageDiscountViewClickListener(discountClickListener);
    }

    /**
     * Redraws only the amount, the discount and the discount divider, and passes the period and
     * bank type to the payment wrapper; the payment divider is not recomputed.
     */
    public void onPayTypeChanged(String period, String bankType) {
        updateOrderInfo(cashDesk);
        updateDiscountView(currentMTPayment);
        paymentWrapperView.updatePeriodInfo(period, bankType);
        updateDiscountDivider(cashDesk, currentMTPayment);
    }

    public void selectPayment(Payment payment) {
        // 更新底层数据
        List<Payment> payments = currentMTPayment.getMtPaymentListPage().getOriginPayments();
        for (Payment item : payments) {
            item.setSelected(TextUtils.equals(payment.getPayTypeUniqueKey(), item.getPayTypeUniqueKey()));
        }
        updatePaymentView(cashDesk, currentMTPayment);
    }

    /**
     * 从新绑定数据
     */
    public void refreshOrderInfo() {
        // Uses the stored cashDesk, so it needs an earlier bindDesk.
        updateOrderInfo(cashDesk);
    }

    public MTPayment getCurrentMTPayment() {
        return currentMTPayment;
    }

    public final void updateConfirmArea(MTPayment currentMTPayment) {
        confirmAreaView.setMTPayment(currentMTPayment);
    }

    public final void updateOrderDetail(PreCashDesk data) {
        orderDetailCellView.setPreTransInfo(data.getTransInfo());
    }

    public final void updateOrderInfo(PreCashDesk data) {
        orderInfoView.bindData(data.getTransInfo(), currentMTPayment);

    }
    public void setINavigationCallback(INavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    public void setOnConfirmButtonClickListener(MTHalfPageConfirmAreaView.OnConfirmButtonClickListener listener) {
        confirmAreaView.setOnConfirmButtonClickListener(listener);
    }

    public void setOnPayMoreClickListener(View.OnClickListener listener) {
        payMoreView.setOnClickListener(listener);
    }

    public void setOnSelectPaymentListener(PaymentSelectListener listener) {
        selectPaymentListener = listener;
    }

    /**
     * A missing common data info counts as false.
     */
    public final boolean hasShowMorePay(PreCashDesk data) {
        return (data.getCommonDataInfo() != null) && (data.getCommonDataInfo().getShowMorePay() == 1);
    }

    /**
     * onPaymentSelected receives a sub-payment switch from the wrapper; onMTPaymentSelected
     * receives a change of the top-level payment.
     */
    public interface PaymentSelectListener {
        void onPaymentSelected(Payment payment);

        void onMTPaymentSelected(MTPayment payment);
    }
}
