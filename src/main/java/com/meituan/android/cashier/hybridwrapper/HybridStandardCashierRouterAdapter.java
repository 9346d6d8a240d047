/*
 * Routes the standard cashier into the Hybrid cashier and maps the Hybrid cashier's outcome back
 * to the router. onCreate copies the cashier parameters into fields. checkRouteAvailability then
 * picks a HybridCashierConfig from the route payload, or from Horn if the payload has none, and
 * vets it. onRouteInvoke reports analytics and calls launchHybridCashier, which starts the Hybrid
 * page with request code 2721. onActivityResult turns that page's result into router success,
 * fail, cancel or downgrade, or finishes the host activity directly.
 */
package com.meituan.android.cashier.hybridwrapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.hybridwrapper.result.HybridResult;
import com.meituan.android.cashier.hybridwrapper.result.HybridRouteResult;
import com.meituan.android.cashier.newrouter.remake.BaseRouterAdapter;
import com.meituan.android.cashier.newrouter.remake.RouterActions;
import com.meituan.android.hybridcashier.HybridCashierAPI;
import com.meituan.android.hybridcashier.cashier.HybridCashierSetting;
import com.meituan.android.hybridcashier.config.CashierSettingFactory;
import com.meituan.android.hybridcashier.config.bean.HybridCashierConfig;
import com.meituan.android.hybridcashier.config.horn.HornConfigLoader;
import com.meituan.android.hybridcashier.debug.HybridDebugger;
import com.meituan.android.hybridcashier.preset.HybridPresetManager;
import com.meituan.android.neohybrid.NeoHybridUtils;
import com.meituan.android.neohybrid.neo.preset.NeoPresetUtils;
import com.meituan.android.neohybrid.util.gson.GsonUtils;
import com.meituan.android.pay.base.utils.compute.BooleanUtils;
import com.meituan.android.pay.base.utils.debug.DebugUtils;
import com.meituan.android.pay.base.utils.exception.SafeCall;
import com.meituan.android.paybase.common.analyse.Analyse;
import com.meituan.android.paybase.common.analyse.cat.AnalyseCategory;
import com.meituan.android.paybase.downgrading.DowngradeInfo;
import com.meituan.android.paybase.downgrading.DowngradeManager;
import com.meituan.android.paybase.utils.LogUtils2;
import com.meituan.android.paybase.utils.UrlUtils;
import com.meituan.android.payrouter.remake.modules.load.data.LoadData;
import com.meituan.android.payrouter.remake.router.data.CheckResult;
import com.meituan.android.payrouter.remake.router.data.InvokeInfo;

import java.util.HashMap;

/**
 * 标准收银台——Hybrid收银台的路由入口
 */
public class HybridStandardCashierRouterAdapter extends BaseRouterAdapter {

    /**
     * Filled by initFromParams from the CashierParams; if the params are invalid or have no Uri,
     * these stay null.
     */
    public Uri cashierUri;
    public String merchantNo;
    public String cif;
    public String callbackUrl;
    public String extraData;
    public String downgradeInfo;
    public String lastResumedPage;
    /**
     * Chosen in checkRouteAvailability and passed to CashierSettingFactory at launch;
     * checkConfigAvailability may replace it with the preset config.
     */
    public HybridCashierConfig hybridCashierConfig;
    /**
     * Must be an MTCashierActivity, because the finish and result paths cast it without a check.
     */
    public Activity activity;

    /**
     * 通过路由配置拼装成 CashierSetting，然后启动Hybrid收银台
     */
    public final void launchHybridCashier(InvokeInfo invokeInfo) {
        // Passed as neo_scene so the launched page can tell it was reached through this route.
        String arrivalDyehMarkScene = "hybrid_cashier";

        Uri.Builder uriBuilder = Uri.parse(cashierUri.toString()).buildUpon();
        uriBuilder.scheme("meituanpayment")
                .authority("hybrid_cashier")
                .path("launch")
                .build();

        uriBuilder.appendQueryParameter("ext_param", downgradeInfo);
        uriBuilder.appendQueryParameter("last_resumed_page", lastResumedPage);
        uriBuilder.appendQueryParameter("merchant_no", merchantNo);
        uriBuilder.appendQueryParameter("cif", cif);
        uriBuilder.appendQueryParameter("neo_scene", arrivalDyehMarkScene);
        // downgrade_from is added only when the router reports a source, so a first-choice launch
        // carries no such key.
        String downgradeFrom = invokeInfo.getDowngradeFrom();
        if (!TextUtils.isEmpty(downgradeFrom)) {
            uriBuilder.appendQueryParameter("downgrade_from", downgradeFrom);
        }
        uriBuilder.appendQueryParameter("router_status", "1");
        // The setting is built from the finished Uri, so it sees every parameter appended above,
        // including router_status.
        HybridCashierSetting cashierSetting = CashierSettingFactory.create(hybridCashierConfig)
                .initFromUri(uriBuilder.build());

        // getNsfResponse declares Exception, hence the SafeCall wrapper; an empty result simply
        // leaves the setting without an nsf response.
        String nsfResponse = SafeCall.call(this::getNsfResponse);

        if (!TextUtils.isEmpty(nsfResponse)) {
            cashierSetting.setNsfResponse(nsfResponse);
        }

        // This is the same Uri the setting was built from, so the intent's data and the setting
        // agree.
        Uri uri = uriBuilder.build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        NeoHybridUtils.putExtra(intent, "hybrid_cashier_setting", cashierSetting, NeoHybridUtils.ExtraType.OBJ);
        HybridCashierAPI.applySingleTopFlag(intent);
        // Restricting the package keeps the ACTION_VIEW intent inside the host app rather than
        // offering it to other apps.
        intent.setPackage(getActivity().getPackageName());
        LoadData loadData = new LoadData(getRouterInfo().getRouterId());
        loadData.activity().setIntent(intent);
        // onActivityResult ignores any result whose request code is not this one.
        loadData.activity().setRequestCode(2721);
        load(loadData);
    }

    /**
     * Returns null both when the route carries no config and when its JSON fails to parse, so the
     * caller treats both cases the same way.
     */
    public final HybridCashierConfig loadRouteConfig() {
        HybridCashierConfig hybridCashierConfig = null;
        try {
            String cashierConfigStr = getCashierParams().getPreDispatcherCashierConfig("hybrid_standard_cashier");
            hybridCashierConfig = GsonUtils.getGson().fromJson(cashierConfigStr, HybridCashierConfig.class);
        } catch (Exception e) {
            LogUtils2.logError("HybridStandardCashierRouterAdapter_parseHybridCashierConfigFromRoute", e.getMessage());
        }
        return hybridCashierConfig;
    }

    @Override
    public CheckResult checkRouteAvailability() {
        // An invalid CashierParams fails with code 001 before any config is read; onCreate skips
        // initialisation in the same case.
        if (!CashierParams.checkValid(getCashierParams())) {
            return CheckResult.fail("001", "cashierParams is null");
        }
        hybridCashierConfig = loadRouteConfig();
        if (hybridCashierConfig != null) { // 如果路由配置提供了CashierSetting
            // false marks the config as route-supplied, which selects the routing_* failure
            // reasons and skips the local-only checks.
            return checkConfigAvailability(false);
        }
        // 如果路由配置没有提供CashierSetting，读Horn配置
        DowngradeInfo downgradeInfo = DowngradeManager.getInstance().getDowngradeInfo();
        // A null DowngradeInfo counts as not a downgrade theme.
        boolean isDowngradeTheme = (downgradeInfo != null && downgradeInfo.isDowngradeTheme());
        // lastResumedPage comes from initFromParams, so onCreate must already have run.
        hybridCashierConfig = HornConfigLoader.loadConfig(isDowngradeTheme, this.lastResumedPage);
        return checkConfigAvailability(true);
    }

    /**
     * true means the config came from Horn (local_* reasons plus the empty and page checks); false
     * means it came from the route. The checks run in order and stop at the first failure.
     */
    public final CheckResult checkConfigAvailability(boolean localOrRouting) {
        HybridDebugger debugger = DebugUtils.getDebugger(HybridDebugger.class);
        // The debugger may change the config before any check, so debug overrides also affect the
        // availability decision.
        if (debugger.isEnabled("debugConfig")) {
            debugger.overrideConfig(hybridCashierConfig);
        }
        if (localOrRouting && hybridCashierConfig == null) {
            return CheckResult.fail("", "local_config_empty");
        }
        DowngradeInfo downgradeInfo = DowngradeManager.getInstance().getDowngradeInfo();
        // The page-feature check runs only when downgrade info exists and is not a downgrade
        // theme, and only for Horn configs.
        if (downgradeInfo != null && !downgradeInfo.isDowngradeTheme()) {
            if (localOrRouting && !hybridCashierConfig.isPageFeatureAvailable(this.lastResumedPage)) {
                return CheckResult.fail("", "local_config_page");
            }
        }
        if (!CashierSettingFactory.isConfigEnabled(hybridCashierConfig)) {
            // For example, a disabled Horn config yields local_config_disable, and a disabled
            // route config yields routing_config_disable.
            return CheckResult.fail("", localOrRouting ? "local_config_disable" : "routing_config_disable");
        }
        if (!hybridCashierConfig.isOfflinePkgCheckAvailable(true)) {
            // When the offline-package check fails, a preset bundle can still rescue the route.
            // The field is swapped to the preset config, and success is returned only if that
            // preset's cashier URL is available.
            if (hybridCashierConfig.isEnablePresetBundle()) {
                hybridCashierConfig = HybridPresetManager.getPresetConfig();
                if (hybridCashierConfig != null && NeoPresetUtils.isPresetAvailable(hybridCashierConfig.getCashierUrl())) {
                    return CheckResult.success();
                }
            }
            return CheckResult.fail("", localOrRouting ? "local_config_offline" : "routing_config_offline");
        }
        if (!hybridCashierConfig.isNsrCheckAvailable()) {
            return CheckResult.fail("", localOrRouting ? "local_config_nsr" : "routing_config_nsr");
        }
        // This runs after isNsrCheckAvailable passes, so a config that allows NSR can still be
        // rejected when NSR has not responded.
        if (hybridCashierConfig.isNsrNotResponse()) {
            return CheckResult.fail("", localOrRouting ? "local_config_nsr_timeout" : "routing_config_nsr_timeout");
        }
        return CheckResult.success();
    }


    /**
     * Declared to throw; its only caller wraps it in SafeCall and accepts it only through
     * BooleanUtils.isTrue.
     */
    public static Boolean isDowngradeSwitchOn() throws Exception {
        DowngradeManager downgradeManager = DowngradeManager.getInstance();
        DowngradeInfo downgradeInfo = downgradeManager.getDowngradeInfo();
        return downgradeInfo.isDowngradeSwitchOn();
    }

    private String getNsfResponse() throws Exception {
        // Serialises the pre-display response with toString, which launchHybridCashier attaches to
        // the setting as the nsf response.
        return getCashierParams().preDisplayInfoParser().getResponse().toString();
    }

    /**
     * Tells the activity the cashier was cancelled before setting RESULT_CANCELED and finishing
     * it.
     */
    public final void finishAsCancelled() {
        ((MTCashierActivity) activity).onCashierFinish("cancel");
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public final void finishWithResult(int resultCode) {
        //调用CallBackUrl
        if (!TextUtils.isEmpty(callbackUrl)) {
            // The callback URL is opened before the activity finishes, and only when it is
            // non-empty.
            UrlUtils.openUrl(activity, callbackUrl, false);
        }

        ((MTCashierActivity) activity).onCashierFinish("success");

        // The caller always receives result=1 plus extra_data from the params; the resultCode
        // argument is not put into this intent.
        Intent resultToBuilder = new Intent();
        resultToBuilder.putExtra("result", 1);
        resultToBuilder.putExtra("extra_data", extraData);
        activity.setResult(Activity.RESULT_OK, resultToBuilder);
        activity.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parameters are captured only when valid; otherwise the fields stay null and
        // checkRouteAvailability fails with 001.
        if (!CashierParams.checkValid(getCashierParams())) {
            return;
        }

        initFromParams();
    }

    public final void initFromParams() {
        cashierUri = getCashierParams().getUri();
        // Without a cashier Uri every field, including activity, stays unset.
        if (cashierUri == null) {
            return;
        }

        this.merchantNo = cashierUri.getQueryParameter("merchant_no");
        this.cif = getCashierParams().getCif();
        this.callbackUrl = getCashierParams().getCallbackUrl();
        this.extraData = getCashierParams().getExtraData();
        this.downgradeInfo = getCashierParams().getDowngradeInfo();
        this.lastResumedPage = getCashierParams().getLastResumedFeature();
        // Cached here because the finish helpers use this field rather than calling getActivity
        // again.
        this.activity = this.getActivity();
    }

    @Override
    public void onRouteInvoke(InvokeInfo invokeInfo) {
        super.onRouteInvoke(invokeInfo);
        // Analytics and the activity notification run before the launch, in this order, with the
        // page taken from lastResumedPage.
        Analyse.logModelView("b_pay_z1qe3rbw_mv",
                new Analyse.AnalyseParamsBuilder()
                        .add("page_name", this.lastResumedPage)
                        .build()
        );

        AnalyseCategory.report("paybiz_hybrid_absolutely_request_traffic", 200);

        HashMap<String, Object> param = new HashMap<>();
        param.put("cashier_type", "hybrid_cashier");
        LogUtils2.logWithParams("收银台首页首次展示", param);
        ((MTCashierActivity) activity).onHybridCashierLaunch();
        // Initialisation is done with the host activity before the launch intent is built and
        // loaded.
        HybridCashierInit.init(activity);
        launchHybridCashier(invokeInfo);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves results for other request codes to other handlers.
        if (requestCode != 2721) {
            return false;
        }
        // A Hybrid result whose status is not success or fail (the default branch) is reported to
        // the router as a cancel.
        if (resultCode == 1751757) {
            HybridResult hybridResult = HybridResult.fromIntent(data);
            switch (hybridResult.getStatus()) {
                case "success":
                    RouterActions.from(this).success().resultData(hybridResult.getResultData()).submit();
                    break;
                case "fail":
                    ((MTCashierActivity) activity).onHybridCashierFail(hybridResult.getErrorCode(), hybridResult.getErrorMessage());
                    // The activity receives the Hybrid error code and message first; the router
                    // itself gets an empty fail message.
                    RouterActions.from(this).fail().message("").submit();
                    break;
                default:
                    RouterActions.from(this).cancel().submit();
                    break;
            }
        } else if (resultCode == 11193582) {
            // This result code means the Hybrid page asks to be replaced by another cashier rather
            // than reporting a payment result.
            HybridRouteResult routeResult = HybridRouteResult.fromIntent(data);
            if ("h5".equals(routeResult.getDestination())) { // 如果数据结果要求H5托底，就跳转到WebCashier
                RouterActions.from(this)
                        .feature("web_cashier")
                        .destination("web_cashier")
                        .putExtra("webCashierUrl", routeResult.getUrl())
                        .downgrade();
            } else {
                // When the switch cannot be read, SafeCall and isTrue treat it as off, which leads
                // to the explicit native standard cashier downgrade.
                if (BooleanUtils.isTrue(SafeCall.call(HybridStandardCashierRouterAdapter::isDowngradeSwitchOn))) {
                    RouterActions.from(this).downgrade();
                } else {
                    RouterActions.from(this).feature("native_standard_cashier")
                            .destination("native_standard_cashier")
                            .downgrade();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A plain cancel finishes the host activity directly instead of reporting through
            // RouterActions.
            finishAsCancelled();
        } else {
            // Any other result code is treated as a completed payment and closes the host with
            // RESULT_OK.
            finishWithResult(resultCode);
        }
        return true;
    }
}
