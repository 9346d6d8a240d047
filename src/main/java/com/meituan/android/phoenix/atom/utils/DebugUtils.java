package com.meituan.android.phoenix.atom.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.dianping.nvnetwork.MockManager;
import com.dianping.nvnetwork.MockRegistry;
import com.meituan.android.mrn.debug.MrnDebugSettings;
import com.meituan.android.singleton.ApplicationSingleton;

/**
 * Debug switches and the hosts the app talks to. Every host starts at its online value. In a debug
 * build (the app is debuggable, or debugging was opened online) the developer settings replace
 * them: the environment (1 online, 2 st, 3 test) and each host or swimlane that the developer
 * screens and the RN environment module store under their keys. init() reads them once at start;
 * Retrofit and the routers build on baseUrl and the h5 hosts after that.
 */
public final class DebugUtils {
    /** Environment codes of the IM SDK. */
    public enum Env {
        ENV_DEVELOP(1),
        ENV_RELEASE(3);

        public final int value;

        Env(int value) {
            this.value = value;
        }
    }

    /** Network environments of the IM SDK. */
    public enum EnvType {
        ENV_DEVELOP(1),
        ENV_STAGING(2),
        ENV_RELEASE(3);

        public final int value;

        EnvType(int value) {
            this.value = value;
        }
    }

    public static final String ONLINE_API_HOST = "https://api.example";
    public static final String ST_API_HOST = "https://api.staging.example";
    public static final String TEST_API_HOST = "http://gw.test.example";

    public static boolean DEBUG;
    public static String tag = "phoenix";
    /** The environment in force: 1 online, 2 st, 3 test, 0 none chosen. */
    public static int mode;

    public static String apiHost = ONLINE_API_HOST;
    /** apiHost with a trailing slash, for Retrofit. */
    public static String baseUrl = ONLINE_API_HOST + "/";
    public static String apiBaseUrl = ONLINE_API_HOST;
    public static String defaultBaseUrl = baseUrl;
    public static String host = ONLINE_API_HOST;
    public static String knbHost = "https://h5.example";
    public static String knbNewHost = "https://channel.example";
    public static String knbActivityHost = "https://activity.example";
    public static String h5PhxHost = knbHost;
    public static String h5ChannelHost = knbNewHost;
    public static String h5ActivityHost = knbActivityHost;
    public static String h5AwpHost = "";
    public static String h5MinsuHost = "";
    public static String h5MinsuHostV2 = "";
    public static String webHost = knbHost;
    public static String hybridH5Url = knbHost;
    public static String urlHost = knbHost;
    /** Prefix of relative web paths. */
    public static String pathPrefix = knbHost;

    public static String swimlane = "";
    public static String apiSwimlane = "";
    public static String knbSwimlane = "";
    public static String knbNewSwimlane = "";
    public static String activitySwimlane = "";
    public static String mContext = "";
    public static int liteSet;

    /** Keep caches of different environments apart; empty online. */
    public static String keyPrefix = "";
    public static String cacheKeySuffix = "";

    public static int loginEnv;
    public static String payEnv = "";
    public static int imEnv = Env.ENV_RELEASE.value;
    public static boolean pushEnv;
    public static boolean appMockEnabled;
    public static boolean onlineDebugEnabled;
    public static boolean debugMode;
    public static boolean useLocalAbTest;
    public static boolean useDebugAbTest;
    public static boolean hornDebug;
    public static boolean hornMock;
    public static boolean editHornConfig;
    public static boolean useLocalHornData;
    public static boolean userLocalTime;
    public static boolean useLocalTime;
    public static boolean reportCatInfo;
    public static boolean enableProductListDebug;
    public static boolean logAnalyse;
    public static boolean toastPvmv;
    public static boolean toastCheckAnalyse;
    public static boolean knbDebug;
    public static boolean mrnEnvDebug;
    public static boolean alwaysShowLaunchSplash;
    public static boolean downloadWebp;
    public static boolean webpEnabled = true;
    public static boolean checkImageSize;
    public static boolean largeImageWarningEnabled;
    public static boolean logEnabled;
    public static boolean viewLogEnabled;
    public static boolean toastEnabled;

    private DebugUtils() {
    }

    /** The build is debuggable. */
    public static boolean isDebug() {
        Application app = ApplicationSingleton.getInstance();
        return DEBUG || (app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static boolean isDebuggable() {
        return isDebug();
    }

    public static boolean isRelease() {
        return !isDebug();
    }

    /** The developer tools are on: a debug build, or debugging opened online. */
    public static boolean isDebugEnabled() {
        return isDebug() || onlineDebugEnabled;
    }

    public static boolean isDebugMode() {
        return isDebugEnabled();
    }

    /** Shark requests go to the registered mock server. */
    public static boolean isMockMode() {
        return appMockEnabled;
    }

    /**
     * At start: opens debugging if it was opened online, and in a debug build loads the developer
     * settings.
     */
    public static void init(Context context) {
        DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        onlineDebugEnabled = PhxStorageUtils.getBooleanWithDefault(context, "sp_dev_config_is_online_open_debug", false);
        if (isDebugEnabled()) {
            initEnv(context);
        }
    }

    /** Loads the stored environment, hosts, swimlanes and switches. */
    public static void initEnv(Context context) {
        int env = PhxStorageUtils.getIntWithDefault(context, "phx_sp_key_cur_env", 0);
        if (env > 0) {
            applyEnv(env);
        }
        setApiHost(stored(context, "dev_config_host", apiHost));
        knbHost = h5PhxHost = stored(context, "dev_config_knb_host", knbHost);
        knbNewHost = h5ChannelHost = stored(context, "dev_config_knb_new_host", knbNewHost);
        knbActivityHost = h5ActivityHost = stored(context, "dev_config_knb_activity_host", knbActivityHost);
        webHost = hybridH5Url = urlHost = pathPrefix = knbHost;
        h5AwpHost = stored(context, "dev_config_knb_awp_host", h5AwpHost);
        h5MinsuHost = stored(context, "dev_config_knb_minsu_host", h5MinsuHost);
        h5MinsuHostV2 = stored(context, "dev_config_knb_minsu_host_V2", h5MinsuHostV2);
        swimlane = apiSwimlane = PhxStorageUtils.getString3(context, "sp_dev_config_host_swim_lane");
        knbSwimlane = PhxStorageUtils.getString3(context, "sp_dev_config_h5_swim_lane");
        knbNewSwimlane = PhxStorageUtils.getString3(context, "sp_dev_config_new_h5_swim_lane");
        activitySwimlane = PhxStorageUtils.getString3(context, "sp_dev_config_h5_activity_swim_lane");
        mContext = PhxStorageUtils.getString3(context, "sp_dev_config_host_m_context");
        liteSet = PhxStorageUtils.getIntWithDefault(context, "sp_dev_config_lite_set", 0);
        loginEnv = PhxStorageUtils.getIntWithDefault(context, "dev_config_login_env", 0);
        payEnv = PhxStorageUtils.getString3(context, "dev_config_pay_env");
        imEnv = PhxStorageUtils.getIntWithDefault(context, "dev_config_im_env", Env.ENV_RELEASE.value);
        pushEnv = PhxStorageUtils.getBoolean2(context, "sp_dev_config_push_env");
        useLocalAbTest = PhxStorageUtils.getBoolean2(context, "sp_dev_config_is_use_local_ab_test");
        hornDebug = PhxStorageUtils.getBoolean2(context, "config_enable_horn_debug");
        hornMock = PhxStorageUtils.getBoolean2(context, "config_enable_horn_mock");
        editHornConfig = useLocalHornData = PhxStorageUtils.getBoolean2(context, "config_enable_is_use_local_horn_data");
        userLocalTime = useLocalTime = PhxStorageUtils.getBoolean2(context, "sp_dev_config_use_local_system_time");
        reportCatInfo = PhxStorageUtils.getBoolean2(context, "sp_dev_config_is_report_cat_info");
        enableProductListDebug = PhxStorageUtils.getBoolean2(context, "sp_dev_config_is_product_list_debug");
        logAnalyse = PhxStorageUtils.getBoolean2(context, "config_log_analyse");
        toastPvmv = PhxStorageUtils.getBoolean2(context, "config_toast_pv_mv");
        toastCheckAnalyse = PhxStorageUtils.getBoolean2(context, "config_toast_analyse_check");
        knbDebug = PhxStorageUtils.getBoolean2(context, "sp_dev_config_knb_env_isdebug");
        mrnEnvDebug = PhxStorageUtils.getBoolean2(context, "sp_dev_config_mrn_env_isdebug");
        alwaysShowLaunchSplash = PhxStorageUtils.getBoolean2(context, "sp_dev_config_popup_strategy");
        downloadWebp = PhxStorageUtils.getBoolean2(context, "config_dev_request_webp");
        checkImageSize = PhxStorageUtils.getBoolean2(context, "sp_dev_config_is_check_image_size");
        appMockEnabled = PhxStorageUtils.getBoolean2(context, "enable_dianping_mock");
        if (appMockEnabled) {
            MockManager.getInstance().setMockUrl(PhxStorageUtils.getString3(context, "dianping_mock_url"));
            MockManager.getInstance().setMockEnabled(true);
        }
    }

    /** Switches to an environment (1 online, 2 st, 3 test) and stores its hosts. */
    public static void setEnv(Context context, int env) {
        setEnv(context, env, true);
    }

    /**
     * Switches to an environment; with save, its hosts are stored so that the next start keeps
     * them. Other codes change nothing.
     */
    public static void setEnv(Context context, int env, boolean save) {
        if (!applyEnv(env) || !save) {
            return;
        }
        PhxStorageUtils.putString(context, "dev_config_host", apiHost);
        PhxStorageUtils.putString(context, "dev_config_knb_host", knbHost);
        PhxStorageUtils.putString(context, "dev_config_knb_new_host", knbNewHost);
        PhxStorageUtils.putString(context, "dev_config_knb_activity_host", knbActivityHost);
    }

    public static void switchEnv(Context context, int env) {
        setEnv(context, env, true);
    }

    private static boolean applyEnv(int env) {
        if (env == 1) {
            setApiHost(ONLINE_API_HOST);
            setH5Hosts("https://h5.example", "https://channel.example", "https://activity.example");
        } else if (env == 2) {
            setApiHost(ST_API_HOST);
            setH5Hosts("http://h5.staging.example", "http://channel.staging.example", "http://activity.staging.example");
        } else if (env == 3) {
            setApiHost(TEST_API_HOST);
            setH5Hosts("http://h5.test.example", "http://channel.test.example", "http://activity.test.example");
        } else {
            return false;
        }
        mode = env;
        keyPrefix = cacheKeySuffix = env == 1 ? "" : "_env" + env;
        return true;
    }

    private static void setApiHost(String value) {
        apiHost = apiBaseUrl = host = value;
        baseUrl = defaultBaseUrl = value.endsWith("/") ? value : value + "/";
    }

    private static void setH5Hosts(String knb, String channel, String activity) {
        knbHost = h5PhxHost = webHost = hybridH5Url = urlHost = pathPrefix = knb;
        knbNewHost = h5ChannelHost = channel;
        knbActivityHost = h5ActivityHost = activity;
    }

    private static String stored(Context context, String key, String fallback) {
        String value = PhxStorageUtils.getString3(context, key);
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** React Native pages show their debug entrance (the container's debug setting). */
    public static boolean isDevIconShown(Context context) {
        return MrnDebugSettings.isShowDebugEntrance(context);
    }

    /** The token that image uploads use in a debug build, as the developer stored it. */
    public static String getToken(Context context) {
        return PhxStorageUtils.getString3(context, "dev_config_mt_image_token");
    }

    public static String getDefaultValue(Context context) {
        return getToken(context);
    }

    /**
     * Registers this device with the mock server at url; once it answers, Shark requests go there
     * and the choice is stored.
     */
    public static void registerAppMock(final Context context, final String url) {
        final Context app = context.getApplicationContext();
        MockRegistry.getInstance().register(url, new MockRegistry.RegisterCallback() {
            @Override
            public void onRegisterFailed(String message) {
                appMockEnabled = false;
            }

            @Override
            public void onRegistered() {
                appMockEnabled = true;
                PhxStorageUtils.putBoolean(app, "enable_dianping_mock", true);
                PhxStorageUtils.putString(app, "dianping_mock_url", url);
                MockManager.getInstance().setMockEnabled(true);
            }
        });
    }

    /** A scanned mock registration link. */
    public static void handleRegisterUrl(Context context, String url) {
        registerAppMock(context, url);
    }
}
