/*
 * Takes debug actions from a QR-code debug bridge, keyed by module name, and sends each one to one
 * of three handlers. The handlers override one boolean in the dynamic config, force a strategy for
 * one A/B test, or sign in with supplied credentials. Each handler reports back through the React
 * Native Callback: success calls pass an empty string first, and failures pass text starting with
 * "error:". The host must call setActivity before actions arrive, because the storage writes and
 * the login completion read the stored activity. Each method first asks PatchProxy.isSupport; when
 * that returns true, the arguments go to accessDispatch and the method body is skipped.
 */
package com.meituan.phoenix.debuglink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.android.phoenix.model.abtest.PhxAbTestStrategy;
import com.meituan.hotel.android.debug.library.qrcodebridge.CommonActionHandlerInterface;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Description : 与debug质量保障平台调试联动的类
 */
@Keep
public class PHXActionHandler implements CommonActionHandlerInterface {

    /**
     * Module names matched in handleAction and listed by getActions; a bridge action must use
     * exactly one of these strings to be handled.
     */
    public static final String HORN = "horn";
    public static final String AB_TEST = "abtest";
    public static final String SIGN_IN = "signin";
    /**
     * Passed to every PatchProxy check in this class; the body only runs when isSupport reports no
     * support for that method's id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setActivity and read by getCurrentActivity; the storage writes and the login
     * callback use it, so it should be set before handleAction runs.
     */
    public Activity activity;
    /**
     * Replaced with a fresh copy of the fetched strategies on each successful setAB, then cached
     * as the debug strategy list.
     */
    public ArrayList<PhxAbTestStrategy> strategyList;

    @SuppressLint("RestrictedApi")
    private void autoLoginForQATest(String phoneOrEmail, String password, String countryCode, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{phoneOrEmail, password, countryCode, callback}, this, changeQuickRedirect, 15762032)) {
            PatchProxy.accessDispatch(new Object[]{phoneOrEmail, password, countryCode, callback}, this, changeQuickRedirect, 15762032);
            return;
        }
        // Null when the account or the password is empty; the method then returns before any
        // request is made.
        HashMap params = buildAccountLoginParams(phoneOrEmail, password, countryCode);
        if (params == null) {
            return;
        }
        String deviceFP = PhoenixAtom.peekInstance().getDeviceFingerprint();
        AccountApiFactory.getInstance().create().loginv7(params, "", "", deviceFP, AppInfo.legacyToken).subscribe(new LoginCallback(getCurrentActivity(), callback), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Request failures report the throwable's toString with an empty second argument,
                // matching the other error callbacks.
                callback.invoke("error:" + throwable.toString(), "");
            }
        });
    }

    private HashMap<String, Object> buildAccountLoginParams(String phoneOrEmail, String password, String countryCode) {
        if (PatchProxy.isSupport(new Object[]{phoneOrEmail, password, countryCode}, this, changeQuickRedirect, 15311378)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{phoneOrEmail, password, countryCode}, this, changeQuickRedirect, 15311378);
        }
        if (TextUtils.isEmpty(phoneOrEmail) || TextUtils.isEmpty(password)) {
            return null;
        }
        String maderCountryCode = countryCode;
        if (TextUtils.isEmpty(countryCode)) {
            maderCountryCode = "86";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", phoneOrEmail);
        params.put("password", password);
        params.put("countryCode", maderCountryCode);
        return params;
    }

    /**
     * Sets one boolean in the current config JSON and saves the result as the debug config. An
     * empty or null jsonKey writes at top level; otherwise the key goes into that nested object.
     * For example config "ui", key "x", strategy "1" writes {"ui":{"x":true}}.
     */
    private void setHorn(Callback callback, String jsonKey, String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{callback, jsonKey, key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7575722)) {
            PatchProxy.accessDispatch(new Object[]{callback, jsonKey, key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7575722);
            return;
        }
        // The local-data flag is switched on and persisted before the edit is tried, so it stays
        // on even if the JSON edit later fails.
        DebugUtils.useLocalHornData = true;
        PhxStorageUtils.putBoolean(getCurrentActivity(), "config_enable_is_use_local_horn_data", DebugUtils.useLocalHornData);
        String currentConfig = getFormatConfigJason();
        JSONObject jsonObject = null;
        try {
            // getFormatConfigJason returns "" on any failure, which makes this constructor throw,
            // so the error is reported and nothing is written.
            jsonObject = new JSONObject(currentConfig);
            if (jsonKey == null || "".equals(jsonKey)) {
                jsonObject.put(key, value); //更新
            } else {
                // If jsonKey names no nested object, this throws, so the error is reported and
                // nothing is written.
                JSONObject innerJsonObject = jsonObject.getJSONObject(jsonKey);
                innerJsonObject.put(key, value); //更新
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.invoke("error:" + key, "");
            return;
        }
        // Once the JSON edit above succeeds, the result of setDebugConfigJson decides success.
        if (PhxDynamicCfgMgr.setDebugConfigJson(jsonObject == null ? "" : jsonObject.toString())) {
            callback.invoke("", "success " + "key:" + key + " value:" + value);
        } else {
            callback.invoke("error:" + key);
        }
    }

    /**
     * Parses the current config with Gson and re-serialises it pretty-printed; keys and values are
     * unchanged. Any exception, including an unparsable or non-object config, gives "".
     */
    public String getFormatConfigJason() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14686132)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14686132);
        }
        try {
            String currentConfig = PhxDynamicCfgMgr.getConfigJson(); //获取配置
            JsonObject jsonObject = new JsonParser().parse(currentConfig).getAsJsonObject();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            currentConfig = gson.toJson(jsonObject);
            return currentConfig;
        } catch (Exception exp) {
        }
        return "";
    }

    /**
     * Returns null when the key is absent, so callers must handle null; handleAction does this for
     * "strategy" in the A/B case.
     */
    public String getValue(ReadableMap params, String key) {
        if (PatchProxy.isSupport(new Object[]{params, key}, this, changeQuickRedirect, 11704775)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params, key}, this, changeQuickRedirect, 11704775);
        }
        if (params.hasKey(key)) {
            return params.getString(key);
        }
        return null;
    }

    @Override
    public <Void> Void handleAction(String module, ReadableMap param, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{module, param, callback}, this, changeQuickRedirect, 3171618)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{module, param, callback}, this, changeQuickRedirect, 3171618);
        }
        switch (module) {
            case HORN:
                String key = getValue(param, "key");
                String strategy = getValue(param, "strategy");
                String config = getValue(param, "config");
                // Only the exact string "1" turns the flag on; any other value, or a missing
                // strategy, writes false.
                setHorn(callback, config, key, "1".equals(strategy));
                break;
            case AB_TEST:
                String testKey = getValue(param, "abTestKey");
                String paramKey = getValue(param, "strategy");
                // A missing strategy in the A/B case falls back to param key "0".
                if (paramKey == null) {
                    paramKey = "0";
                }
                setAB(callback, testKey, paramKey);
                break;
            case SIGN_IN:
                String phoneOrEmail = getValue(param, "account");
                String password = getValue(param, "password");
                String countryCode = getValue(param, "countryCode");
                autoLoginForQATest(phoneOrEmail, password, countryCode, callback);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Fetches strategies from the network, changes the param key of the matching test, and writes
     * the whole list to the memory and disk caches under the debug key. The work runs on the io
     * scheduler and the result arrives on the main thread through ioToMainTransformer.
     */
    public void setAB(final Callback callback, final String abTestKey, final String paramKey) {
        if (PatchProxy.isSupport(new Object[]{callback, abTestKey, paramKey}, this, changeQuickRedirect, 15589478)) {
            PatchProxy.accessDispatch(new Object[]{callback, abTestKey, paramKey}, this, changeQuickRedirect, 15589478);
            return;
        }
        // The local A/B flag is persisted before the fetch, so it stays on even when the fetch
        // fails.
        DebugUtils.useLocalAbTest = true;
        PhxStorageUtils.putBoolean(getCurrentActivity(), "sp_dev_config_is_use_local_ab_test", DebugUtils.useLocalAbTest);
//        1 获取网络数据
        PhxAbTestRepository.fetchStrategies(DataSource.NET, CachePolicy.NET_FIRST)
                .toObservable().compose(RxSchedulerUtils.ioToMainTransformer())
//        2 数据检查
                .doOnNext(strategyList -> {
                    // A null list reports a network error here; the filter then drops it, so the
                    // subscriber does not run a second time.
                    if (strategyList == null) {
                        callback.invoke("error:" + "检查网络", "");
                    }
                })
//        3 流去空判断
                .filter(strategyList -> !CollectionUtils.isEmpty(strategyList))
//        4 逻辑处理
                .subscribe(strategyList -> {
//        5 更新指定实验的策略
                    this.strategyList = new ArrayList<>();
                    this.strategyList.addAll(strategyList);
                    for (PhxAbTestStrategy strategy : this.strategyList) {
                        if (TextUtils.equals(strategy.getTestKey(), abTestKey)) {
                            strategy.setParamKey(paramKey);
                        }
                    }
//        6 存缓存数据
                    PhxAbTestRepository.getMemoryCache().put(PhxAbTestRepository.debugAbTestStrategyKey, this.strategyList);
                    PhxAbTestRepository.getDiskCache().save(PhxAbTestRepository.debugAbTestStrategyKey, this.strategyList);
                    callback.invoke("", "success: " + abTestKey);
                }, throwable -> {
                    // Reports only the throwable's message, which can be null and then shows as
                    // "error:null".
                    callback.invoke("error:" + throwable.getMessage(), "");
                });
    }

    @Override
    public String[] getActions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9747784)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9747784);
        }
        // Lists the three module names handleAction switches on.
        return new String[]{SIGN_IN, AB_TEST, HORN};
    }

    @Override
    public String getChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13317188)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13317188);
        }
        // Channel name under which the bridge routes actions to this handler.
        return "phx";
    }

    @Override
    public Activity getCurrentActivity() {
        return this.activity;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds the activity through a WeakReference, so a slow login request does not keep it
     * reachable.
     */
    public static class LoginCallback implements Action1<User> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public WeakReference<Activity> activityRef;

        public Callback callback;

        public LoginCallback(Activity paramActivity, Callback paramCallback) {
            if (PatchProxy.isSupport(new Object[]{paramActivity, paramCallback}, this, changeQuickRedirect, 14317066)) {
                PatchProxy.accessDispatch(new Object[]{paramActivity, paramCallback}, this, changeQuickRedirect, 14317066);
                return;
            }
            this.activityRef = new WeakReference(paramActivity);
            this.callback = paramCallback;
        }

        @Override
        public void call(User param) {
            if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 13870783)) {
                PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 13870783);
                return;
            }
            // If the activity has been collected, the logged-in user is not recorded and the
            // callback is never invoked.
            Activity localActivity = this.activityRef.get();
            if (localActivity == null) {
                return;
            }
            // Records the returned user with the passport UserCenter before success is reported to
            // the bridge.
            UserCenter.getInstance(localActivity).loginSuccess(param);
            this.callback.invoke("", "success");
        }
    }

}
