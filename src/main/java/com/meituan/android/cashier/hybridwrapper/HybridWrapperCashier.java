/*
 * Decides whether the hybrid cashier may handle a payment, launches it, and turns its result into
 * the host activity's result. isAvailable must run before start: it copies the trade parameters,
 * the host activity and its tracker into fields that start and the result handlers read later.
 * start launches the hybrid page with request code 92; onActivityResult reacts only to that code
 * and dispatches to downgrade, cancel or success handling. Most methods first ask
 * PatchProxy.isSupport whether a replacement is registered and, if so, return the dispatched
 * result instead of running their own body.
 */
package com.meituan.android.cashier.hybridwrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.common.CashierAnalyse;
import com.meituan.android.cashier.common.CashierTracker;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.common.statistics.utils.StatisticsUtil;
import com.meituan.android.hybridcashier.HybridCashierLauncher;
import com.meituan.android.hybridcashier.config.HybridCashierConfig;
import com.meituan.android.hybridcashier.downgrade.DowngradeBean;
import com.meituan.android.hybridcashier.hook.ActivityLifecycleHook;
import com.meituan.android.hybridcashier.report.HybridReporter;
import com.meituan.android.neohybrid.report.ReportParams;
import com.meituan.android.neohybrid.util.OfflineUtil;
import com.meituan.android.neohybrid.util.gson.GsonUtil;
import com.meituan.android.paybase.common.activity.ActivityConfig;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HybridWrapperCashier implements ICashier {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * These fields are set only in isAvailable, from the CashierParams and the host; they stay
     * null until it has run past its null-uri check.
     */
    public Activity activity;
    public Uri cashierUri;
    public String tradeNo;
    public String payToken;
    public String merchantNo;
    public String backUrl;
    public String extraData;
    /**
     * Raw is_cancel_to_url query value; only the exact string "true" makes a cancel open backUrl.
     */
    public String cancelToUrlFlag;
    /**
     * Same object as activity, seen through its CashierTracker interface.
     */
    public CashierTracker tracker;

    /**
     * Returns false at once for a null uri, without touching any field. Otherwise it stores the
     * params and reports status. It then returns true if the merchant is on the hybrid allow-list,
     * or if all four gray-release conditions pass.
     */
    @Override
    public final <T extends FragmentActivity & CashierTracker & RequestCallback> boolean isAvailable(T activity, CashierParams params) {
        if (PatchProxy.isSupport(new Object[]{activity, params}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity, params}, this, quickRedirect, false, "");
        }

        // This local copy of merchant_no shadows the field of the same name; getQueryParameter
        // returns null when the parameter is absent.
        String merchantNo = null;

        if (params.uri == null) {
            return false;
        } else {
            merchantNo = params.uri.getQueryParameter("merchant_no");
            this.cashierUri = params.uri;
            this.tradeNo = params.tradeNo;
            this.payToken = params.payToken;
            this.merchantNo = merchantNo;
            this.backUrl = params.backUrl;
            this.extraData = params.extraData;
            this.cancelToUrlFlag = params.uri.getQueryParameter("is_cancel_to_url");
            this.activity = activity;
            this.tracker = activity;
        }

        // The context for the config and device-id checks comes from ConfigManager, not from the
        // activity passed in.
        Context context = ConfigManager.getInstance().context;
        // If a HybridCashierConfig patch is registered, its answer decides availability and the
        // report below is never sent.
        if (PatchProxy.isSupport(new Object[]{context, tradeNo, merchantNo}, null, HybridCashierConfig.quickRedirect, true, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, tradeNo, merchantNo}, null, HybridCashierConfig.quickRedirect, true, "");
        }

        //灰度报表上报
        ReportParams report = ReportParams.with("trade_no", tradeNo)
                .add("merchant_no", merchantNo)
                .add("last_resumed_page", ActivityLifecycleHook.getLastResumedPage());
        // 0：降级老收银台，1：离线包可用，2：其他
        int offlineStatus = 2;
        // offlineStatus keeps 2 unless a check matches. The downgrade flag wins over the offline
        // check: with a non-null hornConfig that asks for downgrade, the result is 0 even if
        // OfflineUtil would return true. With a null hornConfig, only OfflineUtil decides between
        // 1 and 2.
        if (PatchProxy.isSupport(new Object[0], null, HybridCashierConfig.quickRedirect, true, "", 4611686018427387904L)) {
            offlineStatus = (Integer) PatchProxy.accessDispatch(new Object[0], null, HybridCashierConfig.quickRedirect, true, "");
        } else if (HybridCashierConfig.hornConfig != null && HybridCashierConfig.hornConfig.isDowngradeOldCashier()) {
            offlineStatus = 0;
        } else if (OfflineUtil.isOffline(HybridCashierConfig.getHybridCashierUrl(),
                HybridCashierConfig.isOfflineEnabled().booleanValue(),
                HybridCashierConfig.isOfflineDefault().booleanValue())) {
            offlineStatus = 1;
        }
        // The report is sent before the availability decision, so it is recorded even when this
        // method goes on to return false.
        HybridReporter.report("", report.add("offline_status", Integer.valueOf(offlineStatus))
                .add("hybrid_cashier_url", HybridCashierConfig.getHybridCashierUrl()).map);

        //托底放行的商户
        boolean merchantEnabled;
        // merchantEnabled is true only when hybrid is enabled and hornConfig's enabled merchant
        // list contains merchantNo. A null hornConfig or a null list gives false.
        if (PatchProxy.isSupport(new Object[]{merchantNo}, null, HybridCashierConfig.quickRedirect, true, "", 4611686018427387904L)) {
            merchantEnabled = (Boolean) PatchProxy.accessDispatch(new Object[]{merchantNo}, null, HybridCashierConfig.quickRedirect, true, "");
        } else if (HybridCashierConfig.isHybridEnabled()) {
            merchantEnabled = PatchProxy.isSupport(new Object[]{merchantNo}, null, HybridCashierConfig.quickRedirect, true, "", 4611686018427387904L)
                    ? ((Boolean) PatchProxy.accessDispatch(new Object[]{merchantNo}, null, HybridCashierConfig.quickRedirect, true, "")).booleanValue()
                    : HybridCashierConfig.hornConfig != null
                    && HybridCashierConfig.hornConfig.getEnabledHybridMerchantNo() != null
                    && HybridCashierConfig.hornConfig.getEnabledHybridMerchantNo().contains(merchantNo);
        } else {
            merchantEnabled = false;
        }

        // A merchant not on the list needs every check to pass: hybrid enabled, last resumed page
        // enabled, gray enabled, and the device id inside the gray range. Example: with the first
        // three true and the device outside the range, the method returns false.
        if (!merchantEnabled) {
            if (PatchProxy.isSupport(new Object[]{context}, null, HybridCashierConfig.quickRedirect, true, "", 4611686018427387904L)
                    ? !((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, HybridCashierConfig.quickRedirect, true, "")).booleanValue()
                    : !HybridCashierConfig.isHybridEnabled()
                    || !HybridCashierConfig.isPageEnabled(ActivityLifecycleHook.getLastResumedPage())
                    || !HybridCashierConfig.isGrayEnabled()
                    || !HybridCashierConfig.isUserInGray(StatisticsUtil.getDeviceId(context))) {
                //不满足灰度条件，降级到老收银台
                return false;
            }
        }

        return true;
    }

    /**
     * Order matters: trackStart, then the trade-parameter check, which on failure reports
     * trackFailure and returns without launching. Logging and init follow, then the launch, and
     * trackSuccess only at the end. The host activity must be an MTCashierActivity, or the cast
     * throws.
     */
    @Override
    public final void start(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, quickRedirect, false, "");
            return;
        }

        tracker.trackStart("hybrid_cashier");

        if (!((MTCashierActivity) activity)
                .checkTradeParams(true)) {
            tracker.trackFailure("", "tradeNo or token is null");
            return;
        }

        AnalyseUtils
                .log("",
                        new AnalyseUtils.MapBuilder().put("page_name", ActivityLifecycleHook.getLastResumedPage()).map);
        CatUtils.report("", 200);
        CashierAnalyse.log("", new AnalyseUtils.MapBuilder().put("cashier_type", "hybrid_cashier").map);

        HybridCashierInit.init(activity);
        if (PatchProxy.isSupport(new Object[]{activity, tradeNo, payToken, merchantNo, cashierUri}, null, HybridCashierLauncher.quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, tradeNo, payToken, merchantNo, cashierUri}, null, HybridCashierLauncher.quickRedirect, true, "");
        } else {
            // Before launching, the hornConfig serialized to JSON by Gson, or a patched string, is
            // reported.
            HybridReporter.report("", ReportParams.with("horn",
                    PatchProxy.isSupport(new Object[0], null, HybridCashierConfig.quickRedirect, true, "", 4611686018427387904L)
                            ? (String) PatchProxy.accessDispatch(new Object[0], null, HybridCashierConfig.quickRedirect, true, "")
                            : GsonUtil.getGson().toJson(HybridCashierConfig.hornConfig)).map);
            // The launch URI carries the trade values plus four parameters copied straight from
            // the incoming cashier URI.
            Uri.Builder builder = Uri.parse("meituanpayment://hybrid_cashier/launch").buildUpon();
            builder.appendQueryParameter("tradeno", tradeNo);
            builder.appendQueryParameter("pay_token", payToken);
            builder.appendQueryParameter("merchant_no", merchantNo);
            builder.appendQueryParameter("last_resumed_page", ActivityLifecycleHook.getLastResumedPage());
            builder.appendQueryParameter("bizt_channel_code", cashierUri.getQueryParameter("bizt_channel_code"));
            builder.appendQueryParameter("i_cashier_type", cashierUri.getQueryParameter("i_cashier_type"));
            builder.appendQueryParameter("ext_param", cashierUri.getQueryParameter("ext_param"));
            builder.appendQueryParameter("extra_data", cashierUri.getQueryParameter("extra_data"));
            builder.appendQueryParameter("neo_scene", "hybrid_cashier");
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            // SINGLE_TOP reuses a matching activity already at the top of the task instead of
            // stacking a new one. setPackage keeps the implicit intent inside this app.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setPackage(activity.getPackageName());
            // Request code 92 must match the check in onActivityResult, or the result is ignored.
            activity.startActivityForResult(intent, 92);
        }

        // This runs once the launch is issued, or once a patch has handled it, before any payment
        // result arrives.
        tracker.trackSuccess("hybrid_cashier");
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public final void onInitFinished(boolean bInitSuccess) {

    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestStart(int action) {

    }

    @Override
    public void onRequestSucc(int action, Object result) {

    }

    @Override
    public void onRequestException(int action, Exception exp) {

    }

    @Override
    public void onRequestFinal(int action) {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final ActivityConfig.PageType getPageType(int position) {
        // The same page type is returned for every position.
        return ActivityConfig.PageType.CASHIER;
    }

    @Override
    public final String getCashierType() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "");
        }
        // This string is also passed as the "from" cashier to switchCashier in
        // onResultFailDowngrade, so the two must stay equal.
        return "cashiertype_hybrid_cashier";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, quickRedirect, false, "");
            return;
        }
        // Results for other request codes are ignored. Result code 0 equals
        // Activity.RESULT_CANCELED and goes to cancel. Code 703710 goes to downgrade. Any other
        // code, including RESULT_OK (-1), counts as success.
        if (requestCode == 92) {
            switch (resultCode) {
                case 703710:
                    onResultFailDowngrade(intent);
                    break;
                case 0:
                    onResultCancel();
                    break;
                default:
                    onResultSuccess(resultCode);
                    break;
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onDestroy() {

    }

    /**
     * Reads a DowngradeBean from the "downgrade_message" extra. Cashier type "native" switches to
     * the standard cashier with no URL; the other recognised type switches to the icashier with
     * the bean's degrade URL. A null intent, a null bean or any other type does nothing, so the
     * host activity stays open.
     */
    private void onResultFailDowngrade(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "");
            return;
        }
        if (intent != null) {
            DowngradeBean downgradeBean =
                    (DowngradeBean) intent.getSerializableExtra("downgrade_message");
            if (downgradeBean != null) {
                if ("native".equals(downgradeBean.getCashierType())) {
                    ((MTCashierActivity) activity)
                            .switchCashier("cashiertype_hybrid_cashier",
                                    "cashiertype_standard_cashier", null);
                } else if ("".equals(downgradeBean.getCashierType())) {
                    String degradeUrl = downgradeBean.getDegradeUrl();
                    ((MTCashierActivity) activity)
                            .switchCashier("cashiertype_hybrid_cashier",
                                    "cashiertype_icashier", degradeUrl);
                }
            }
        }
    }

    /**
     * backUrl is opened only when cancelToUrlFlag is exactly "true" and backUrl is non-empty; it
     * is opened before the host records "cancel", sets RESULT_CANCELED and finishes.
     */
    private void onResultCancel() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "");
            return;
        }
        if (TextUtils.equals("true", cancelToUrlFlag) && !TextUtils.isEmpty(backUrl)) {
            UriUtils.open(activity, backUrl, false);
        }
        ((MTCashierActivity) activity).payResult = "cancel";
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Unlike cancel, any non-empty backUrl is opened, with no flag check. The host always gets
     * RESULT_OK with result=1 and the stored extraData; resultCode itself is only passed to the
     * patch dispatch and is never forwarded.
     */
    private void onResultSuccess(int resultCode) {
        if (PatchProxy.isSupport(new Object[]{resultCode}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resultCode}, this, quickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(backUrl)) {
            UriUtils.open(activity, backUrl, false);
        }
        ((MTCashierActivity) activity).payResult = "success";
        Intent intent = new Intent();
        intent.putExtra("result", 1);
        intent.putExtra("extra_data", extraData);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
