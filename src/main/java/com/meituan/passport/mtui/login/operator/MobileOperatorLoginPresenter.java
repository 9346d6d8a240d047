/*
 * Drives one-tap login and registration through a mobile operator for a fragment-backed view.
 * start() reads a masked mobile string, stores it and shows it. triggerLogin() shows progress and
 * asks OperatorAuthManager for an operator token. On success, startUmcLogin picks a login service
 * by operator type "1" or "0" and runs it; failures at either stage update the view, send
 * statistics events and, for most codes, Skyeye failure reports. A login error with code 101050
 * and data is parsed as DelayRegisterData and handed to the view, while triggerRegister sends a
 * ticket to a register service. Most methods first ask PatchProxy and, when a redirect is
 * registered, dispatch there instead of running their own body.
 */
package com.meituan.passport.mtui.login.operator;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.passport.DebugConfig;
import com.meituan.passport.GsonProvider;
import com.meituan.passport.ServiceFactory;
import com.meituan.passport.clickaction.ClickActionBuilder;
import com.meituan.passport.converter.ErrorHandler;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaMobileLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaTelecomLoginModule;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.face.FaceVerifyHelper;
import com.meituan.passport.mtui.login.OperatorInfoHelper;
import com.meituan.passport.mtui.oauth.OAuthCenter;
import com.meituan.passport.plugins.ChinaMobilePlugin;
import com.meituan.passport.plugins.OperatorAuthManager;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.pojo.request.RegisterRequest;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.passport.service.OperatorLoginService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.LogUtils;
import com.meituan.passport.utils.OneKeyLoginReporter;
import com.meituan.passport.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.skyeye.library.core.SkyeyeReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter bound to a MobileOperatorContract.LoginView; every view update is guarded by a
 * getView() null check and routed through runOnView, so updates asked for after the view is gone
 * are skipped.
 */
public final class MobileOperatorLoginPresenter extends BasePresenter<MobileOperatorContract.LoginView> implements MobileOperatorContract.LoginPresenter {
    /**
     * Redirect consulted at the top of each patched method; whenever PatchProxy.isSupport reports
     * a redirect, that method's own body does not run.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Operator type captured once at construction: "1" selects the mobile register service and "0"
     * the telecom one in triggerRegister; it stays empty without an operatorPlugin, and
     * registration then only logs and returns.
     */
    public String operatorCode;
    /**
     * Plugin app key sent as the appKey of each LoginRequest built in startUmcLogin; it stays null
     * when no operatorPlugin exists.
     */
    public String operatorAppKey;
    /**
     * Host fragment used for services, statistics and face verification; onDestroy sets it to
     * null, so each later use has to cope with null.
     */
    public Fragment fragment;
    /**
     * Taken from ContextSingleton rather than from the fragment and never cleared by onDestroy;
     * used for the operator helpers and for resource strings in statistics.
     */
    public Context context;
    /**
     * Masked mobile string filled in by start(); the delay-register path uses it as the phone
     * number when the server data has none, so it is null there if start() never ran.
     */
    public String currentOperator;

    public MobileOperatorLoginPresenter(Fragment fragment, MobileOperatorContract.LoginView loginView) {
        super(loginView);
        Object[] args = {fragment, loginView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When this redirect is taken none of the assignments below run, so operatorCode keeps its
        // default null instead of the empty string.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e3707c91b572abeddff3d4801c69c9bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e3707c91b572abeddff3d4801c69c9bd");
            return;
        }
        // Empty default makes TextUtils.equals in triggerRegister match neither "1" nor "0" when
        // there is no plugin.
        this.operatorCode = "";
        this.fragment = fragment;
        this.context = ContextSingleton.getInstance();
        // App key and operator type are read together from the plugin; if the plugin is absent,
        // both keep their defaults.
        if (PassportPlugins.getInstance().operatorPlugin != null) {
            this.operatorAppKey = PassportPlugins.getInstance().operatorPlugin.getAppKey();
            this.operatorCode = PassportPlugins.getInstance().operatorPlugin.getOperatorType();
        }
    }

    @Override
    public final void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7efa4307f197e55c32b1501bed2915ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7efa4307f197e55c32b1501bed2915ac");
            return;
        }
        // Reads the masked mobile, stores it for the later fallback, then shows it; the final
        // local makes the posted lambda show this exact string even if the field changes
        // afterwards.
        OperatorInfoHelper infoHelper = OperatorInfoHelper.getInstance(this.context);
        Object[] infoArgs = new Object[0];
        ChangeQuickRedirect infoRedirect = OperatorInfoHelper.changeQuickRedirect;
        // The value comes from OperatorInfoHelper's own redirect when one is registered, otherwise
        // straight from OAuthCenter.INSTANCE.maskedMobile.
        this.currentOperator = PatchProxy.isSupport(infoArgs, infoHelper, infoRedirect, false, "f7892e3d5bb007699a2510b031fd1679", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(infoArgs, infoHelper, infoRedirect, false, "f7892e3d5bb007699a2510b031fd1679") : OAuthCenter.INSTANCE.maskedMobile;
        final String operator = this.currentOperator;
        Object[] showArgs = {operator};
        ChangeQuickRedirect showRedirect = quickRedirect;
        // A redirect here replaces only the display step; currentOperator has already been set
        // either way.
        if (PatchProxy.isSupport(showArgs, this, showRedirect, false, "fb7134e1768c73a9d3caa66d77c1cc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(showArgs, this, showRedirect, false, "fb7134e1768c73a9d3caa66d77c1cc1a");
        } else if (getView() != null) {
            runOnView(() -> getView().showOperatorInfo(operator));
        }
    }

    @Override
    public final void triggerLogin() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fd1cc3602da206a48029505b87a42799", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fd1cc3602da206a48029505b87a42799");
            return;
        }
        OperatorAuthManager authManager = OperatorAuthManager.getInstance(this.context);
        // Operator type is read from the plugin at call time, unlike operatorCode, and stays null
        // without a plugin; a null type later makes startUmcLogin find no service even after a
        // successful token request.
        String operatorType = null;
        if (PassportPlugins.getInstance().operatorPlugin != null) {
            operatorType = PassportPlugins.getInstance().operatorPlugin.getOperatorType();
            LogUtils.log("MobileOperatorLoginPresenter.triggerLogin", "currentOperator is: ", operatorType);
        }
        final String currentOperatorType = operatorType;
        Object[] progressArgs = new Object[0];
        ChangeQuickRedirect progressRedirect = quickRedirect;
        // Progress is shown before the token request starts; onSuccess hides it through
        // hideProgress and onFail through runOnMainThread.
        if (PatchProxy.isSupport(progressArgs, this, progressRedirect, false, "09429f3307ea93cdbabe21c5ffa0c299", 4611686018427387904L)) {
            PatchProxy.accessDispatch(progressArgs, this, progressRedirect, false, "09429f3307ea93cdbabe21c5ffa0c299");
        } else if (getView() != null) {
            runOnView(() -> getView().showProgress());
        }
        OperatorAuthManager.Callback callback = new OperatorAuthManager.Callback() {
            public static ChangeQuickRedirect quickRedirect;
            // Start of the elapsed time reported in the "time" field; it is set when the callback
            // is built, just before requestToken, so it spans the whole token request.
            public long startTime = System.currentTimeMillis();
            // Weak reference taken now so the timing event can be skipped once the fragment is
            // collected; clearing the presenter's field in onDestroy does not clear this
            // reference.
            public WeakReference<Fragment> fragmentRef = new WeakReference<>(MobileOperatorLoginPresenter.this.fragment);

            @Override
            public final void onSuccess(OperatorAuthManager.LoginResult loginResult) {
                Object[] args = {loginResult};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "49eaedb08ac69b3de108e9abd1295127", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "49eaedb08ac69b3de108e9abd1295127");
                    return;
                }
                if (DebugConfig.isDebug()) {
                    System.out.println("MobileOperatorFragment:triggerLogin:onSuccess[" + loginResult + "]");
                }
                // Hide progress first, then exchange the operator token and auth code for an
                // account login through the service chosen by the captured operator type.
                MobileOperatorLoginPresenter.hideProgress(MobileOperatorLoginPresenter.this);
                LogUtils.log("MobileOperatorLoginPresenter.triggerLogin", "operator login succeed", loginResult.toString());
                MobileOperatorLoginPresenter.startUmcLogin(MobileOperatorLoginPresenter.this, loginResult.token, loginResult.authCode, currentOperatorType);
                // The timing statistics block is a separate redirect point; when redirected,
                // onSuccess returns and no timing event is sent.
                Object[] reportArgs = new Object[0];
                ChangeQuickRedirect reportRedirect = quickRedirect;
                if (PatchProxy.isSupport(reportArgs, this, reportRedirect, false, "d432e00a405e6c00c46eee832ec46341", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportArgs, this, reportRedirect, false, "d432e00a405e6c00c46eee832ec46341");
                    return;
                }
                Map<String, Object> eventParams = new HashMap<>();
                // Example: a callback built at 1000 ms and answered at 1450 ms reports time 450
                // with result 1.
                eventParams.put("time", Long.valueOf(System.currentTimeMillis() - this.startTime));
                eventParams.put("result", 1);
                eventParams.put("status", MobileOperatorLoginPresenter.this.context.getResources().getString(R.string.passport_return_success));
                eventParams.put("operator_type", currentOperatorType);
                // The event is sent only while the fragment is still reachable through the weak
                // reference.
                Fragment fragment = this.fragmentRef.get();
                if (fragment != null) {
                    StatisticsUtils.reportEvent(fragment, "b_0d3ud55g", "c_lfb1eao8", eventParams);
                }
            }

            @Override
            public final void onFail(int code, String message) {
                Object[] args = {Integer.valueOf(code), message};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8c9c9c8794cc1708bfd09c9ab6c3ba8f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8c9c9c8794cc1708bfd09c9ab6c3ba8f");
                    return;
                }
                if (DebugConfig.isDebug()) {
                    System.out.println("MobileOperatorFragment:triggerLogin:onFail[code:" + code + ":errorMsg:" + message + "]");
                }
                // runOnMainThread posts the view's hideProgress to the main handler, so the
                // failure path also clears the progress shown at the start.
                MobileOperatorLoginPresenter.runOnMainThread(MobileOperatorLoginPresenter.this);
                // This event reads the presenter's fragment field, which is null after onDestroy,
                // not the weak reference used for the timing event.
                StatisticsUtils.reportEvent(MobileOperatorLoginPresenter.getFragment(MobileOperatorLoginPresenter.this), "b_w6b4hfry", "c_gdkxlx2v");
                // Code 102101 shows the fixed passport_tips_io_error tip; any other code shows the
                // operator's own message together with its code.
                if (code == 102101) {
                    MobileOperatorLoginPresenter.showErrorTip(MobileOperatorLoginPresenter.this, R.string.passport_tips_io_error);
                } else {
                    MobileOperatorLoginPresenter.showErrorMessage(MobileOperatorLoginPresenter.this, message, code);
                }
                // The monitor module is chosen by plugin class: a ChinaMobilePlugin reports to
                // chinamobile_login, and anything else, including no plugin at all, reports to
                // chinatelecom_login.
                if (PassportPlugins.getInstance().operatorPlugin instanceof ChinaMobilePlugin) {
                    ChinaMobileLoginModule mobileModule = (ChinaMobileLoginModule) SkyeyeMonitor.getInstance().getModule("chinamobile_login");
                    Object[] monitorArgs = {Integer.valueOf(code), message};
                    ChangeQuickRedirect monitorRedirect = ChinaMobileLoginModule.changeQuickRedirect;
                    if (PatchProxy.isSupport(monitorArgs, mobileModule, monitorRedirect, false, "09a38aeb6b1ddf8d01f8c7c2d4167a94", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(monitorArgs, mobileModule, monitorRedirect, false, "09a38aeb6b1ddf8d01f8c7c2d4167a94");
                    } else {
                        // Failure payload carries the raw operator code and message under the
                        // token-failure event key.
                        Map<String, Object> failInfo = new HashMap<>();
                        failInfo.put("code", Integer.valueOf(code));
                        failInfo.put("message", message);
                        SkyeyeReporter.reportFail(mobileModule.getBusinessName(), mobileModule.getModuleName(), "chinamobile_login_get_token_failed", "获取 token 失败", failInfo);
                    }
                } else {
                    ChinaTelecomLoginModule telecomModule = (ChinaTelecomLoginModule) SkyeyeMonitor.getInstance().getModule("chinatelecom_login");
                    Object[] monitorArgs = {Integer.valueOf(code), message};
                    ChangeQuickRedirect monitorRedirect = ChinaTelecomLoginModule.changeQuickRedirect;
                    if (PatchProxy.isSupport(monitorArgs, telecomModule, monitorRedirect, false, "0fc11abef26fa4466d4d40cf5c004948", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(monitorArgs, telecomModule, monitorRedirect, false, "0fc11abef26fa4466d4d40cf5c004948");
                    } else {
                        Map<String, Object> failInfo = new HashMap<>();
                        failInfo.put("code", Integer.valueOf(code));
                        failInfo.put("message", message);
                        SkyeyeReporter.reportFail(telecomModule.getBusinessName(), telecomModule.getModuleName(), "chinatelecom_login_get_token_failed", "获取 token 失败", failInfo);
                    }
                }
                // Unlike onSuccess, a redirect of this reporting block does not return, so the log
                // line below still runs.
                Object[] reportArgs = new Object[0];
                ChangeQuickRedirect reportRedirect = quickRedirect;
                if (PatchProxy.isSupport(reportArgs, this, reportRedirect, false, "70820d16b3139d059b28cfb33105100a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportArgs, this, reportRedirect, false, "70820d16b3139d059b28cfb33105100a");
                } else {
                    Map<String, Object> eventParams = new HashMap<>();
                    eventParams.put("time", Long.valueOf(System.currentTimeMillis() - this.startTime));
                    eventParams.put("result", 0);
                    eventParams.put("status", MobileOperatorLoginPresenter.this.context.getResources().getString(R.string.passport_return_fail));
                    eventParams.put("operator_type", currentOperatorType);
                    Fragment fragment = this.fragmentRef.get();
                    if (fragment != null) {
                        StatisticsUtils.reportEvent(fragment, "b_0d3ud55g", "c_lfb1eao8", eventParams);
                    }
                }
                LogUtils.log("MobileOperatorLoginPresenter.triggerLogin", "operator login fail", "code is: " + code + "msg is: " + message);
            }
        };
        authManager.requestToken(callback);
    }

    @Override
    public final void triggerRegister(String ticket) {
        Object[] args = {ticket};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3ed7cc81c8dfba6b741499b667f64ed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3ed7cc81c8dfba6b741499b667f64ed7");
            return;
        }
        // The register service is chosen by operatorCode from construction time, not by the
        // plugin's current type: "1" maps to TYPE_MOBILE_REGISTER, "0" to TYPE_TELECOM_REGISTER,
        // anything else leaves it null.
        OperatorLoginService service = null;
        if (TextUtils.equals(this.operatorCode, "1")) {
            service = (OperatorLoginService) ServiceFactory.getInstance().getService(ServiceType.TYPE_MOBILE_REGISTER);
        } else if (TextUtils.equals(this.operatorCode, "0")) {
            service = (OperatorLoginService) ServiceFactory.getInstance().getService(ServiceType.TYPE_TELECOM_REGISTER);
        }
        // Without a matching service the ticket is dropped after logging, and the view receives no
        // error.
        if (service == null) {
            LogUtils.log("MobileOperatorLoginPresenter.triggerRegister", "umcService is null", "");
            return;
        }
        // The caller's ticket is the only request field set for registration.
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.ticket = ClickActionBuilder.create(ticket);
        service.setParams(registerRequest);
        service.setFragment(this.fragment);
        // Success handling goes to OperatorRegisterSuccessCallback, built with the fragment as it
        // is at this moment.
        service.successCallback = new OperatorRegisterSuccessCallback(this.fragment);
        service.errorHandler = new ErrorHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean handleApiError(ApiException apiException, boolean flag) {
                Object[] args = {apiException, Byte.valueOf(flag ? (byte) 1 : 0)};
                // The body runs only when no redirect is registered, and then returns true
                // whatever the exception.
                if (!PatchProxy.isSupport(args, this, quickRedirect, false, "a0c841b746d088fce2426c3431dfa93f", 4611686018427387904L)) {
                    StatisticsUtils.reportEvent(MobileOperatorLoginPresenter.this.fragment, "b_nudxypsi", "c_gdkxlx2v");
                    // The register failure report needs both an exception and a live fragment,
                    // while the statistics event above is sent without either check.
                    if (!(apiException == null || MobileOperatorLoginPresenter.this.fragment == null)) {
                        OneKeyLoginReporter.getInstance().reportRegisterFail(MobileOperatorLoginPresenter.this.fragment.getActivity(), apiException.code);
                    }
                    LogUtils.log("MobileOperatorLoginPresenter.triggerRegister", "Register fail", apiException != null ? apiException.toString() : "");
                    return true;
                }
                return ((Boolean) PatchProxy.accessDispatch(args, this, quickRedirect, false, "a0c841b746d088fce2426c3431dfa93f")).booleanValue();
            }
        };
        // Face verification gets the fragment's view, or null once the fragment has been cleared
        // or has no view.
        service.faceVerifyHandler = FaceVerifyHelper.create(this.fragment != null ? this.fragment.getView() : null);
        // Execution starts only after params, fragment, both callbacks and the face handler are in
        // place.
        service.execute();
    }

    @Override
    public final void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1f56ac7b97f925023278657136463f47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1f56ac7b97f925023278657136463f47");
            return;
        }
        // Base cleanup runs before the fragment is dropped; service callbacks arriving afterwards
        // see a null fragment through getFragment.
        super.onDestroy();
        this.fragment = null;
    }

    /**
     * Static accessors take the presenter explicitly so the anonymous handlers can read its state;
     * this one returns null after onDestroy.
     */
    public static Fragment getFragment(MobileOperatorLoginPresenter presenter) {
        return presenter.fragment;
    }

    @Keep
    static class DelayRegisterData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MobileInfo mobile;
        public String ticket;

        @Keep
        static class MobileInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String countryCode;
            public String userMobile;

            public MobileInfo() {
            }
        }

        public DelayRegisterData() {
        }
    }

    public static Context getContext(MobileOperatorLoginPresenter presenter) {
        return presenter.context;
    }

    public static String getCurrentOperator(MobileOperatorLoginPresenter presenter) {
        return presenter.currentOperator;
    }

    /**
     * Shows a string-resource tip; like the other static helpers, its redirect check uses the
     * passed presenter as the target.
     */
    public static void showErrorTip(MobileOperatorLoginPresenter presenter, int tipRes) {
        Object[] args = {Integer.valueOf(tipRes)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, presenter, changeQuickRedirect, false, "8062b49272efeb5b22eb220adfe32fa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, changeQuickRedirect, false, "8062b49272efeb5b22eb220adfe32fa2");
        } else if (presenter.getView() != null) {
            presenter.runOnView(() -> presenter.getView().showErrorTip(tipRes));
        }
    }

    /**
     * Hands the parsed delay-register values to the view's showDelayRegister; nothing is shown
     * when the view is gone.
     */
    public static void reportLoginToken(MobileOperatorLoginPresenter presenter, int countryCode, String mobile, String ticket) {
        Object[] args = {Integer.valueOf(countryCode), mobile, ticket};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, presenter, changeQuickRedirect, false, "95d765913b5b4ad6e508e42fdaa05bb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, changeQuickRedirect, false, "95d765913b5b4ad6e508e42fdaa05bb0");
        } else if (presenter.getView() != null) {
            presenter.runOnView(() -> presenter.getView().showDelayRegister(countryCode, mobile, ticket));
        }
    }

    /**
     * Forwards the message and code unchanged to the view's showErrorMessage.
     */
    public static void showErrorMessage(MobileOperatorLoginPresenter presenter, String message, int code) {
        Object[] args = {message, Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, presenter, changeQuickRedirect, false, "3e1310c97b077b723be99619810d79d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, changeQuickRedirect, false, "3e1310c97b077b723be99619810d79d9");
        } else if (presenter.getView() != null) {
            presenter.runOnView(() -> presenter.getView().showErrorMessage(message, code));
        }
    }

    public static void startUmcLogin(MobileOperatorLoginPresenter presenter, String token, String authCode, String operatorType) {
        Object[] args = {token, authCode, operatorType};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, presenter, changeQuickRedirect, false, "c6b0fa31b12d69f522fe22fad89988dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, changeQuickRedirect, false, "c6b0fa31b12d69f522fe22fad89988dd");
            return;
        }
        // The login service is chosen by the type passed in: "1" selects TYPE_MOBILE_LOGIN, "0"
        // TYPE_TELECOM_LOGIN; a null or other type logs and returns with progress already hidden
        // and no error shown.
        OperatorLoginService service = null;
        if (TextUtils.equals(operatorType, "1")) {
            service = (OperatorLoginService) ServiceFactory.getInstance().getService(ServiceType.TYPE_MOBILE_LOGIN);
        } else if (TextUtils.equals(operatorType, "0")) {
            service = (OperatorLoginService) ServiceFactory.getInstance().getService(ServiceType.TYPE_TELECOM_LOGIN);
        }
        if (service == null) {
            LogUtils.log("MobileOperatorLoginPresenter.triggerLoginWithMeituan", "umcService is null", "");
            return;
        }
        // The request carries the operator token, the auth code and the app key captured at
        // construction.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.token = ClickActionBuilder.create(token);
        loginRequest.authCode = ClickActionBuilder.create(authCode);
        loginRequest.appKey = ClickActionBuilder.create(presenter.operatorAppKey);
        service.setParams(loginRequest);
        service.setFragment(presenter.fragment);
        // Success goes to OperatorLoginSuccessCallback; the handler below covers only API errors.
        service.successCallback = new OperatorLoginSuccessCallback(presenter.fragment);
        service.errorHandler = new ErrorHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean handleApiError(ApiException apiException, boolean flag) {
                Object[] args = {apiException, Byte.valueOf(flag ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b8fb250c4bffaeee50947363659db41f", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b8fb250c4bffaeee50947363659db41f")).booleanValue();
                }
                // Error branches: code 101050 with non-empty data goes to delay registration; code
                // 2 only sends a statistics event; any other non-null error shows its message and
                // is reported; a null exception only reaches the log line.
                if (apiException == null || apiException.code != 101050 || TextUtils.isEmpty(apiException.data)) {
                    if (apiException == null || apiException.code != 2) {
                        if (apiException != null) {
                            if (DebugConfig.isDebug()) {
                                System.out.println("MobileOperatorFragment:triggerLoginWithMeituan:failed" + apiException);
                            }
                            MobileOperatorLoginPresenter.showErrorMessage(presenter, apiException.getMessage(), apiException.code);
                            if (MobileOperatorLoginPresenter.getFragment(presenter) != null) {
                                OneKeyLoginReporter.getInstance().reportLoginFail(MobileOperatorLoginPresenter.getFragment(presenter).getActivity(), apiException.code);
                            }
                            // Codes 401 through 405 are shown and sent to OneKeyLoginReporter but
                            // skip the Skyeye report; for example 403 stops here, while 500 is
                            // reported.
                            if (apiException.code < 401 || apiException.code > 405) {
                                // Same module choice as the token failure path: a
                                // ChinaMobilePlugin uses chinamobile_login, anything else
                                // chinatelecom_login.
                                if (PassportPlugins.getInstance().operatorPlugin instanceof ChinaMobilePlugin) {
                                    ChinaMobileLoginModule mobileModule = (ChinaMobileLoginModule) SkyeyeMonitor.getInstance().getModule("chinamobile_login");
                                    Object[] monitorArgs = {apiException};
                                    ChangeQuickRedirect monitorRedirect = ChinaMobileLoginModule.changeQuickRedirect;
                                    if (PatchProxy.isSupport(monitorArgs, mobileModule, monitorRedirect, false, "9eb62088c084b64134205ec2044e7351", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(monitorArgs, mobileModule, monitorRedirect, false, "9eb62088c084b64134205ec2044e7351");
                                    } else if (apiException != null) {
                                        Map<String, Object> failInfo = new HashMap<>();
                                        failInfo.put("code", Integer.valueOf(apiException.code));
                                        failInfo.put("message", apiException.getMessage());
                                        // Unlike the token failure payload, this one also records
                                        // the exception type.
                                        failInfo.put("type", apiException.type);
                                        SkyeyeReporter.reportFail(mobileModule.getBusinessName(), mobileModule.getModuleName(), "chinamobile_login_other", "其它异常", failInfo);
                                    }
                                } else {
                                    ChinaTelecomLoginModule telecomModule = (ChinaTelecomLoginModule) SkyeyeMonitor.getInstance().getModule("chinatelecom_login");
                                    Object[] monitorArgs = {apiException};
                                    ChangeQuickRedirect monitorRedirect = ChinaTelecomLoginModule.changeQuickRedirect;
                                    if (PatchProxy.isSupport(monitorArgs, telecomModule, monitorRedirect, false, "e98e24406e81f9fc2590f1d3f781e27a", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(monitorArgs, telecomModule, monitorRedirect, false, "e98e24406e81f9fc2590f1d3f781e27a");
                                    } else if (apiException != null) {
                                        Map<String, Object> failInfo = new HashMap<>();
                                        failInfo.put("code", Integer.valueOf(apiException.code));
                                        failInfo.put("message", apiException.getMessage());
                                        failInfo.put("type", apiException.type);
                                        SkyeyeReporter.reportFail(telecomModule.getBusinessName(), telecomModule.getModuleName(), "chinatelecom_login_other", "其它异常", failInfo);
                                    }
                                }
                            }
                        }
                    } else {
                        StatisticsUtils.reportEvent(MobileOperatorLoginPresenter.getFragment(presenter), "b_w6b4hfry", "c_gdkxlx2v");
                    }
                } else {
                    // Data is JSON matching DelayRegisterData; any parse or access failure, such
                    // as data that decodes to a null object, is caught at the end and only
                    // printed.
                    String data = apiException.data;
                    try {
                        DelayRegisterData delayRegisterData = GsonProvider.getInstance().getGson().fromJson(data, DelayRegisterData.class);
                        String mobile = null;
                        String countryCode = null;
                        // The server phone is used only when userMobile is non-empty; countryCode
                        // comes from the same object, so an absent phone also discards its country
                        // code.
                        if (!(delayRegisterData.mobile == null || TextUtils.isEmpty(delayRegisterData.mobile.userMobile))) {
                            mobile = delayRegisterData.mobile.userMobile;
                            countryCode = delayRegisterData.mobile.countryCode;
                        }
                        // Falls back to the masked string saved by start(), which the view then
                        // receives as the mobile.
                        if (TextUtils.isEmpty(mobile)) {
                            mobile = MobileOperatorLoginPresenter.getCurrentOperator(presenter);
                        }
                        // fall back to 86 when the country code is missing or not a number
                        int countryCodeValue = 86;
                        // Example: countryCode "852" gives 852, while a null countryCode makes
                        // valueOf throw and the value stays 86.
                        try {
                            countryCodeValue = Integer.valueOf(countryCode).intValue();
                        } catch (Exception ignored) {
                        }
                        if (DebugConfig.isDebug()) {
                            System.out.println("MobileOperatorFragment:triggerLoginWithMeituan:failed" + "[countryCodeIntValue:" + countryCodeValue + ";mobilePhone:" + mobile + "]");
                        }
                        // The ticket from the server data is passed on unchanged, with the
                        // resolved country code and phone.
                        MobileOperatorLoginPresenter.reportLoginToken(presenter, countryCodeValue, mobile, delayRegisterData.ticket);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.log("MobileOperatorLoginPresenter.triggerLoginWithMeituan", "login failed", apiException != null ? apiException.toString() : "");
                // Always returns false once past the redirect, whereas the register handler
                // returns true.
                return false;
            }
        };
        // Face verification gets the fragment's view, or null once the fragment is gone.
        service.faceVerifyHandler = FaceVerifyHelper.create(presenter.fragment != null ? presenter.fragment.getView() : null);
        service.execute();
    }

    /**
     * Hides progress through runOnView when a view exists; a redirect skips it entirely.
     */
    public static void hideProgress(MobileOperatorLoginPresenter presenter) {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, presenter, changeQuickRedirect, false, "6300fb57402a20dd39695d2b20a6ac87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, changeQuickRedirect, false, "6300fb57402a20dd39695d2b20a6ac87");
            return;
        }
        if (presenter.getView() != null) {
            presenter.runOnView(() -> presenter.getView().hideProgress());
        }
    }

    /**
     * Unlike hideProgress, this posts to BasePresenter.mainHandler directly, and only while the
     * presenter is attached.
     */
    public static void runOnMainThread(MobileOperatorLoginPresenter presenter) {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, presenter, changeQuickRedirect, false, "adadd3c9bd135fd985d5a4610d923c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, changeQuickRedirect, false, "adadd3c9bd135fd985d5a4610d923c6c");
            return;
        }
        if (presenter.getView() != null) {
            // The lambda calls getView() when it runs, not when it is built, so it sees the view
            // as it is at that time.
            Runnable runnable = () -> presenter.getView().hideProgress();
            Object[] postArgs = {runnable};
            ChangeQuickRedirect postRedirect = BasePresenter.changeQuickRedirect;
            // This posting block has its own BasePresenter redirect, which receives the runnable.
            if (PatchProxy.isSupport(postArgs, presenter, postRedirect, false, "b8aff8db7f37dc50ed4c3edc630a5785", 4611686018427387904L)) {
                PatchProxy.accessDispatch(postArgs, presenter, postRedirect, false, "b8aff8db7f37dc50ed4c3edc630a5785");
            } else if (presenter.isAttached()) {
                // From a background thread the runnable is posted at once; from the main thread it
                // is delayed by 100 ms, so the hide never runs inside the calling callback.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    BasePresenter.mainHandler.post(runnable);
                } else {
                    BasePresenter.mainHandler.postDelayed(runnable, 100);
                }
            }
        }
    }
}
