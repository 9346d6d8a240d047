/*
 * Routes requests from an H5 page into native payment flows and carries their results back to the
 * page. exec reads request_code and request_data from the bridge arguments and picks one branch: a
 * native sign/pay process, the standard cashier, the hybrid half-page cashier, another
 * verification method, or handling the half-page cashier's result. Values that later steps read
 * are stored through PayUtils.save before ProcessManager starts the process. Failures in the
 * result branch either finish PayActivity with an action JSON (downgradeToStandardCashier,
 * downgradeToBusiness) or go to PayErrorHandler. callBackData forwards a JSONObject to the page
 * and turns anything else into a data error.
 */
package com.meituan.android.pay.jshandler;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.pay.desk.component.data.ComponentDataUtils;
import com.meituan.android.pay.fragment.AdditionVerifyFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.PayProcessCallback;
import com.meituan.android.pay.process.ProcessManager;
import com.meituan.android.pay.utils.PayErrorHandler;
import com.meituan.android.pay.utils.PayAnalytics;
import com.meituan.android.pay.utils.HandlerRegistry;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.moduleinterface.FinanceJsHandler;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.android.paybase.webview.jshandler.PayBaseJSHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the JS bridge handler and also as the PayProcessCallback, so one instance both starts a
 * flow and receives its progress data.
 */
public class HybridMeituanPayJSHandler extends PayBaseJSHandler implements FinanceJsHandler, PayProcessCallback {
    /**
     * h5的入参对应key
     */
    public static final String KEY_ACTION = "action";
    /**
     * Top-level argument keys such as web_url, pay_params and other_verify_type sit beside
     * request_code in the bridge arguments, not inside request_data.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_DATA_WEB_URL = "web_url";
    public static final String KEY_DATA_PAY_PARAMS = "pay_params";
    public static final String KEY_DATA_PSW_ERR_COUNT = "password_error_count"; //密码错误次数
    public static final String KEY_DATA_OTHER_VERIFY_TYPE = "other_verify_type";

    /**
     * The hybrid_info value is read twice: once as its raw JSON text, which is saved, and once as
     * an object, which supplies launch_url and entry_code.
     */
    public static final String KEY_DATA_HYBRID_INFO = "hybrid_info";
    public static final String KEY_ENTRY_CODE = "entry_code";

    /**
     * resultCode, resultData, error and is_degrade are read only in the DEAL_RESULT_DATA branch,
     * from request_data and from the parsed resultData string.
     */
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_RESULT_DATA = "resultData";
    public static final String KEY_RESULT_ERROR = "error"; //失败时的错误信息
    public static final String KEY_IS_DEGRADE = "is_degrade";

    /**
     * 功能流转的请求码及请求数据
     */
    public static final String DATA_KEY_REQUEST_CODE = "request_code";
    public static final String DATA_KEY_REQUEST_DATA = "request_data";

    /**
     * Request codes compared against request_code in exec. A missing request_code reads as 0
     * through optInt, matches none of them and gets CODE_ERROR_NO_RECOGNIZED.
     */
    public static final int DEAL_NATIVE_SIGN_PROCESS = 12000;
    public static final int DEAL_H5_PROCESS = 12010;
    public static final int DEAL_HYBRID_PROCESS = 12020;
    public static final int DEAL_OTHER_VERIFY_METHOD = 12030;
    public static final int DEAL_RESULT_DATA = 12040;

    /**
     * Action values written under the action key into the JSON that the two downgrade methods pass
     * to PayActivity.finishWithResult.
     */
    public static final String VAL_DOWNGRADE_STANDARD_CASHIER = "downgrade_standard_cashier"; //降级标准收银台
    public static final String VAL_DOWNGRADE_TO_BUSINESS = "downgrade_to_business"; //告诉接入方走降级返回参数

    //收银台-回调码 支付成功
    public static final int KEY_PORTAL_RESULT_OK = -1;
    //不识别的业务码
    public static final int CODE_ERROR_NO_RECOGNIZED = -404;
    //数据有误
    public static final int CODE_ERROR_DATA = -405;


    /**
     * Every method first asks PatchProxy whether a redirect is installed for its id; if so, the
     * redirect's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a fixed method name string, unless a patch redirect supplies another.
     */
    @Override
    public String getMethodName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4517147)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4517147);
        }
        return "pay.hybridMtpCashierTransferProcess";
    }

    @Override
    public Class<?> getHandlerClass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2099)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2099);
        }
        return getClass();
    }

    /**
     * Checks run in order: host activity present, then arguments present, then the request code is
     * dispatched. Any exception thrown inside the dispatch is reported and answered with
     * CODE_ERROR_DATA. Each branch casts the host to FragmentActivity, so the host must be one.
     */
    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11532646)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11532646);
            return;
        }

        // Without an activity, no flow can be started, so the page gets error code 11 at once.
        Activity hostActivity = jsHost().getActivity();
        if (hostActivity == null) {
            jsCallbackError(11, "activity为空");
            return;
        }

        JSONObject argJson = jsBean().argsJson;
        if (argJson == null) {
            jsCallbackError(CODE_ERROR_DATA, "数据有误");
            return;
        }
        int requestCode;
        try {
            // Registration happens before any parsing, so it is already in place even if a later
            // step throws. Several branches register the same instance again after starting their
            // flow.
            HandlerRegistry.getInstance().register(this); //注册回调
            requestCode = argJson.optInt(DATA_KEY_REQUEST_CODE);
            JSONObject requestDataJson = argJson.optJSONObject(DATA_KEY_REQUEST_DATA); //requestCode对应的请求数据
            JSONObject payParamsJson = argJson.optJSONObject(KEY_DATA_PAY_PARAMS); //Map<String, String> 参数, 验证需要的参数地址、偏好设置等
            // Converted before the switch, so a malformed pay_params fails every request code, not
            // just the verify branch that uses the map.
            final HashMap<String, String> payParamsMap = ComponentDataUtils.toParamMap(payParamsJson);

            String hybridInfo;
            JSONObject hybridInfoJson;
            String biz_launch_url;

            switch (requestCode) {
                case DEAL_NATIVE_SIGN_PROCESS: //native签约、支付
                    /**
                     * requestData 直接就是BankInfo
                     */
                    String data = requestDataJson.optString(KEY_DATA);
                    // request_data.data holds BankInfo as a JSON string, parsed with the shared
                    // Gson instance.
                    BankInfo bankInfo = GsonUtils.getGson().fromJson(data, BankInfo.class);
                    ProcessManager.getInstance().startProcess((FragmentActivity) hostActivity, bankInfo);
                    HandlerRegistry.getInstance().register(this);
                    break;
                case DEAL_H5_PROCESS: //标准收银台
                    // web_url is read from the top-level arguments. When it is empty, the branch
                    // ends without starting a flow and without sending an error to the page.
                    String web_url = argJson.optString(KEY_DATA_WEB_URL);  // 数据：web_url
                    if (!TextUtils.isEmpty(web_url)) {
                        PayUtils.save("web_url", web_url);
                        ProcessManager.getInstance().startProcess((FragmentActivity) hostActivity, null);
                        HandlerRegistry.getInstance().register(this);
                    }
                    break;
                case DEAL_HYBRID_PROCESS: //新版混合半页收银台
                    hybridInfo = argJson.optString(KEY_DATA_HYBRID_INFO);
                    // getJSONObject throws when hybrid_info is missing or is not an object, so
                    // that case reaches the catch and yields CODE_ERROR_DATA instead of the silent
                    // break below.
                    hybridInfoJson = argJson.getJSONObject(KEY_DATA_HYBRID_INFO);
                    if (TextUtils.isEmpty(hybridInfo) || hybridInfoJson == null) {
                        break;
                    }
                    // The launch URL and the raw hybrid_info text are saved before startProcess,
                    // so the process started with null BankInfo can read them back.
                    biz_launch_url = hybridInfoJson.optString("launch_url");
                    if (TextUtils.isEmpty(biz_launch_url)) {
                        break;
                    }
                    analyseStartHybridSignPay(hybridInfoJson.optInt(KEY_ENTRY_CODE));
                    PayUtils.save("launch_url", biz_launch_url);
                    PayUtils.save(KEY_DATA_HYBRID_INFO, hybridInfo);
                    ProcessManager.getInstance().startProcess((FragmentActivity) hostActivity, null);
                    HandlerRegistry.getInstance().register(this);
                    break;
                case DEAL_OTHER_VERIFY_METHOD: //其他验证方式
                    // Precondition: other_verify_type must be an object holding an integer
                    // password_error_count. If it does not, the exception lands in the catch and
                    // the page gets CODE_ERROR_DATA.
                    int pswErrCount = argJson.optJSONObject(KEY_DATA_OTHER_VERIFY_TYPE).getInt(KEY_DATA_PSW_ERR_COUNT); //密码错误次数
                    String other_verify_type = argJson.optString(KEY_DATA_OTHER_VERIFY_TYPE);
                    OtherVerifyType otherVerifyType = GsonUtils.getGson().fromJson(other_verify_type, OtherVerifyType.class);
                    // submit_url comes from pay_params, so that object must be present in this
                    // branch.
                    String url = payParamsJson.optString("submit_url");
                    AdditionVerifyFragment.show((FragmentActivity) hostActivity, otherVerifyType, url, payParamsMap, null, pswErrCount);
                    HandlerRegistry.getInstance().register(this); //回调
                    break;
                case DEAL_RESULT_DATA: //半页-获取结果
                    // The result event is sent before any parsing, so it counts every result
                    // request, including those that fail to parse.
                    analyseHybridHalfPageCashierResult();
                    // 准备数据
                    int resultCode = requestDataJson.optInt(KEY_RESULT_CODE);
                    String resultDataString = requestDataJson.optString(KEY_RESULT_DATA); //json串resultData
                    // 构建解析需要的bean模型
                    JSONObject  resultJsonObject = new JSONObject(resultDataString);
                    ComponentDataUtils.toParamMap(resultJsonObject.optJSONObject(KEY_DATA_PAY_PARAMS)); //resultData内的pay_params
                    boolean isDegrade = resultJsonObject.optBoolean(KEY_IS_DEGRADE);
                    // 解析结果
                    if (resultCode == KEY_PORTAL_RESULT_OK) { // 成功时进入下一步
                        analyseHybridHalfPageCashierPaySucc();
                        // 成功后依赖返回的数据
                        JSONObject successData = resultJsonObject.optJSONObject(KEY_DATA);
                        // A data object after success means the native process must continue with
                        // that BankInfo. Without one, the payment ends by finishing PayActivity.
                        if (successData != null) {
                            BankInfo successBankInfo = GsonUtils.getGson().fromJson(resultJsonObject.optString(KEY_DATA), BankInfo.class);
                            ProcessManager.getInstance().startProcess((FragmentActivity) hostActivity, successBankInfo);
                        } else { //支付结果码是success，后续流程结束
                            PayActivity.finishPay(hostActivity);
                        }
                    } else { // 失败时降级设计
                        // The failure path checks in order: is_degrade first, then an error
                        // object, then falls back to a business downgrade. So is_degrade true wins
                        // even when an error object is present.
                        if (isDegrade) {
                            analyseHybridHalfPageCashierDowngrade();
                            downgradeToStandardCashier(hostActivity, null, 0);
                        } else {
                            JSONObject errorJsonObject = resultJsonObject.optJSONObject(KEY_RESULT_ERROR); //失败时依赖此json内容
                            if (errorJsonObject != null) {
                                // The error object is parsed into a PayException from its JSON
                                // text and handed to PayErrorHandler with the host activity.
                                PayException sdkException = GsonUtils.getGson().fromJson(resultJsonObject.optString(KEY_RESULT_ERROR), PayException.class);
                                PayErrorHandler.handle(hostActivity, sdkException, 3);
                            } else {
                                downgradeToBusiness(hostActivity, null, 0);
                            }
                        }
                    }
                    break;
                // Returns right away, so unknown codes reach the page only as this error and never
                // go through the catch.
                default:
                    jsCallbackError(CODE_ERROR_NO_RECOGNIZED, "无法识别的功能流转码");
                    return;
            }
        } catch (Exception e) {
            AnalyticsReporter.reportError(e, "HybridMeituanPayJsHandler_exec", null);
            jsCallbackError(CODE_ERROR_DATA, "数据有误");
        }
    }

    /**
     * Only a JSONObject is forwarded as a success callback to the page. Any other type, including
     * null, becomes CODE_ERROR_DATA.
     */
    @Override // SDK -> H5（h5 提供的回调）
    public void callBackData(Object payProgressBean) {
        if (PatchProxy.isSupport(new Object[]{payProgressBean}, this, changeQuickRedirect, 7170918)) {
            PatchProxy.accessDispatch(new Object[]{payProgressBean}, this, changeQuickRedirect, 7170918);
            return;
        }

        if (payProgressBean instanceof JSONObject) {
            jsCallback((JSONObject) payProgressBean);
        } else {
            jsCallbackError(CODE_ERROR_DATA, "数据有误");
        }
    }

    /**
     * 标准收银台降级
     */
    private void downgradeToStandardCashier(Activity activity, String data, int paySuccessCallbackCode) {
        if (PatchProxy.isSupport(new Object[]{activity, data, paySuccessCallbackCode}, this, changeQuickRedirect, 5127905)) {
            PatchProxy.accessDispatch(new Object[]{activity, data, paySuccessCallbackCode}, this, changeQuickRedirect, 5127905);
            return;
        }
        // The result string is a one-field JSON, {"action":"downgrade_standard_cashier"}, built
        // with Gson's JsonObject and turned into text by String.valueOf.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_ACTION, VAL_DOWNGRADE_STANDARD_CASHIER);
        // A code of 0 is replaced by -11028. For example, 0 becomes -11028 while 5 stays 5. exec
        // always passes 0, so its downgrades always finish with -11028 and null data.
        PayActivity.finishWithResult(activity, data, paySuccessCallbackCode == 0 ? -11028 : paySuccessCallbackCode, String.valueOf(jsonObject));
    }

    /**
     * 业务降级
     */
    private void downgradeToBusiness(Activity activity, String data, int paySuccessCallbackCode) {
        if (PatchProxy.isSupport(new Object[]{activity, data, paySuccessCallbackCode}, this, changeQuickRedirect, 7293427)) {
            PatchProxy.accessDispatch(new Object[]{activity, data, paySuccessCallbackCode}, this, changeQuickRedirect, 7293427);
            return;
        }
        // Same shape as the standard-cashier downgrade, but the action value is
        // downgrade_to_business.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_ACTION, VAL_DOWNGRADE_TO_BUSINESS);
        // Uses the same 0 to -11028 substitution, so the two downgrades differ only in their
        // action string.
        PayActivity.finishWithResult(activity, data, paySuccessCallbackCode == 0 ? -11028 : paySuccessCallbackCode, String.valueOf(jsonObject));
    }

    /**
     * Reports the start of a hybrid sign/pay with from set to hybrid_info's entry_code; optInt
     * gives 0 when entry_code is missing.
     */
    private static void analyseStartHybridSignPay(int from) {
        if (PatchProxy.isSupport(new Object[]{from}, null, changeQuickRedirect, 2931430)) {
            PatchProxy.accessDispatch(new Object[]{from}, null, changeQuickRedirect, 2931430);
            return;
        }
        PayAnalytics.sendEventWithParams("c_8l4w761d", "b_pay_thyfohxa_mc", null, new AnalyticsReporter.AnalyseParamsBuilder()
                .put("from", from)
                .build());
    }

    /**
     * Sends a click event and a plain event under fixed ids. The two methods below follow the same
     * pattern for pay success and for downgrade.
     */
    private static void analyseHybridHalfPageCashierResult() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6002682)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6002682);
            return;
        }

        PayAnalytics.sendClick("b_pay_hybrid_mt_get_result_sc", null);
        PayAnalytics.sendEvent("hybrid_mt_get_result", null, null);
    }

    private static void analyseHybridHalfPageCashierPaySucc() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2298450)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2298450);
            return;
        }

        PayAnalytics.sendClick("b_pay_hybrid_mt_pay_succ_sc", null);
        PayAnalytics.sendEvent("hybrid_mt_pay_succ", null, null);
    }

    private static void analyseHybridHalfPageCashierDowngrade() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14352422)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14352422);
            return;
        }

        PayAnalytics.sendClick("b_pay_hybrid_mt_downgrade_reason_sc", null);
        PayAnalytics.sendEvent("hybrid_mt_downgrade_reason", null, null);
    }

    /**
     * Returns a constant signature string unchanged, unless a patch redirect supplies another.
     */
    @Override
    public String getSignature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15714856)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15714856);
        }
        return "XuU00GD8JetFuSCBjB01ER/rVM3TGQ9TyBQi6STBlRb0XtZpAU5Hs2CUgR/3KcDKx0ekbvdmco8FDWCUw/BBBQ==";
    }
}
