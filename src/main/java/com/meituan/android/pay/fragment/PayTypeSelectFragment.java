/*
 * Shows the payment methods in a popup with a back button and reports the user's choice to the
 * target fragment through onActivityResult. newInstance packs the list page, the preselected key,
 * the subtitle and the request code into arguments; onCreate unpacks them, onCreateView builds the
 * popup and onViewCreated binds the list. An enabled payment goes back as RESULT_OK with a
 * "result" extra, unless it is an MTPayment whose credit pay must first be opened. In that case a
 * credit half page is shown with request code 900, and its outcome comes back through
 * onActivityResult and dealCreditPayOpenResult. Back presses send RESULT_CANCELED.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.pay.R;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;
import com.meituan.android.pay.common.selectdialog.PaymentListPage;
import com.meituan.android.pay.desk.payment.report.LabelReportUtils;
import com.meituan.android.pay.halfpage.component.bankselect.PaymentChangeView;
import com.meituan.android.pay.utils.CreditPayUtils;
import com.meituan.android.pay.utils.PayConfigUtils;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.TransactionInfo;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paybase.widgets.label.Label;
import com.meituan.android.paycommon.lib.fragment.HalfPageFragment;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.widgets.PayPopup;
import com.meituan.android.privacy.aop.PrivacyAop;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式切换界面，弹出框样式
 */

public class PayTypeSelectFragment extends PayBaseFragment {

    /**
     * Created in onCreateView and bound in onViewCreated, so it is null until the view exists.
     */
    public PaymentChangeView bankSelectView;
    /**
     * These four fields are read from the arguments in onCreate and keep their defaults (null or
     * 0) when no arguments were set.
     */
    public PaymentListPage paymentListPage;
    public String selectedPayTypeKey;
    public String subTitle;
    /**
     * Used as the request code in both cancel and success answers to the target fragment.
     */
    public int requestCode;
    /**
     * Holds the payment last picked in onPayTypeSwitched, so that dealCreditPayOpenResult can send
     * it once credit pay opens.
     */
    public PaymentData paymentData;
    /**
     * Built in onPayTypeSwitched before the half page is shown, and attached to the leave and
     * back-to-cashier events.
     */
    public String creditOpenUrl;

    /**
     * The request code is set both as the target request code and in the arguments. The argument
     * keys must match the ones onCreate reads.
     */
    public static PayTypeSelectFragment newInstance(Fragment targetFragment, PaymentListPage paymentListPage, String selectedPayTypeKey, String subTitle, int requestCode) {
        PayTypeSelectFragment payTypeSelectFragment = new PayTypeSelectFragment();
        payTypeSelectFragment.setTargetFragment(targetFragment, requestCode);
        Bundle args = new Bundle();
        args.putSerializable("key_IPaymentListPage", paymentListPage);
        args.putString("key_selectedPayTypeUniqueKey", selectedPayTypeKey);
        args.putString("key_subTitle", subTitle);
        args.putInt("key_requestCode", requestCode);
        payTypeSelectFragment.setArguments(args);
        return payTypeSelectFragment;
    }

    @Override
    public boolean onBackPressed() {
        // With a target, the back press is consumed: an event is reported and the target gets
        // RESULT_CANCELED with an empty Intent. Without a target, the base class decides.
        if (getTargetFragment() != null) {
            PayAnalytics.reportEvent("c_pay_9hqzhzqn", "b_pay_jmd3pf3n_mc", "支付方式切换半页-返回按钮", getAnalyseParams(), StatisticsUtils.EventType.CLICK);
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, new Intent());
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrivacyAop.onMethodEnter();
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 900 is handled here, which is the code given to the credit half page
        // in onPayTypeSwitched. Other codes just reach the base class.
        if (requestCode == 900) {
            HalfPageFragment.handleResult(resultCode, data, new HalfPageFragment.Callback() {
                @Override
                public void onSuccess(@Nullable String providerName) {
                    // The string given to onSuccess is parsed as JSON by dealCreditPayOpenResult.
                    dealCreditPayOpenResult(providerName);
                    PayAnalytics.reportCustomEvent("b_pay_credit_open_back_to_cashier_sc",
                            new AnalyticsReporter.AnalyseParamsBuilder()
                                    .add("result", providerName)
                                    .add("scene", 4)
                                    .add("url", creditOpenUrl).build());
                }

                @Override
                public void onFail(int resultCode, String providerName) {
                    // On failure an error message is shown and no result is sent to the target
                    // fragment.
                    PayDialogs.showMessage(getActivity(), getString(R.string.mpay__open_credit_pay_error));
                    PayAnalytics.reportCustomEvent("b_pay_credit_open_back_to_cashier_sc",
                            new AnalyticsReporter.AnalyseParamsBuilder()
                                    .add("errorCode", resultCode)
                                    .add("errorMessage", providerName)
                                    .add("scene", 4)
                                    .add("url", creditOpenUrl).build());
                }
            });
        }
        PrivacyAop.onMethodExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns early when no arguments were set, for example when the fragment was not built
        // through newInstance.
        if (getArguments() == null) {
            return;
        }
        paymentListPage = (PaymentListPage) getArguments().getSerializable("key_IPaymentListPage");
        selectedPayTypeKey = getArguments().getString("key_selectedPayTypeUniqueKey");
        subTitle = getArguments().getString("key_subTitle");
        requestCode = getArguments().getInt("key_requestCode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is a full-size vertical LinearLayout. The popup is attached to it first, and
        // the payment list is added afterwards.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setClickable(true);//拦截事件，使点击空白区域无效

        // The popup shows back and hides close. Its back callback reports the same event as
        // onBackPressed and sends RESULT_CANCELED to the target, but does nothing further when
        // there is no target.
        new PayPopup.PopupBuilder(getContext())
                .setTitle("选择付款方式")
                .setCloseVisibility(View.GONE)
                .setBackVisibility(View.VISIBLE)
                .attachTo(linearLayout)
                .setCallback(new PayPopup.PopupCallback() {
                    @Override
                    public void onBackClick(View v) {
                        PayAnalytics.reportEvent("c_pay_9hqzhzqn", "b_pay_jmd3pf3n_mc", "支付方式切换半页-返回按钮", PayTypeSelectFragment.this.getAnalyseParams(), StatisticsUtils.EventType.CLICK);
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, new Intent());
                        }
                    }
                })
                .build();

        bankSelectView = new PaymentChangeView(getContext());
        linearLayout.addView(bankSelectView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        PayAnalytics.reportPageView(getPageInfo(), "c_pay_9hqzhzqn", null);
        return linearLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the page's payments with the preselected key. Selections go to the listener that
        // SelectListenerFactory builds for this fragment.
        bankSelectView.bindPayments(paymentListPage.getMtPaymentList(), selectedPayTypeKey);
        bankSelectView.setSubTitle(subTitle);
        bankSelectView.setOnSelectedListener(SelectListenerFactory.create(this));
    }

    /**
     * Static handler for a picked payment; it takes the fragment explicitly. A disabled payment is
     * ignored entirely: no event is reported, no choice is stored and no result is sent.
     */
    public static void onPayTypeSwitched(PayTypeSelectFragment payTypeSelectFragment, PaymentData paymentData, Period period) {

        if (PaymentStatusUtils.isDisabled(paymentData.getStatus())) {
            return;
        }

        // A null period means a plain payment was picked. A non-null period means an installment
        // card, which is reported with its period instead.
        if (period == null) {
            PayAnalytics.reportEvent("c_pay_9hqzhzqn", "b_pay_n7sxwzk2_mc", "支付方式切换半页-选择支付方式", payTypeSelectFragment.getPayTypeAnalyseParams(paymentData), StatisticsUtils.EventType.CLICK);
        } else {
            PayAnalytics.reportEvent("c_pay_9hqzhzqn", "b_pay_1gmrhsmx_mc", "支付方式切换半页-月付分期卡片", payTypeSelectFragment.getPeriodAnalyseParams(period), StatisticsUtils.EventType.CLICK);
        }

        // Stored before the credit branch so that dealCreditPayOpenResult can send this payment
        // once opening succeeds.
        payTypeSelectFragment.paymentData = paymentData;
        if (paymentData instanceof MTPayment) {
            MTPayment mtPayment = (MTPayment) paymentData;
            // When credit pay still has to be opened, a half page is shown with request code 900
            // and the method returns without answering the target. The answer arrives later
            // through onActivityResult.
            if (CreditPayUtils.needOpenCreditPay(mtPayment)) {
                // 如果是月付开通流程，拉起半页
                payTypeSelectFragment.creditOpenUrl = CreditPayUtils.buildOpenUrl(payTypeSelectFragment.getActivity(), mtPayment.getCreditPayOpenInfo().getUrl(),
                        "independentPayCahierSwitchCardAlert", CreditPayUtils.getPageParams(payTypeSelectFragment.getActivity()));
                HalfPageFragment.Builder builder = new HalfPageFragment.Builder("credit_half_page", payTypeSelectFragment.creditOpenUrl, mtPayment.getCreditPayOpenInfo().getData(), 900);
                builder.setConfig(PayConfigUtils.getHalfPageConfig());
                // The color is ARGB with alpha 00, so the half page background is fully
                // transparent.
                builder.setBackgroundColor("#00FFFFFF");
                HalfPageFragment.show(payTypeSelectFragment, builder);
                PayAnalytics.reportCustomEvent("b_pay_credit_open_leave_cashier_sc",
                        new AnalyticsReporter.AnalyseParamsBuilder()
                                .add("url", payTypeSelectFragment.creditOpenUrl)
                                .add("scene", 4).build());

                return;
            }
        }

        // Otherwise the payment goes to the target under the "result" extra, with RESULT_OK and
        // this fragment's requestCode.
        if (payTypeSelectFragment.getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("result", paymentData);
            payTypeSelectFragment.getTargetFragment().onActivityResult(payTypeSelectFragment.requestCode, Activity.RESULT_OK, intent);
        }

    }

    /**
     * Handles the success string from the credit half page; null or empty input does nothing. The
     * JSON open status decides the outcome. Status 3 marks credit pay opened, flags the home
     * fragment for reload, hides the keyboard and sends the stored paymentData to the target with
     * RESULT_OK under request code 666. Status 2 shows the failure message, and any other value
     * does nothing. A missing or non-integer status throws JSONException, which is reported and
     * not rethrown.
     */
    public final void dealCreditPayOpenResult(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject mJsonData = new JSONObject(data);
                int openResult = mJsonData.getInt("fd_maidan_opened_status");
                if (3 == openResult) {
                    CreditPayUtils.setCreditPayOpened(true);
                    HalfPageHomeFragment.markNeedsReload(getActivity());
                    //开通成功后直接选中月付并返回支付页面
                    Intent intent = new Intent();
                    intent.putExtra("result", paymentData);
                    KeyboardUtils.hideKeyboard(getActivity());
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(666, Activity.RESULT_OK, intent);
                    }
                } else if (2 == openResult) {
                    PayDialogs.showMessage(getActivity(), getString(R.string.mpay__open_credit_pay_fail));
                }
            } catch (JSONException e) {
                AnalyticsReporter.reportException(e, "dealCreditPayOpenResult",
                        new AnalyticsReporter.AnalyseParamsBuilder()
                                .add("message", e.getMessage())
                                .build());
            }
        }
    }

    /**
     * Builds the click-event parameters for a payment. Labels go through getLabelStatics with
     * position 0. The fly text, bank type id and trans id fall back to "-999" when empty.
     * bankcard_id is "-999" unless card info with a non-empty bank card exists.
     */
    public final HashMap<String, Object> getPayTypeAnalyseParams(PaymentData paymentData) {
        HashMap<String, Object> map = new HashMap<>();
        //支付方式活动标签信息
        map.put("activity", getLabelStatics(paymentData.getLabels(), 0));
        //支付方式立减标签
        map.put("fly_text", defaultIfEmpty(LabelReportUtils.getFlyText(paymentData.getLabels()), "-999"));
        //支付方式id
        map.put("bank_type_id", defaultIfEmpty(paymentData.getBankTypeId(), "-999"));

        if (paymentData.getCardInfo() != null && !TextUtils.isEmpty(paymentData.getCardInfo().getBankCard())) {
            map.put("bankcard_id", paymentData.getCardInfo().getBankCard());
        } else {
            map.put("bankcard_id", "-999");
        }

        map.put("nb_version", com.meituan.android.paybase.config.PayBaseConfig.getInstance().getNbVersion());
        map.put("pay_type", paymentData.getPayType());
        map.put("trans_id", defaultIfEmpty(TransactionInfo.getTransId(), "-999"));
        return map;
    }

    /**
     * Parameters for an installment card click: the version, the trans id with a "-999" fallback,
     * and the chosen period.
     */
    public final HashMap<String, Object> getPeriodAnalyseParams(Period period) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nb_version", com.meituan.android.paybase.config.PayBaseConfig.getInstance().getNbVersion());
        map.put("trans_id", defaultIfEmpty(TransactionInfo.getTransId(), "-999"));
        map.put("mtcreditpay_period", period.getPeriod());
        return map;
    }

    /**
     * Common parameters for back and page events. tradeNo is added as returned, without the "-999"
     * fallback that trans_id gets.
     */
    public final HashMap<String, Object> getAnalyseParams() {
        return new AnalyticsReporter.AnalyseParamsBuilder()
                .add("nb_version", com.meituan.android.paybase.config.PayBaseConfig.getInstance().getNbVersion())
                .add("tradeNo", AnalyticsReporter.getTradeNo())
                .add("trans_id", defaultIfEmpty(TransactionInfo.getTransId(), "-999"))
                .build();
    }

    /**
     * 获取支付方式活动信息
     */
    public final String getLabelStatics(List<? extends Label> labels, int breakType) {
        // "-999" is returned when labels are null or empty, or when an exception occurs before any
        // label is added.
        String resultJson = "-999";
        JsonArray jsonArray = new JsonArray();
        try {
            if (!CollectionUtils.isEmpty(labels)) {
                JsonObject jsonObject;
                // Each label becomes one JSON object: a blank id becomes "-999", type 0 becomes
                // -999, and position is breakType. For example, one label with an empty id,
                // content "a", type 0 and breakType 0 gives
                // [{"activity_id":"-999","activity_tip":"a","activity_type":-999,"position":0}].
                for (Label label : labels) {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("activity_id", defaultIfEmpty(label.getLabelId(), "-999"));
                    jsonObject.addProperty("activity_tip", label.getContent());
                    jsonObject.addProperty("activity_type", Integer.valueOf(label.getType() == 0 ? -999 : label.getType()));
                    jsonObject.addProperty("position", Integer.valueOf(breakType));
                    jsonArray.add(jsonObject);
                }
            }
        } catch (Exception e) {
            // An exception partway through the loop is only logged, and the labels already added
            // are still returned.
            CatAnalyse.logError("MTHalfPageBankSelectFragment", "getLabelStatics");
        }

        if (jsonArray.size() > 0) {
            resultJson = jsonArray.toString();
        }
        return resultJson;
    }

    public final String defaultIfEmpty(String source, String target) {
        // TextUtils.isEmpty treats both null and "" as empty, so either input yields target.
        return TextUtils.isEmpty(source) ? target : source;
    }

}
