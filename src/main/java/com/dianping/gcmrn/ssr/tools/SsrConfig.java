/*
 * Holds the SSR feature switches, read once from the Horn cache under a key equal to the channel
 * name. The single instance is built on the first getInstance call. Its constructor resets every
 * field to a default and then runs loadConfig. loadConfig parses cached JSON with parseConfig;
 * when the cache is empty, it registers a Horn callback that only logs, and the defaults stay.
 * parseConfig fills the bundle list, the flags and a page/module/target map, and some getters
 * combine a flag with SsrSwitches.
 */
package com.dianping.gcmrn.ssr.tools;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.gcmrn.tools.AppInfo;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SsrConfig {
    /**
     * Redirect hook checked by PatchProxy.isSupport in the methods that start with that call; when
     * a redirect is reported, the body is skipped in favour of accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Evaluated once during class initialization, before any instance exists; it is the Horn key
     * read by loadConfig.
     */
    public static final String configKey = AppInfo.getChannelName();
    // 允许ssr的业务bundle
    public List<String> mBundleNames;

    /**
     * This flag and the booleans after it default to false in the constructor and are overwritten
     * by parseConfig; a key missing from the JSON reads as false through optBoolean.
     */
    public boolean mCheckInstanceState;

    public boolean mVersionMismatchDowngradeDisabled;

    public boolean mClassPreloadEnabled;

    public boolean mDiffMonitorEnabled;

    /**
     * Filled from the SSRDiffIgnoreProps array; getDiffIgnoreProps hands out this same list, which
     * parseConfig clears and refills.
     */
    public List<String> mDiffIgnoreProps;

    public boolean mSsrpDisabled;

    // 容器ssr开关
    public boolean mContainerSsprDisabled;

    // 初始化任务控制开关
    public int mInitTaskBitmap;

    public boolean mPreRequestEnabled;

    /**
     * Maps page name to module name to target list. Readers and the rebuild also lock the whole
     * map, so a lookup never runs between clear and refill.
     */
    public Map<String, Map<String, List<String>>> mPreExecuteConfigs;

    /**
     * Set after the first loadConfig whether or not a config was found, so later calls never
     * reread the cache.
     */
    public volatile boolean mInitialized;

    public SsrConfig() {
        if (PatchProxy.isSupport(new Object[]{  }, this, changeQuickRedirect, 345194)) {
            PatchProxy.accessDispatch(new Object[]{  }, this, changeQuickRedirect, 345194);
            return;
        }

        mBundleNames = new ArrayList<>();
        mCheckInstanceState = false;
        mVersionMismatchDowngradeDisabled = false;
        mClassPreloadEnabled = false;
        mDiffMonitorEnabled = false;
        mDiffIgnoreProps = new ArrayList<>();
        mSsrpDisabled = false;
        mContainerSsprDisabled = false;
        mInitTaskBitmap = 0;
        mPreRequestEnabled = false;
        mPreExecuteConfigs = new ConcurrentHashMap<>();
        mInitialized = false;
        loadConfig();
    }

    /**
     * The instance is built when this holder class is first initialized, on the first getInstance
     * call; class initialization runs once, giving one shared instance.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final SsrConfig INSTANCE = new SsrConfig();
    }

    public static SsrConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Parses the cached config right away when one exists; otherwise it only registers for updates
     * and the constructor defaults remain.
     */
    public void loadConfig() {
        if (PatchProxy.isSupport(new Object[]{  }, this, changeQuickRedirect, 4319043)) {
            PatchProxy.accessDispatch(new Object[]{  }, this, changeQuickRedirect, 4319043);
            return;
        }

        if (mInitialized) {
            return;
        }

        String config = Horn.accessCache(configKey);
        if (TextUtils.isEmpty(config)) {
            registerHornListener(configKey);
        } else {
            parseConfig(config);
        }

        mInitialized = true;
    }

    /**
     * Looks up the page, then the feature key, then the target in that list; any missing level
     * gives false. E.g. with {"home":{"m":["a"]}}, ("home","m","a") is true and ("home","x","a")
     * is false.
     */
    public boolean isPreExecuteTarget(String page, String featureConfigKey, String target) {
        if (PatchProxy.isSupport(new Object[]{ page, featureConfigKey, target }, this, changeQuickRedirect, 4299742)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ page, featureConfigKey, target }, this, changeQuickRedirect, 4299742);
        }

        synchronized (mPreExecuteConfigs) {
            Map<String, List<String>> configs = mPreExecuteConfigs.get(page);
            if (configs != null) {
                List<String> configTargets = configs.get(featureConfigKey);
                if (configTargets != null) {
                    return configTargets.contains(target);
                }
            }

            return false;
        }
    }

    /**
     * Both lists are cleared first. Only the JSONObject constructor can throw here, since the opt
     * calls return defaults. Malformed JSON therefore leaves both lists empty and every other
     * field, including the target map, unchanged.
     */
    public final void parseConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{ config }, this, changeQuickRedirect, 3098957)) {
            PatchProxy.accessDispatch(new Object[]{ config }, this, changeQuickRedirect, 3098957);
            return;
        }

        mBundleNames.clear();
        mDiffIgnoreProps.clear();

        try {
            JSONObject jsonObject = new JSONObject(config);
            JSONArray bundleNames = jsonObject.optJSONArray("bundle_names_android");
            if (bundleNames != null && bundleNames.length() > 0) {
                int len = bundleNames.length();
                for (int i = 0; i < len; i++) {
                    mBundleNames.add(bundleNames.optString(i));
                }
            }
            mCheckInstanceState = jsonObject.optBoolean("check_mrn_instance_state_android");
            mVersionMismatchDowngradeDisabled = jsonObject.optBoolean("SSRVersionMismatchJSDowngradeDisableAndroid");
            mClassPreloadEnabled = jsonObject.optBoolean("mrn_class_preload_enable_android");
            mDiffMonitorEnabled = jsonObject.optBoolean("SSRDiffMonitorSwitch");

            JSONArray ignoreProps = jsonObject.optJSONArray("SSRDiffIgnoreProps");
            if (ignoreProps != null && ignoreProps.length() > 0) {
                int len = ignoreProps.length();
                for (int i = 0; i < len; i++) {
                    mDiffIgnoreProps.add(ignoreProps.optString(i));
                }
            }

            mSsrpDisabled = jsonObject.optBoolean("DisableSSRPAndroid");
            mContainerSsprDisabled = jsonObject.optBoolean("DisableContainerSSPRAndroid");
            // A missing key gives 0, so no bits are set.
            mInitTaskBitmap = jsonObject.optInt("InitTaskControlBitmapAndroid", 0);
            mPreRequestEnabled = jsonObject.optBoolean("gcprerequest_switch_android", false);

            // A missing or non-object value passes null, which empties the target map.
            JSONObject configs = jsonObject.optJSONObject("mrn_pre_execute_configs_android");
            parsePreExecuteConfigs(configs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the map from scratch under its lock. A page whose value is not an object still gets
     * an empty module map. A module whose value is not an array still gets an empty list. Empty
     * strings are dropped from target lists.
     */
    public final void parsePreExecuteConfigs(JSONObject configs) {
        if (PatchProxy.isSupport(new Object[]{ configs }, this, changeQuickRedirect, 5770947)) {
            PatchProxy.accessDispatch(new Object[]{ configs }, this, changeQuickRedirect, 5770947);
            return;
        }

        synchronized (mPreExecuteConfigs) {
            // Clearing comes before the null check, so null input leaves the map empty.
            mPreExecuteConfigs.clear();

            if (configs == null) {
                return;
            }

            Iterator<String> pages = configs.keys();
            while (pages.hasNext()) {
                String page = pages.next();
                Map<String, List<String>> pageConfigs = new HashMap<>();
                mPreExecuteConfigs.put(page, pageConfigs);

                JSONObject pageJsonConfigs = configs.optJSONObject(page);
                if (pageJsonConfigs == null) {
                    continue;
                }

                Iterator<String> modules = pageJsonConfigs.keys();
                while (modules.hasNext()) {
                    String module = modules.next();
                    List<String> moduleConfigs = new ArrayList<>();
                    pageConfigs.put(module, moduleConfigs);

                    JSONArray moduleJsonConfigs = pageJsonConfigs.optJSONArray(module);
                    if (moduleJsonConfigs == null) {
                        continue;
                    }

                    for (int i = 0; i < moduleJsonConfigs.length(); i++) {
                        String moduleItemConfig = moduleJsonConfigs.optString(i);
                        if (!TextUtils.isEmpty(moduleItemConfig)) {
                            moduleConfigs.add(moduleItemConfig);
                        }
                    }
                }
            }
        }
    }

    public boolean isCheckInstanceState() {
        return mCheckInstanceState;
    }

    public List<String> getDiffIgnoreProps() {
        return mDiffIgnoreProps;
    }

    // 容器内部的ssr是否被禁用
    public boolean isSsrDisabled() {
        if (PatchProxy.isSupport(new Object[]{  }, this, changeQuickRedirect, 9418423)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{  }, this, changeQuickRedirect, 9418423);
        }

        // True if either the app-wide SsrSwitches flag or the DisableContainerSSPRAndroid config
        // flag is set.
        return SsrSwitches.isContainerSsprDisabled() || mContainerSsprDisabled;
    }

    public boolean isSsprDisabled() {
        if (PatchProxy.isSupport(new Object[]{  }, this, changeQuickRedirect, 7706421)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{  }, this, changeQuickRedirect, 7706421);
        }

        // Same either-or rule, here with the DisableSSRPAndroid config flag.
        return SsrSwitches.isSsprDisabled() || mSsrpDisabled;
    }

    /**
     * A "*" entry allows every name, including empty or null; otherwise empty or null is refused
     * and other names need an exact, case-sensitive match. E.g. the list ["a"] allows "a" but not
     * "A".
     */
    public boolean isBundleAllowed(String bundleName) {
        if (PatchProxy.isSupport(new Object[]{ bundleName }, this, changeQuickRedirect, 15457139)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ bundleName }, this, changeQuickRedirect, 15457139);
        }

        if (mBundleNames.contains("*")) {
            return true;
        }

        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }

        return mBundleNames.contains(bundleName);
    }

    public boolean isPreRequestEnabled() {
        return mPreRequestEnabled;
    }

    public boolean isDiffMonitorEnabled() {
        return mDiffMonitorEnabled;
    }

    public boolean isVersionMismatchDowngradeDisabled() {
        return mVersionMismatchDowngradeDisabled;
    }

    /**
     * The callback only logs non-empty updates under the GCHorn tag and does not call parseConfig,
     * so the fields keep their values. Any exception from registration is swallowed.
     */
    public final void registerHornListener(String hornKey) {
        if (PatchProxy.isSupport(new Object[]{ hornKey }, this, changeQuickRedirect, 2997872)) {
            PatchProxy.accessDispatch(new Object[]{ hornKey }, this, changeQuickRedirect, 2997872);
            return;
        }

        try {
            Horn.register(hornKey, new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    if (b && !TextUtils.isEmpty(s)) {
                        Log.e("GCHorn", "registerHorn:" + s);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
