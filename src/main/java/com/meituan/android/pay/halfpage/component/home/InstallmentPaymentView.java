/*
 * Shows the selected payment method in a cell, with a grid of installment periods below it when
 * the payment supports installments. Tapping a period marks it selected on the shared Period
 * objects, refreshes the grid adapter and calls PeriodChangeListener. refreshInstallment compares
 * the payment's current discount amount with lastAmount. When PayUtils says the two differ enough,
 * it sends a single request through PayDeskManager, and a successful response updates the payment
 * and calls the same listener. The fields payment, lastAmount, refreshing and adapter are shared
 * between setMTPayment, the click path and the reused request callback.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.installment.Installment;
import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.utils.PayParamUtils;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.desk.pack.PayDeskManager;
import com.meituan.android.pay.desk.payment.bean.standarddesk.RefreshInstallment;
import com.meituan.android.pay.halfpage.widget.CellView;
import com.meituan.android.pay.utils.DiscountUtils;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.widgets.CommonGridView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

import java.math.BigDecimal;
import java.util.List;

public class InstallmentPaymentView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CellView cellView;
    public CommonGridView gridView;

    public MTPayment payment;
    /**
     * The discount amount that was current at the last setMTPayment or the last request sent. It
     * is the baseline passed to PayUtils.needRefreshInstallment.
     */
    public BigDecimal lastAmount;

    /**
     * Created on first use in showInstallmentGrid and reused afterwards. notifyPeriods does
     * nothing until it exists.
     */
    public com.meituan.android.pay.desk.payment.view.adapter.PeriodGridAdapter adapter;
    public PeriodChangeListener periodChangeListener;

    /**
     * The most recent refresh request, kept so cancelRefresh can cancel it.
     */
    public Call<RefreshInstallment> refreshCall;
    public boolean refreshing;

    /**
     * Called after a period is tapped and after a refresh returns RefreshInstallment data.
     */
    public interface PeriodChangeListener {
        void onPeriodChanged();
    }

    public InstallmentPaymentView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3821105)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3821105);
        } else {
            initViews();
        }
    }

    /**
     * Returns null when the context is not a PayPageHost. Each use in the request callback checks
     * for null before showing dialogs or progress.
     */
    private PayPageHost getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3292751)) {
            return (PayPageHost) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 3292751);
        }
        if (getContext() instanceof PayPageHost) {
            return (PayPageHost) getContext();
        } else {
            return null;
        }
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4153678)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4153678);
            return;
        }
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.mpay__halfpage_credit_payment_view, this);
        cellView = (CellView) findViewById(R.id.mpay__halfpage_credit_payment_cell);
        // Middle ellipsizing keeps both the start of the payment name and the end of the appended
        // name extension visible.
        cellView.setContentEllipsize(TextUtils.TruncateAt.MIDDLE);
        gridView = (CommonGridView) findViewById(R.id.mpay__halfpage_credit_payment_grid);
    }

    /**
     * The order matters. The cell and grid are drawn first, and lastAmount is then reset to this
     * payment's discount amount. A later refreshInstallment call at the same amount is then
     * measured from this new baseline.
     */
    public void setMTPayment(MTPayment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, 7329176)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, 7329176);
            return;
        }
        this.payment = payment;

        updateCellInfo(payment);
        updateGrid(payment);
        lastAmount = DiscountUtils.getDiscountAmount(payment);
    }

    public final void updateCellInfo(MTPayment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, 16475987)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, 16475987);
            return;
        }
        CellView.CellInfo cellInfo = new CellView.CellInfo();
        // icon
        cellInfo.iconUrl = PayUtils.getIconUrl(payment);
        // The card name extension, when present, is appended directly to the payment name with no
        // separator added.
        StringBuilder contentBuilder = new StringBuilder(payment.getName());
        if (payment.getCardInfo() != null && !TextUtils.isEmpty(payment.getCardInfo().getNameExt())) {
            contentBuilder.append(payment.getCardInfo().getNameExt());
        }
        // content
        cellInfo.content = contentBuilder.toString();
        // label
        cellInfo.label = "付款方式";
        cellView.setCellInfo(cellInfo);
    }

    public final void updateGrid(MTPayment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, 12280116)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, 12280116);
            return;
        }
        // The item click listener is rebound on every call with this payment. Taps then index into
        // the period list of the payment most recently passed in. When installments are
        // unavailable, only the grid is hidden.
        if (isInstallmentAvailable(payment)) {
            showInstallmentGrid(payment);
            gridView.setOnItemClickListener(PaymentItemClickListener.create(this, payment));
        } else {
            gridView.setVisibility(GONE);
        }
    }

    public void cancelRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11823301)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11823301);
            return;
        }
        // Does not change refreshing; only the callback's onRequestFinal clears that flag.
        if (refreshCall != null && !refreshCall.isCanceled()) {
            refreshCall.cancel();
        }
    }

    /**
     * totalString and discountString are passed unchanged to PayDeskManager. The amount actually
     * compared is worked out from the bound payment.
     */
    public void refreshInstallment(String totalString, String discountString) {
        if (PatchProxy.isSupport(new Object[]{totalString, discountString}, this, changeQuickRedirect, 127415)) {
            PatchProxy.accessDispatch(new Object[]{totalString, discountString}, this, changeQuickRedirect, 127415);
            return;
        }
        BigDecimal sumAmount;
        sumAmount = DiscountUtils.getDiscountAmount(payment);
        if (!PayUtils.needRefreshInstallment(payment, lastAmount, sumAmount)) {
            return;
        }
        // refreshing is set just before the call and cleared only in onRequestFinal, so at most
        // one request runs at a time. lastAmount moves to the new amount only when a request is
        // sent, so a change skipped here is still seen by a later call.
        if (refreshing) {
            // 上一个请求没结束
            return;
        }
        lastAmount = sumAmount;
        // One callback is built on first use and reused for every later request. It reaches the
        // view through the static accessors below.
        if (installmentCallback == null) {
            installmentCallback = new RequestCallback() {
                @Override
                public void onRequestSucc(int requestCode, Object info) {
                    // A success whose payload is not RefreshInstallment is handled as a failure:
                    // the user sees the network error message and code 1110001 is reported.
                    if (info instanceof RefreshInstallment) {
                        RefreshInstallment installExt = (RefreshInstallment) info;
                        // Writes the new installment data into the bound payment before notifying
                        // the listener, so the listener sees the updated periods.
                        PayDeskManager.updateInstallment(getPayment(InstallmentPaymentView.this), installExt, false);
                        CatAnalyse.reportCode("paybiz_cashier_refresh_installment", 200);
                        PayAnalytics.logEvent("b_pay_d3xt3vs4_mv", new AnalyticsReporter.AnalyseParamsBuilder()
                                .add("is_support_period", installExt.getIsSupportInstallment()).build());

                        // 重新刷新界面
                        if (getPeriodChangeListener(InstallmentPaymentView.this) != null) {
                            getPeriodChangeListener(InstallmentPaymentView.this).onPeriodChanged();
                        }
                        PayAnalytics.logRequestSuccess("/qdbdisplay/querycreditpayinstallment", "b_pay_hybrid_query_creditpayinstallment_succ_sc", new AnalyticsReporter.AnalyseParamsBuilder().add(
                                "installment_available_flag", installExt.getIsSupportInstallment()
                        ).build());
                        PayAnalytics.reportRequestSuccess("hybrid_query_creditpayinstallment_succ_sc", new AnalyticsReporter.AnalyseParamsBuilder().add(
                                "installment_available_flag", installExt.getIsSupportInstallment()
                        ).build());
                    } else {
                        if (getHostActivity(InstallmentPaymentView.this) != null) {
                            PayDialogs.showMessage(getHostActivity(InstallmentPaymentView.this),
                                    getContext().getResources().getString(R.string.mpay__installment_network_error));
                        }
                        CatAnalyse.reportCode("paybiz_cashier_refresh_installment", 1110001);
                        CatAnalyse.reportError("installmentRequestSuccessRefreshFail",
                                getContext().getResources().getString(R.string.mpay__installment_refresh_fail));
                        PayAnalytics.logEvent("b_pay_x3wmmjai_mv", new AnalyticsReporter.AnalyseParamsBuilder()
                                .add("message",
                                        getContext().getResources().getString(R.string.mpay__installment_refresh_fail))
                                .build());
                    }
                }

                @Override
                public void onRequestException(int requestCode, Exception exception) {
                    // A PayException goes to ExceptionUtils together with its code and level. Any
                    // other exception shows the generic network error message and reports code
                    // 1110000.
                    if (exception instanceof PayException) {
                        if (getHostActivity(InstallmentPaymentView.this) != null) {
                            ExceptionUtils.handleException(getHostActivity(InstallmentPaymentView.this), exception, null);
                        }
                        PayException payException = (PayException) exception;
                        CatAnalyse.reportCode("paybiz_cashier_refresh_installment",
                                payException.getCode());
                        PayAnalytics.logEvent("b_pay_x3wmmjai_mv", new AnalyticsReporter.AnalyseParamsBuilder()
                                .add("message", payException.getMessage())
                                .add("code", payException.getCode())
                                .add("level", payException.getLevel())
                                .build());
                    } else {
                        if (getHostActivity(InstallmentPaymentView.this) != null) {
                            PayDialogs.showMessage(getHostActivity(InstallmentPaymentView.this),
                                    getContext().getResources().getString(R.string.mpay__installment_network_error));
                        }
                        CatAnalyse.reportCode("paybiz_cashier_refresh_installment", 1110000);
                        PayAnalytics.logEvent("b_pay_x3wmmjai_mv", new AnalyticsReporter.AnalyseParamsBuilder()
                                .add("message", exception.getMessage())
                                .build());
                    }
                    // Both branches above fall through to these request-failure logs.
                    PayAnalytics.logRequestFail("/qdbdisplay/querycreditpayinstallment", "b_pay_hybrid_query_creditpayinstallment_fail_sc", exception);
                    PayAnalytics.reportRequestFail("hybrid_query_creditpayinstallment_fail_sc", exception);
                }

                @Override
                public void onRequestFinal(int requestCode) {
                    // Clearing the flag here lets the next refreshInstallment call send a new
                    // request whether this one succeeded or failed.
                    refreshing = false;
                    if (getHostActivity(InstallmentPaymentView.this) != null) {
                        getHostActivity(InstallmentPaymentView.this).hideProgress();
                    }
                    // Elapsed time is measured from the start time that PayDeskManager records,
                    // not from a time kept in this view.
                    PayAnalytics.logEvent("b_pay_5ejlvgw8_mc", new AnalyticsReporter.AnalyseParamsBuilder()
                            .add("consume_time", System.currentTimeMillis() - PayDeskManager.getInstance().getRequestStartTime())
                            .build());
                }

                @Override
                public void onRequestStart(int requestCode) {
                    if (getHostActivity(InstallmentPaymentView.this) != null) {
                        getHostActivity(InstallmentPaymentView.this).showProgress(true);
                    }
                    // 禁止返回键取消
                    if (getHostActivity(InstallmentPaymentView.this) != null && getHostActivity(InstallmentPaymentView.this).getProgressDialog() != null) {
                        getHostActivity(InstallmentPaymentView.this).getProgressDialog().setCancelable(false);
                    }
                    PayAnalytics.logRequestStart("/qdbdisplay/querycreditpayinstallment", "b_pay_hybrid_query_creditpayinstallment_start_sc", null);
                    PayAnalytics.reportRequestStart("hybrid_query_creditpayinstallment_start_sc");
                }
            };
        }
        // Set before the call, so a refreshInstallment that arrives during the request returns
        // early at the refreshing check.
        refreshing = true;
        refreshCall = PayDeskManager.getInstance().refreshInstallment(
                installmentCallback, totalString, discountString, payment, true,
                PayParamUtils.getParam("outer_business_data"),
                PayParamUtils.getParam("ext_dim_stat"));
    }

    /**
     * Null until the first refresh request that gets past both early returns.
     */
    public RequestCallback installmentCallback;

    /**
     * Accepts the wider PaymentData type. Anything that is not an MTPayment, or that has no
     * periods, leaves the adapter showing its previous periods.
     */
    public final void notifyPeriods(com.meituan.android.pay.common.payment.data.PaymentData mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, this, changeQuickRedirect, 6104957)) {
            PatchProxy.accessDispatch(new Object[]{mtPayment}, this, changeQuickRedirect, 6104957);
            return;
        }
        if (adapter == null || !(mtPayment instanceof MTPayment)) {
            return;
        }

        Installment installment = ((MTPayment) mtPayment).getInstallment();
        if (installment != null && !CollectionUtils.isEmpty(installment.getPeriodList())) {
            adapter.setPeriods(installment.getPeriodList(), true);
            adapter.refresh(true);
        }
    }

    /**
     * Selection compares object identity, not equality. With periods [3, 6, 12] and the 6 object
     * tapped, only 6 ends up selected. If selected is not in the list, every period is cleared.
     */
    public final void selectPeriod(Period selected, List<Period> periods) {
        if (PatchProxy.isSupport(new Object[]{selected, periods}, this, changeQuickRedirect, 5679947)) {
            PatchProxy.accessDispatch(new Object[]{selected, periods}, this, changeQuickRedirect, 5679947);
            return;
        }
        if (CollectionUtils.isEmpty(periods)) {
            return;
        }

        for (Period period : periods) {
            period.setSelected(period == selected);
        }
    }

    /**
     * position is used directly as an index into the period list, which depends on the adapter
     * having been filled from that same list. The order is: select the period, redraw the grid,
     * then notify the listener, so the listener reads the new selection.
     */
    public static void onPeriodItemClick(InstallmentPaymentView installmentPaymentView, MTPayment payment, AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{installmentPaymentView, payment, parent, view, new Integer(position), new Long(id)}, null, changeQuickRedirect, 7275533)) {
            PatchProxy.accessDispatch(new Object[]{installmentPaymentView, payment, parent, view, new Integer(position), new Long(id)}, null, changeQuickRedirect, 7275533);
            return;
        }
        Installment installment = payment.getInstallment();
        if (installment != null && !CollectionUtils.isEmpty(installment.getPeriodList())) {
            Period period = installment.getPeriodList().get(position);
            if (period != null) {
                installmentPaymentView.selectPeriod(period, installment.getPeriodList());
                installmentPaymentView.notifyPeriods(payment);
                if (installmentPaymentView.periodChangeListener != null) {
                    installmentPaymentView.periodChangeListener.onPeriodChanged();
                }
            }
        }
    }

    /**
     * When the payment has no periods, the grid is hidden and the existing adapter is kept for
     * later use.
     */
    public final void showInstallmentGrid(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, this, changeQuickRedirect, 2363511)) {
            PatchProxy.accessDispatch(new Object[]{mtPayment}, this, changeQuickRedirect, 2363511);
            return;
        }
        Installment installment = mtPayment.getInstallment();
        if (installment != null && !CollectionUtils.isEmpty(installment.getPeriodList())) {
            gridView.setVisibility(VISIBLE);
            if (adapter == null) {
                adapter = new com.meituan.android.pay.desk.payment.view.adapter.PeriodGridAdapter(getContext());
                gridView.setAdapter(adapter);
            }
            notifyPeriods(mtPayment);
        } else {
            gridView.setVisibility(GONE);
        }
    }

    public void setOnChangedPeriodListener(PeriodChangeListener periodChangeListener) {
        this.periodChangeListener = periodChangeListener;
    }

    /**
     * Sends the listener to the cell only, so taps on the period grid don't trigger it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 1341477)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 1341477);
            return;
        }
        cellView.setOnClickListener(l);
    }

    /**
     * The static accessors from here on let the anonymous request callback read and write this
     * view's state.
     */
    public static MTPayment getPayment(InstallmentPaymentView installmentPaymentView) {
        return installmentPaymentView.payment;
    }

    public static PeriodChangeListener getPeriodChangeListener(InstallmentPaymentView installmentPaymentView) {
        return installmentPaymentView.periodChangeListener;
    }

    public static PayPageHost getHostActivity(InstallmentPaymentView installmentPaymentView) {
        return installmentPaymentView.getActivity();
    }

    /**
     * Returns the value it was given, not the value the field held before.
     */
    public static boolean setRefreshing(InstallmentPaymentView installmentPaymentView, boolean refreshing) {
        installmentPaymentView.refreshing = refreshing;
        return refreshing;
    }

    public static boolean isCreditPayType(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, null, changeQuickRedirect, 6875894)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{mtPayment}, null, changeQuickRedirect, 6875894);
        }
        return PayTypeUtils.isCreditPay(mtPayment.getPayType());
    }

    public final boolean isInstallmentAvailable(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, this, changeQuickRedirect, 1749944)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{mtPayment}, this, changeQuickRedirect, 1749944);
        }
        return PayUtils.supportInstallment(mtPayment);
    }

}
