/*
 * Acts as the transitional screen at launch. onCreate reads control flags and the wrapped target
 * Intent from extras. onResume then either shows the privacy dialog or routes straight to the
 * target. Routing rewrites the target Uri (/page/ paths, query splicing, cold-start and bd_vid
 * parameters), and it may pause on a loading page while AbConfigDispatcher decides the landing
 * page. It finally starts the target, forwards it, or opens a fallback home. The flags
 * privacyDialogShown, mBackupOpened and mNeedResumeCheck carry state across resumes. In
 * magic-window mode the start can wait until the home activity is created, through
 * ResumeTaskCallbacks and DelayedStartTask.
 */
package com.sankuai.meituan.mbc.dsp;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.lightbox.inter.intercepter.OutLinkUriInterceptor;
import com.meituan.android.lightbox.inter.preload.PreloadManager;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.singleton.ApplicationProvider;
import com.sankuai.android.spawn.base.BaseActivity2;
import com.sankuai.meituan.mbc.dsp.core.ComponentSwitcher;
import com.sankuai.meituan.mbc.dsp.core.DspCoreHelper;
import com.sankuai.meituan.mbc.dsp.core.DspSniffer;
import com.sankuai.meituan.mbc.dsp.fingerprint.DspFingerprint;
import com.sankuai.meituan.mbc.dsp.lpab.AbConfigDispatcher;
import com.sankuai.meituan.mbc.dsp.lpab.LandingPageAbConfigMgr;
import com.sankuai.meituan.mbc.dsp.lpab.LandingPageAbUtil;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 启动过程中的过渡页。负责显示隐私协议弹窗。
 * <p/>
 * 跳转内容来自于启动Intent中的“原始Intent”。
 */
public class DspActivity extends BaseActivity2 {

    /**
     * Application-level lifecycle callbacks that run a pending DelayedStartTask when the home
     * activity is created. Such callbacks stay registered until removed, so each path that acts
     * here also unregisters this instance.
     */
    public static class ResumeTaskCallbacks implements Application.ActivityLifecycleCallbacks {
        public DelayedStartTask pendingTask = null;

        public static void attachTask(final ResumeTaskCallbacks callbacks, final DelayedStartTask task) {
            callbacks.setPendingTask(task);
        }

        @Override
        public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
            // Only an activity whose runtime class name equals this exact string triggers the
            // task; a subclass does not. After running once, the callbacks remove themselves, so
            // later home creations start nothing.
            if ((null != pendingTask) && "com.meituan.android.pt.homepage.activity.MainActivity".equals(activity.getClass().getName())) {
                pendingTask.run();
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull final Activity activity) {
            // Only destruction of the activity the task is bound to removes the callbacks. This
            // covers the case where that activity goes away before the home page is ever created.
            if ((null != pendingTask) && (null != DelayedStartTask.getActivityRef(pendingTask))
                    && activity == DelayedStartTask.getActivityRef(pendingTask).get()) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityStarted(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull final Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
        }

        public final void setPendingTask(final DelayedStartTask task) {
            pendingTask = task;
        }
    }

    /**
     * Pairs the target Intent with a weak reference to the launching activity, so a task parked in
     * application callbacks does not keep the activity alive. bindActivity must be called before
     * run, or run does nothing.
     */
    public static class DelayedStartTask implements Runnable {
        public Intent targetIntent = null;
        public WeakReference<Activity> activityRef = null;

        public DelayedStartTask(final Intent targetIntent) {
            this.targetIntent = targetIntent;
        }

        public static void bindActivity(final DelayedStartTask task, final Activity activity) {
            task.setActivityRef(activity);
        }

        public static WeakReference<Activity> getActivityRef(final DelayedStartTask task) {
            return task.activityRef;
        }

        @Override
        public void run() {
            // If no activity is bound, or it has been collected, nothing is launched and
            // targetIntent is kept.
            if ((null != targetIntent) && (null != activityRef)) {
                final Activity activity = activityRef.get();
                if (null != activity) {
                    DspCoreHelper.launchIntent(activity, targetIntent, false);
                    DspCoreHelper.logLifecycle(activity, "onResume3");
                    // Clearing the intent makes run one-shot: any further call finds targetIntent
                    // null and launches nothing.
                    targetIntent = null;
                }
            }
        }

        public final void setActivityRef(final Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 收到关联页面的广播后，视为已同意隐私协议并继续启动流程。
     */
    public class RelatedClickReceiver extends BroadcastReceiver {
        /**
         * Guards against duplicate broadcasts: only the first one marks the privacy choice and
         * starts the target.
         */
        public boolean received = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (received) {
                return;
            }
            received = true;

            setPrivacyAgreed(true);
        }
    }

    /**
     * Unwrapped from the "_originRealIntent" extra in onCreate. routeIntent and continueLanding
     * change its data, component, package and extras in place before it is started or forwarded.
     */
    public Intent mOriginIntent;
    public boolean isDspWake;

    /**
     * Read from "_dspSchemeType". routeIntent gives 2 and 1 their own start paths; every other
     * value goes through the path that marks the intent as not a target page. The value also picks
     * the statistics page name and is passed to every sniffer report.
     */
    public int schemeType;  // default 0

    // workflow status
    public boolean mNeedResumeCheck = false;  // resume checking (launch home as a fallback)
    /**
     * Set once onResume has opened the fallback home. From then on onResume neither shows the
     * dialog nor starts the target.
     */
    public boolean mBackupOpened = false;
    /**
     * Set when the dialog is added or the related-page receiver is registered, so later resumes do
     * not offer the agreement again.
     */
    public boolean privacyDialogShown = false;
    /**
     * Read only by onResume's fallback check: a missing home page triggers the fallback only when
     * no dialog was needed or this flag is true.
     */
    public boolean privacyAgreed = false;

    public RelatedClickReceiver relatedReceiver;

    /**
     * Enables the loading-page view and disappear statistics in onResume and onPause after
     * showLoadingPage has run.
     */
    public boolean loadingShown = false;

    // Data entities.
    public boolean showPrivacyDialog;
    public boolean isMagicWindow = false;
    public IPermissionGuard permissionGuard;
    // intent类型标记位。
    public boolean isHomeRoute = true;
    /**
     * True when DspUtil reports magic-window support. It decides whether the agreement is
     * delegated to a related page and whether agreeing broadcasts to it.
     */
    public boolean hasRelatedPage = false;
    /**
     * Non-null while a landing-page decision is pending. continueLanding clears it after routing,
     * and onDestroy cancels and clears it.
     */
    public AbConfigDispatcher.LandingPageAbTask landingPageTask;
    public String pageInfoKey;

    public boolean isColdStart;
    /**
     * Read from the "shortcuts" extra; when true, onResume skips the privacy dialog even if
     * showPrivacyDialog is set.
     */
    public boolean isFromShortcuts = false;

    /**
     * 处理程序化落地页逻辑。
     * <p/>
     * 程序化落地页需要等待决策结果以确定最终落地页，因此它和其他启动流程不同，需要
     * 暂停启动流程等待结果返回。
     *
     * @param landingPageUri 程序化落地页Uri。
     */
    public final void handleLandingPage(final Uri landingPageUri) {
        new StringBuilder().append("程序化落地页：检测到程序化落地页，链接").append(landingPageUri);

        // 检查流程当前是否正在处理程序化落地页流程。
        if (null != landingPageTask) {
            continueLanding(landingPageUri);
            return;
        }

        // 等待决策结果期间显示loading页面。
        showLoadingPage();

        // The original "_isTargetPage" value is handed to the callback, so a decided Uri that
        // lacks it can inherit it.
        final String targetPageParam = landingPageUri.getQueryParameter("_isTargetPage");
        landingPageTask = AbConfigDispatcher.getDispatcher().startLoad(this, landingPageUri,
                new LandingPageAbCallback(this, targetPageParam, landingPageUri));
    }

    /**
     * 如果非冷启动，直接处理
     * 如果冷启动 判断messagePage_from=outside 检查url中是否包含messagePage_from参数，如果包含，再检查下messagePage_from是否
     * 是outside,如果是outside,添加isColdStart
     */
    public final Uri addColdStartParam(Uri data, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri urlParse = Uri.parse(url);
                if (null != urlParse && TextUtils.equals(urlParse.getQueryParameter("messagePage_from"), "outside")) {
                    // Warm starts never get the isColdStart marker.
                    if (!isColdStart) {
                        return data;
                    } else if (null != data) {
                        Uri.Builder builder = Uri.parse(url).buildUpon();
                        Set<String> queryParameterNames = data.getQueryParameterNames();
                        builder.appendQueryParameter("isColdStart", "true");
                        String forwardUrl = builder.build().toString();
                        logDeepLink(forwardUrl);
                        // The query is rebuilt key by key from a cleared builder, and only url
                        // gets a new value. For a repeated key only its first value survives,
                        // because getQueryParameter returns the first.
                        Uri.Builder buildUpon = data.buildUpon().clearQuery();
                        for (String key : queryParameterNames) {
                            if (key.equals("url")) {
                                buildUpon.appendQueryParameter(key, forwardUrl);
                            } else {
                                String value = data.getQueryParameter(key);
                                buildUpon.appendQueryParameter(key, value);
                            }
                        }

                        return buildUpon.build();
                    } else {
                        return data;
                    }
                } else {
                    return data;
                }
            }
            return data;
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Uses reflection to read the theme's internal Window styleable array and pass it to the
     * hidden ActivityInfo.isTranslucentOrFloating. Any failure yields false, so the window is then
     * treated as opaque. The theme set in onCreate must already be applied for the answer to
     * reflect it.
     */
    public final boolean isTranslucentWindow() {
        boolean result = false;
        try {
            Class<?> cs = Class.forName("com.android.internal.R$styleable");
            Field wd = cs.getField("Window");
            TypedArray ta = obtainStyledAttributes((int[]) wd.get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (Boolean) method.invoke(null, ta);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Overwrites the orientation in the activity's private ActivityInfo with unspecified. On API
     * level 26 the platform refuses a fixed orientation for translucent or floating activities.
     * Returns false if the field cannot be reached.
     */
    public final boolean unlockOrientation() {
        try {
            Field f_mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
            f_mActivityInfo.setAccessible(true);
            ActivityInfo mActivityInfo = (ActivityInfo) f_mActivityInfo.get(this);
            mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            f_mActivityInfo.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void logDeepLink(String newUrl) {
        // Prints only for one specific channel value and does nothing otherwise. Callers may pass
        // null, which prints as "null".
        if ("meituaninternaltest".equals(AppBaseInfo.channel)) {
            System.out.println("deeplink url = " + newUrl);
        }
    }

    /**
     * 确认用户的隐私协议选择之后，统计用户选择结果并记录。
     *
     * @param agree 用户是否同意隐私协议。
     * @param data  初始化好的通用统计数据。
     */
    public final void handlePrivacyChoice(final boolean agree, final Map<String, Object> data) {
        // Privacy mode is switched off on agreement and on on refusal. It must be set before the
        // Application re-initialises below.
        if (agree) {
            data.put("button_name", "同意");
            permissionGuard.setPrivacyMode(this, false);
        } else {
            data.put("button_name", "不同意");
            permissionGuard.setPrivacyMode(this, true);
        }
        // 重新执行Application的初始化。
        getApplication().onCreate();
        StatisticsLogger.clickEvent("b_group_4m2rmdal_mc", data)
                .bindPage(this, "c_group_laqlhk3z")
                .send();

        // 若用户同意隐私协议之后，将隐私协议同意状态存入SharedPreferences。
        SharedPreferences preferences = DspCoreHelper.getPrivacyPreferences(ApplicationProvider.getApplication());
        // Only agreement is persisted; a refusal leaves any stored state untouched.
        if ((null != preferences) && agree) {
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean("state", true);
            // commit writes synchronously and returns false on failure. That result is kept in
            // DspGlobals.privacySaveFailed.
            DspGlobals.privacySaveFailed = !editor.commit();

            new StringBuilder().append("save privacy state: true, success: ").append(!DspGlobals.privacySaveFailed);
        }
    }

    /**
     * Starts the target first and records the flag afterwards. Both the dialog callback and
     * RelatedClickReceiver come through here with true.
     */
    public final void setPrivacyAgreed(final boolean agreed) {
        startTargetActivity();
        privacyAgreed = agreed;
    }

    /**
     * 继续程序化落地页的启动。
     *
     * @param uri 转换之后的Uri。其标示了业务落地页。
     */
    public final void continueLanding(final Uri uri) {
        // Late decision results are dropped once the activity is finishing or no task is pending,
        // for example after onDestroy has cancelled it.
        if (isFinishing()) {
            return;
        }
        if (null == landingPageTask) {
            return;
        }

        mOriginIntent.setData(uri);
        // 标记为程序化落地页页面。
        mOriginIntent.putExtra("_isLandingPageAb", true);

        startTargetActivity();

        landingPageTask = null;
    }

    /**
     * Forces a font scale of 1.0 on the given context's resources. updateConfiguration runs only
     * when the scale differs, and any failure is swallowed.
     */
    public final void resetFontScale(final Context context) {
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Registers through LocalBroadcastManager, so only in-process broadcasts of this action
     * arrive. onDestroy unregisters the receiver.
     */
    public final void registerRelatedReceiver() {
        relatedReceiver = new RelatedClickReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("relatedPageAdapterAction");

        LocalBroadcastManager.getInstance(this).registerReceiver(relatedReceiver, intentFilter);
    }

    /**
     * The layout is replaced by the loading page while a landing-page decision is pending, and the
     * page view is reported.
     */
    public final void showLoadingPage() {
        DspCoreHelper.prepareLoadingPage(this);
        setContentView(R.layout.page_loading);

        loadingShown = true;

        StatisticsLogger.viewEvent("", null)
                .bindPage(this, "c_group_dq7eo2b7")
                .send();
    }

    public final void showPrivacyDialogPage() {
        // When a related page exists and the target is not the plain home route, no dialog is
        // shown here. The activity waits for the related page's broadcast, and the flag stops
        // onResume from retrying.
        if (hasRelatedPage && !isHomeRoute) {
            this.registerRelatedReceiver();
            privacyDialogShown = true;
            return;
        }
        final PrivacyDialog dialog = PrivacyDialog.newInstance();
        dialog.setRetainEnabled(true);
        dialog.setCallback(new PrivacyDialog.PrivacyChoiceListener() {
            @Override
            public void onResult(boolean allow) {
                new StringBuilder().append("showPrivacyDialog onClick ").append(allow);

                final Map<String, Object> data = new HashMap<>(); // sniffer data

                if (allow) {
                    // Uses the same action that registerRelatedReceiver listens for.
                    if (hasRelatedPage) {
                        // 通知关联页面
                        LocalBroadcastManager.getInstance(DspActivity.this).sendBroadcast(new Intent("relatedPageAdapterAction"));
                    }
                    handlePrivacyChoice(allow, data);
                    setPrivacyAgreed(true);
                } else {
                    // In magic-window mode a refusal does nothing here: no choice is recorded and
                    // no fallback is opened.
                    if (isMagicWindow) {
                        return;
                    }
                    // privacy agreement
                    handlePrivacyChoice(allow, data);

                    launchFallback();
                }
            }
        });

        // commitAllowingStateLoss lets the dialog be added even if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().add(dialog, "permission_dialog").commitAllowingStateLoss();
        privacyDialogShown = true;
    }

    public final void startTargetActivity() {
        // In magic-window mode the launch goes through DelayedStartTask, directly via
        // DspCoreHelper.launchIntent, and routeIntent's rewriting is not applied.
        if (isMagicWindow) {
            final DspActivity.DelayedStartTask task = new DspActivity.DelayedStartTask(mOriginIntent);
            DspActivity.DelayedStartTask.bindActivity(task, this);
            boolean isHuaWei = "huawei".equals(DspUtil.getMagicWindowManufacturer(this));
            // The task runs at once when no dialog was required or the manufacturer matches the
            // compared value. Otherwise it waits for the home activity to be created.
            if (!showPrivacyDialog || isHuaWei) {
                task.run();
            } else {
                // 等首页创建后再启动目标页面
                final DspActivity.ResumeTaskCallbacks callbacks = new DspActivity.ResumeTaskCallbacks();
                DspActivity.ResumeTaskCallbacks.attachTask(callbacks, task);
                getApplication().registerActivityLifecycleCallbacks(callbacks);
            }
        } else {
            routeIntent();

            DspCoreHelper.logLifecycle(this, "onResume2");
        }
    }

    /**
     * Works in this order: rewrite /page/ paths, relax the explicit component, attempt a direct
     * launch, divert landing pages, rewrite custom-scheme parameters, then start or forward the
     * intent according to isDspWake and schemeType.
     */
    public final void routeIntent() {
        DspFingerprint.getInstance(this).collect();

        // 将 /page/ 开头的路径转译
        Uri uri = mOriginIntent != null ? mOriginIntent.getData() : getIntent().getData();
        if (uri != null) {
            String path = uri.getPath();
            if (path != null && path.startsWith("/page/")) {
                // Strips the six-character "/page/" prefix. For example, path /page/shop/detail
                // becomes shop/detail, which replaces the Uri's path unless the interceptor
                // supplies a new one.
                String realUrl = path.substring(6);
                // 外链拦截时替换为新的路径
                if (OutLinkUriInterceptor.isNeedIntercept(this, uri, realUrl)) {
                    realUrl = OutLinkUriInterceptor.getNewPath();
                }
                if (OutLinkUriInterceptor.isNeedPreload(this, uri, realUrl)) {
                    PreloadManager.getInstance();
                    PreloadManager.preload(ApplicationProvider.getApplication(), getIntent(), isColdStart);
                }
                uri = uri.buildUpon().path(realUrl).build();
            }
        }

        if (mOriginIntent != null && uri != null) {
            String scheme = uri.getScheme();
            ComponentName cn = mOriginIntent.getComponent();
            // 类名为KNBWebViewActivity并且uri scheme以http开头时保留组件，否则改为按包名匹配
            if (cn != null && (scheme == null || !scheme.startsWith("http") || !TextUtils.equals(cn.getClassName(), "com.meituan.android.base.knb.KNBWebViewActivity"))) {
                mOriginIntent.setComponent(null);
                mOriginIntent.setPackage(cn.getPackageName());
            }

            // When the direct launch fails, a landing-page pass with a pending task continues with
            // the decided result Uri. Any other case opens the fallback home and stops.
            if (!DspCoreHelper.tryDirectLaunch(this, mOriginIntent)) {
                if (mOriginIntent.getBooleanExtra("_isLandingPageAb", false) && landingPageTask != null) {
                    mOriginIntent.setData(landingPageTask.getResultUri());
                } else {
                    DspCoreHelper.openFallbackHome(this, null);
                    return;
                }
            }

            // Landing-page detection runs only on the first pass. It clears the pending dispatch
            // and refreshes the config, then hands the launch to handleLandingPage.
            if (!mOriginIntent.getBooleanExtra("_isLandingPageAb", false)) {
                if (LandingPageAbUtil.isLandingPageUri(uri)) {
                    AbConfigDispatcher.getDispatcher().clearPending();
                    LandingPageAbConfigMgr.getInstance().refresh();
                    handleLandingPage(uri);
                    // 真正的启动流程转入handleLandingPage方法中。
                    return;
                }
            }

            // A null result means addBdVid rejected the bd_vid value. A cold start then opens the
            // fallback home; a warm start just closes without animation.
            uri = handleImeituanScheme(uri);
            if (uri == null) {
                if (isColdStart) {
                    DspCoreHelper.openFallbackHome(this, null);
                } else {
                    overridePendingTransition(0, 0);
                    finish();
                }
                return;
            }
            mOriginIntent.setData(uri);
        }

        new StringBuilder().append("DspActivity即将跳转到下一个页面，startPendingIntent ").append(mOriginIntent);
        Intent originIntent = mOriginIntent;  // 原始intent
        // A missing intent, or one resolving to the transit activity class, leads to the else
        // branch and the fallback home.
        if (originIntent != null && !DspCoreHelper.hasActivityOfClass(this, originIntent, "com.sankuai.meituan.mbc.dsp.TransitActivity")) {
            if (isColdStart && mOriginIntent.getData() != null) {
                Uri uri2 = mOriginIntent.getData();
                // isHierarchical is checked first because getQueryParameter throws on opaque Uris.
                if (uri2 != null && uri2.isHierarchical() && !TextUtils.isEmpty(uri2.getQueryParameter("lch"))) {
                    DspSniffer.reportInfo("SNIFFER_MODULE_DSP_LCH", "SNIFFER_TYPE_DSP_LCH_SUCCESS",
                            schemeType, "lch=" + uri2.getQueryParameter("lch"));
                } else {
                    DspSniffer.reportFailure("SNIFFER_MODULE_DSP_LCH", "SNIFFER_TYPE_DSP_LCH_FAILED",
                            schemeType, "Uri为空 或者 Uri中不包含lch", "" + uri2);
                }
            }
            if (isDspWake) {
                // Adds a timestamp parameter to mOriginIntent's data; originIntent is the same
                // object, so the start below sees it.
                appendRandomParam();
                if (this.schemeType == 2) {
                    // The child-process marker is added only when DspCoreHelper asks for it and
                    // the home activity class is unavailable.
                    if (DspCoreHelper.needsChildProcessFlag(this, originIntent) && !ComponentSwitcher.isClassAvailable("com.meituan.android.pt.homepage.activity.MainActivity")) {
                        originIntent.putExtra("_fromChildProcess", true);
                    }
                    DspUtil.dispatchDspIntent(originIntent, isColdStart, getApplicationContext());

                    if (DspCoreHelper.canStartActivity(this, originIntent)) {
                        startActivity(originIntent);
                        overridePendingTransition(0, 0);

                        // On a cold start this activity stays alive after starting the target; a
                        // warm start finishes it.
                        if (!isColdStart) {
                            finish();
                        }
                    } else {
                        DspCoreHelper.forwardIntent(this, originIntent);
                    }
                } else {
                    if (DspCoreHelper.canStartActivity(this, originIntent)) {
                        if (this.schemeType == 1) {
                            DspUtil.dispatchDspIntent(originIntent, isColdStart, getApplicationContext());
                            startActivity(originIntent);
                            overridePendingTransition(0, 0);
                            if (!isColdStart) {
                                finish();
                            }
                        } else {
                            // For scheme types other than 1 and 2, the intent is marked as not a
                            // target page. A cold start routes it through the fallback home
                            // together with that intent.
                            originIntent.putExtra("_isTargetPage", false);
                            if (isColdStart) {
                                DspCoreHelper.openFallbackHome(this, originIntent);
                            } else {
                                startActivity(originIntent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        }
                    } else {
                        DspCoreHelper.forwardIntent(this, originIntent);
                    }
                }
            } else {
                // launch component with the original intent
                DspCoreHelper.forwardIntent(this, originIntent);
            }
        } else {
            DspCoreHelper.openFallbackHome(this, null);
            if (isColdStart) {
                DspSniffer.reportFailure("SNIFFER_MODULE_DSP_LCH", "SNIFFER_TYPE_DSP_LCH_FAILED",
                        schemeType, "mOriginIntent为空 或者 落地页为ACTIVITY_TRANSIT", "" + mOriginIntent);
            }
        }
    }

    /**
     * Sets Activity's private mCalled flag after super.onResume has thrown, so the platform's
     * later check that super.onResume completed does not raise SuperNotCalledException. Only the
     * two reflective exceptions are caught; other runtime exceptions propagate.
     */
    public final void handleOnResumeException() {
        try {
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 给Intent中的url加一个时间戳参数
     */
    public final void appendRandomParam() {
        if (mOriginIntent.getData() != null) {
            String nowTime = "" + System.currentTimeMillis();
            Uri mOriginDataUri = mOriginIntent.getData().buildUpon().appendQueryParameter("_dspRandom", nowTime).build();
            mOriginIntent.setData(mOriginDataUri);
        }
    }

    /**
     * Uris with another scheme, opaque Uris and Uris without a url parameter are returned
     * unchanged.
     */
    public final Uri handleImeituanScheme(final Uri origin) {
        if (!"imeituan".equalsIgnoreCase(origin.getScheme())) {
            return origin;
        }
        if (origin.isOpaque()) {
            return origin;
        }
        Uri oldUri = origin;
        try {
            String url = oldUri.getQueryParameter("url");
            final String needSpliceParams = oldUri.getQueryParameter("needSpliceParams");
            if (TextUtils.isEmpty(url)) {
                return origin;
            }
            // 处理带messagePage_from参数的链接
            if (!TextUtils.isEmpty(url) && url.contains("messagePage_from")) {
                oldUri = addColdStartParam(oldUri, url);
                url = oldUri.getQueryParameter("url");
            }
            if ("1".equals(needSpliceParams) || "true".equals(needSpliceParams)) { // 需要透传其他参数
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                Set<String> queryParameterNames = oldUri.getQueryParameterNames();
                for (String key : queryParameterNames) {
                    if (!key.equals("url") && !"_isTargetPage".equals(key)) {
                        String value = oldUri.getQueryParameter(key);
                        builder.appendQueryParameter(key, value);
                    }
                }

                String forwardUrl = builder.build().toString();
                logDeepLink(forwardUrl);

                Uri.Builder buildUpon = oldUri.buildUpon().clearQuery();
                for (String key : queryParameterNames) {
                    if (key.equals("url")) {
                        buildUpon.appendQueryParameter(key, forwardUrl);
                    } else {
                        String value = oldUri.getQueryParameter(key);
                        buildUpon.appendQueryParameter(key, value);
                    }
                }
                oldUri = buildUpon.build();
            } else {
                // Without splicing, bd_vid is the only parameter carried into the inner url.
                return addBdVid(oldUri);
            }
        } catch (Exception ignored) {
        }
        // An exception anywhere above returns oldUri, which may already hold the cold-start
        // rewrite.
        return oldUri;
    }

    /**
     * 给未完全透传参数（needSpliceParams=false）的bd_vid字段进行客户端拼接
     */
    public final Uri addBdVid(final Uri origin) {
        if (!"imeituan".equalsIgnoreCase(origin.getScheme())) {
            return origin;
        }
        if (origin.isOpaque()) {
            return origin;
        }
        Uri resultUri = origin;
        try {
            String url = resultUri.getQueryParameter("url");
            String bdVid = resultUri.getQueryParameter("bd_vid");
            // With no inner url or no bd_vid there is nothing to splice, so the origin is
            // returned.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(bdVid)) {
                logDeepLink(url);
                return origin;
            }
            // A bd_vid that contains the Unicode replacement character is reported and rejected
            // with null. routeIntent treats null as a failed launch.
            if (bdVid.contains("\uFFFD")) {
                DspSniffer.reportFailure("SNIFFER_MODULE_DSP_BD_VID", "SNIFFER_TYPE_DSP_BD_VID_INVALID",
                        schemeType,
                        "bd_vid 参数非法", "" + resultUri);
                resultUri = null;
                logDeepLink(url);
                return resultUri; // 非法字符，返回null，启动默认页
            }

            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("bd_vid", bdVid);

            String forwardUrl = builder.build().toString();
            logDeepLink(forwardUrl);

            Uri.Builder buildUpon = origin.buildUpon();

            Set<String> queryParameterNames = resultUri.getQueryParameterNames();
            buildUpon.clearQuery();
            for (String key : queryParameterNames) {
                if (key.equals("url")) {
                    buildUpon.appendQueryParameter(key, forwardUrl);
                } else {
                    String value = resultUri.getQueryParameter(key);
                    buildUpon.appendQueryParameter(key, value);
                }
            }

            resultUri = buildUpon.build();

            DspSniffer.reportInfo("SNIFFER_MODULE_DSP_BD_VID", "SNIFFER_TYPE_DSP_BD_VID_ADDED",
                    schemeType, "" + resultUri);
            return resultUri;
        } catch (Throwable ignored) {
        }

        // Any failure during the rebuild returns the untouched origin.
        return origin;
    }

    /**
     * Forwards with no intent at all; DspCoreHelper decides what that opens.
     */
    public final void launchFallback() {
        DspCoreHelper.forwardIntent(this, null);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // Without a launching intent there is nothing to route, so the activity closes at once.
        if (null == intent) {
            // Client launches DspActivity by itself, which is not expected.
            finish();
            DspCoreHelper.logLifecycle(this, "onCreate");
            return;
        }
        // Sets the class loader so parcelable extras such as "_originRealIntent" can be
        // unparcelled.
        intent.setExtrasClassLoader(getClassLoader());
        // 让DspActivity以全屏模式交互
        setTheme(R.style.AppTheme_Fullscreen);
        if (Build.VERSION.SDK_INT == 26 && isTranslucentWindow()) {
            unlockOrientation();
        }
        if (!DspCoreHelper.isValidIntent(intent)) {
            DspCoreHelper.reportInvalidIntent(this);
        }
        // Passing null means saved fragments, such as a previously added dialog, are not restored.
        super.onCreate(null);

        showPrivacyDialog = intent.getBooleanExtra("_isShowPrivacyDialog", false);
        isDspWake = intent.getBooleanExtra("_isDspWake", false);
        isColdStart = intent.getBooleanExtra("_isDspColdStart", false);
        // A double start also counts as a cold start.
        isColdStart |= intent.getBooleanExtra("_isDspDoubleStart", false);

        this.schemeType = intent.getIntExtra("_dspSchemeType", 0);

        ServiceLoader.init(getApplicationContext(), null);

        new StringBuilder().append("onCreate ").append(intent);
        permissionGuard = Privacy.createPermissionGuard();
        isFromShortcuts = intent.getBooleanExtra("shortcuts", false);

        // A warm DSP wake while privacy mode is on closes the activity without routing.
        if (!isColdStart && isDspWake && (null != permissionGuard)) {
            if (permissionGuard.isPrivacyMode(this)) {
                // 处于隐私模式时直接关闭
                finish();
                return;
            }
        }

        // 从历史任务栈中唤起时上报异常
        if (!showPrivacyDialog && ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)) {
            new StringBuilder().append("onCreate : 从历史任务栈中唤起，不符合预期 rawIntent : ").append(intent);
            Map<String, Object> map = new HashMap<>();
            map.put("errorMessage", "onCreate ： 从历史任务栈中唤起，不符合预期");
            DspSniffer.reportException("dsp_task_exception", null, map);

            // 保护逻辑，首页不存在时打开兜底首页
            if (!DspCoreHelper.hasActivityOfClass(this, intent, "com.meituan.android.pt.homepage.activity.MainActivity")) {
                DspCoreHelper.openFallbackHome(this, null);
            }
        }

        resetFontScale(getApplicationContext());

        mOriginIntent = intent.getParcelableExtra("_originRealIntent");
        // When the wrapped intent is missing, the fallback home opens and the rest of setup is
        // skipped. The magic-window flags keep their defaults and pageInfoKey stays unset until
        // onResume generates it.
        if (mOriginIntent == null) {
            DspCoreHelper.openFallbackHome(this, null);
            return;
        }

        final ComponentName name = mOriginIntent.getComponent();
        if (null != name) {
            // True only for the home class with no data. A null component leaves the default of
            // true.
            isHomeRoute = TextUtils.equals(name.getClassName(), "com.meituan.android.pt.homepage.activity.MainActivity") &&
                    (null == mOriginIntent.getData());
        }
        isMagicWindow = (intent.getBooleanExtra("_magic_window_intent", false));
        hasRelatedPage = DspUtil.isMagicWindowSupported(this);

        pageInfoKey = AppUtil.generatePageInfoKey(this);
        // Scheme type 0 gets one page name and every other value gets the second.
        if (this.schemeType == 0) {
            Statistics.resetPageName(pageInfoKey, "c_group_kyoigzal");
        } else {
            Statistics.resetPageName(pageInfoKey, "c_group_lwrsfz8y");
        }

        DspCoreHelper.logLifecycle(this, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending decision and clearing the field makes any late continueLanding
        // call return early.
        if (null != landingPageTask) {
            landingPageTask.cancel();
            landingPageTask = null;
        }
        if (relatedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(relatedReceiver);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent itself is not read; only the resume check is armed.
        mNeedResumeCheck = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms the resume check, so returning to this activity runs the fallback logic in
        // onResume.
        mNeedResumeCheck = true;

        if (loadingShown) {
            StatisticsLogger.disappearEvent("", null)
                    .bindPage(this, "c_group_dq7eo2b7")
                    .send();
        }
    }

    @Override
    public void onPostCreate(@Nullable final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        DspCoreHelper.logLifecycle(this, "onPostCreate");
    }

    @Override
    public void onResume() {
        // pageInfoKey can be empty here when onCreate returned before generating it.
        if (TextUtils.isEmpty(pageInfoKey)) {
            pageInfoKey = AppUtil.generatePageInfoKey(this);
        }
        if (DspCoreHelper.hasActivityOfClass(this, mOriginIntent, "com.sankuai.meituan.wxapi.WXEntryActivity")) {
            Statistics.disableAutoPV(pageInfoKey);
        } else {
            Statistics.enableAutoPV(pageInfoKey);
        }

        if (loadingShown) {
            StatisticsLogger.viewEvent("", null)
                    .bindPage(this, "c_group_dq7eo2b7")
                    .send();
        }

        // When super.onResume throws and logLifecycle returns false, the rest of onResume is
        // skipped. Otherwise, on API levels 24 to 28 only, the mCalled flag is set and the
        // exception is reported.
        try {
            super.onResume();
        } catch (final Exception ex) {
            if (!DspCoreHelper.logLifecycle(this, "onResume")) {
                return;
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                handleOnResumeException();
                Map<String, Object> map = new HashMap<>();
                map.put("errorMessage", "onResume isTopOfTask - NPE");
                DspSniffer.reportException("dsp_lifecycle_exception", ex, map);
                ex.printStackTrace();
            }
        }
        try {
            // On a re-resume with no home activity, the fallback home opens once if no dialog was
            // needed or the user agreed. A later resume after that only reports and disarms the
            // check.
            if (mNeedResumeCheck) {
                if (!mBackupOpened) {
                    // 保护逻辑

                    // 如果业务首页不存在，则打开首页
                    if (!DspCoreHelper.hasActivityOfClass(this, mOriginIntent, "com.meituan.android.pt.homepage.activity.MainActivity")) {
                        // 只有已经同意了协议 or 不需要同意协议才会打开兜底首页
                        if (!showPrivacyDialog || privacyAgreed) {
                            DspSniffer.reportInfo("dsp_backup_exception", "TYPE_ERROR_ON_RESUME_COUNT", -1, "onResume 兜底打开首页，已经同意隐私协议");
                            DspCoreHelper.openFallbackHome(this, null);
                            mBackupOpened = true;
                        }
                    }
                } else {
                    // 系统权限弹窗导致的二次onResume
                    DspSniffer.reportInfo("dsp_backup_exception", "TYPE_ERROR_ON_RESUME_PERMISSION", -1, "onResume 系统弹出权限弹窗，DspActivity二次onResume");
                    mNeedResumeCheck = false;
                }
            }
        } catch (Exception e) {
            Map<String, Object> map = new HashMap<>();
            map.put("errorMessage", "DspActivity.onResume异常，兜底打开首页异常");
            DspSniffer.reportException("dsp_backup_exception", e, map);
        }
        // Final dispatch. It is skipped once the fallback has opened or the agreement has been
        // offered, and shortcut launches skip the dialog. When no dialog is needed
        // privacyDialogShown never becomes true, so each resume that opens no fallback starts the
        // target again.
        if (!mBackupOpened && !privacyDialogShown) {
            if (showPrivacyDialog && !isFromShortcuts) {
                showPrivacyDialogPage();
            } else {
                startTargetActivity();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 translucent windows, orientation requests are dropped, because the platform
        // rejects them there.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentWindow()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
