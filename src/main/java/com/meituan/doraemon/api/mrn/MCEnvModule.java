/*
 * Exposes device, app and bundle facts to React Native JavaScript as module constants.
 * getConstants() gathers them from the AppEnvironment singleton, the MRN config, AppBuildInfo and
 * android.os.Build. It takes the engine type from getMiniAppEvn(), which caches an environment,
 * and the bundle version from getVersion(), which reads the bundle info JSON. Every method first
 * asks PatchProxy whether it supports the call and, if so, returns accessDispatch's result instead
 * of running its own body.
 */
package com.meituan.doraemon.api.mrn;

import android.content.Context;
import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.doraemon.api.basic.MiniAppEnvironment;
import com.meituan.doraemon.api.log.MCLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = MCEnvModule.MODULE_NAME)
public class MCEnvModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MCEnvModule";
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public volatile MiniAppEnvironment miniAppEnvironment;
    public volatile com.meituan.doraemon.api.basic.DefaultMiniAppEnvironment defaultMiniAppEnvironment;

    public MCEnvModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        if(PatchProxy.isSupport(new Object[]{reactContext},this,changeQuickRedirect,8491008)){
            PatchProxy.accessDispatch(new Object[]{reactContext},this,changeQuickRedirect,8491008);
            return;
        }
        // Only the application context is kept, and getConstants() reads the package name from it,
        // falling back to "" when it is null.
        mContext = reactContext.getApplicationContext();
        // An uninitialized AppEnvironment is only logged; construction carries on, so later reads
        // from AppEnvironment may return unset values.
        if (!com.meituan.doraemon.api.basic.AppEnvironment.getInstance().isInitialized()) {
            MCLog.info(MODULE_NAME, "未初始化环境变量，必须在创建MCCommonModule对象前先调用MCCommonModule.init()方法");
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,12560356)){
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,12560356);
        }
        com.meituan.doraemon.api.basic.AppEnvironment appConfig = com.meituan.doraemon.api.basic.AppEnvironment.getInstance();
        com.meituan.android.mrn.config.MRNConfig mrnConfig = com.meituan.android.mrn.config.MRNConfigProvider.getConfig();
        Map<String, Object> constants = new HashMap<>();
        constants.put("package", mContext != null ? mContext.getPackageName() : "");
        constants.put("systemVersion", Build.VERSION.RELEASE);
        constants.put("device", Build.MODEL);
        constants.put("version", appConfig.getAppVersion());
        // The numeric version code is turned into a String, so JavaScript receives text rather
        // than a number here.
        constants.put("versionCode", String.valueOf(com.meituan.doraemon.sdk.AppBuildInfo.getVersionCode()));
        constants.put("buildNumber", com.meituan.doraemon.sdk.AppBuildInfo.getBuildNumber());
        constants.put("MRNVersion", mrnConfig != null ? mrnConfig.getMRNVersion() : "");
        constants.put("doraemonVersion", "3.0.67-client");
        constants.put("appID", String.valueOf(appConfig.getAppId()));
        constants.put("channel", appConfig.getChannel());
        constants.put("brand", Build.BRAND);
        // getMiniAppEvn() cannot return null, since it falls back to a newly built default
        // environment, so calling getEngineType() on its result is safe from a null receiver.
        constants.put("engineType", getMiniAppEvn().getEngineType());
        constants.put("bundleVersion", getVersion());
        return constants;
    }

    /**
     * The method is synchronized so two threads cannot both build an environment. A lookup that
     * returns null, for example with no current activity, leaves the field null, so the lookup is
     * retried on the next call while the default is used in the meantime.
     */
    public synchronized MiniAppEnvironment getMiniAppEvn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9627749)) {
            return (MiniAppEnvironment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9627749);
        }
        if (miniAppEnvironment == null) {
            miniAppEnvironment = com.meituan.doraemon.api.basic.AppEnvironment.getInstance().getMiniAppEnvironment(getCurrentActivity());
        }
        if (miniAppEnvironment != null) {
            return miniAppEnvironment;
        }
        // Fall back to an environment built from the React context
        if (defaultMiniAppEnvironment == null) {
            defaultMiniAppEnvironment = new com.meituan.doraemon.api.basic.DefaultMiniAppEnvironment(getReactApplicationContext());
        }
        return defaultMiniAppEnvironment;
    }

    /**
     * With bundle info {"data":{"meta":{"version":"1.2.3"}}} this returns "1.2.3". org.json's
     * getJSONObject and getString throw JSONException for a missing key, so a missing "data",
     * "meta" or "version" ends in the catch block and returns "".
     */
    public synchronized String getVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15616354)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15616354);
        }
        String version = "";
        JSONObject bundle = com.meituan.android.mrn.module.utils.BundleUtils.getBundleInfo(getReactApplicationContext());
        try {
            JSONObject data = bundle.getJSONObject("data");
            if (data != null) {
                JSONObject meta = data.getJSONObject("meta");
                if (meta != null) {
                    version = meta.getString("version");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    @Nonnull
    public String getName() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,11328755)){
            return (String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,11328755);
        }
        // JavaScript finds the module by this name, and it is the same constant given to
        // @ReactModule, so both stay in step.
        return MODULE_NAME;
    }

}
