/*
 * Exposes provider-backed helpers to React Native JavaScript under the module name QcscMrnUtil: FE
 * and native URL building, city and remote configuration strings, Lx environment info, app-type
 * constants and opening the system settings page. The constructor stores the application context
 * and creates a DefaultMrnUtilProvider. Every bridge method forwards to that single provider
 * instance and passes the stored context where the provider needs it. Asynchronous methods answer
 * through a Callback, while methods marked as blocking synchronous return their string directly to
 * the calling JavaScript. getCitySettingConfig, getLxEnvInfo and remoteConfig replace a null or
 * empty provider result with "{}", so JavaScript receives an empty JSON object instead.
 */
package com.sankuai.rn.qcsc.common.utils;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.business.mrn.utils.DefaultMrnUtilProvider;
import com.meituan.android.qcsc.business.mrn.utils.MrnUtilProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * 轻量Native能力MRN层桥接能力类
 */
@Keep
public class QcscMrnUtilJavaModule extends ReactContextBaseJavaModule {
    /**
     * Checked at the start of every method through PatchProxy; when isSupport reports a redirect,
     * the arguments go to accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context rather than the React context, so it is not tied to a single
     * activity; it stays null if the constructor takes the redirect branch.
     */
    public Context mContext;

    /**
     * Every bridge method delegates to this one provider; being public and non-final, it can be
     * replaced after construction.
     */
    public MrnUtilProvider mIMrnUtilProvider;

    /**
     * Keys under which getConstants publishes the first and second values of the provider's
     * app-type pair.
     */
    public static final String APP_TYPE_QCSC = "APP_TYPE_QCSC";
    public static final String APP_TYPE_GROUP = "APP_TYPE_GROUP";


    public QcscMrnUtilJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 1753225)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 1753225);
            return;
        }
        // Both fields are assigned only after the redirect check, so a redirected constructor
        // leaves them unset.
        mContext = reactContext.getApplicationContext();
        mIMrnUtilProvider = new DefaultMrnUtilProvider();
    }

    @ReactMethod
    public void buildFeUrl(String path, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{path, callback}, this, changeQuickRedirect, 5782713)) {
            PatchProxy.accessDispatch(new Object[]{path, callback}, this, changeQuickRedirect, 5782713);
            return;
        }
        // Only buildFeUrl passes the context to the provider; the provider's string goes to
        // JavaScript unchanged, with no "{}" substitution.
        callback.invoke(mIMrnUtilProvider.buildFeUrl(mContext, path));
    }

    @ReactMethod
    public void buildNativeUrl(String path, Callback callback) {

        if (PatchProxy.isSupport(new Object[]{path, callback}, this, changeQuickRedirect, 14459903)) {
            PatchProxy.accessDispatch(new Object[]{path, callback}, this, changeQuickRedirect, 14459903);
            return;
        }
        callback.invoke(mIMrnUtilProvider.buildNativeUrl(path));
    }

    /**
     * 同步
     * @return String citySettingConfig
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCitySettingConfig() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12084862)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12084862);
        }
        String citySettingConfig = mIMrnUtilProvider.getCitySettingConfig();
        // A null or empty config becomes "{}", so the synchronous caller gets an empty JSON object
        // rather than null.
        if (TextUtils.isEmpty(citySettingConfig)) {
            return "{}";
        }
        return citySettingConfig;

    }

    /**
     * 打车定义的业务常量，传给FE
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1554011)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1554011);
        }
        // A null pair leaves the map empty, so JavaScript sees neither key; otherwise first maps
        // to APP_TYPE_QCSC and second to APP_TYPE_GROUP.
        Pair<String, String> appTypes = mIMrnUtilProvider.getAppTypes();
        Map<String, Object> constants = new HashMap<>();
        if (appTypes != null) {
            constants.put(APP_TYPE_QCSC, appTypes.first);
            constants.put(APP_TYPE_GROUP, appTypes.second);
        }
        return constants;
    }

    @ReactMethod
    public void getLxEnvInfo(final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 7203517)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 7203517);
            return;
        }
        String lxEnvInfo = mIMrnUtilProvider.getLxEnvInfo();
        // Same empty-to-"{}" rule as getCitySettingConfig, but the result is delivered through the
        // callback instead of a return value.
        if (TextUtils.isEmpty(lxEnvInfo)) {
            callback.invoke("{}");
        } else {
            callback.invoke(lxEnvInfo);
        }
    }

    /**
     * 获取RemoteConfigJson
     */
    @ReactMethod
    public void remoteConfig(final Callback callback) {

        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 3192477)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 3192477);
            return;
        }

        String remoteConfig = mIMrnUtilProvider.getRemoteConfig();
        if (TextUtils.isEmpty(remoteConfig)) {
            callback.invoke("{}");
        } else {
            callback.invoke(remoteConfig);
        }

    }

    /**
     * 同步
     * 给FE页面URL拼接通用参数
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String appendFeUrlCommonParams(final String url, final boolean kCIAppCookies) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) only for PatchProxy's argument
        // array; the provider still receives the original boolean.
        if (PatchProxy.isSupport(new Object[]{url, new Byte(kCIAppCookies ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12547539)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, new Byte(kCIAppCookies ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12547539);
        }
        return mIMrnUtilProvider.appendFeUrlCommonParams(mContext, url, kCIAppCookies);
    }

    /**
     * 获取打车定义应用类型
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppType() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12812920)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12812920);
        }
        return mIMrnUtilProvider.getAppType();
    }


    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7151145)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7151145);
        }
        // JavaScript looks the module up by this name, not by the Java class name.
        return "QcscMrnUtil";
    }

    /**
     * 打开系统设置页面
     */
    @ReactMethod
    public void openSysSettingPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4968399)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4968399);
            return;
        }
        // Passes the application context, not the current activity.
        mIMrnUtilProvider.openSysSettingPage(this.mContext);
    }

}
