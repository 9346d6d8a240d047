/*
 * Hosts one mini-app page as an activity. It reads the page path and mini-app id from the
 * launching intent, builds a MiniAppContainer wired to the plugin delegate and the performance and
 * launch monitors, and forwards lifecycle, result, key, back and permission callbacks to that
 * container. Network request hooks go to an interceptor chain built from the plugin delegate, or
 * pass their input through unchanged when no delegate was set. setPluginDelegate has to be called
 * before onCreate for the delegate to be prepared, dispatched and handed to the container. Page
 * start times are stored in DoraemonSdk keyed by this activity's toString() and removed in
 * onDestroy.
 */
package com.meituan.doraemon.sdk.process;

import android.annotation.SuppressLint;
import android.app.assist.AssistContent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.doraemon.api.log.Logger;
import com.meituan.doraemon.api.net.interceptors.RequestInterceptor;
import com.meituan.doraemon.sdk.monitor.PageDelegate;
import com.meituan.doraemon.sdk.utils.IntentChecker;
import com.meituan.doraemonpluginframework.sdk.contract.Response;

import org.json.JSONObject;

public abstract class MCMiniAppBaseUI extends android.support.v7.app.AppCompatActivity implements com.meituan.doraemon.sdk.container.ContainerHost, RequestInterceptor, com.meituan.doraemonpluginframework.sdk.PluginDelegate.Holder {


    public String pagePath;
    public String miniAppId;

    public com.meituan.doraemonpluginframework.sdk.PluginDelegate pluginDelegate;

    /**
     * 关联容器
     */
    public com.meituan.doraemon.sdk.container.Container container;

    /**
     * 小程序性能监控
     */
    public PageDelegate pageMonitor;

    /**
     * 小程序启动监控
     */
    public com.meituan.doraemon.sdk.monitor.LaunchMonitor launchMonitor;

    /**
     * Stays null unless a plugin delegate was present at onCreate, in which case every request
     * hook below returns its input unchanged or false.
     */
    public RequestInterceptor.InterceptorChain interceptor = null;

    @Override
    public JSONObject filterRequestParams(JSONObject requestParams, JSONObject headers) {
        if (interceptor != null) {
            return interceptor.filterRequestParams(requestParams, headers);
        }
        return requestParams;
    }

    @Override
    public boolean shouldIntercept(JSONObject requestParams, com.meituan.doraemon.api.net.request.RequestChain chain) {
        if (interceptor != null) {
            return interceptor.shouldIntercept(requestParams, chain);
        }
        return false;
    }

    @Override
    public boolean shouldRetry(JSONObject requestParams, com.meituan.doraemon.api.net.request.RequestChain chain) {
        if (interceptor != null) {
            return interceptor.shouldRetry(requestParams, chain);
        }
        return false;
    }

    @Override
    public Response filterResponse(JSONObject requestParams, Response response) {
        if (interceptor != null) {
            return interceptor.filterResponse(requestParams, response);
        }
        return response;
    }

    @Override
    public Response filterResponseEnd(JSONObject requestParams, Response response) {
        if (interceptor != null) {
            return interceptor.filterResponseEnd(requestParams, response);
        }
        return response;
    }

    @Override
    public JSONObject filterHeaders(JSONObject requestParams, JSONObject headers) {
        if (interceptor != null) {
            return interceptor.filterHeaders(requestParams, headers);
        }
        return headers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info("MCPage", "MCMiniAppBaseUI onCreate");
        Intent intent = getIntent();
        // The intent is only checked on a fresh creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            IntentChecker.check(intent);
        }
        pagePath = com.meituan.doraemon.sdk.utils.IntentUtils.getPagePath(intent);
        // Without a data URI, miniAppId stays null and PageDelegate and the create-time report
        // receive null.
        if (intent.getData() != null) {
            miniAppId = intent.getData().getQueryParameter("miniappid");
        }
        pageMonitor = new PageDelegate(this, miniAppId);

        // The interceptor chain is built and the delegate gets its intent, prepare and create
        // dispatch, all before super.onCreate.
        if (pluginDelegate != null) {
            interceptor = new InterceptorChain(pluginDelegate);
            pluginDelegate.setIntent(intent);
            pluginDelegate.prepare();
            pluginDelegate.dispatchCreate();
        }

        //初始化小程序启动监控
        launchMonitor = new com.meituan.doraemon.sdk.monitor.LaunchMonitor();
        String predictionStatus = com.dianping.portal.utils.IntentParamUtils.getString(intent, "predictionStatus");
        // Any non-empty predictionStatus string counts as prediction enabled.
        boolean enablePrediction = !TextUtils.isEmpty(predictionStatus);
        long displayStartTime = com.dianping.portal.utils.IntentParamUtils.getLong(intent, "displayStartTime");
        launchMonitor.setLaunchInfo(enablePrediction, predictionStatus, displayStartTime);
        // These named events mark onCreate's phases in the page monitor; pageMonitor is created a
        // few lines earlier so that notifyPageEvent does not drop them.
        notifyPageEvent("pagePluginInit");
        com.meituan.doraemon.sdk.container.MiniAppContainer miniAppContainer = new com.meituan.doraemon.sdk.container.MiniAppContainer(this);
        miniAppContainer.setPluginDelegate(pluginDelegate);
        miniAppContainer.setPageMonitor(pageMonitor);
        miniAppContainer.setLaunchMonitor(launchMonitor);
        // container is set before super.onCreate because onStart, onDestroy and the other
        // callbacks dereference it without a null check.
        container = miniAppContainer;
        super.onCreate(savedInstanceState);
        notifyPageEvent("pageCreate-");
        container.onCreate(savedInstanceState);
        notifyPageEvent("pageCreate+");

        // 添加dora调试工具diagnose的动作
        if (intent.getData() != null) {
            Logger.debug("MCMiniAppBaseUI", "miniAppId: " + miniAppId);
            if (com.meituan.doraemon.sdk.debug.DebugConfig.isDiagnoseEnabled()) {
                com.meituan.hotel.android.hplus.diagnoseTool.DiagnoseManager.getInstance().addUri(intent.getData().toString());
            }
        }

        long processStartTime = intent.getLongExtra("processStartTime", 0L);
        // Example: processStartTime 1,000 and elapsedRealtime 4,000 gives 3,000, which is within
        // 5,000, so the page start is 1,000. A missing extra defaults to 0, so the difference is
        // the whole uptime and the current time is used, as it also is for every restored page.
        if (savedInstanceState == null && SystemClock.elapsedRealtime() - processStartTime <= 5000L) {
            // 首次创建且距进程启动不超过5秒时，以进程启动时间作为页面起始时间
            com.meituan.doraemon.sdk.DoraemonSdk.setPageStartTime(toString(), processStartTime);
        } else {
            com.meituan.doraemon.sdk.DoraemonSdk.setPageStartTime(toString(), SystemClock.elapsedRealtime());
        }
        // Has to run after setPageStartTime, because it reads the start time stored there.
        reportPageCreateTime();

        if (com.meituan.doraemon.sdk.debug.DebugConfig.isMockEnabled()) {
            //在mock模式下，MC SDK上报的数据也连接到全局统计的mock服务进行数据统计
            configureStatisticsMock();
        }

        //分离全局统计和小程序内部数据统计
        disablePageStatistics();
        notifyPageEvent("pageCreateEnd");
    }

    /**
     * 分离全局统计和小程序内部数据
     */
    public final void disablePageStatistics() {
        // The key comes from this activity, so identification, automatic PV and automatic PD are
        // turned off only for this page.
        String pageId = AppUtil.generatePageInfoKey(this);
        Statistics.disablePageIdentify(pageId);
        Statistics.disableAutoPV(pageId);
        Statistics.disableAutoPD(pageId);
    }

    public final void reportPageCreateTime() {
        // Milliseconds since the stored page start, cast to int; a start of 1,000 and a current
        // time of 1,350 report 350. The launch-first tag is "true" only while launchCount is 0.
        int createTime = (int) (SystemClock.elapsedRealtime() - com.meituan.doraemon.sdk.DoraemonSdk.getPageStartTime(toString()));
        com.meituan.doraemon.api.monitor.MonitorReporter.create().addMetric("MC_MINI_APP_PAGE_ONCREATE_TIME", createTime)
                .setPage(pagePath, miniAppId).addFlag("MCPageIsAlone", true)
                .addTag("MC_MINI_APP_LAUNCH_FIRST", String.valueOf(com.meituan.doraemon.sdk.DoraemonSdk.launchCount == 0)).send();
    }

    public final void notifyPageEvent(@NonNull String eventName) {
        // Guarded because pageMonitor is created partway through onCreate.
        if (pageMonitor != null) {
            pageMonitor.addEvent(eventName);
        }
    }

    public final void configureStatisticsMock() {
        String mockUri = com.meituan.doraemon.api.storage.cache.CacheStorage.getInstance().getString(
                "statisticsMockUrl", "");
        // A missing or empty cached "statisticsMockUrl" turns mocking off; any other value turns
        // it on and is used as the mock URI.
        if (TextUtils.isEmpty(mockUri)) {
            Statistics.disableMock();
        } else {
            Statistics.enableMock();
            Statistics.setMockUri(Uri.parse(mockUri));
        }
    }

    @Override
    public void onStart() {
        // The container is prepared before the framework start, and the start-end event is
        // recorded after it.
        container.beforeStart();
        super.onStart();
        notifyPageEvent("pageStartEnd");
    }

    @Override
    public void onPause() {
        super.onPause();
        container.onPause();
    }

    @Override
    public void onResume() {
        // The container resumes before super.onResume, and the plugin delegate after it.
        container.onResume();
        super.onResume();

        if (pluginDelegate != null) {
            pluginDelegate.dispatchResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Hooks on both sides of super let the container write to the bundle before and after the
        // framework saves its state.
        container.beforeSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        container.afterSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The container restores its state before the framework restores view state.
        container.restoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        container.onDestroy();
        // Drops this page's start-time entry so the key does not stay in DoraemonSdk after the
        // activity is gone.
        com.meituan.doraemon.sdk.DoraemonSdk.removePageStartTime(toString());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void startActivityForResult(@RequiresPermission Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity also goes through this overload, so every launch from this page
        // passes through container.processIntent first.
        super.startActivityForResult(container.processIntent(intent), requestCode, options);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike onCreate, every new intent is checked. The framework only sees it when the
        // container returns false.
        IntentChecker.check(intent);
        if (!container.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        container.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The container gets first refusal; false falls back to the default back behaviour.
        if (!container.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        container.onLowMemory();
    }

    @Override
    public void setPluginDelegate(com.meituan.doraemonpluginframework.sdk.PluginDelegate delegate) {
        pluginDelegate = delegate;
    }

    @Override
    public void backPressFallback() {
        // Calls the default back handling directly, bypassing the container check in
        // onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go only to the container; super is not called.
        container.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // super.onKeyUp is only consulted when the container does not handle the key.
        return container.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        // Android M 及以上将 outContent 中的 Intent 替换为空 Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && outContent != null &&
                outContent.getIntent() != null) {
            // Any intent in the assist content is replaced with an empty one, so the page's launch
            // intent is not handed out; super is not called.
            outContent.setIntent(new Intent());
        }
    }

    /**
     * Concrete, empty subclass that makes the abstract base launchable as an activity.
     */
    public static final class MCMiniAppUI extends MCMiniAppBaseUI {

    }

}
