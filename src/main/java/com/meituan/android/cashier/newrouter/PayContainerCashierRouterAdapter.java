/*
 * Prepares and shows a container-hosted cashier page for the router. check() validates the cashier
 * params and the product config, then fills the shared containerData field with bundle, business,
 * server-side and loading settings. onInvoke later hands that field to a new PayContainerFragment,
 * so a check must have built it first. When the downgrade switch is on, checkDegradeConfig takes
 * over and loads the config of the type getPreCashierProductType returns, flagging a degrade when
 * the order's own product type differs. Container events return through a ContainerServiceCallback
 * subscription, made when the fragment is shown and again in onLoad, and become router success,
 * fail, cancel or downgrade.
 */
package com.meituan.android.cashier.newrouter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.CashierIds;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.common.CashierAnalytics;
import com.meituan.android.cashier.data.params.CashierRequestParams;
import com.meituan.android.cashier.hybridwrapper.result.HybridResult;
import com.meituan.android.cashier.newrouter.predisplay.data.CashierInfo;
import com.meituan.android.cashier.newrouter.predisplay.data.PreDisplayInfo;
import com.meituan.android.cashier.newrouter.remake.BaseRouterAdapter;
import com.meituan.android.cashier.newrouter.remake.RouterActions;
import com.meituan.android.pay.base.fragment.FragmentUtils;
import com.meituan.android.pay.base.utils.compute.BooleanUtils;
import com.meituan.android.pay.base.utils.exception.SafeCall;
import com.meituan.android.pay.base.utils.function.ParamsMapBuilder;
import com.meituan.android.pay.base.utils.json.JsonHelper;
import com.meituan.android.pay.base.utils.log.PayLogger;
import com.meituan.android.pay.base.utils.observable.Observables;
import com.meituan.android.pay.base.utils.serialize.JsonSerializer;
import com.meituan.android.pay.common.component.container.ContainerBuilder;
import com.meituan.android.pay.common.component.container.PayContainerFragment;
import com.meituan.android.pay.common.component.container.data.PayContainerData;
import com.meituan.android.pay.common.component.container.service.ContainerServiceCallback;
import com.meituan.android.pay.common.recce.RecceBundleName;
import com.meituan.android.paybase.common.analyse.params.AnalyseParamsBuilder;
import com.meituan.android.paybase.downgrading.DowngradeManager;
import com.meituan.android.payrouter.remake.router.data.CheckResult;
import com.meituan.android.payrouter.remake.router.data.InvokeInfo;
import com.meituan.android.payrouter.remake.router.manager.RouterStatusReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayContainerCashierRouterAdapter extends BaseRouterAdapter {

    /**
     * Shared by every method: when PatchProxy.isSupport accepts the call's arguments, this
     * redirect and the method's own number, the body is skipped and accessDispatch's result is
     * returned (or the call just ends, for void methods).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View id passed together with the fragment and the tag "content" when showContentFragment
     * adds the container page.
     */
    public static final int contentViewId = CashierIds.content;
    /**
     * Assigned only by check or checkDegradeConfig, after the bundle version and client config
     * tests pass. It is set before the final isCheckPassed test, so a "003" failure still leaves
     * it built, while "001" and "002" failures leave it untouched.
     */
    public PayContainerData containerData;

    /**
     * Builds the client params as a JsonObject, tagged with the degrade sub scene when isDegrade is set.
     */
    public static JsonObject buildDegradeClientParams(CashierRequestParams cashierRequestParams, boolean isDegrade) throws Exception {
        Object[] args = {cashierRequestParams, new Byte(isDegrade ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6940155)) {
            return (JsonObject) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6940155);
        }
        // Example: isDegrade true adds degrade_sub_scene = standard_cashier_degrade_to_pre_cashier
        // to the client params; false puts the key with a null value.
        String str = null;
        return JsonSerializer.toJsonObject(ParamsMapBuilder.from(cashierRequestParams.toClientParams()).put("degrade_sub_scene", isDegrade ? "standard_cashier_degrade_to_pre_cashier" : str).build());
    }

    public final void showContentFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7626624)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7626624);
            return;
        }
        // Uses containerData exactly as the last check left it; callbacks are bound before the
        // fragment manager chain runs, so loaded, downgrade and result events are subscribed from
        // the start.
        PayContainerFragment fragment = PayContainerFragment.newInstance(getHostActivity(), this.containerData);
        bindFragmentCallbacks(fragment);
        getHostActivity().getSupportFragmentManager().b().o(contentViewId, fragment, "content").h();
    }

    /**
     * Degrade-path version of check: always loads the pre-cashier product config, whatever the
     * order's own type, and tags the container data with the degrade scene when the two types
     * differ.
     */
    public final CheckResult checkDegradeConfig() {
        String dispatcherScene;
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5624841)) {
            return (CheckResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5624841);
        }
        // Invalid cashier params fail with "001" before any config is read or any event reported.
        if (!CashierParams.checkValid(getCashierParams())) {
            return CheckResult.fail("001", "cashierParams check failed");
        }
        // Example: an order whose product type equals "pre-cashier" gives isDegrade false; any
        // other type gives true, and the pre-cashier page stands in for it.
        boolean isDegrade = !getPreCashierProductType().equals(getCashierParams().getProductType());
        JsonObject cashierConfig = getCashierParams().preDisplayInfoParser().getProductConfig(getPreCashierProductType());
        // A missing config ends the check with "001"; in the degrade case the event is reported
        // first with config_is_empty = 1.
        if (cashierConfig == null) {
            if (isDegrade) {
                reportCashierEvent(true);
            }
            return CheckResult.fail("001", "cashierConfig check failed");
        }
        // Config layout read here: nb_bundle_version and client_config at the top level, nb_fe and
        // nb_container under server_config.
        String bundleVersion = JsonHelper.of(cashierConfig).get("nb_bundle_version").getAsString();
        JsonHelper serverConfig = JsonHelper.of(cashierConfig).get("server_config");
        String nbFe = serverConfig.get("nb_fe").getAsString();
        String nbContainer = serverConfig.get("nb_container").getAsString();
        JsonObject clientConfig = JsonHelper.of(cashierConfig).get("client_config").getAsJsonObject();
        // Both tests run before containerData is assigned, so a "002" failure keeps the field as
        // it was.
        if (TextUtils.isEmpty(bundleVersion)) {
            return CheckResult.fail("002", "nbBundleVersion is Empty");
        }
        if (clientConfig == null) {
            return CheckResult.fail("002", "config is Empty");
        }
        // One request-params object, with start time, default and extra params applied, feeds both
        // the client-side business params and the server params merged below.
        CashierRequestParams requestParams = CashierRequestParams.builder().cashierParams(getCashierParams()).startTime(getCashierParams().getStartTime()).applyDefaultParams().applyExtraParams().build();
        // SafeCall.get wraps calls that are declared to throw; the results go to setBusinessParams
        // and the nsf_response entry.
        JsonObject businessParams = SafeCall.get(() -> buildDegradeClientParams(requestParams, isDegrade));
        JsonObject nsfResponse = SafeCall.get(() -> getNsfPreDisplayJson());
        // Container type "RecceNeo" and the bundle name are keyed by the pre-cashier type, not by
        // the order's own product type.
        ContainerBuilder containerBuilder = ContainerBuilder.create(getPreCashierProductType(), clientConfig).containerType("RecceNeo");
        PayContainerData data = containerBuilder.build();
        this.containerData = data;
        data.setBundleVersion(bundleVersion);
        this.containerData.setBundleName(RecceBundleName.from(getPreCashierProductType()));
        this.containerData.setBusinessParams(businessParams);
        // dispatcher_scene tells the two cases apart: standardCashierDegradeScene when isDegrade,
        // preCashierScene otherwise.
        if (isDegrade) {
            dispatcherScene = "standardCashierDegradeScene";
        } else {
            dispatcherScene = "preCashierScene";
        }
        // Serializes a one-entry map naming the loaded config, e.g.
        // {"pre-cashier":{"nb_container":…,"nb_bundle_version":…,"nb_fe":…}}.
        String productEnvInfo = JsonSerializer.toJsonString(ParamsMapBuilder.create().put(getPreCashierProductType(), ParamsMapBuilder.create().put("nb_container", nbContainer).put("nb_bundle_version", bundleVersion).put("nb_fe", nbFe).build()).build());
        // Server params from requestParams are merged with the scene tags; nb_fe is sent at the
        // top level as well as inside cashier_product_env_info.
        this.containerData.nsfOperator(false).putJson("nsf_response", nsfResponse).putAll(ParamsMapBuilder.from(requestParams.toServerParams()).put("dispatcher_scene", dispatcherScene).put("degrade_sub_scene", isDegrade ? "standard_cashier_degrade_to_pre_cashier" : null).put("cashier_product_env_info", productEnvInfo).put("nb_fe", nbFe).put("from_nsf", "1").build());
        // The container's loading view is set hidden, with an empty timeout action.
        this.containerData.loadingOperator(false).put("loading_visible", Boolean.FALSE).put("loading_timeout_action", "");
        // In the degrade case the event is reported with config_is_empty = 0 once the container
        // data is built, even if the isCheckPassed test below then fails.
        if (isDegrade) {
            reportCashierEvent(false);
        }
        // The builder's own verdict is read only after all data is set, so a "003" failure still
        // leaves containerData filled.
        if (!containerBuilder.isCheckPassed()) {
            return CheckResult.fail("003", "check not success");
        }
        return CheckResult.success();
    }

    /**
     * Subscribes this adapter to the fragment's container events; a null fragment is skipped, so
     * onLoad can pass whatever the lookup returned.
     */
    public final void bindFragmentCallbacks(final PayContainerFragment payContainerFragment) {
        Object[] args = {payContainerFragment};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12642840)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12642840);
        } else if (payContainerFragment != null) {
            // Clears the display data in the cashier params' pre-display info whenever a non-null
            // fragment is bound; missing levels are skipped.
            PreDisplayInfo preDisplayInfo = getCashierParams().getPreDisplayInfo();
            if (preDisplayInfo != null) {
                CashierInfo cashierInfo = preDisplayInfo.getCashierInfo();
                if (cashierInfo != null) {
                    cashierInfo.setDisplayData(null);
                }
            }
            // The subscription is tied to this fragment through the host activity's Observables;
            // each callback acts on this adapter.
            Observables.of(getHostActivity()).get(ContainerServiceCallback.class).subscribe(payContainerFragment, new ContainerServiceCallback() {
                @Override
                public void onContainerLoaded(Intent intent) {
                    RouterStatusReporter.of(PayContainerCashierRouterAdapter.this.getRouteInfo()).track("load success");
                }

                @Override
                public void onContainerDowngrade(Intent intent) {
                    PayLogger.log("PayContainerCashierRouterAdapter|downgrade", "");
                    // Null target and reason: the router is asked to downgrade without a named
                    // target.
                    PayContainerCashierRouterAdapter.this.onDowngrade(payContainerFragment, (String) null, (String) null);
                }

                @Override
                public void onContainerResult(Intent intent) {
                    PayContainerCashierRouterAdapter.this.onHybridResult(payContainerFragment, intent);
                }
            });
        }
    }

    /**
     * Feeds the nsf_response entry on the check() path.
     */
    private JsonObject getPreDisplayJson() throws Exception {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1008235)) {
            return (JsonObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1008235);
        }
        return getCashierParams().preDisplayInfoParser().toJson();
    }

    /**
     * Feeds the nsf_response entry on the checkDegradeConfig path; both return the parser's full
     * JSON.
     */
    private JsonObject getNsfPreDisplayJson() throws Exception {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15521722)) {
            return (JsonObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15521722);
        }
        return getCashierParams().preDisplayInfoParser().toJson();
    }

    /**
     * Runs the fragment manager chain on the given fragment, then asks the router to downgrade
     * with the given target and reason; both are null when the container's own downgrade callback
     * calls this.
     */
    public final void onDowngrade(Fragment fragment, String str, String str2) {
        Object[] args = {fragment, str, str2};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8569440)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8569440);
            return;
        }
        getHostActivity().getSupportFragmentManager().b().m(fragment).h();
        RouterActions.of(this).downgradeTarget(str).downgradeReason(str2).downgrade();
    }

    public final void onHybridResult(Fragment fragment, Intent intent) {
        Object[] args = {fragment, intent};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3871362)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3871362);
            return;
        }
        // Order matters: action "downgrade" wins over any status; then status "success" or "fail"
        // is matched; any other status, including null, counts as a cancel.
        HybridResult result = HybridResult.parse(intent);
        if ("downgrade".equals(result.getAction())) {
            onDowngrade(fragment, result.getDowngradeTarget(), result.getDowngradeReason());
        } else if ("success".equals(result.getStatus())) {
            // Example: status "success" finishes the route as success and passes the result data
            // through unchanged.
            RouterActions.of(this).success().resultData(result.getResultData()).finish();
        } else if ("fail".equals(result.getStatus())) {
            ((MTCashierActivity) getHostActivity()).handlePayFailure(result.getFailCode(), result.getFailMessage());
            RouterActions.of(this).fail().failReason("").finish();
        } else {
            RouterActions.of(this).cancel().finish();
        }
    }

    /**
     * Sends the event with the trade number and config_is_empty as 1 or 0, under this adapter's
     * unique id: 1 when the pre-cashier config is missing, 0 once degrade container data is built.
     */
    public final void reportCashierEvent(boolean configIsEmpty) {
        Object[] args = {new Byte(configIsEmpty ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5076423)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5076423);
            return;
        }
        CashierAnalytics.reportEvent("b_pay_2f2h93mi_sc", new AnalyseParamsBuilder().put("tradeNo", getCashierParams().getTradeNo()).put("config_is_empty", configIsEmpty ? 1 : 0).build(), getUniqueId());
    }

    /**
     * Casts the base adapter's activity, so the host must be a FragmentActivity for the fragment
     * manager and Observables calls.
     */
    public FragmentActivity getHostActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4680303)) {
            return (FragmentActivity) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4680303);
        }
        return (FragmentActivity) super.getActivity();
    }

    /**
     * With the downgrade switch on, the whole check goes to checkDegradeConfig. Otherwise the same
     * steps run for the order's own product type, with dispatcher_scene fixed to preCashierScene,
     * no degrade_sub_scene and no event report.
     */
    @Override
    public CheckResult check() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14590672)) {
            return (CheckResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14590672);
        } else if (isDowngradeEnabled()) {
            return checkDegradeConfig();
        } else {
            if (!CashierParams.checkValid(getCashierParams())) {
                return CheckResult.fail("001", "cashierParams check failed");
            }
            // The config is looked up by the order's own product type, unlike checkDegradeConfig.
            String productType = getCashierParams().getProductType();
            JsonObject cashierConfig = getCashierParams().preDisplayInfoParser().getProductConfig(productType);
            String bundleVersion = JsonHelper.of(cashierConfig).get("nb_bundle_version").getAsString();
            JsonHelper serverConfig = JsonHelper.of(cashierConfig).get("server_config");
            String nbFe = serverConfig.get("nb_fe").getAsString();
            String nbContainer = serverConfig.get("nb_container").getAsString();
            JsonObject clientConfig = JsonHelper.of(cashierConfig).get("client_config").getAsJsonObject();
            if (TextUtils.isEmpty(bundleVersion)) {
                return CheckResult.fail("002", "nbBundleVersion is Empty");
            }
            if (clientConfig == null) {
                return CheckResult.fail("002", "config is Empty");
            }
            CashierRequestParams requestParams = CashierRequestParams.builder().cashierParams(getCashierParams()).startTime(getCashierParams().getStartTime()).applyDefaultParams().applyExtraParams().build();
            // buildClientParams adds no degrade_sub_scene key on this path.
            JsonObject businessParams = SafeCall.get(() -> buildClientParams(requestParams));
            JsonObject nsfResponse = SafeCall.get(() -> getPreDisplayJson());
            ContainerBuilder containerBuilder = ContainerBuilder.create(productType, clientConfig).containerType("RecceNeo");
            PayContainerData data = containerBuilder.build();
            this.containerData = data;
            data.setBundleVersion(bundleVersion);
            this.containerData.setBundleName(RecceBundleName.from(productType));
            this.containerData.setBusinessParams(businessParams);
            String productEnvInfo = JsonSerializer.toJsonString(ParamsMapBuilder.create().put(productType, ParamsMapBuilder.create().put("nb_container", nbContainer).put("nb_bundle_version", bundleVersion).put("nb_fe", nbFe).build()).build());
            this.containerData.nsfOperator(false).putJson("nsf_response", nsfResponse).putAll(ParamsMapBuilder.from(requestParams.toServerParams()).put("dispatcher_scene", "preCashierScene").put("cashier_product_env_info", productEnvInfo).put("nb_fe", nbFe).put("from_nsf", "1").build());
            this.containerData.loadingOperator(false).put("loading_visible", Boolean.FALSE).put("loading_timeout_action", "");
            // As in the degrade path, containerData is already assigned when this "003" failure
            // returns.
            if (!containerBuilder.isCheckPassed()) {
                return CheckResult.fail("003", "check not success");
            }
            return CheckResult.success();
        }
    }

    @Override
    public void onInvoke(InvokeInfo invokeInfo) {
        Object[] args = {invokeInfo};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3180472)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3180472);
            return;
        }
        // The base adapter's invoke step runs first; then the fragment is built from the
        // containerData that check produced.
        super.onInvoke(invokeInfo);
        showContentFragment();
    }

    @Override
    public void onLoad() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10302434)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10302434);
            return;
        }
        // Finds a PayContainerFragment already in the host activity and subscribes its callbacks,
        // instead of creating a new one.
        super.onLoad();
        PayContainerFragment payContainerFragment = FragmentUtils.findFragment(getHostActivity(), PayContainerFragment.class);
        bindFragmentCallbacks(payContainerFragment);
    }

    /**
     * Fixed product type whose config checkDegradeConfig loads and compares with the order's own
     * type.
     */
    public final String getPreCashierProductType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3972494)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3972494);
        }
        return "pre-cashier";
    }

    /**
     * Plain client params for check(), serialized from toClientParams without extra keys.
     */
    public static JsonObject buildClientParams(CashierRequestParams cashierRequestParams) throws Exception {
        Object[] args = {cashierRequestParams};
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4857983)) {
            return (JsonObject) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4857983);
        }
        return JsonSerializer.toJsonObject(cashierRequestParams.toClientParams());
    }

    /**
     * Reads the switch from DowngradeManager's current config; the Boolean may be null.
     */
    public static Boolean fetchDowngradeSwitch() throws Exception {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11314301)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11314301);
        }
        return DowngradeManager.getInstance().getConfig().getDowngradeSwitch();
    }

    /**
     * Reads the switch through SafeCall because fetchDowngradeSwitch is declared to throw;
     * BooleanUtils.isTrue turns the Boolean into the flag that picks the check path.
     */
    public final boolean isDowngradeEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayContainerCashierRouterAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 139613)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 139613)).booleanValue();
        }
        return BooleanUtils.isTrue(SafeCall.get(() -> fetchDowngradeSwitch()));
    }
}
