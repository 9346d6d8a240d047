/*
 * Connects the host app to the mini-program runtime. The first call to init, guarded by
 * MMPEnvHelper.INIT_LOCK and the volatile hasInit flag, sets up MsiEnvironment, installs a fixed
 * IEnvInfo and queues delayedInit on MMPEnvHelper.delayedInitQueue. It then installs the preload
 * id, sniffer, watcher and personalization hooks, and starts a background UUID read. The queued
 * delayedInit configures network, map, city, task switching and user center, then builds and
 * registers the API table before applying MMPConfig to it. The static factories hand out share
 * objects as inner instances of a new MTShareApi.
 */
package com.meituan.mmp;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.meituan.android.base.common.util.net.UuidInfo;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.ApplicationProvider;
import com.meituan.android.singleton.ConfigCenter;
import com.meituan.android.singleton.UuidSingleton;
import com.meituan.mmp.lib.api.ApiManager;
import com.meituan.mmp.lib.api.ApiRegistry;
import com.meituan.mmp.lib.api.auth.IPersonalizationInfo;
import com.meituan.mmp.lib.api.auth.PersonalizationInfo;
import com.meituan.mmp.lib.api.share.AbsShareApi;
import com.meituan.mmp.lib.api.share.MTShareApi;
import com.meituan.mmp.lib.config.MMPConfig;
import com.meituan.mmp.lib.engine.MMPHornPreloadConfig;
import com.meituan.mmp.lib.executor.MMPExecutors;
import com.meituan.mmp.lib.router.AppBrandTaskSwitcher;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.main.IEnvInfo;
import com.meituan.mmp.main.IMMPUserCenter;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.mmp.main.MMPHostInitializer;
import com.meituan.mmp.main.MMPTrace;
import com.meituan.mmp.main.NetworkConfig;
import com.meituan.msi.MsiEnvironment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class MMPMeituanHelper implements MMPHostInitializer {
    /**
     * Set inside INIT_LOCK before anything is queued, so any later init call returns at the guard;
     * volatile so threads outside the lock see the write.
     */
    public static volatile boolean hasInit;
    /**
     * Filled lazily from the first service-loader result; stays null while no implementation is
     * found, so the lookup is repeated on the next call.
     */
    public static IMMPUserCenter userCenter;

    private static IMMPUserCenter getMMPUserCenter() {
        if (userCenter == null) {
            // A null or empty result leaves userCenter null, and null is what gets passed to
            // MMPEnvHelper.setMMPUserCenter.
            List<IMMPUserCenter> list = ServiceLoader.load(IMMPUserCenter.class, "mmp_user_center");
            if (list != null && list.size() > 0) {
                userCenter = list.get(0);
            }
        }
        return userCenter;
    }

    /**
     * Fills a fresh ApiRegistry with the c() results of the helper classes and calls register()
     * only after every field is assigned; begin and end bracket the work as one trace span.
     */
    private static void initApi() {
        MMPTrace.begin("MMPMeituanHelper.initApi");
        ApiRegistry apiRegistry = new ApiRegistry();
        apiRegistry.j = l.c();
        apiRegistry.k = m.c();
        apiRegistry.l = n.c();
        apiRegistry.m = o.c();
        apiRegistry.n = p.c();
        apiRegistry.p = q.c();
        apiRegistry.q = r.c();
        apiRegistry.r = e.c();
        apiRegistry.s = f.c();
        apiRegistry.t = g.c();
        apiRegistry.u = h.c();
        apiRegistry.v = i.c();
        apiRegistry.w = j.c();
        apiRegistry.x = k.c();
        apiRegistry.register();
        MMPTrace.end();
    }

    private static void initMMPEnv(final Context context) {
        // Returns without replacing an environment that is already installed, so the first
        // IEnvInfo wins.
        if (MMPEnvHelper.isInited()) {
            return;
        }
        TraceLogger.tracer.trace("initMMPEnv real");
        MMPEnvHelper.init(new IEnvInfo() {
            // Compares against a fixed id list with TextUtils.equals, so a null appId matches
            // nothing and returns false.
            public final boolean isWhiteListed(String appId) {
                return TextUtils.equals(appId, "gh_f18c2f54b12e")
                       || TextUtils.equals(appId, "gh_9345487b8876")
                       || TextUtils.equals(appId, "gh_8bf72fddce3f")
                       || TextUtils.equals(appId, "gh_870576f3c6f9")
                       || TextUtils.equals(appId, "gh_d9004ba7511f")
                       || TextUtils.equals(appId, "gh_2f6dc0344214")
                       || TextUtils.equals(appId, "mmp_ffd0ee8b449c")
                       || TextUtils.equals(appId, "mmp_87dffc23944d")
                       || TextUtils.equals(appId, "gh_8dc6c08b45e2")
                       || TextUtils.equals(appId, "wx57a97043c197f4a6");
            }

            @Override
            public String getAliasAppName() {
                return "meituan";
            }

            @Override
            public String getAppCode() {
                return "group";
            }

            @Override
            public String getAppID() {
                return "10120";
            }

            @Override
            public String getAppName() {
                return "group";
            }

            @Override
            public String getAppVersionName() {
                // A null or empty versionName from AppBaseInfo falls back to the built-in version
                // string.
                if (!TextUtils.isEmpty(AppBaseInfo.versionName)) {
                    return AppBaseInfo.versionName;
                }
                return "11.10.400";
            }

            @Override
            public String getChannel() {
                return AppBaseInfo.channel;
            }

            @Override
            public int getAppVersionCode() {
                int versionCode = AppBaseInfo.versionCode;
                // A versionCode of 0 is treated as unset and replaced by the built-in code.
                if (versionCode == 0) {
                    return 1100080400;
                }
                return versionCode;
            }

            @Override
            public Context getApplicationContext() {
                return context;
            }

            @Override
            public int getMobileAppId() {
                return 10;
            }

            @Override
            public String getWXAppId() {
                return "wxa552e31d6839de85";
            }

            @Override
            public String getUserID() {
                // Returns the numeric id as a string, or an empty string when no user is logged
                // in.
                User user = UserCenter.getInstance(context).getUser();
                if (user != null) {
                    return user.id + "";
                }
                return "";
            }

            @Override
            public String getUUID() {
                // When AppBaseInfo.uuid is empty, the value comes straight from UuidSingleton and
                // is not written back, so every call repeats this path until AppBaseInfo.uuid is
                // filled. If the singleton is null, a warning is logged and the empty
                // AppBaseInfo.uuid is returned. The finally block closes the trace span on both
                // paths.
                if (TextUtils.isEmpty(AppBaseInfo.uuid)) {
                    TraceLogger.info("MMPMeituanHelper", "uuid not inited before mmp use, do init");
                    MMPTrace.begin("init uuid");
                    final UuidInfo uuidInfo = UuidSingleton.getInstance();
                    try {
                        if (uuidInfo != null) {
                            return uuidInfo.getUUID();
                        }
                        TraceLogger.warn("MMPMeituanHelper", "uuidProvider not available");
                    } finally {
                        MMPTrace.end();
                    }
                }
                return AppBaseInfo.uuid;
            }

            @Override
            public boolean isProdEnv() {
                String appChannel = AppBaseInfo.channel;
                // A null or empty channel counts as non-production, and so does the internal-test
                // channel.
                return !TextUtils.isEmpty(appChannel) && !"meituaninternaltest".equals(appChannel);
            }

            @Override
            public boolean isThirdMiniProgram(String appId) {
                // The exact complement of isWhiteListed, so a null appId is treated as
                // third-party.
                return !isWhiteListed(appId);
            }
        });
    }

    /**
     * Runs later from the queue posted in the first init call. ApiManager.applyConfig is called
     * only after initApi has registered the table.
     */
    @UiThread
    public void delayedInit() {
        MMPTrace.begin("MMPMeituanHelper.initBeforeMMPRun");
        NetworkConfig.setNetwork(ConfigCenter.get("defaultnvnetwork"));
        MMPEnvHelper.setMapType(3);
        MMPEnvHelper.setCityController(new CityController());
        MMPEnvHelper.setAppBrandTaskSwitcher(new AppBrandTaskSwitcher());
        MMPEnvHelper.setMMPUserCenter(getMMPUserCenter());
        initApi();
        ApiManager.applyConfig(MMPConfig.get());
        MMPTrace.end();
    }

    @Override
    public void init(final Context context) {
        // The return inside the synchronized block leaves the whole method, so repeat calls skip
        // everything below as well, not just the locked part.
        synchronized (MMPEnvHelper.INIT_LOCK) {
            if (hasInit) return;
            MsiEnvironment.init(context);
            hasInit = true;
            MMPEnvHelper.delayedInitQueue.post(new Runnable() {
                @Override
                public void run() {
                    delayedInit();
                }
            });
            // Installs the IEnvInfo before the lock is released, so getEnvInfo() in the background
            // task below sees it.
            initMMPEnv(context);
        }
        MMPTrace.begin("MMPMeituanHelper.init");
        MMPHornPreloadConfig.addPreloadAppId("gh_84b9766b95bc");
        MMPEnvHelper.setSniffer(new Sniffer());
        MMPEnvHelper.setCatHelper(new MaxLinesWatcher());
        MMPEnvHelper.setIPersonalizationInfo(new IPersonalizationInfo() {
            @Override
            public PersonalizationInfo getPersonalizationInfo() {
                // Nullable Booleans let a failed read pass nulls through. The default stored value
                // "" makes new JSONObject throw JSONException, so both stay null. Missing keys
                // default to true. For example, {"adSwitch":false} gives fallback true and
                // noAdFallback false.
                Boolean fallback = null;
                Boolean noAdFallback = null;

                try {
                    CIPStorageCenter storageCenter = CIPStorageCenter.instance(ApplicationProvider.getContext(),
                                                                               "mtplatform_group");
                    if (storageCenter == null) {
                        // Without a storage instance the hook returns null rather than a
                        // PersonalizationInfo.
                        return null;
                    }
                    String string = storageCenter.getString("mtPtLawSettings", "");
                    JSONObject jsonObject = new JSONObject(string);
                    fallback = jsonObject.optBoolean("contentSwitch", true);
                    noAdFallback = jsonObject.optBoolean("adSwitch", true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new PersonalizationInfo(fallback, noAdFallback);
            }
        });

        // Reads the UUID on an executor thread so that its initialization finishes early, off the
        // calling thread.
        MMPExecutors.execute(new Runnable() {
            @Override
            public void run() {
                //触发一下，让uuid读取和初始化尽早完成
                MMPEnvHelper.getEnvInfo().getUUID();
            }
        });

        MMPTrace.end();
    }

    /**
     * Each call builds a new MTShareApi and returns its inner Share bound to that instance.
     */
    public static AbsShareApi.AbsShare createShare() {
        return new MTShareApi().new Share();
    }

    public static AbsShareApi.AbsMtShare createMtShare() {
        return new MTShareApi().new MTShare();
    }
}
