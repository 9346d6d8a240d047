/*
 * Shows a vertical panel with an optional tip line above a ListView of payment channels.
 * PaymentChangeAdapter sorts each PaymentData into one of three row views (a combination row, a
 * bank card row with installment periods, or a common row) and binds each with the shared
 * selectedKey. Taps from every row type come back through the three click listener classes into
 * the adapter's static notify methods and end at a single PeriodSelectedListener. Callers bind
 * data with bindPayments and register the listener with setOnSelectedListener in either order,
 * since the listener is read only when a tap arrives.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.pay.Colors;
import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.ViewIds;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.data.PaymentStatusInfo;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.assist.BaseItemAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 选择银行卡页面
 */

public class PaymentChangeView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initView; bindPayments and setOnSelectedListener use it without a null check.
     */
    public PaymentChangeAdapter adapter;

    public TextView tipView;

    public PaymentChangeView(Context context) {
        super(context);
        // As in InstallmentSelectView, a redirected constructor leaves adapter and tipView unset.
        if (PatchProxy.isSupport(new Object[] {context},this, changeQuickRedirect, 5543151)) {
            PatchProxy.accessDispatch(new Object[] {context},this, changeQuickRedirect, 5543151);
            return;
        }
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[] {},this, changeQuickRedirect, 9013052)) {
            PatchProxy.accessDispatch(new Object[] {},this, changeQuickRedirect, 9013052);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(Colors.white));

        inflate(getContext(), LayoutRes2.mpay__halfpage_payment_change_view, this);
        tipView = (TextView) findViewById(ViewIds.mpay__halfpage_payment_change_tip);

        ListView listView = (ListView) findViewById(ViewIds
                .mpay__halfpage_payment_change_list);
        adapter = new PaymentChangeAdapter(getContext());
        listView.setAdapter(adapter);
    }

    /**
     * 绑定卡数据，外加此时被选择的是的key
     * @param paymentList 卡数据列表
     * @param selectedKey 被选择的key
     */
    public void bindPayments(List<PaymentData> paymentList, String selectedKey) {
        if (PatchProxy.isSupport(new Object[] {paymentList, selectedKey},this, changeQuickRedirect, 14790329)) {
            PatchProxy.accessDispatch(new Object[] {paymentList, selectedKey},this, changeQuickRedirect, 14790329);
            return;
        }
        // A null or empty list returns before touching the adapter, so the previously bound rows
        // and key remain on screen.
        if (CollectionUtils.isEmpty(paymentList)) {
            return;
        }

        // Items and key are both set before notifyDataSetChanged, so every row rebinds once with
        // the new list and the new selection.
        adapter.setItems(paymentList);
        adapter.setSelectedKey(selectedKey);
        adapter.notifyDataSetChanged();
    }

    public void setSubTitle(String title) {
        if (PatchProxy.isSupport(new Object[] {title},this, changeQuickRedirect, 6468590)) {
            PatchProxy.accessDispatch(new Object[] {title},this, changeQuickRedirect, 6468590);
            return;
        }
        // An empty or null title hides the tip line instead of leaving an empty gap.
        if (TextUtils.isEmpty(title)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setText(title);
            tipView.setVisibility(VISIBLE);
        }
    }

    public void setOnSelectedListener(PeriodSelectedListener listener) {
        if (PatchProxy.isSupport(new Object[] {listener},this, changeQuickRedirect, 1317698)) {
            PatchProxy.accessDispatch(new Object[] {listener},this, changeQuickRedirect, 1317698);
            return;
        }
        // The listener is only stored in the adapter and rows read it when a tap arrives, so
        // setting it after bindPayments still covers rows already shown.
        adapter.setOnSelectedListener(listener);
    }


    /**
     * 通道选择回调
     */
    public interface PeriodSelectedListener {

        /**
         * Called for taps on all three row types; the payment is the row's data and the period is
         * whatever the row's click passed along.
         */
        void onPeriodSelected(PaymentData paymentData, Period period);
    }

    /**
     * 通道选择列表适配器，区分似银行卡通道和非银行卡通道
     */
    public static class PaymentChangeAdapter extends BaseItemAdapter<PaymentData> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Row type ids must run from 0 to getViewTypeCount() - 1, because ListView uses them to
         * pick recycled views.
         */
        private static final int VIEW_TYPE_BANK = 0;
        private static final int VIEW_TYPE_HALF = 1;
        /**
         * other
         */
        private static final int VIEW_TYPE_COMMON = 2;
        /**
         * Single receiver for all row taps; it stays null until setOnSelectedListener is called,
         * and until then the notify methods drop taps.
         */
        public PeriodSelectedListener listener;

        /**
         * Passed to each row on bind; setSelectedKey alone redraws nothing until
         * notifyDataSetChanged rebinds the rows.
         */
        public String selectedKey;

        public PaymentChangeAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 4553549)) {
                PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 4553549);
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns, three here, so
            // recycled views are offered only to rows of the same kind and the casts in getView
            // hold.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, 9629644)) {
                return (int) PatchProxy.accessDispatch(new Object[] {position}, this, changeQuickRedirect, 9629644);
            }
            // The combination check runs first, so a payment that passes isSpecialItem is shown as
            // a combination row whatever isCardType would say; anything that is not an MTPayment
            // becomes a common row.
            PaymentData paymentData = getItem(position);
            if (isSpecialItem(paymentData)) {
                return VIEW_TYPE_HALF;
            }

            if (isCardType(paymentData)) {
                return VIEW_TYPE_BANK;
            }
            return VIEW_TYPE_COMMON;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[] {position, convertView, parent}, this, changeQuickRedirect, 15259720)) {
                return (View) PatchProxy.accessDispatch(new Object[] {position, convertView, parent}, this, changeQuickRedirect, 15259720);
            }
            int type = getItemViewType(position);
            PaymentData paymentData = getItem(position);
            View ret;
            if (type == VIEW_TYPE_BANK) {
                InstallmentSelectView installmentSelectView;

                // A convertView comes from a row of the same type, so the cast is valid; listeners
                // are attached only when a view is created, since they hold this adapter, which
                // does not change.
                if (convertView == null) {
                    installmentSelectView = new InstallmentSelectView(getContext());
                    ret = installmentSelectView;
                    installmentSelectView.setOnPaymentClickListener(ChangeCardClickListener.create(this));
                } else {
                    installmentSelectView = (InstallmentSelectView) convertView;
                    ret = installmentSelectView;
                }
                // Only MTPayment items can reach this branch, because isCardType returns false for
                // anything else.
                MTPayment payment = (MTPayment) paymentData;
                installmentSelectView.bindPayment(payment, selectedKey);

                // Hides the divider on the last row only: with four items, positions 0 to 2 show
                // it and position 3 does not.
                installmentSelectView.setDividerVisible(position != (getCount() - 1));
            } else if (type == VIEW_TYPE_HALF) {
                MTHalfPagePaymentCombinationItemView combinationView;
                if (convertView == null) {
                    combinationView = new MTHalfPagePaymentCombinationItemView(getContext());
                    ret = combinationView;
                    combinationView.setOnPaymentClickListener(ChangeInstallmentClickListener.create(this));
                } else {
                    combinationView = (MTHalfPagePaymentCombinationItemView) convertView;
                    ret = combinationView;
                }
                // The cast holds because isSpecialItem returns true only for MTPayment items.
                MTPayment payment = (MTPayment) paymentData;
                combinationView.bindPayment(payment, selectedKey);
            } else {
                MTHalfPagePaymentChangeCommonItemView commonItemView;

                if (convertView == null) {
                    commonItemView = new MTHalfPagePaymentChangeCommonItemView(getContext());
                    ret = commonItemView;
                    commonItemView.setOnPaymentClickListener(ChangePaymentClickListener.create(this));
                } else {
                    commonItemView = (MTHalfPagePaymentChangeCommonItemView) convertView;
                    ret = commonItemView;
                }
                // Common rows take the plain PaymentData, so items that are not MTPayment are
                // bound here.
                commonItemView.bindData(paymentData, selectedKey);
            }
            return ret;
        }

        //是否是卡片通道
        public final boolean isCardType(PaymentData paymentData) {
            if (PatchProxy.isSupport(new Object[] {paymentData}, this, changeQuickRedirect, 3427689)) {
                return (boolean) PatchProxy.accessDispatch(new Object[] {paymentData}, this, changeQuickRedirect, 3427689);
            }
            if (!(paymentData instanceof MTPayment)) {
                return false;
            }
            return PayTypeUtils.isBankCardPayType(((MTPayment) paymentData).getPayType());
        }

        //是否展示为组合通道项
        public final boolean isSpecialItem(PaymentData paymentData) {
            if (PatchProxy.isSupport(new Object[] {paymentData}, this, changeQuickRedirect, 3900038)) {
                return (boolean) PatchProxy.accessDispatch(new Object[] {paymentData}, this, changeQuickRedirect, 3900038);
            }
            if (!(paymentData instanceof MTPayment)) {
                return false;
            }

            // All four conditions must hold: a combination pay type, a status of 0 or 2, and a
            // non-null, non-empty list page. A combination payment with any other status falls
            // through to the card check in getItemViewType.
            MTPayment payment = (MTPayment) paymentData;
            return PayTypeUtils.isCombinationPayType(payment.getPayType()) && isStatusValid(payment) && payment.getMtPaymentListPage() != null &&
                    !PaymentStatusUtils.isEmptyListPage(payment.getMtPaymentListPage());
        }

        public final boolean isStatusValid(PaymentStatusInfo payment) {
            if (PatchProxy.isSupport(new Object[] {payment}, this, changeQuickRedirect, 4111938)) {
                return (boolean) PatchProxy.accessDispatch(new Object[] {payment}, this, changeQuickRedirect, 4111938);
            }
            // Only status values 0 and 2 count as valid here; every other value fails.
            final int status = payment.getStatus();
            return (status == 0 || status == 2);
        }

        public void setOnSelectedListener(PeriodSelectedListener listener) {
            this.listener = listener;
        }

        public void setSelectedKey(String selectedKey) {
            this.selectedKey = selectedKey;
        }

        /**
         * The three notify methods forward in the same way: each reads the listener at call time
         * and does nothing when it is null.
         */
        public static void notifyCardSelected(PaymentChangeAdapter adapter, PaymentData paymentData, Period period) {
            if (PatchProxy.isSupport(new Object[] {adapter, paymentData, period},null, changeQuickRedirect, 12526496)) {
                PatchProxy.accessDispatch(new Object[] {adapter, paymentData, period},null, changeQuickRedirect, 12526496);
                return;
            }
            PeriodSelectedListener listener = adapter.listener;
            if (listener != null) {
                listener.onPeriodSelected(paymentData, period);
            }
        }

        /**
         * Same forwarding as notifyCardSelected, for combination rows.
         */
        public static void notifyInstallmentSelected(PaymentChangeAdapter adapter, PaymentData paymentData, Period period) {
            if (PatchProxy.isSupport(new Object[] {adapter, paymentData, period},null, changeQuickRedirect, 962417)) {
                PatchProxy.accessDispatch(new Object[] {adapter, paymentData, period},null, changeQuickRedirect, 962417);
                return;
            }
            PeriodSelectedListener listener = adapter.listener;
            if (listener != null) {
                listener.onPeriodSelected(paymentData, period);
            }
        }

        /**
         * Same forwarding, for common rows.
         */
        public static void notifyPaymentSelected(PaymentChangeAdapter adapter, PaymentData paymentData, Period period) {
            if (PatchProxy.isSupport(new Object[] {adapter, paymentData, period},null, changeQuickRedirect, 14816112)) {
                PatchProxy.accessDispatch(new Object[] {adapter, paymentData, period},null, changeQuickRedirect, 14816112);
                return;
            }
            PeriodSelectedListener listener = adapter.listener;
            if (listener != null) {
                listener.onPeriodSelected(paymentData, period);
            }
        }
    }
}
