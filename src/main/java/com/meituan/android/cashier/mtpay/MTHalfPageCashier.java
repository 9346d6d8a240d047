/*
 * Runs one payment-desk path that is picked during routing: it accepts the order only when the
 * router's decision is a cashier product of type "preposed-mtcashier", then requests a payment URL
 * and hands it to PaymentChannelManager as a "quickbank" payment. Control flows prepare, then
 * startPay, then onRequestSucc or onRequestException for request code 10, then
 * dealGoHelloPayResponse, and the channel's outcome returns through onPayResult. Any failure
 * before payment, and most failed payments, end in notifyFailure, which asks the host activity to
 * fall back to the standard cashier. waitingForResult links onPayStarted, onPayResult and
 * onResume, so a result that never arrives is queried when the page comes back. Order data
 * (tradeNo, payToken, routerInfoJson, productInfo) is captured once in prepare and read by every
 * later step.
 */
package com.meituan.android.cashier.mtpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.bean.CashierProductInfo;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.common.CashierStatistics;
import com.meituan.android.cashier.common.CashierTracker;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.cashier.halfpage.HalfPageFragment;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.payresult.PayResultHandler;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.pay.fragment.PayFragment;
import com.meituan.android.paybase.common.activity.PayBaseActivity.CashierPageStatus;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.moduleinterface.payment.PayStateListener;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.SavedStateUtils;
import com.meituan.android.paycommon.lib.utils.PayFlowState;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MTPayBaseClass
public class MTHalfPageCashier implements ICashier, PayActionListener, PayStateListener {

    /**
     * Most methods first ask PatchProxy.isSupport with this redirect and, when it answers true,
     * return whatever PatchProxy.accessDispatch produces, skipping the body below; getPageType and
     * the empty request callbacks do not check it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @MTPayNeedToPersist
    public CashierProductInfo productInfo;

    /**
     * Cast from the activity given to prepare, so prepare only works when that activity is an
     * MTCashierActivity; it is the host for the request, the payment channel, the half page and
     * the downgrade.
     */
    public MTCashierActivity cashierActivity;

    /**
     * True from onPayStarted until onPayResult or onResume clears it, so the pay result is queried
     * at most once per started payment when no callback arrives.
     */
    @MTPayNeedToPersist
    public boolean waitingForResult;

    /**
     * Created lazily by ensurePayResultHandler with the tradeNo and payToken known at that moment.
     */
    public PayResultHandler payResultHandler;

    public CashierTracker cashierHost;

    /**
     * Set only when a quickbank failure carries error code -11028; onBackPressed and
     * handleOtherPayResult use it afterwards.
     */
    public HalfPageFragment halfPageFragment;

    /**
     * Filled from the "guide_request_no" field of the decoded payment URL in
     * dealGoHelloPayResponse; if that decoding or parsing fails, it keeps its previous value.
     */
    @MTPayNeedToPersist
    public String guideRequestNo;

    public String extraInfo;

    @MTPayNeedToPersist
    public Uri routerUri;

    @MTPayNeedToPersist
    public String tradeNo;

    @MTPayNeedToPersist
    public String payToken;

    /**
     * Raw extraData from the cashier params, parsed again on each call by getGuidePlanInfos and
     * getAppId.
     */
    public String routerInfoJson;

    /**
     * Kept so that cancelPay can cancel the gohellopay request while it is still running.
     */
    public Call goHelloPayCall;


    /**
     * Starts with no payment pending; all order data arrives later through prepare.
     */
    public MTHalfPageCashier() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "5efbd686bfe12cc8e155af409343f5e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5efbd686bfe12cc8e155af409343f5e6");
            return;
        }
        waitingForResult = false;
    }


    /**
     * Returns true only for decision type "cashierProduct" with a product of type
     * "preposed-mtcashier". Once the decision type matches, the fields are filled even when the
     * type check then fails. For example, a decision of "cashierProduct" with product type "other"
     * stores tradeNo, payToken and the activity, and then returns false. A null router info, an
     * empty decision type or a null product info returns false with nothing stored.
     */
    @Override
    public final <T extends FragmentActivity & CashierTracker & com.meituan.android.paybase.retrofit.PayRetrofitCallback> boolean prepare(T activity, CashierParams params) {
        if (PatchProxy.isSupport(new Object[]{activity, params}, this, patchRedirect, false, "aeee7d2e25399555f7f8fb4242379c28", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity, params}, this, patchRedirect, false, "aeee7d2e25399555f7f8fb4242379c28");
        }
        CashierRouterInfo cashierRouterInfo = params.cashierRouterInfo;
        if (cashierRouterInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(cashierRouterInfo.getDecisionType()) || cashierRouterInfo.getProductInfo() == null) {
            return false;
        }
        String decisionType = cashierRouterInfo.getDecisionType();
        if (!TextUtils.equals("cashierProduct", decisionType)) {
            return false;
        } else {
            routerUri = params.uri;
            tradeNo = params.tradeNo;
            routerInfoJson = params.extraData;
            // This cast throws ClassCastException if the host is any other FragmentActivity.
            cashierActivity = (MTCashierActivity) activity;
            payToken = params.payToken;
            extraInfo = params.extraInfo;

            cashierHost = activity;
            CashierProductInfo productInfo = params.cashierRouterInfo.getProductInfo();
            this.productInfo = productInfo;
            // Reads the product through the router info again; it is the same object as the one
            // stored above.
            return "preposed-mtcashier".equals(cashierRouterInfo.getProductInfo().getType());
        }
    }

    /**
     * Starts the gohellopay request. paymentType is not read; the product's path and nextReqParams
     * decide what is requested. An empty path ends the flow at once with a failure report and a
     * downgrade, and nothing is sent.
     */
    @Override
    public final void startPay(String paymentType) {
        if (PatchProxy.isSupport(new Object[]{paymentType}, this, patchRedirect, false, "f4053f6060c60f699c6f2363334219ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentType}, this, patchRedirect, false, "f4053f6060c60f699c6f2363334219ea");
            return;
        }
        cashierHost.trackStart("preposed_mtcashier");
        com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.logStep("paybiz_gohellopay_start", "6");
        com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.markStart();
        CashierProductInfo cashierProductInfo = productInfo;
        if (TextUtils.isEmpty(cashierProductInfo.getPath())) {
            cashierHost.trackFail("1150003", "");
            notifyFailure(null);
            com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportErrorCode(-11103);
            com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportStatus(-11028);
            CatReporter.report("MTHalfPageCashier", "cashierRouterInfo为null");
            return;
        }
        // Registers this object before the request, so the channel's later callbacks reach
        // onPayResult here; onSave registers it again and cancelPay removes it.
        PaymentChannelManager.getInstance().payListener = this;
        // nextReqParams, a flat JSON object, is turned into the base string map; guide plan infos
        // are appended to it, and buildRequestParams then adds order fields on top.
        HashMap<String, String> param = parseParams(cashierProductInfo.getNextReqParams());
        com.meituan.android.cashier.retrofit.CashierRequestUtils.appendParams(param, getGuidePlanInfos());
        Map map1 = null;
        CashierStatistics.requestStart("cashier/gohellopay", "b_pay_cashier_gohellopay_start_sc", map1);
        CashierStatistics.commandStart("cashier_gohellopay_start");

        // Request code 10 is the value that onRequestSucc and onRequestException switch on to
        // recognise the gohellopay reply.
        CashierRequestService request = com.meituan.android.paycommon.lib.retrofit.PayRetrofit.getInstance().create(CashierRequestService.class, cashierActivity, 10);
        goHelloPayCall = request.goHelloPay(cashierProductInfo.getPath(), buildRequestParams(param), com.meituan.android.paycommon.lib.config.PayConfig.getInstance().getRequestExtra());
    }

    /**
     * Returns the "guide_plan_infos" string from routerInfoJson, or "" when the JSON is empty,
     * lacks the key or cannot be parsed; a parse error is reported, not thrown. startPay and
     * buildRequestParams each call it, so the JSON is parsed twice per request.
     */
    public final String getGuidePlanInfos() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17b8381fb77fdf778143648807581884", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17b8381fb77fdf778143648807581884");
        }

        if (!TextUtils.isEmpty(routerInfoJson)) {
            try {
                final JSONObject jsonObject = new JSONObject(routerInfoJson);
                return jsonObject.optString("guide_plan_infos");
            } catch (JSONException e) {
                AnalyseUtils.reportException(e, "StandardCashier_start_parseJson", null);
            }
        }
        return "";

    }


    /**
     * Flattens one level of a JSON object into strings with optString, so nested objects and
     * numbers become their text form, for example {"a":1,"b":{"c":2}} gives a="1" and
     * b="{\"c\":2}". Malformed JSON is reported and gives an empty or partial map.
     */
    private HashMap<String, String> parseParams(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, "74cf513d3d98b95a4e068aceda8342f8", 4611686018427387904L)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, "74cf513d3d98b95a4e068aceda8342f8");
        }

        final HashMap<String, String> paramMap = new HashMap<>();
        try {
            final JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                final String next = iterator.next();
                final String value = jsonObject.optString(next);
                paramMap.put(next, value);
            }
        } catch (JSONException e) {
            CatReporter.report("MTHalfPageCashier", "json 解析异常 " + routerUri.toString());
        }
        return paramMap;
    }

    /**
     * Asks the activity to downgrade from this cashier type to "cashiertype_standard_cashier" and
     * logs the message, which may be null or a JSON error string built by getPayExceptionJson or
     * getPayFailJson. With no activity bound, nothing happens.
     */
    public final void notifyFailure(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "71ac872a9d596feb5741eecd203b222c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "71ac872a9d596feb5741eecd203b222c");
            return;
        }
        if (cashierActivity != null) {
            cashierActivity.downgrade(getCashierType(), "cashiertype_standard_cashier", msg);
            CashierStatistics.trackView("b_pay_5h5fmch0_mv", new AnalyseUtils.MapBuilder().put("message", msg).map);
        }
    }

    /**
     * The order fields are written last, so "tradeno", "pay_token" and "guide_plan_infos" sent
     * from nextReqParams are overwritten by this object's values; a null map is replaced by a new
     * one.
     */
    private HashMap<String, String> buildRequestParams(HashMap<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, "3528b33716aaec6a5c0510c1ad404594", 4611686018427387904L)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, "3528b33716aaec6a5c0510c1ad404594");
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("tradeno", tradeNo);
        params.put("pay_token", payToken);
        params.put("guide_plan_infos", getGuidePlanInfos());
        return params;
    }

    /**
     * Ignores pageType and reports the CASHIER status in every case.
     */
    @Override
    public final CashierPageStatus getPageType(int pageType) {
        return CashierPageStatus.CASHIER;
    }


    /**
     * The back press is consumed only when the half page is attached, added and handles it itself;
     * in any other case the status is reported and false lets the activity handle back.
     */
    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "0963ddcd06eb3c7c7cede21a2e368419", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "0963ddcd06eb3c7c7cede21a2e368419");
        }
        if (halfPageFragment != null && !halfPageFragment.isDetached() && halfPageFragment.isAdded() && halfPageFragment.handleBackPressed()) {
            return true;
        }
        com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportStatus(-9854);
        return false;
    }

    @Override
    public final void onRestore(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "f1b27647763662b2bb7d895bb0cd9ebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "f1b27647763662b2bb7d895bb0cd9ebc");
            return;
        }
        // Fills the persisted fields of this object back in from the bundle; fields without the
        // persist marker, such as cashierActivity and routerInfoJson, are not rebuilt here.
        SavedStateUtils.restore(this, this.getClass(), savedInstanceState);
    }

    @Override
    public final void onSave(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "5edcc6238d98bd7784983c4b7cc5ed45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "5edcc6238d98bd7784983c4b7cc5ed45");
            return;
        }
        SavedStateUtils.save(this, this.getClass(), outState);
        // Registers this object again as the channel's pay listener while state is being saved, so
        // pay callbacks keep arriving here.
        PaymentChannelManager.getInstance().payListener = this;
    }

    @Override
    public final void onPayStarted() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "116c29a9d520250346ff768df0501d25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "116c29a9d520250346ff768df0501d25");
            return;
        }
        // Marks a payment as in progress so that onResume can query the result if no callback
        // clears the flag first.
        waitingForResult = true;
    }

    @Override
    public final void cancelPay() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "89fb64b7c4441d806f5150958345f4fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "89fb64b7c4441d806f5150958345f4fd");
            return;
        }
        // Cancels the gohellopay call only if it exists and has not been cancelled already.
        if (goHelloPayCall != null && !goHelloPayCall.isCanceled()) {
            goHelloPayCall.cancel();
        }
        // Compares classes, not instances, so the listener is cleared if any MTHalfPageCashier is
        // registered, and a listener of another type stays in place.
        if (PaymentChannelManager.getInstance().payListener != null && PaymentChannelManager.getInstance().payListener.getClass() == MTHalfPageCashier.class) {
            PaymentChannelManager.getInstance().payListener = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "a952c35db6d7b973a871fb9a3fe63da9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "a952c35db6d7b973a871fb9a3fe63da9");
            return;
        }
        // Activity results go to the payment channel; this class only logs the request code when
        // the channel says it used the result.
        if (PaymentChannelManager.getInstance().consumeActivityResult(requestCode, resultCode, data)) {
            AnalyseUtils.log("MTHalfPageCashier", "consumeActivityResult", "requestCode:" + requestCode, "");
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "f6c78769af90216b80ba073800f1f044", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "f6c78769af90216b80ba073800f1f044");
            return;
        }
        // The flag is cleared before the query, so the page querying on each resume sends one
        // query per started payment, not one per resume.
        if (waitingForResult) {
            waitingForResult = false;
            ensurePayResultHandler();
            payResultHandler.queryPayResult("第三方支付结果");
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestFinal(int requestCode) {

    }

    /**
     * Only request code 10, the gohellopay call, is handled; other codes are ignored. The response
     * is cast to MTPaymentURL and may be null, which the tracking line and dealGoHelloPayResponse
     * both allow.
     */
    @Override
    public void onRequestSucc(int requestCode, Object mtPaymentURL) {
        if (PatchProxy.isSupport(new Object[]{requestCode, mtPaymentURL}, this, patchRedirect, false, "8fdb60aa2d6b9e453af1d1e5373271df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, mtPaymentURL}, this, patchRedirect, false, "8fdb60aa2d6b9e453af1d1e5373271df");
            return;
        }
        switch (requestCode) {

            case 10:
                CashierStatistics.commandSuccess("cashier_gohellopay_succ", null);
                CashierStatistics.requestSuccess("cashier/gohellopay", "b_pay_cashier_gohellopay_succ_sc", null);
                MTPaymentURL result = (MTPaymentURL) mtPaymentURL;


                CashierStatistics.trackView("b_271k132t",
                        new AnalyseUtils.MapBuilder()
                                .put("pay_type", result != null ? result.getPayType() : null).map);
                dealGoHelloPayResponse(result);
                break;
        }
    }

    /**
     * A null response ends here with no downgrade or failure report. An overload status turns the
     * reply into a failure and a downgrade. Otherwise the payment token is shared with
     * PayFragment, guideRequestNo is read from the decoded URL, and the undecoded URL is sent to
     * the channel as a "quickbank" payment with this object as listener.
     */
    private void dealGoHelloPayResponse(MTPaymentURL mtPaymentURL) {
        if (PatchProxy.isSupport(new Object[]{mtPaymentURL}, this, patchRedirect, false, "f7383d20bbb5c4ac29bbcbd18e4cb5a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtPaymentURL}, this, patchRedirect, false, "f7383d20bbb5c4ac29bbcbd18e4cb5a4");
            return;
        }
        if (mtPaymentURL != null) {
            if (mtPaymentURL.getOverLoadInfo() != null && mtPaymentURL.getOverLoadInfo().isStatus()) {

                cashierHost.trackFail("1150002", "");
                CashierStatistics.trackView("b_pay_6f1taqcl_mv",
                        new AnalyseUtils.ParamsBuilder()
                                .add("type", mtPaymentURL.getPayType()).params);

                notifyFailure(null);
                com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportErrorCode(-11104);
                com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportStatus(-11029);
                return;
            }
            cashierHost.trackSuccess("preposed_mtcashier");
            PayFragment.payToken = payToken;

            // A failure to decode or parse the URL is only reported; the payment below still
            // starts with the old guideRequestNo.
            try {
                String context = new String(com.meituan.android.paybase.utils.DecodeUtils.decode(mtPaymentURL.getUrl()));
                JSONObject object = new JSONObject(context);
                guideRequestNo = object.getString("guide_request_no");
            } catch (Exception e) {
                CatReporter.report("MTHalfPageCashier", "dealGoHelloPayResponse");
            }
            PaymentChannelManager.getInstance().startPay(cashierActivity, "quickbank", mtPaymentURL.getUrl(), tradeNo, MTHalfPageCashier.this);

        }
    }

    /**
     * For the gohellopay code, a PayException supplies its code and a JSON message for the
     * downgrade, while any other exception is given -11105 and a null message; both paths report
     * status -11030. Other request codes only report -11031.
     */
    @Override
    public void onRequestException(int requestCode, Exception e) {
        if (PatchProxy.isSupport(new Object[]{requestCode, e}, this, patchRedirect, false, "d2fad161ea5df82fe14ae2fe31f1b59e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, e}, this, patchRedirect, false, "d2fad161ea5df82fe14ae2fe31f1b59e");
            return;
        }
        switch (requestCode) {
            case 10:
                CashierStatistics.commandFail("cashier_gohellopay_fail", e);
                CashierStatistics.requestFail("cashier/gohellopay", "b_pay_cashier_gohellopay_fail_sc", e);

                cashierHost.trackFail("1150001", "");
                if (e instanceof PayException) {
                    PayException payException = (PayException) e;
                    notifyFailure(getPayExceptionJson(payException));
                    com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportErrorCode(payException.getCode());
                } else {
                    notifyFailure(null);
                    com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportErrorCode(-11105);
                }
                com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportStatus(-11030);
                return;
            default:
                com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportStatus(-11031);
                return;
        }
    }

    @Override
    public final void onPayStateChanged(boolean succ) {

    }

    /**
     * Clears the pending flag first so a later onResume does not query a result that has already
     * arrived. quickbank outcomes are handled here; every other payType is passed to
     * PayResultHandler.
     */
    @Override
    public final void onPayResult(final String payType, final int payResult, final PayFailInfo payFailInfo) {
        if (PatchProxy.isSupport(new Object[]{payType, payResult, payFailInfo}, this, patchRedirect, false, "d74c2261cc98eb8f2b0a301bb771dae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType, payResult, payFailInfo}, this, patchRedirect, false, "d74c2261cc98eb8f2b0a301bb771dae0");
            return;
        }
        waitingForResult = false;
        if ("quickbank".equals(payType)) {
            handleQuickBankResult(payType, payResult, payFailInfo);

        } else {
            handleOtherPayResult(payType, payResult, payFailInfo);

        }
    }

    /**
     * Lazy creation means the handler keeps the tradeNo and payToken of its first use; later
     * changes to those fields do not reach it.
     */
    private void ensurePayResultHandler() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8587304899042956b9901e18d4316e6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8587304899042956b9901e18d4316e6b");
            return;
        }
        if (payResultHandler == null) {
            payResultHandler = new PayResultHandler(cashierHost, cashierActivity, tradeNo, payToken);
        }
    }


    /**
     * Builds the failure JSON for a request exception. Code -1 leaves out both code and message,
     * so the message is only sent with a real code. For example, code 1234 with message "x" gives
     * {"pay_err_code":1234,"pay_err_msg":"x","jump_from_product":"preposed-mtcashier"}, and code
     * -1 gives only the product key. A null exception returns null.
     */
    public static String getPayExceptionJson(PayException e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, patchRedirect, true, "451e2bdfe265a3a4da2c595c2f0a9bab", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{e}, null, patchRedirect, true, "451e2bdfe265a3a4da2c595c2f0a9bab");
        }
        if (e == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        int errCode = e.getCode();
        String msg = e.getMessage();

        try {
            if (errCode != -1) {
                jsonObject.put("pay_err_code", errCode);
                if (!TextUtils.isEmpty(msg)) {
                    jsonObject.put("pay_err_msg", msg);
                }
            }
            jsonObject.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException jsonException) {
            AnalyseUtils.reportException(jsonException, "MTHalfPageCashier_getPreComponentFailInfo", null);
        }
        return jsonObject.toString();
    }


    /**
     * Unlike getPayExceptionJson, the message is added whenever it is non-empty, even with code
     * -1. For example, code -1 with message "x" gives
     * {"pay_err_msg":"x","jump_from_product":"preposed-mtcashier"}. A null info returns null,
     * which notifyFailure passes on as a null message.
     */
    public static String getPayFailJson(PayFailInfo payFailInfo) {
        if (PatchProxy.isSupport(new Object[]{payFailInfo}, null, patchRedirect, true, "80b3475493bb4611190acac31ee7a487", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{payFailInfo}, null, patchRedirect, true, "80b3475493bb4611190acac31ee7a487");
        }
        if (payFailInfo == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        int errCode = payFailInfo.getErrorCode();
        String msg = payFailInfo.getMsg();

        try {
            if (errCode != -1) {
                jsonObject.put("pay_err_code", errCode);
            }
            if (!TextUtils.isEmpty(msg)) {
                jsonObject.put("pay_err_msg", msg);
            }
            jsonObject.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException jsonException) {
            AnalyseUtils.reportException(jsonException, "MTHalfPageCashier_getPreComponentFailInfo", null);
        }
        return jsonObject.toString();
    }


    /**
     * 处理快捷支付（quickbank）的支付结果
     */
    private void handleQuickBankResult(String payType, int payResult, PayFailInfo payFailInfo) {

        if (PatchProxy.isSupport(new Object[]{payType, payResult, payFailInfo}, this, patchRedirect, false, "2cedd967ac363677f47c7e1d2ca1aba7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType, payResult, payFailInfo}, this, patchRedirect, false, "2cedd967ac363677f47c7e1d2ca1aba7");
            return;
        }
        // Result 1 is success, 0 is failure, and any other value is treated as a cancel. Each of
        // these paths except the -11028 failure clears PayFlowState.
        if (payResult == 1) {

            com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.markSuccess();
            CashierStatistics.trackView("b_pay_ydxzmlrc_mv",
                    new AnalyseUtils.ParamsBuilder()
                            .add("pay_type", payType).params);
            finishWithSuccess();
            PayFlowState.getInstance().clear();
            return;
        }
        // 既不是成功也不是失败的结果
        if (payResult != 0) {
            PayFlowState.getInstance().clear();
            cashierHost.trackCancel("");
            return;
        }

        // Only a failure with error code -11028 opens the half page and keeps the flow state;
        // later results for other pay types arrive through handleOtherPayResult, which can remove
        // it.
        if (payFailInfo != null && payFailInfo.getErrorCode() == -11028) {
            halfPageFragment = HalfPageFragment.show(cashierActivity);
        } else {
            PayFlowState.getInstance().clear();

            notifyFailure(getPayFailJson(payFailInfo));
            com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportStatus(-11034);
            // A null failure info is still a failure and is reported with -9753 as its code.
            com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.reportErrorCode(payFailInfo != null ? payFailInfo.getErrorCode() : -9753);
        }

    }

    /**
     * Hides the progress indicator before reporting result 1 to the activity.
     */
    private void finishWithSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "67048ea7e27383f50568a3ba7beff2b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "67048ea7e27383f50568a3ba7beff2b6");
            return;
        }
        cashierActivity.dismissProgress();
        cashierActivity.onPayFinished(1);
    }

    /**
     * 处理其他支付方式的支付结果，交给收银台结果处理
     */
    private void handleOtherPayResult(final String payType, final int payResult, PayFailInfo payFailInfo) {

        if (PatchProxy.isSupport(new Object[]{payType, payResult, payFailInfo}, this, patchRedirect, false, "7b27cabe7724bf015c7fc88b0c21e3da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType, payResult, payFailInfo}, this, patchRedirect, false, "7b27cabe7724bf015c7fc88b0c21e3da");
            return;
        }
        ensurePayResultHandler();
        // The handler processes the result first; the half page is removed after it, and only on
        // success and only if a half page was shown.
        payResultHandler.handlePayResult(payType, payResult, payFailInfo);
        //支付成功时需要关闭半页
        if (payResult == 1 && halfPageFragment != null) {
            com.meituan.android.pay.desk.component.analyse.DeskAnalyseUtils.markSuccess();
            com.meituan.android.paycommon.lib.utils.FragmentUtils.removeFragment(cashierActivity, halfPageFragment);
        }
    }


    /**
     * Hides the loading view through the tracker host captured in prepare, so it must not be
     * called before prepare.
     */
    public final void dismissLoading() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6b8ff721c1af35cbb13481a8d5d08768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6b8ff721c1af35cbb13481a8d5d08768");
            return;
        }
        cashierHost.hideLoading();
    }

    /**
     * Returns the "app_id" string from routerInfoJson in the same way as getGuidePlanInfos: ""
     * when the JSON is empty, lacks the key or cannot be parsed.
     */
    public final String getAppId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "60259481f3e0af0a962a1354a06ccc33", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "60259481f3e0af0a962a1354a06ccc33");
        }

        if (!TextUtils.isEmpty(routerInfoJson)) {
            try {
                final JSONObject jsonObject = new JSONObject(routerInfoJson);
                return jsonObject.optString("app_id");
            } catch (JSONException e) {
                AnalyseUtils.reportException(e, "MTHalfPageCashier_start_parseJson", null);
            }
        }
        return "";

    }

    @Override
    public final void onPayPending(String payToken) {

    }

    /**
     * The downgrade in notifyFailure uses this value as the type it falls back from.
     */
    @Override
    public final String getCashierType() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d5f9fbd88e5b351bf98a436ff53235f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d5f9fbd88e5b351bf98a436ff53235f4");
        }
        return "cashiertype_mt_halfpage_cashier";
    }


}
