/*
 * Wraps one CombinationPaymentView and fills it from an MTPayment: the payment is shown as the
 * major card and, for a combined payment, its selected child as the minor card. The inner view's
 * two click hooks end in handleMajorPaymentClick and handleMinorPaymentClick, which report to the
 * one listener set through setOnChangePaymentListener. The payment stored by setMTPayment is what
 * isPaymentValid and the minor click read later.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;

/**
 * The cashier's row for a bank card payment, alone or combined with a second payment for the
 * rest of the amount. Tapping the row asks to change the payment; tapping the second payment's
 * "change" asks to pick another second payment.
 */
public class CardPaymentView extends FrameLayout {

    public interface CardPaymentListener {
        void onPaymentSelected(Payment payment);

        void onPaymentUpdated();
    }

    /**
     * Created once in the constructor; each setMTPayment only feeds it new PaymentInfo.
     */
    public final CombinationPaymentView combinationView;
    public MTPayment payment;
    public CardPaymentListener listener;

    public CardPaymentView(Context context) {
        super(context);
        combinationView = new CombinationPaymentView(context);
        combinationView.setMajorPaymentClickListener(PaymentRefreshCallback.create(this));
        combinationView.setMinorPaymentClickListener(PaymentClearCallback.create(this));
        addView(combinationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * True for a bank-card pay type or for any combined payment, whatever its own pay type.
     */
    public static boolean isCardPayType(MTPayment payment) {
        return payment != null && (PayTypeUtils.isBankCardPayType(payment.getPayType())
                || PaymentStatusUtils.isCombinePayment(payment));
    }

    public void setOnChangePaymentListener(CardPaymentListener listener) {
        this.listener = listener;
    }

    public void setMTPayment(MTPayment payment) {
        this.payment = payment;
        CombinationPaymentView.PaymentInfo info = new CombinationPaymentView.PaymentInfo();
        info.majorCard = displayName(payment);
        info.majorIconUrl = PayUtils.getIconUrl(payment);
        Payment child = PaymentStatusUtils.getSelectedChildPayment(payment);
        // Combination is shown only for a combined payment with a selected child. A non-combined
        // payment with a child still fills the minor fields, but its combination flag stays false.
        info.combination = PaymentStatusUtils.isCombinePayment(payment) && child != null;
        if (child != null) {
            info.minorCard = displayName(child);
            // Uses the child's enabled icon, or null when the child has no icon.
            info.minorIconUrl = child.getIcon() == null ? null : child.getIcon().getEnable();
        }
        combinationView.setCombinationPaymentInfo(info);
    }

    /** A usable payment; a combined one also needs its second payment chosen. */
    public boolean isPaymentValid() {
        // Invalid when there is no payment or it is disabled; a combined payment with no selected
        // child is invalid as well.
        if (payment == null || PaymentStatusUtils.isPaymentDisabled(payment)) {
            return false;
        }
        return !PaymentStatusUtils.isCombinePayment(payment) || PaymentStatusUtils.getSelectedChildPayment(payment) != null;
    }

    private static String displayName(Payment payment) {
        if (payment == null) {
            return null;
        }
        String ext = payment.getCardInfo() == null ? null : payment.getCardInfo().getNameExt();
        // Appends the card's name extension directly; for example, name "Bank" with extension
        // "(1234)" gives "Bank(1234)", and an empty extension leaves just the name.
        return TextUtils.isEmpty(ext) ? payment.getName() : payment.getName() + ext;
    }

    public static void handleMajorPaymentClick(CardPaymentView view) {
        // With no listener set, the click is ignored.
        if (view.listener != null) {
            view.listener.onPaymentUpdated();
        }
    }

    public static void handleMinorPaymentClick(CardPaymentView view) {
        if (view.listener != null) {
            // Passes the selected child payment, which can be null when none is selected.
            view.listener.onPaymentSelected(PaymentStatusUtils.getSelectedChildPayment(view.payment));
        }
    }
}
