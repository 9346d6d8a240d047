/*
 * Startup task that fills the static AppBaseInfo fields with the channel, build time, UUID and
 * device id, then registers application-wide callbacks. execute fixes the order. initChannels
 * resolves the channel and runs the channel-specific debug setup. AppBaseInfo is then set up and
 * its extra cleared, the build time and UUID are loaded, and init receives the id from
 * getDeviceId. The UUID and the API 29+ OneId can arrive later through callbacks that write into
 * AppBaseInfo. The static oneId field keeps a delivered OneId so later getDeviceId calls reuse it.
 */
package com.meituan.android.mgc.initiator.launch;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.babel.BabelLogger;
import com.meituan.android.common.channel.ChannelReader;
import com.meituan.android.common.statistics.StatisticsActivityLifecycleCallbacks;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.android.mgc.utils.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDListener;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.common.utils.DeviceUtils;
import com.sankuai.common.utils.StringParser;
import com.sankuai.meituan.MeituanBuildConfig;
import com.sankuai.meituan.dev.DevToolsHelper;

/**
 * desc: 渠道相关配置初始化、获取
 * 一些延迟的初始化
 */
@Keep
public class BaseConfigLaunchTask extends AndroidLaunchTask<String> {
    public static final String TAG = "BaseConfigLaunchTask";
    /**
     * Patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last non-empty OneId delivered to the callback in getDeviceId. It is volatile so a write
     * from that callback is seen by later reads on any thread.
     */
    public static volatile String oneId;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and its result is returned
        // in place of the body. Each private method below starts with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1654785)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1654785);
        }
        // 初始化渠道包号
        initChannels(context);

        // initChannels has already run, so AppBaseInfo.channel is set before setup. initUUID below
        // casts the context to Application and throws ClassCastException for any other context,
        // while registerAppCallback only checks and returns.
        AppBaseInfo.setup(context);

        // 清空 AppBaseInfo.extra
        AppBaseInfo.setExtra(null);

        // 初始化mtbuildtime
        initBuildTime(context);

        // 加载uuid
        initUUID((Application) context);

        // AppBaseInfo 基础配置
        AppBaseInfo.init(context, getDeviceId(context), "", MeituanBuildConfig.FLAVOR, MeituanBuildConfig.ENV);

        Logger2.info(TAG, "BaseConfigAsyncTask.execute, BuildConfig.DEBUG = " + MeituanBuildConfig.DEBUG);

        // Debug builds force the internal-test channel again here, after initChannels has already
        // done the same.
        if (MeituanBuildConfig.DEBUG) {
            AppBaseInfo.channel = "meituaninternaltest";
        }

        registerAppCallback(context);

        return BaseConfigLaunchTask.class.getSimpleName();
    }

    @Override
    public boolean waitOnUiThread() {
        return true;
    }

    @Override
    public boolean callOnUiThread() {
        return true;
    }

    /**
     * Returns the id passed to AppBaseInfo.init. On API 29 and above it uses the stored OneId and
     * asks for one when none is stored. Below 29 it reads the device id directly.
     */
    private String getDeviceId(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12801519)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12801519);
        }

        Logger2.info(TAG, "BaseConfigAsyncTask.getDeviceId, start");

        // 29 即为 Q
        if (Build.VERSION.SDK_INT >= 29) {
            // A OneId is only requested while none is stored. If the callback runs before getOneId
            // returns, the value is used on the return below; otherwise the placeholder is
            // returned.
            if (TextUtils.isEmpty(oneId)) {
                OneIdHandler handler = OneIdHandler.getInstance(context);
                handler.init();
                handler.getOneId(new IOneIdCallback() {
                    @Override
                    public void call(String oneIdNow) {
                        Logger2.info(TAG, "BaseConfigAsyncTask.getDeviceId, IOneIdCallback.id = " + oneIdNow);
                        // Empty ids are ignored, so an id already stored is never replaced by an
                        // empty one.
                        if (!TextUtils.isEmpty(oneIdNow)) {
                            oneId = oneIdNow;
                            AppBaseInfo.oneId = oneIdNow;
                        }
                    }
                });
            }

            // Example: on a first launch with no OneId stored and a callback that runs later, this
            // returns DeviceId0. A call made after the callback has run returns the stored id.
            return TextUtils.isEmpty(oneId) ? "DeviceId0" : oneId;
        } else {
            String id = DeviceUtils.getDeviceId(context);
            Logger2.info(TAG, "BaseConfigAsyncTask.getDeviceId, id = " + id);
            return id;
        }
    }

    private void initBuildTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8133710)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8133710);
            return;
        }
        // The build time is read from the channel info under the key mtbuildtime. An empty value
        // leaves AppBaseInfo.buildTime unchanged.
        String mtbuildtime = ChannelReader.getChannelInfo(context, "mtbuildtime");
        if (!TextUtils.isEmpty(mtbuildtime)) {
            AppBaseInfo.buildTime = mtbuildtime;
        }
    }

    private void initChannels(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7373728)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7373728);
            return;
        }
        // Channel priority: a system channel, when found, replaces the signature-block channel.
        // The system lookup is skipped when the signature channel is empty, the internal-test
        // value or QAAutoTest. With no channel at all, the manifest meta-data is used.
        String channelFromSignApkv2 = ChannelReader.getChannel(context);
        String channel = channelFromSignApkv2;
        String sysChannel = null;
        StringBuilder sysChannelFiles = new StringBuilder();
        StringBuilder sysChennelErr = new StringBuilder();
        Logger2.debug(TAG, "MEITUAN CHANNEL TEST: channel from sign v2:" + channelFromSignApkv2);
        // Example: signature channel A with system channel B gives B. A signature channel of
        // QAAutoTest is kept, the system lookup is skipped and sysChannelFiles stays empty.
        if (!TextUtils.isEmpty(channelFromSignApkv2)
                && !"meituaninternaltest".equals(channelFromSignApkv2)
                && !TextUtils.equals(channelFromSignApkv2, "QAAutoTest")) {
            // readSystemChannel appends the files it looked at and any errors to the two builders.
            // Only the report below reads them.
            sysChannel = com.meituan.android.mgc.initiator.common.ChannelHelper.readSystemChannel(sysChannelFiles, sysChennelErr);
            Logger2.debug(TAG, "MEITUAN CHANNEL TEST: channel from system etc:" + sysChannel);
            if (!TextUtils.isEmpty(sysChannel)) {
                channel = sysChannel;
            }
        }
        if (!TextUtils.isEmpty(channel)) {// 不配置渠道，就使用默认的
            AppBaseInfo.channel = channel;
        } else {
            try {
                // A missing channel key yields null. Absent meta-data makes metaData null and the
                // resulting exception is caught, which sets exception_channel.
                AppBaseInfo.channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("channel");
            } catch (Exception e) {
                AppBaseInfo.channel = "exception_channel";
            }
        }
        // Debug builds always end with the internal-test channel, whatever was read above.
        if (MeituanBuildConfig.DEBUG) {
            AppBaseInfo.channel = "meituaninternaltest";
        }
        Logger2.debug(TAG, "MEITUAN CHANNEL TEST: final channel:" + AppBaseInfo.channel);

        String brand = Build.MANUFACTURER;
        // Only these two manufacturers report how the channel was chosen. sys_channel_error is
        // filled only when no system channel was found.
        if ("vivo".equalsIgnoreCase(brand) || "xiaomi".equalsIgnoreCase(brand)) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("sign_channel", channelFromSignApkv2);
            map.put("sys_channel", sysChannel);
            map.put("final_channel", AppBaseInfo.channel);
            map.put("sys_channel_file", sysChannelFiles.toString());
            map.put("sys_channel_error", TextUtils.isEmpty(sysChannel) ? sysChennelErr.toString() : "");
            // This calls getDeviceId again, which on API 29+ can start another OneId request while
            // none is stored.
            map.put("imei", getDeviceId(context));
            map.put("is_test", MeituanBuildConfig.IS_TEST_BUILD ? 1 : 0);
            BabelLogger.report("mtchannel", "mtchannel", map);
        }

        // 回调渠道相关事件
        try {
            // Any Throwable from the channel callbacks is caught, so subChannel below is still
            // read.
            onChannelChanged(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppBaseInfo.subChannel = ChannelReader.getSubChannel(context);
    }

    /**
     * 初始化UUID
     *
     * @param application Application
     */
    private void initUUID(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 9503580)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 9503580);
            return;
        }
        GetUUID getUUID = GetUUID.getInstance();
        // A cached UUID is used at once. Otherwise it is fetched, and AppBaseInfo.uuid stays unset
        // until notify delivers a non-empty value.
        String uuid = getUUID.loadUUIDFromSelfCache(application);
        Logger2.info(TAG, "BaseConfigAsyncTask.initUUID, uuid（cache） = " + uuid);
        if (TextUtils.isEmpty(uuid)) {
            getUUID.getUUID(application, new UUIDListener() {
                @Override
                public void notify(Context context, String uuId) {
                    Logger2.info(TAG, "BaseConfigAsyncTask.notify, uuid = " + uuId);
                    if (!TextUtils.isEmpty(uuId)) {
                        AppBaseInfo.uuid = uuId;
                    }
                }
            });
        } else {
            AppBaseInfo.uuid = uuid;
        }
    }

    /**
     * 回调渠道相应事件，每次启动时，都需要回调一次
     */
    private void onChannelChanged(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12509578)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12509578);
            return;
        }
        // Debug setup runs for debug builds and whenever the final channel is the internal-test
        // value.
        if (MeituanBuildConfig.DEBUG || "meituaninternaltest".equals(AppBaseInfo.channel)) {
            // 网络调试配置
            if (DevToolsHelper.isNetworkDebugEnabled(context)) {
                NVGlobal.setDebug(true);
                // Storage flags are written only from the main process; the network debug switch
                // above is set in every process.
                if (ProcessUtils.isMainProcess(context)) {

                    CIPStorageCenter storageCenter = CIPStorageCenter.instance(context, "dpplatform_mapidebugagent");
                    storageCenter.setBoolean("tunnelDebug", true);

                    // The preference value picks a tunnel mode. 2 sets tunnelEnabled; 4 sets
                    // wnsEnabled and clears tunnelEnabled; 3 clears httpDisabled, tunnelEnabled
                    // and wnsEnabled. Any other value, such as the -1 default, leaves the flags
                    // unchanged.
                    int disabled = StringParser.parseInt(
                            PreferenceManager.getDefaultSharedPreferences(context).getString("dianping_shark_debug_tunnel", null),
                            -1);
                    if (disabled == 2) {
                        storageCenter.setBoolean("tunnelEnabled", true);
                    } else if (disabled == 4) {
                        storageCenter.setBoolean("wnsEnabled", true);
                        storageCenter.setBoolean("tunnelEnabled", false);
                    } else if (disabled == 3) {
                        storageCenter.setBoolean("httpDisabled", false);
                        storageCenter.setBoolean("tunnelEnabled", false);
                        storageCenter.setBoolean("wnsEnabled", false);
                    }
                }
            }
            // Dev settings and tools are initialised in every such build, whether or not network
            // debugging is enabled.
            DevToolsHelper.initDevSettings(context);
            DevToolsHelper.initDevTools(context);
        }

        // 自动化回归打包，默认强制走tunnel
        if ("QAAutoTest".equals(AppBaseInfo.channel)) {
            // The QAAutoTest channel sets debug and forced tunnel mode 3 in every process, but
            // writes the storage flags only in the main process.
            NVGlobal.setDebug(true);
            NVGlobal.setForceTunnel(3);
            if (ProcessUtils.isMainProcess(context)) {
                CIPStorageCenter storageCenterInternal = CIPStorageCenter.instance(context, "dpplatform_mapidebugagent");
                storageCenterInternal.setBoolean("tunnelDebug", true);
                storageCenterInternal.setBoolean("httpDisabled", false);
            }
        }
    }

    private void registerAppCallback(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4756448)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4756448);
            return;
        }
        // A non-Application context is only logged, and no callbacks are registered.
        if (!(context instanceof Application)) {
            Logger2.info(TAG, "registerAppCallback failed: context instanceOf Application false");
            return;
        }

        final Application application = (Application) context;

        application.registerActivityLifecycleCallbacks(new StatisticsActivityLifecycleCallbacks());

        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                System.out.println("BaseConfigInit.onTrimMemory-" + level);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Every configuration change, such as a locale or orientation change, refreshes
                // the base info with the application.
                AppBaseInfo.refresh(application, true);
            }

            @Override
            public void onLowMemory() {
                System.out.println("BaseConfigInit.onLowMemory");
            }
        });
    }
}
