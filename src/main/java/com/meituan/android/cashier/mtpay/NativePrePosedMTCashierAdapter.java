/*
 * Plugs a pre-posed payment cashier into a cashier activity and falls back to the standard cashier
 * when it cannot finish. checkAvailable accepts router info only when the decision type is
 * "cashierProduct" and the product type is "preposed-mtcashier", and it captures the trade number,
 * tokens, router extra JSON and host activity. init restores persisted fields and registers this
 * adapter with PaymentChannelManager. start then reuses a gohellopay response embedded in
 * downgradeErrorInfo or requests a new one under request code 10. The response URL goes to
 * startPay as "quickbank", and onGotPayResult routes the outcome to success, a downgrade, a cancel
 * or PayResultHandler.
 */
package com.meituan.android.cashier.mtpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierProductInfo;
import com.meituan.android.cashier.bean.CashierRequestParams;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.common.BaseCashierAdapter;
import com.meituan.android.cashier.common.CashierAnalytics;
import com.meituan.android.cashier.common.CashierCallback;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.payresult.PayResultHandler;
import com.meituan.android.cashier.retrofit.CashierRequestFactory;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.Base64Utils;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.PersistUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.OuterBusinessParamsUtils;
import com.meituan.android.paycommon.lib.utils.PayCacheManager;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.android.paymentchannel.utils.InstalledAppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MTPayBaseClass
public class NativePrePosedMTCashierAdapter extends BaseCashierAdapter implements PayActionListener {
    /**
     * Decision type checkAvailable requires in the router info; any other value makes it answer
     * false before any field is captured.
     */
    private static final String CASHIER_PRODUCT = "cashierProduct";
    public static ChangeQuickRedirect changeQuickRedirect;
    @MTPayNeedToPersist
    public Uri cashierUri;
    public CashierCallback cashier;
    public MTCashierActivity activity;
    @MTPayNeedToPersist
    public CashierProductInfo productInfo;
    public String routerInfoJson;
    public String merchantNo;
    @MTPayNeedToPersist
    public String tradeNo;
    @MTPayNeedToPersist
    public String guideRequestNo;
    /**
     * Created lazily by ensurePayResultHandler on the first third-party result.
     */
    public PayResultHandler payResultHandler;
    @MTPayNeedToPersist
    public String downgradeErrorInfo;
    /**
     * Pending gohellopay request, kept so onDestroy can cancel it if the cashier goes away first.
     */
    public Call goHelloPayCall;
    public String sceneCode;
    @MTPayNeedToPersist
    public String payToken;

    public NativePrePosedMTCashierAdapter() {
    }

    @Override
    public boolean onBackPressed() {
        // Only records a result code; returning false leaves back handling to the host.
        DeskAnalyse.recordResultCode(-9854);
        return false;
    }

    @Override
    public <T extends FragmentActivity & CashierCallback & RequestCallback> ICashier.CheckResult checkAvailable(T activity, CashierRequestParams cashierRouterParams) {
        // The three early returns cover a missing router info, an empty decision type or null
        // product info, and a decision type other than "cashierProduct". Past them, all fields are
        // captured even if the final product type check answers false.
        CashierRouterInfo taskInfo = cashierRouterParams.getRouterInfo();
        if (taskInfo == null) {
            return new ICashier.CheckResult(false);
        }
        if (TextUtils.isEmpty(taskInfo.getDecisionType()) || taskInfo.getProductInfo() == null) {
            return new ICashier.CheckResult(false);
        }
        if (!TextUtils.equals(CASHIER_PRODUCT, taskInfo.getDecisionType())) {
            return new ICashier.CheckResult(false);
        }
        cashierUri = cashierRouterParams.getUri();
        tradeNo = cashierRouterParams.getTradeNo();
        routerInfoJson = cashierRouterParams.getExtraData();
        // merchant_no is read only when a URI is present; otherwise merchantNo keeps its prior
        // value, null on a fresh instance.
        if (cashierUri != null) {
            merchantNo = cashierUri.getQueryParameter("merchant_no");
        }
        sceneCode = cashierRouterParams.getSceneCode();
        // The caller must actually be an MTCashierActivity; the bound on T guarantees only
        // FragmentActivity, CashierCallback and RequestCallback.
        this.activity = (MTCashierActivity) activity;
        payToken = cashierRouterParams.getPayToken();
        downgradeErrorInfo = cashierRouterParams.getDowngradeErrorInfo();
        cashier = (CashierCallback) activity;
        productInfo = cashierRouterParams.getRouterInfo().getProductInfo();
        return new ICashier.CheckResult("preposed-mtcashier".equals(taskInfo.getProductInfo().getType()));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Restoring first refills the persisted fields after recreation before they are pushed to
        // ThirdPayImpl. guideRequestNo is null on a first init and is pushed again once
        // handleGoHelloPayResult learns it.
        PersistUtils.restore(this, getClass(), savedInstanceState);
        PaymentChannelManager.getInstance().setPayActionListener(this);
        ThirdPayImpl.setDirectPayParams(payToken, tradeNo, guideRequestNo, downgradeErrorInfo,
                getGuidePlanInfos(), getAppId(), routerInfoJson, sceneCode);
    }

    @Override
    public String getCashierType() {
        return "native_preposed_mtcashier";
    }

    @Override
    public void start(String scene, Map<String, Object> map) {
        PayAnalytics.setMerchantNo(merchantNo);
        PayAnalytics.resetSession();
        cashier.setCurrentCashier("preposed_mtcashier");
        DeskAnalyse.recordStep("paybiz_gohellopay_start", "4");
        DeskAnalyse.recordStart();
        CashierProductInfo productInfo = this.productInfo;
        // An empty product path leaves no endpoint to call, so error 1150003 is reported and the
        // activity downgrades to the standard cashier with a null result.
        if (TextUtils.isEmpty(productInfo.getPath())) {
            cashier.onCashierError("1150003", "");
            finishWithResult(null);
            DeskAnalyse.recordErrorCode(-11103);
            DeskAnalyse.recordResultCode(-11028);
            CatAnalyse.report("MTHalfPageCashier", "cashierRouterInfo为null");
            return;
        }
        // In the hybrid scene, a gohellopay response already carried in downgradeErrorInfo is
        // reused instead of a network call. The field is cleared right after parsing, so the
        // transmission param built next and the later ThirdPayImpl params carry no downgrade info.
        if ("hybrid_preposed_mtcashier".equals(scene)) {
            MTPaymentURL mtPaymentURL = parsePaymentUrl(downgradeErrorInfo);
            downgradeErrorInfo = null;
            if (isUrlValid(mtPaymentURL)) {
                // If the embedded URL cannot be decoded and rewritten, a fresh request is made
                // instead.
                if (appendTransmissionParam(mtPaymentURL)) {
                    handleGoHelloPayResult(mtPaymentURL);
                } else {
                    goHelloPay2(productInfo);
                }
            } else {
                goHelloPay2(productInfo);
            }
        } else {
            goHelloPay2(productInfo);
        }
    }

    @Override
    public void onGotPayResult(String payType, int resultType, PayFailInfo payFailInfo) {
        // "quickbank" results come from the startPay call in handleGoHelloPayResult; any other pay
        // type goes straight to third-party handling.
        if ("quickbank".equals(payType)) {
            onMeituanPayResult(payType, resultType, payFailInfo);
        } else {
            onThirdPayResult(payType, resultType, payFailInfo);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }

    @Override
    public void onRequestSucc(int requestCode, Object mtPaymentURL) {
        // Request code 10 is the one goHelloPay2 passes to RetrofitClient.create. A null response
        // is still reported, with a null pay type, but handleGoHelloPayResult then returns without
        // acting.
        if (requestCode == 10) {
            CashierAnalytics.reportCommandSuccess("cashier_gohellopay_succ", null);
            CashierAnalytics.reportRequestSuccess("cashier/gohellopay", "b_pay_cashier_gohellopay_succ_sc", null);
            MTPaymentURL mPaymentURL = (MTPaymentURL) mtPaymentURL;
            CashierAnalytics.reportView("b_271k132t", new AnalyticsReporter.AnalyseParamsBuilder().add("pay_type", mPaymentURL != null ? mPaymentURL.getPayType() : null).build());
            handleGoHelloPayResult(mPaymentURL);
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // Every failure of request 10 downgrades to the standard cashier. A PayException
        // contributes its code and message as a JSON result; any other exception gives a null
        // result.
        if (requestCode == 10) {
            CashierAnalytics.reportCommandFail("cashier_gohellopay_fail", exception);
            CashierAnalytics.reportRequestFail("cashier/gohellopay", "b_pay_cashier_gohellopay_fail_sc", exception);
            cashier.onCashierError("1150001", "");
            if (exception instanceof PayException) {
                PayException payException = (PayException) exception;
                finishWithResult(buildExceptionInfoJson(payException));
                DeskAnalyse.recordErrorCode(payException.getCode());
            } else {
                finishWithResult(null);
                DeskAnalyse.recordErrorCode(-11105);
            }
            DeskAnalyse.recordResultCode(-11030);
        } else {
            // Other request codes only record a result code.
            DeskAnalyse.recordResultCode(-11031);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onMessage(String json) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        PersistUtils.save(this, getClass(), outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registers this adapter as the listener again before the channel manager consumes the
        // result, so it points back here.
        PaymentChannelManager.getInstance().setPayActionListener(this);
        if (data != null) {
            // Promotion and coupon-expiry flag are copied to the activity before the channel
            // manager processes the result.
            activity.setPromotion((Promotion) data.getSerializableExtra("third_pay_promotion"));
            activity.setCouponOutOfDate(data.getBooleanExtra("third_pay_isCouponOutDate", false));
        }
        if (PaymentChannelManager.getInstance().consumeActivityResult(requestCode, resultCode, data)) {
            AnalyticsReporter.logInfo("MTHalfPageCashier", "consumeActivityResult", "requestCode:" + requestCode, "");
        }
    }

    @Override
    public void onDestroy() {
        if (goHelloPayCall != null && !goHelloPayCall.isCanceled()) {
            goHelloPayCall.cancel();
        }
        // Only clear the channel listener if it is still an instance of this adapter
        if (PaymentChannelManager.getInstance().getPayActionListener() != null
                && PaymentChannelManager.getInstance().getPayActionListener().getClass() == NativePrePosedMTCashierAdapter.class) {
            PaymentChannelManager.getInstance().setPayActionListener(null);
        }
        // Cache is cleared on every destroy, whatever the outcome of the payment.
        PayCacheManager.getInstance().clear();
    }

    public final boolean isUrlValid(MTPaymentURL mPaymentURL) {
        // Only a null check; the URL content is not examined here.
        return mPaymentURL != null;
    }

    public final MTPaymentURL parsePaymentUrl(String downgradeErrorInfo) {
        // Expects JSON such as {"goHelloPayResponse":"<MTPaymentURL JSON>"}. Empty input, a
        // missing or empty field, or malformed outer JSON all yield null.
        if (TextUtils.isEmpty(downgradeErrorInfo)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(downgradeErrorInfo);
            String goHelloPayResponse = jsonObject.optString("goHelloPayResponse");
            if (TextUtils.isEmpty(goHelloPayResponse)) {
                return null;
            }
            return GsonProvider.get().fromJson(goHelloPayResponse, MTPaymentURL.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void goHelloPay2(CashierProductInfo productInfo) {
        // nextReqParams becomes a flat string map. Guide plan infos and the outer business params
        // are added, and the transmission param is folded into payExtendParams.
        HashMap<String, String> params = parseJsonToMap(productInfo.getNextReqParams());
        CashierRequestFactory.appendGuidePlanInfos(params, getGuidePlanInfos());
        putTransmissionParam(params);
        OuterBusinessParamsUtils.appendOuterParams(activity, params);
        CashierAnalytics.reportRequestStart("cashier/gohellopay", "b_pay_cashier_gohellopay_start_sc", null);
        CashierAnalytics.reportCommandStart("cashier_gohellopay_start");
        // buildGoHelloPayParams runs last, so its tradeno, pay_token and guide_plan_infos
        // overwrite any same-named keys from nextReqParams.
        goHelloPayCall = RetrofitClient.getInstance().create(CashierRequestService.class, activity, 10)
                .goHelloPay(productInfo.getPath(), buildGoHelloPayParams(params), PayConfig.getInstance().getCommonParams());
    }

    public final HashMap<String, String> buildGoHelloPayParams(HashMap<String, String> params) {
        // A null map is replaced by a new one so the three fixed keys are always sent.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("tradeno", tradeNo);
        params.put("pay_token", payToken);
        params.put("guide_plan_infos", getGuidePlanInfos());
        return params;
    }

    public final void putTransmissionParam(HashMap<String, String> params) {
        // payExtendParams from nextReqParams may be absent; appendJsonParam receives it as is and
        // adds a "transmission_param" key holding the JSON from buildTransmissionParam.
        String payExtendParams = params.get("payExtendParams");
        String transmissionParams = buildTransmissionParam();
        payExtendParams = CashierRequestFactory.appendJsonParam(payExtendParams, "transmission_param", transmissionParams);
        params.put("payExtendParams", payExtendParams);
    }

    public final boolean appendTransmissionParam(MTPaymentURL mPaymentURL) {
        try {
            // The URL is Base64 of a JSON object. It is decoded, given a "transmission_param"
            // string (mtp_native_info plus outer_business_params), and re-encoded into the same
            // MTPaymentURL. Any exception returns false, and because setUrl is the last throwing
            // step, the URL is then left unchanged.
            String urlDecode = new String(Base64Utils.decode(mPaymentURL.getUrl()));
            JSONObject requestJson = new JSONObject(urlDecode);
            JSONObject transJson = new JSONObject(buildTransmissionParam());
            transJson.put("outer_business_params", OuterBusinessParamsUtils.getOuterBusinessParams(activity));
            requestJson.put("transmission_param", transJson.toString());
            mPaymentURL.setUrl(Base64Utils.encode(requestJson.toString().getBytes()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void handleGoHelloPayResult(MTPaymentURL mPaymentURL) {
        // Null returns silently, with no error callback or downgrade.
        if (mPaymentURL == null) {
            return;
        }
        // A set overload status means the server refused to proceed, leading to error 1150002 and
        // a downgrade; an absent overload info counts as not overloaded.
        if (mPaymentURL.getOverLoadInfo() == null || !mPaymentURL.getOverLoadInfo().isStatus()) {
            cashier.onCashierDisplayed("preposed_mtcashier");
            // requestNo stays "" when the URL is not Base64 JSON or lacks guide_request_no;
            // payment still starts in that case.
            String requestNo = "";
            try {
                String urlDecode = new String(Base64Utils.decode(mPaymentURL.getUrl()));
                JSONObject requestJson = new JSONObject(urlDecode);
                requestNo = requestJson.getString("guide_request_no");
            } catch (Exception e) {
                CatAnalyse.report("MTHalfPageCashier", "dealGoHelloPayResponse");
            }
            guideRequestNo = requestNo;
            // Pushed again now that guideRequestNo is known, so third-party flows see it.
            ThirdPayImpl.setDirectPayParams(payToken, tradeNo, guideRequestNo, downgradeErrorInfo,
                    getGuidePlanInfos(), getAppId(), routerInfoJson, sceneCode);
            HashMap<String, Object> extendParams = new AnalyticsReporter.AnalyseParamsBuilder().add("dispatch_scene", "4").build();
            PayAnalytics.reportCustom("mt_pay_dispatch", extendParams);
            PayAnalytics.reportSystemCheck("b_pay_mt_pay_dispatch_sc", extendParams);
            // This adapter is the listener, so the outcome arrives in onGotPayResult as
            // "quickbank".
            PaymentChannelManager.getInstance().startPay(activity, "quickbank", mPaymentURL.getUrl(), tradeNo, this);
        } else {
            cashier.onCashierError("1150002", "");
            CashierAnalytics.reportView("b_pay_6f1taqcl_mv",
                    new AnalyticsReporter.ExtraParamsBuilder().add("type", mPaymentURL.getPayType()).build());
            finishWithResult(null);
            DeskAnalyse.recordErrorCode(-11104);
            DeskAnalyse.recordResultCode(-11029);
        }
    }

    public void finishWithResult(String result) {
        // No-op while activity is null, i.e. before checkAvailable has run; otherwise it always
        // downgrades to "standard-cashier" with the given result.
        if (activity != null) {
            activity.downgradeCashier(getCashierType(), "standard-cashier", result);
            CashierAnalytics.reportView("b_pay_5h5fmch0_mv",
                    new AnalyticsReporter.AnalyseParamsBuilder().add("message", result).build());
        }
    }

    public final void onMeituanPayResult(String payType, int payStatus, PayFailInfo payFailInfo) {
        // payStatus 1 is success, 0 failure, -1 ignored, 12 a wrapped third-party result, and any
        // other value a cancel.
        if (payStatus == 1) {
            DeskAnalyse.recordPaySuccess();
            CashierAnalytics.reportView("b_pay_ydxzmlrc_mv",
                    new AnalyticsReporter.ExtraParamsBuilder().add("pay_type", payType).build());
            onPaySuccess();
            PayCacheManager.getInstance().clear();
        } else if (payStatus == 0) {
            try {
                JSONObject jsonObject = null;
                if (payFailInfo != null && !TextUtils.isEmpty(payFailInfo.getExtra())) {
                    jsonObject = new JSONObject(payFailInfo.getExtra());
                }
                // A failure downgrades to the standard cashier unless the extra JSON has action
                // "downgrade_to_business". With null payFailInfo, the result is null and error
                // code -9753 is recorded.
                if (jsonObject == null || !jsonObject.has("action")
                        || !TextUtils.equals(jsonObject.getString("action"), "downgrade_to_business")) {
                    finishWithResult(buildFailInfoJson(payFailInfo));
                    DeskAnalyse.recordResultCode(-11034);
                    DeskAnalyse.recordErrorCode(payFailInfo != null ? payFailInfo.getErrorCode() : -9753);
                } else {
                    onDowngradeToBusiness();
                }
                PayCacheManager.getInstance().clear();
            } catch (JSONException e) {
                AnalyticsReporter.logException(e, "MTHalfCashier_onGotMeituanPayResult", null);
                finishWithResult(buildFailInfoJson(payFailInfo));
                DeskAnalyse.recordResultCode(-11034);
                DeskAnalyse.recordErrorCode(payFailInfo != null ? payFailInfo.getErrorCode() : -9753);
                PayCacheManager.getInstance().clear();
            }

        } else if (payStatus != -1) {
            // Example extra {"third_pay_type":"x","third_result":1} becomes onThirdPayResult("x",
            // 1, payFailInfo). Malformed extra is only logged, with no downgrade or cancel.
            if (payStatus == 12) {
                try {
                    JSONObject extraJson = new JSONObject(payFailInfo.getExtra());
                    String thirdPayType = extraJson.getString("third_pay_type");
                    int thirdPayResult = extraJson.getInt("third_result");
                    onThirdPayResult(thirdPayType, thirdPayResult, payFailInfo);
                } catch (JSONException e) {
                    AnalyticsReporter.logException(e, "MTHalfCashier_onGotMeituanPayResult", null);
                }
            } else {
                PayCacheManager.getInstance().clear();
                cashier.onPayCancel("");
            }
        }
    }

    public void onDowngradeToBusiness() {
        cashier.downgradeToBusiness();
    }

    public final void onPaySuccess() {
        // Status is set before notifying and finishing, so the finish with code 1 sees "success".
        activity.setResultStatus("success");
        activity.notifyPaySuccess();
        activity.finishCashier(1);
    }

    public final void onThirdPayResult(String thirdPayType, int thirdPayResult, PayFailInfo payFailInfo) {
        ensurePayResultHandler();
        // The handler decides the third-party outcome; this method only adds a success record when
        // the result is 1.
        payResultHandler.handleResult(thirdPayType, thirdPayResult, payFailInfo);
        if (thirdPayResult == 1) {
            DeskAnalyse.recordPaySuccess();
        }
    }

    public final void ensurePayResultHandler() {
        // Built once from the values current at that moment; later reassignments of tradeNo,
        // payToken and the rest are not passed to it.
        if (payResultHandler == null) {
            payResultHandler = new PayResultHandler(cashier, activity, tradeNo, payToken, routerInfoJson, sceneCode);
        }
    }

    public final String getAppId() {
        // Router JSON is parsed again on each call. The result is "" when routerInfoJson is empty
        // or malformed or has no app_id, since optString defaults to "".
        String appId = "";
        if (!TextUtils.isEmpty(routerInfoJson)) {
            try {
                JSONObject jsonObject = new JSONObject(routerInfoJson);
                appId = jsonObject.optString("app_id");
            } catch (JSONException e) {
                AnalyticsReporter.logException(e, "MTHalfPageCashier_start_parseJson", null);
            }
        }
        return appId;
    }

    /**
     * 将JSON格式的字符串转变为MAP
     */
    public final HashMap<String, String> parseJsonToMap(String params) {
        // Each value goes through optString, so nested values become their JSON text:
        // {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}". On a parse failure, the entries
        // gathered so far are returned, which is empty if the constructor failed.
        HashMap<String, String> paramsMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator nameItr = jsonObject.keys();
            while (nameItr.hasNext()) {
                String key = (String) nameItr.next();
                String value = jsonObject.optString(key);
                paramsMap.put(key, value);
            }
        } catch (Exception e) {
            CatAnalyse.report("MTHalfPageCashier", "json 解析异常 " + cashierUri.toString());
        }
        return paramsMap;
    }

    /**
     * 构建透传参数
     */
    public final String buildTransmissionParam() {

        // Yields
        // {"mtp_native_info":{"cashier_paytoken":…,"downgrade_error_info":…,"app_id":…,"install_app":…}}.
        // org.json omits keys whose value is null, so a cleared downgradeErrorInfo leaves no
        // entry. If a put throws, whatever was already added is still returned.
        JSONObject transJson = new JSONObject();
        JSONObject windowInfoJson = new JSONObject();
        try {
            windowInfoJson.put("cashier_paytoken", payToken);
            windowInfoJson.put("downgrade_error_info", downgradeErrorInfo);
            windowInfoJson.put("app_id", getAppId());
            windowInfoJson.put("install_app", InstalledAppUtils.getInstalledApps(activity.getApplicationContext()));
            transJson.put("mtp_native_info", windowInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transJson.toString();
    }

    public final String getGuidePlanInfos() {
        // Same parsing as getAppId, for "guide_plan_infos"; empty, malformed or missing input
        // yields "".
        String guidePlanInfos = "";
        if (!TextUtils.isEmpty(routerInfoJson)) {
            try {
                JSONObject jsonObject = new JSONObject(routerInfoJson);
                guidePlanInfos = jsonObject.optString("guide_plan_infos");
            } catch (JSONException e) {
                AnalyticsReporter.logException(e, "StandardCashier_start_parseJson", null);
            }
        }
        return guidePlanInfos;
    }

    public static String buildFailInfoJson(PayFailInfo payFailInfo) {
        // Null input gives null, which finishWithResult passes through. For example, code 5 with
        // message "m" yields
        // {"pay_err_code":5,"pay_err_msg":"m","jump_from_product":"preposed-mtcashier"}. Code -1
        // and an empty message are each omitted independently.
        if (payFailInfo == null) {
            return null;
        }
        JSONObject errorJson = new JSONObject();
        int payErrorCode = payFailInfo.getErrorCode();
        String msg = payFailInfo.getMsg();
        try {
            if (payErrorCode != -1) {
                errorJson.put("pay_err_code", payErrorCode);
            }
            if (!TextUtils.isEmpty(msg)) {
                errorJson.put("pay_err_msg", msg);
            }
            errorJson.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException e) {
            AnalyticsReporter.logException(e, "MTHalfPageCashier_getPreComponentFailInfo", null);
        }
        return errorJson.toString();
    }

    public static String buildExceptionInfoJson(PayException payException) {
        if (payException == null) {
            return null;
        }
        JSONObject errorJson = new JSONObject();
        int code = payException.getCode();
        String msg = payException.getMessage();
        try {
            // Unlike buildFailInfoJson, the message is kept only when the code is not -1, so a -1
            // exception yields just jump_from_product.
            if (code != -1) {
                errorJson.put("pay_err_code", code);
                if (!TextUtils.isEmpty(msg)) {
                    errorJson.put("pay_err_msg", msg);
                }
            }
            errorJson.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException e) {
            AnalyticsReporter.logException(e, "MTHalfPageCashier_getPreComponentFailInfo", null);
        }
        return errorJson.toString();
    }

    @Override
    public PayPageHost.PageType getPageType(int i) {
        // Every page index maps to CASHIER.
        return PayPageHost.PageType.CASHIER;
    }
}
