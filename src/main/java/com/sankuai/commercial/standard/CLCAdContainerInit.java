/*
 * Starts the pieces an ad container needs inside the host application. initAdContainer always
 * registers the app identity with AdContainerConfig, and for render type 1 it also brings up the
 * MachPro engine and the URI router. initMachPro configures the engine with app id, version,
 * context and UUID, and plugs in a bridge, a host adapter and a style adapter. It then initializes
 * and starts the engine and registers components. Image loader settings are applied on a separate
 * thread.
 */
package com.sankuai.commercial.standard;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.waimai.foundation.router.impl.WMUriImplements;
import com.sankuai.waimai.foundation.router.interfaces.WMUriHook;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.mach.MachEnv;
import com.sankuai.waimai.mach.MachAppInfo;
import com.sankuai.waimai.machpro.MachProConfig;
import com.sankuai.waimai.machpro.MachProManager;
import com.sankuai.waimai.picasso_loader.PicassoImageLoader;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.machpro.MachProComponents;
import com.sankuai.waimai.platform.machpro.MachProBridge;
import com.sankuai.waimai.platform.machpro.MachProStyleAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CLCAdContainerInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 广告容器的渲染类型。
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
    }

    /**
     * 初始化广告容器。
     *
     * @param application 应用的Application。
     * @param appName     应用的名称。
     * @param type        使用的容器的类型。
     */
    public static void initAdContainer(Application application, String appName, @RenderType int type) {
        Object[] args = {application, appName, new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect = CLCAdContainerInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11067311)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11067311);
            return;
        }
        //初始化广告场景必须所需的组件启动
        initAppConfig(application, appName);
        // Only type 1 starts MachPro and the router. RenderType declares no constants and is kept
        // only in source, so any other int is accepted and gets the app config alone.
        if (type == 1) {
            //MachPro快速启动
            initMachPro(application);
            //uriRouter快速启动
            initUriRouter(application);
        }
    }

    /**
     * 初始化MachPro appInfo等数据
     *
     * @param application 应用的Application。
     */
    public static void initMachPro(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect changeQuickRedirect = CLCAdContainerInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 874317)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 874317);
            return;
        }
        // MachAppInfo.init runs first, before the builder below reads the app version from
        // MachAppInfo.
        MachAppInfo.init();
        MachProConfig.Builder appConfigBuilder = new MachProConfig.Builder().setAppId(MachEnv.getAppId()).setAppVersion(MachAppInfo.getAppVersion(application)).setContext(application).setUuid(GetUUID.getInstance().getSyncUUID(application, null));
        MachProConfig config = appConfigBuilder.build();
        MachProManager machPro = MachProManager.getInstance();
        // Bridge, host adapter and style adapter are all set before init(application, config) and
        // start() are called.
        machPro.setBridge(new MachProBridge(application));
        machPro.setHostAdapter(new com.sankuai.waimai.machpro.adapter.MachProHostAdapter() {
            @Override
            public int getStatusBarHeight(Activity activity) {
                // Height is reported in dp and only for a non-null immersed activity. Otherwise it
                // is 0; for example, a non-immersive page gets no status-bar offset.
                if (activity != null && ImmersedHelper.getImmersed(activity)) {
                    return DisplayUtils.px2dp(activity, DisplayUtils.getStatusBarHeight(activity));
                }
                return 0;
            }

            @Override
            public Typeface getTypeface(String fontpath) {
                try {
                    // The "Avenir" check comes first, so a path matching both markers loads the
                    // fixed Avenir asset.
                    if (!TextUtils.isEmpty(fontpath) && fontpath.contains("Avenir")) {
                        return Typeface.createFromAsset(application.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
                    } else if (!TextUtils.isEmpty(fontpath) && fontpath.contains("MeituanDigitalType")) {
                        try {
                            // The path itself names the asset, so a fontpath F loads fonts/F.ttf.
                            // If that asset cannot be loaded, the Regular file is used instead.
                            return Typeface.createFromAsset(application.getAssets(), String.format("fonts/%s.ttf", fontpath));
                        } catch (Exception e) {
                            return Typeface.createFromAsset(application.getAssets(), String.format("fonts/MeituanDigitalType-Regular.ttf", fontpath));
                        }
                    }
                } catch (Exception e) {
                    // 字体加载失败时返回 null
                }
                // Empty paths, paths with neither marker, and any failure in the fallback load all
                // end here with null.
                return null;
            }

            @Override
            public long currentTimeMillis() {
                // Time comes from SntpClock instead of the device's System clock.
                return SntpClock.currentTimeMillis();
            }
        });
        machPro.setStyleAdapter(new MachProStyleAdapter());
        machPro.setDebug(false);
        // init receives the built config; start and component registration follow only after it.
        machPro.init(application, config);
        machPro.start();
        MachProComponents.register(application);
        // Image loader setup runs on its own thread, so initMachPro returns without waiting, and
        // the settings may not yet be applied when the engine starts.
        Jarvis.newThread("clcAdMachInit", new Runnable() {
            @Override
            public void run() {
                // init runs before the setters. They then apply five threads, a default image size
                // of 720, optimization on, and Picasso as the loader.
                com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.init(application);

                com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setThreadCount(5);
                com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setDefaultImageSize(720);
                com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setOptimizeEnabled(true);
                com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setImageLoader(new PicassoImageLoader());
            }
        }).start();
    }

    /**
     * 初始化广告应用配置
     */
    public static void initAppConfig(Application application, String appName) {
        Object[] args = {application, appName};
        ChangeQuickRedirect changeQuickRedirect = CLCAdContainerInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14174068)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14174068);
            return;
        }
        // The app info carries the app key, the synchronous UUID and the caller's appName.
        AdContainerConfig.init(application, new AdContainerConfig.AppInfo(MachAppInfo.getAppKey(application), GetUUID.getInstance().getSyncUUID(application, null), appName) {
            @Override
            public boolean isTestEnv() {
                // Test mode holds only when the build channel equals this exact string.
                return TextUtils.equals("meituaninternaltest", com.meituan.android.base.BaseConfig.channel);
            }
        });
    }

    /**
     * 初始化跳转所需的路由器
     *
     * @param application 应用的Application。
     */
    public static void initUriRouter(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect changeQuickRedirect = CLCAdContainerInit.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14431181)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14431181);
            return;
        }
        // The hook overrides nothing, so the router runs with WMUriHook's default behavior.
        WMUriImplements.initOnApplicationCreate(application, new WMUriHook() {
        });
    }
}
