/*
 * Decides, while a React Native page container is being set up, whether the page is first painted
 * from a prepared list of UI operations (SSR) or rendered normally on the client (CSR), and drives
 * whichever path is chosen. The constructor picks where the operations come from: an NSR cache
 * entry when a URL flag asks for it, an SSPR cache entry, operations passed in, a prefetch task,
 * or a fresh request. It then sets ssrSwitch and installs callbacks on the root view and the
 * delegate's timing monitor. Replay needs two asynchronous results: the React instance being ready
 * (onReactInstanceReady) and valid operations (the constructor or onRequestFinish). Whichever
 * arrives second calls tryStartRender, whose renderStarted flag lets replay start once. Stage
 * timings, all measured from createTime, collect in monitor and reportParams until reportAll, and
 * destroy cancels any request, loader or prefetch still pending.
 */
package com.dianping.gcmrn.ssr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.dataservice.mapi.DefaultMApiRequest;
import com.dianping.dataservice.mapi.MApiRequestListener;
import com.dianping.gcmrn.GcMrnIds;
import com.dianping.gcmrn.appmodel.MRNOperationsRequest;
import com.dianping.gcmrn.model.ExpBiInfoDTO;
import com.dianping.gcmrn.model.MRNOperationItem;
import com.dianping.gcmrn.model.MRNOperations;
import com.dianping.gcmrn.model.MRNOperationsResponse;
import com.dianping.gcmrn.monitor.NsrSpeedMonitor;
import com.dianping.gcmrn.monitor.SsprMonitor;
import com.dianping.gcmrn.monitor.SsrSpeedMonitor;
import com.dianping.gcmrn.nsr.PrerenderCache;
import com.dianping.gcmrn.prefetch.task.PrefetchTask;
import com.dianping.gcmrn.prefetch.task.PrefetchTaskCache;
import com.dianping.gcmrn.prerender.cache.PreRenderCache;
import com.dianping.gcmrn.prerender.cache.model.CacheItem;
import com.dianping.gcmrn.prerender.cache.model.OperationCacheItem;
import com.dianping.gcmrn.prerender.sspr.SsprConfigScheduler;
import com.dianping.gcmrn.ssr.operation.CreateViewOperation;
import com.dianping.gcmrn.ssr.operation.ManageChildrenOperation;
import com.dianping.gcmrn.ssr.operation.Operation;
import com.dianping.gcmrn.ssr.operation.SetChildrenOperation;
import com.dianping.gcmrn.ssr.operation.StatusBarColorOperation;
import com.dianping.gcmrn.ssr.operation.StatusBarHiddenOperation;
import com.dianping.gcmrn.ssr.operation.StatusBarStyleOperation;
import com.dianping.gcmrn.ssr.operation.StatusBarTranslucentOperation;
import com.dianping.gcmrn.ssr.operation.UpdateViewOperation;
import com.dianping.gcmrn.ssr.tools.CsrOperationManager;
import com.dianping.gcmrn.ssr.tools.DevKitHelper;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.ssr.tools.SsrSwitches;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.model.SimpleMsg;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;
import com.meituan.android.mrn.engine.MRNBridge;
import com.meituan.android.mrn.engine.MRNInitState;
import com.meituan.android.mrn.engine.MRNLauncher;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.titans.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SSR功能逻辑控制类
 */
public class SsrController {
    public static final String TAG = "e";
    public Context context;
    public SsrReactRootView ssrView;
    public ReactInstanceManager reactInstanceManager;
    public ReactContext reactContext;
    public MRNSceneCompatDelegate delegate;
    /**
     * Operations to replay. They come either from the constructor (passed in or prerendered) or
     * from response.data in onRequestFinish, and checkSsrValid reads them.
     */
    public MRNOperations mrnOperations;

    /**
     * Each controller takes its own value from IdGenerator and passes the same number to the root
     * view and to the view operations built in dispatchOperations, so both sides use one offset.
     */
    public int tagOffset = IdGenerator.nextId();

    // SSR全局开关，可通过URL传入不使用
    public boolean ssrSwitch;
    // 是否拉取到了离线包
    public boolean bundleExists;

    // 是否是SSR/CSR
    public boolean ssrResult = false;
    // 用于埋点的状态
    public long createTime;
    /**
     * -1 means not yet known. The constructor sets it from a positive caller-supplied createTime;
     * otherwise attachReactListener sets it. fmpCallback uses it only when it is above 0.
     */
    public long ssrStartTime = -1;
    //  用于埋点的mrn bi tag "ssr_status"
    public String ssrStatus = "csr";
    /**
     * Set once by tryStartRender and never reset, so the operations are dispatched at most once
     * per controller.
     */
    public boolean renderStarted = false;
    /**
     * When set, operations are fetched through this loader instead of the controller's own
     * request, and destroy cancels it.
     */
    public MRNOperationsLoader externalCallback;

    // 本地预渲染缓存
    public OperationCacheItem preRenderCache;

    // 耗时监控
    public SsrSpeedMonitor monitor = new SsrSpeedMonitor();
    /**
     * Created only on the SSPR path when the home experiment is on; otherwise null, which
     * reportAll checks.
     */
    public SsprMonitor ssprMonitor;
    /**
     * Created only on the NSR path when the intent has a URI; otherwise null.
     */
    public NsrSpeedMonitor nsrMonitor;
    // 监控上报参数
    public Map<String, String> reportParams = new HashMap<>();

    /**
     * Non-null only while the controller's own request is in flight. The listener clears it on
     * reply, and destroy aborts it if it is still set.
     */
    public DefaultMApiRequest mapiRequest;
    public PrefetchTask<MRNOperationsResponse> prefetchTask;
    /**
     * Starts with the caller's reportInfo. In debug mode reportSpeed appends one "stage: duration"
     * line per step and shows the whole text in the DevKit popup.
     */
    public StringBuffer reportLog = new StringBuffer();

    /**
     * Sends a prefetch task's result to the same handlers as the other two sources, so prefetch,
     * external loader and own request all end in onRequestFinish or onRequestFail.
     */
    public PrefetchTask.TaskCallback<MRNOperationsResponse> prefetchCallback = new PrefetchTask.TaskCallback<MRNOperationsResponse>() {
        @Override
        public void onSuccess(PrefetchTask task, MRNOperationsResponse response) {
            onRequestFinish(response);
        }

        @Override
        public void onFailed(PrefetchTask task) {
            onRequestFail();
        }
    };

    /**
     * Callback handed to the external loader in requestSsrData; like the others, it only forwards
     * to the shared finish and fail handlers.
     */
    public MRNOperationsLoader.LoadCallback requestCallback = new MRNOperationsLoader.LoadCallback() {
        @Override
        public void onFailed() {
            onRequestFail();
        }

        @Override
        public void onSuccess(MRNOperationsResponse response) {
            onRequestFinish(response);
        }
    };

    public MApiRequestListener<MRNOperationsResponse> mapiListener = new MApiRequestListener<MRNOperationsResponse>() {
        @Override
        public void onFailed(DefaultMApiRequest<MRNOperationsResponse> request, SimpleMsg error) {
            // A reply for a request that is no longer current, because it was aborted in destroy
            // or replaced, is ignored. Clearing the field before handling the reply keeps destroy
            // from aborting a finished request.
            if (request == mapiRequest) {
                mapiRequest = null;
                onRequestFail();
            }
        }

        @Override
        public void onFinished(DefaultMApiRequest<MRNOperationsResponse> request, MRNOperationsResponse response) {
            if (request == mapiRequest) {
                mapiRequest = null;
                onRequestFinish(response);
            }
        }
    };

    public boolean rendered = false;

    public com.facebook.react.ContainerReactRootView.OnViewAddedCallback viewAddedCallback = new com.facebook.react.ContainerReactRootView.OnViewAddedCallback() {
        @Override
        public void onViewAdded() {
            // The rendered flag makes only the first added view report the "render" stage. Later
            // additions do nothing here.
            if (!rendered) {
                rendered = true;
                reportStage("render");
                // In an SSR container the root view's SSR switch is turned off once the first view
                // has been added.
                if (ScreenUtils.isSsrContainer(delegate)) {
                    ssrView.setSSRSwitch(false);
                }
            }
        }
    };

    public SsrReactRootView.SsrEventCallback eventCallback = new SsrReactRootView.SsrEventCallback() {
        @Override
        public boolean onBeforeRun(SsrReactRootView rootView) {
            // 在`runApplication`之前开始校验 bundleVersion
            boolean valid = !ssrResult || ScreenUtils.isCsrVersionMatch(delegate, mrnOperations.env.bizVersion);
            if (!valid) {
                ssrStatus = "ssr_bundle_version_mismatch";
                com.dianping.codelog.CodeLog.g(getClass(), DiagnosisController.CancelClickListener, "mSSRStatus = STATUS_SSR_BUNDLE_VERSION_MISMATCH");
                if (AppInfo.isDebugMode()) {
                    DevKitHelper.setDevKitLabel(delegate, "SSR!");
                }
            }
            return valid;
        }

        @Override
        public void onAfterRun(SsrReactRootView rootView) {
            reportStage("run_application");
        }
    };


    /**
     * Every timing event is reported as milliseconds since createTime. Example: createTime 1000
     * and a render reported at 1800 give "fmp" 800.
     */
    public SsrTimingMonitor.TimingListener fmpCallback = new SsrTimingMonitor.TimingListener() {
        @Override
        public void onLoadReported(long time) {
            reportSpeed("fmp_interact", time - createTime);
        }

        @Override
        public void onReadyReported(long time, boolean useCache) {
            reportSpeed("fmp_real", time - createTime);
        }

        @Override
        public void onRenderReported(long time, boolean useCache) {
            reportSpeed("fmp", time - createTime);
            // The monitor gets FMP measured from ssrStartTime only when that start is known.
            // Example: ssrStartTime set to 1200 in attachReactListener and a render at 1800 give
            // 600.
            if (ssrStartTime > 0) {
                monitor.setFmpTime(time - ssrStartTime);
            }
        }

        @Override
        public void onReadyShown(long time) {
            reportSpeed("fmp_reach_bottom_real", time - createTime);
        }

        @Override
        public void onFirstShown(long time) {
            reportSpeed("fmp_reach_bottom", time - createTime);
        }
    };

    public SsrController(Activity activity, MRNSceneCompatDelegate delegate, SsrReactRootView ssrView,
                          MRNOperations operations,
                          long createTime, String reportInfo, String fallbackType, boolean isSspr,
                          Set<String> projectWhiteList, boolean skipPrerender, boolean specialSsrPage, MRNOperationsLoader callback) {

        // A non-positive createTime means the caller had no start time. The constructor time is
        // used, and ssrStartTime stays -1 until attachReactListener sets it.
        if (createTime <= 0) {
            this.createTime = System.currentTimeMillis();
        } else {
            this.createTime = createTime;
            ssrStartTime = createTime;
        }

        if (reportInfo != null) {
            reportLog.append(reportInfo);
        }

        // 确保MRN引擎已初始化
        if (!MRNInitState.isInitialized()) {
            // Initialises the MRN engine with the activity's application if it is not yet
            // initialised. This comes before any of the cache or bundle-version lookups below.
            MRNLauncher.init(activity.getApplication());
        }

        this.context = activity;
        this.delegate = delegate;
        this.externalCallback = callback;

        // 先尝试使用预渲染
        MRNOperations ssparOperations = null;
        // The is_gc_enable_nsr URL flag takes priority over SSPR. On this path ssparOperations is
        // always created, even on a cache miss, so it replaces any operations passed in. On a
        // miss, checkSsrValid later judges whatever list MRNOperations(true) holds.
        if (isNsrEnabled(activity)) {
            // 接入NSR
            ssparOperations = new MRNOperations(true);
            String uri = getUriString(activity);
            if (!TextUtils.isEmpty(uri)) {
                // The NSR cache is looked up by the full URI string, limited by projectWhiteList.
                // The cached page name becomes bizVersion, which checkSsrValid compares with the
                // installed bundle version.
                preRenderCache = PrerenderCache.getInstance().takeCached(uri, projectWhiteList);
                if (preRenderCache != null) {
                    ssparOperations.operations = preRenderCache.operations;
                    ssparOperations.env.bizVersion = preRenderCache.pageName;
                }
                nsrMonitor = new NsrSpeedMonitor(uri);
                nsrMonitor.setMatchResult(preRenderCache != null);
            }
        } else if (!skipPrerender) {
            // 接入SSPR
            String uri = getUriString(activity);
            if (!TextUtils.isEmpty(uri)) {
                CacheItem tmp = PreRenderCache.getInstance().getCachedModel(uri, projectWhiteList);
                // Only OperationCacheItem entries can be replayed; a cached item of another type
                // is treated as a miss. A hit overrides fallbackType with "SSPR", which later
                // becomes ssrStatus and the DevKit label.
                if (tmp instanceof OperationCacheItem) {
                    preRenderCache = (OperationCacheItem) tmp;
                    ssparOperations = new MRNOperations(true);
                    ssparOperations.operations = preRenderCache.operations;
                    ssparOperations.env.bizVersion = preRenderCache.pageName;
                    fallbackType = "SSPR";
                }
                // 目前只对主页启用 sspr 耗时监控
                isSspr = isHomeSsrEnabled();
                if (isSspr) {
                    ssprMonitor = new SsprMonitor();
                    ssprMonitor.setMatchResult(preRenderCache != null);
                }
            }
        }

        // 预渲染构造了 operations 时，视为 ssr 结果
        if (ssparOperations != null) {
            operations = ssparOperations;
        }

        if (operations == null) {
            // With no operations yet, ssrSwitch decides whether to fetch them. The outer test
            // passes if global SSR is not disabled, or if this is an SSR container with BFF not
            // disabled, because && binds tighter than ||. It then needs an installed bundle, no
            // ssr_disable flag, and at least one of: the force flag, a config allow for the
            // bundle, or specialSsrPage. Example: global SSR disabled, SSR container, BFF allowed,
            // bundle installed, only specialSsrPage true → ssrSwitch true. If the outer test
            // fails, both flags stay false.
            if (!SsrSwitches.isMrnSsrDisabled() || ScreenUtils.isSsrContainer(delegate) && !SsrSwitches.isDisableBffEnabled()) {
                this.bundleExists = !TextUtils.isEmpty(ScreenUtils.getBundleVersion(delegate));
                this.ssrSwitch = bundleExists && !isSsrDisabled(activity) && (
                        isForceSsr(activity) || SsrConfig.getInstance().isBundleAllowed(delegate.getBundleName()) || specialSsrPage);
            }
        } else {
            // Operations already in hand are validated now, and ssrSwitch equals ssrResult. If
            // global SSR is disabled, mrnOperations stays null, both flags stay false, and the
            // page renders on the client.
            if (!SsrSwitches.isMrnSsrDisabled()) {
                this.mrnOperations = operations;
                this.ssrSwitch = this.ssrResult = checkSsrValid();
                reportStage("request_by_external");
            }
        }

        this.ssrView = ssrView;
        // The root view gets the switch and callbacks, and the delegate gets the timing monitor,
        // whether SSR is on or not.
        ssrView.setSSRSwitch(ssrSwitch);
        ssrView.setOnViewAddedCallback(viewAddedCallback);
        ssrView.setEventCallback(eventCallback);

        SsrTimingMonitor monitor = new SsrTimingMonitor();
        monitor.setListener(fmpCallback);
        delegate.timingMonitor = monitor;

        // When the switch is off, ssrStatus keeps its default "csr".
        if (ssrSwitch) {
            // 上报 ssr status
            if (!TextUtils.isEmpty(fallbackType)) {
                ssrStatus = fallbackType;
            } else {
                // With no fallback type, a prerender cache hit reports "nsr" and anything else
                // reports "ssr". An SSPR hit already set fallbackType, so it reports "SSPR".
                ssrStatus = preRenderCache == null ? "ssr" : "nsr";
            }

            ssrView.setTagOffset(tagOffset);

            // This listener passes a null context; onReactInstanceReady then falls back to the
            // manager's current React context.
            this.delegate.setReactInstanceManagerReadyListener(new MRNSceneCompatDelegate.ReactInstanceManagerReadyListener() {
                @Override
                public void onReactInstanceManagerReady(ReactInstanceManager instanceManager) {
                    Log.i(TAG, "onReactInstanceManagerReady");
                    onReactInstanceReady(instanceManager, null);
                }
            });

            if (operations == null) {
                // 若没有外部数据，需要等待请求结果
                ssrView.setStartApplicationEnable(false);
                // 再尝试走预请求
                if (!startPrefetch(activity)) {
                    requestSsrData();
                }
            } else {
                // Here the operations are already valid, since ssrSwitch equals ssrResult. The run
                // is held back until onReactInstanceReady replays them and calls
                // runPendingApplication.
                ssrView.setRunApplicationEnable(false);
            }
        }

        if (AppInfo.isDebugMode() && !isHotelDebug(activity)) {
            // 未开启 ssr 时显示为 CSR
            DevKitHelper.bindDevKitButton(activity, delegate, ssrSwitch ? (TextUtils.isEmpty(fallbackType) ? "SSR" : fallbackType) : "CSR");
        }

        // Reports "1" whenever fallbackType is non-empty, including one supplied by the caller,
        // not only after an SSPR hit.
        putReportParam("is_sspr_enable", TextUtils.isEmpty(fallbackType) ? "0" : "1");
        this.monitor.setIncludeFmp300(isSspr);

        // Stores the controller as a tag on the activity's decor view, so code holding the window
        // can find it by gc_mrn_ssr_manager_id.
        activity.getWindow().getDecorView().setTag(GcMrnIds.gc_mrn_ssr_manager_id, this);
    }

    /**
     * The "start" stage is reported on every call, even with SSR off. The listener removes itself
     * on the first context initialisation and then goes through onReactInstanceReady. The
     * container type picks addReactInstanceEventListenerForce over the plain add; the listener is
     * the same either way.
     */
    public void attachReactListener(final ReactInstanceManager instanceManager) {
        if (ssrStartTime < 0) {
            ssrStartTime = System.currentTimeMillis();
        }
        reportStage("start");
        if (!ssrSwitch || instanceManager == null) {
            return;
        }
        ReactInstanceManager.ReactInstanceEventListener cb = new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                instanceManager.removeReactInstanceEventListener(this);
                onReactInstanceReady(instanceManager, context);
            }
        };
        if (ScreenUtils.isSsrContainer(delegate)) {
            instanceManager.addReactInstanceEventListenerForce(cb);
        } else {
            instanceManager.addReactInstanceEventListener(cb);
        }
    }

    /**
     * Needs reactContext and mrnOperations to be set, which tryStartRender checks first. Each item
     * is turned into an Operation by exact method name, and items with any other method are
     * dropped without notice. The list is executed in order on the native modules queue thread and
     * closed with one onBatchComplete.
     */
    public final void dispatchOperations() {
        if (!ssrView.isRunApplied()) {
            reactContext.getCatalystInstance().getNativeModule(UIManagerModule.class).getEventDispatcher().B();
        }
        reactContext.runOnNativeModulesQueueThread(new Runnable() {
            @Override
            public void run() {
                reportStage("operation_start");

                List<Operation> operationList = new ArrayList<Operation>();
                for (MRNOperationItem item : mrnOperations.operations) {
                    if ("UIManager.createView".equals(item.method)) {
                        // View create, set-children and manage-children operations get the root
                        // view tag and tagOffset; updateView gets only the offset; status bar
                        // operations get neither.
                        operationList.add(new CreateViewOperation(item.args, ssrView.getRootViewTag(), tagOffset));
                    } else if ("UIManager.setChildren".equals(item.method)) {
                        operationList.add(new SetChildrenOperation(item.args, ssrView.getRootViewTag(), tagOffset));
                    } else if ("UIManager.manageChildren".equals(item.method)) {
                        operationList.add(new ManageChildrenOperation(item.args, ssrView.getRootViewTag(), tagOffset));
                    } else if ("UIManager.updateView".equals(item.method)) {
                        operationList.add(new UpdateViewOperation(item.args, tagOffset));
                    } else if ("StatusBarManager.setTranslucent".equals(item.method)) {
                        operationList.add(new StatusBarTranslucentOperation(item.args));
                    } else if ("StatusBarManager.setColor".equals(item.method)) {
                        operationList.add(new StatusBarColorOperation(item.args));
                    } else if ("StatusBarManager.setStyle".equals(item.method)) {
                        operationList.add(new StatusBarStyleOperation(item.args));
                    } else if ("StatusBarManager.setHidden".equals(item.method)) {
                        operationList.add(new StatusBarHiddenOperation(item.args));
                    }
                }
                reportStage("operation_parse");

                for (Operation operation : operationList) {
                    operation.execute(reactContext);
                }
                // Called once, after every operation has executed, so the whole replay is handled
                // as a single UI batch.
                reactContext.getCatalystInstance().getNativeModule(UIManagerModule.class).onBatchComplete();

                reportStage("operation_finish");
            }
        });
    }

    /**
     * Succeeds only on the first call after valid operations, an instance manager and a React
     * context are all present. It starts the application in SSR mode (useCsr false), updates the
     * root layout and then queues the replay.
     */
    public final boolean tryStartRender() {
        if (!renderStarted && ssrResult && reactInstanceManager != null && reactContext != null) {
            renderStarted = true;
            renderOnce(false);
            ssrView.updateRootLayout();
            dispatchOperations();
            return true;
        }
        return false;
    }

    /**
     * Only the first call counts, so a second call from the ready listener or the event listener
     * is ignored. If operations have not arrived yet, nothing renders here, and onRequestFinish
     * calls tryStartRender later.
     */
    public final void onReactInstanceReady(ReactInstanceManager instanceManager, ReactContext context) {
        if (reactInstanceManager != null) {
            return;
        }
        reportStage("engine");

        reactInstanceManager = instanceManager;
        reactContext = context != null ? context : instanceManager.getCurrentReactContext();

        if (ssrResult && tryStartRender()) {
            ssrView.runPendingApplication();
            cacheOperations();
        }
    }

    /**
     * Example: createTime 1000 and a call at 1350 record the stage as 350.
     */
    public void reportStage(String stage) {
        reportSpeed(stage, System.currentTimeMillis() - createTime);
    }

    public void reportSpeed(String stage, long duration) {
        Log.i(TAG, String.format("reportSpeed[%s]: %d", stage, duration));
        if (AppInfo.isDebugMode()) {
            reportLog.append(stage).append(": ").append(duration).append("\n");
            DevKitHelper.setPopupInfo(delegate, reportLog.toString());
        }
        monitor.addStep(stage, duration);
    }

    /**
     * For events timed elsewhere: the given start timestamp is turned into an offset from
     * createTime.
     */
    public void reportSpeedSince(String stage, long start) {
        reportSpeed(stage, start - createTime);
    }

    public final void requestSsrData() {
        reportStage("request_start");

        // The external loader, if set, replaces the controller's own request. With the diff
        // monitor on, the request text is stored before the internal header is added and the
        // request is sent.
        if (externalCallback != null) {
            externalCallback.requestOperations(requestCallback);
        } else {
            mapiRequest = buildRequest();
            if (SsrConfig.getInstance().isDiffMonitorEnabled()) {
                CsrOperationManager.getInstance().setRequestParams(mapiRequest.toString());
            }
            SsrSwitches.addSsrInternalHeader(mapiRequest);
            AppInfo.getMapiService(context).exec(mapiRequest, mapiListener);
        }
    }

    /**
     * Marks the response as failed and re-enables application start. A client render starts at
     * once only if the engine is already ready.
     */
    public final void onRequestFail() {
        reportStage("request_fail");

        ssrStatus = "response_fail";
        ssrView.setStartApplicationEnable(true);
        if (reactInstanceManager != null) {
            renderOnce(true);
        }

        if (AppInfo.isDebugMode()) {
            DevKitHelper.setDevKitLabel(delegate, ssrResult ? "SSR" : "CSR");
        }
    }

    public final void onRequestFinish(MRNOperationsResponse response) {
        reportStage("request_finish");

        mrnOperations = response.data;
        // The global switch is checked again here, so a response arriving after SSR was disabled
        // still leads to a client render. A valid response renders now if the engine is ready;
        // otherwise onReactInstanceReady does it later.
        ssrResult = !SsrSwitches.isMrnSsrDisabled() && checkSsrValid();
        ssrView.setStartApplicationEnable(true);
        if (ssrResult) {
            if (tryStartRender()) {
                ssrView.runPendingApplication();
                cacheOperations();
            }
        } else {
            // The client-side fallback runs only when an instance manager exists.
            if (reactInstanceManager != null) {
                renderOnce(true);
            }
        }

        if (AppInfo.isDebugMode()) {
            DevKitHelper.setDevKitLabel(delegate, ssrResult ? "SSR" : "CSR");
        }
    }

    /**
     * Fills the tag map before finishing the monitors. fetch_bridge_type is -1 when the delegate
     * has no bridge, and requestID is added only when page info exists for this context. The SSPR
     * monitor gets the same tags; the NSR monitor is only finished.
     */
    public void reportAll() {
        reportParams.put("bundle_name", delegate.getBundleName() + "-" + delegate.getComponentName());
        reportParams.put("bundle_exist", bundleExists ? "1" : "0");
        reportParams.put("is_ssr_enable", ssrSwitch ? "1" : "0");
        reportParams.put("ssr_status", ssrStatus);

        MRNBridge bridge = delegate.getBridge();
        reportParams.put("fetch_bridge_type", String.valueOf(bridge == null ? -1 : bridge.fetchBridgeType));

        String pageId = AppUtil.generatePageInfoKey(context);
        PageInfo page = PageInfoManager.getInstance().getPageInfo(pageId);
        if (page != null) {
            String requestId = ScreenUtils.getRequestId(page);
            reportParams.put("requestID", requestId);
        }

        monitor.setTags(reportParams);
        monitor.onFinish();

        if (ssprMonitor != null) {
            ssprMonitor.setTags(reportParams);
            ssprMonitor.onFinish();
        }

        if (nsrMonitor != null) {
            nsrMonitor.onFinish();
        }
    }

    /**
     * Skipped in debug mode and when the operation manager is disabled. The enabled state is
     * checked again on the worker thread because it may change before the task runs.
     */
    public void warmViewCache() {
        if (AppInfo.isDebugMode()) {
            return;
        }
        if (!CsrOperationManager.getInstance().isEnabled()) {
            return;
        }
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (CsrOperationManager.getInstance().isEnabled()) {
                    CsrOperationManager.getInstance().checkOperations(ssrView.getRootViewTag());
                }
            }
        });
    }

    /**
     * Needs mrnOperations to be set; it is called only from cacheOperations after a successful
     * replay.
     */
    public final void saveSsrOperations() {
        CsrOperationManager.getInstance().setOperationItems(mrnOperations.operations);
        CsrOperationManager.getInstance().setLastSeq(ssrView.getRootViewTag());
    }

    public final void cacheOperations() {
        // In debug mode the operation list is also saved as JSON under the storage key "ssrArr".
        if (AppInfo.isDebugMode()) {
            saveSsrOperations();
            String jsonStr = CsrOperationManager.getInstance().toJsonArray(mrnOperations.operations);
            StorageManager manager = StorageManager.getInstance(AppInfo.getApplication());
            manager.setString("ssrArr", jsonStr, 0);
            manager.setString("ssrArr", jsonStr, 0);
        } else if (SsrConfig.getInstance().isDiffMonitorEnabled()) {
            saveSsrOperations();
        }
    }

    /**
     * Starts the application with the delegate's launch options. If reading them throws
     * NullPointerException, an empty Bundle is used. useCsr is true for the client fallback and
     * false for SSR replay.
     */
    public final void renderOnce(boolean useCsr) {
        Bundle mCsrBundle = new Bundle();
        try {
            mCsrBundle = delegate.getLaunchOptions();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ssrView.startSsrApplication(reactInstanceManager, delegate.getBundleName(), delegate.getComponentName(),
                mCsrBundle, useCsr);
    }

    /**
     * "prerequest" is "1" when a prefetch task was taken and "2" when none was. "trigger" is added
     * only when the task has a non-empty one.
     */
    public final void reportPrefetch(PrefetchTask task) {
        String value = task == null ? "2" : "1";
        reportParams.put("prerequest", value);
        if (task != null) {
            String trigger = task.getTrigger();
            if (!TextUtils.isEmpty(trigger)) {
                reportParams.put("trigger", trigger);
            }
        }
    }

    /**
     * Collects bundle identity and versions, engine status, device info, bundle props and the page
     * URI's props, with caching disabled. The casts to Activity hold because the constructor
     * stores the activity as context.
     */
    public final DefaultMApiRequest buildRequest() {
        MRNOperationsRequest request = new MRNOperationsRequest();
        request.baseVersion = ScreenUtils.getBaseVersion();
        request.bundleName = delegate.getBundleName();
        request.bundleEntry = delegate.getComponentName();
        request.bundleVersion = ScreenUtils.getBundleVersion(delegate);
        request.engineStatus = ScreenUtils.getEngineStatus(request.bundleName);
        request.deviceInfo = ScreenUtils.getDeviceInfo(context);
        request.bundleProps = ScreenUtils.getBundleProps((Activity) context);
        request.pageSchemeProps = ScreenUtils.getPageSchemeProps(getUriString((Activity) context));
        request.cacheType = com.dianping.dataservice.mapi.CacheType.DISABLED;
        return request.build();
    }

    /**
     * 校验返回值不为null, bundleVersion匹配等
     */
    public final boolean checkSsrValid() {
        // Operations must be present and non-empty; otherwise the status is "response_invalid".
        if (mrnOperations == null || mrnOperations.operations == null || mrnOperations.operations.length == 0) {
            ssrStatus = "response_invalid";
            com.dianping.codelog.CodeLog.g(getClass(), DiagnosisController.CancelClickListener, "mSSRStatus = STATUS_RESPONSE_INVALID");
            return false;
        }
        // Three version checks run in order, and the first failure sets the status. Example:
        // installed "1.2" and bizVersion "1.2", but the instance check fails, so the status is
        // "instance_bundle_version_mismatch".
        String bundleVersion = ScreenUtils.getBundleVersion(delegate);
        // An empty installed bundle version always fails, even if env.bizVersion is also empty.
        if (TextUtils.isEmpty(bundleVersion) || !bundleVersion.equals(mrnOperations.env.bizVersion)) {
            ssrStatus = "bundle_version_mismatch";
            com.dianping.codelog.CodeLog.g(getClass(), DiagnosisController.CancelClickListener, "mSSRStatus = STATUS_BUNDLE_VERSION_MISMATCH"
                    + ", app.bundleVersion=" + bundleVersion
                    + ", ssr.bizVersion=" + mrnOperations.env.bizVersion);
        } else if (!ScreenUtils.isBundleVersionMatch(delegate.getBundleName(), mrnOperations.env.bizVersion)) {
            ssrStatus = "instance_bundle_version_mismatch";
            com.dianping.codelog.CodeLog.g(getClass(), DiagnosisController.CancelClickListener, "mSSRStatus = STATUS_INSTANCE_BUNDLE_VERSION_MISMATCH");
        } else if (!ScreenUtils.isCsrVersionMatch(delegate, mrnOperations.env.bizVersion)) {
            ssrStatus = "csr_instance_bundle_version_mismatch";
            com.dianping.codelog.CodeLog.g(getClass(), DiagnosisController.CancelClickListener, "mSSRStatus = STATUS_CSR_INSTANCE_BUNDLE_VERSION_MISMATCH");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stops every source that could still call back: the controller's own request, the external
     * loader and the prefetch task.
     */
    public void destroy() {
        if (mapiRequest != null) {
            AppInfo.getMapiService(context).abort(mapiRequest, mapiListener, true);
            mapiRequest = null;
        }

        if (externalCallback != null) {
            externalCallback.cancel();
        }

        if (prefetchTask != null) {
            prefetchTask.cancel();
        }

        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                    .getCatalystInstance().getNativeModule(UIManagerModule.class)
                    .getEventDispatcher().E();
        }

        if (AppInfo.isDebugMode()) {
            CsrOperationManager.getInstance().setTextView(null);
        }
    }

    /**
     * The prefetch task is looked up by the full intent URI; with no URI there is no task.
     * prefetch_interval_time is how long ago the task started, or 0 if its start is unknown.
     * Example: started at 5000 and taken at 5300 → 300.
     */
    public final boolean startPrefetch(Activity activity) {
        Uri uri = activity.getIntent().getData();
        prefetchTask = uri == null ? null : PrefetchTaskCache.getInstance().takeTask(uri.toString());
        reportPrefetch(prefetchTask);
        if (prefetchTask != null) {
            prefetchTask.setCallback(prefetchCallback);
            long prefetchTime = prefetchTask.getStartTime();
            if (prefetchTime > 0) {
                reportSpeed("prefetch_interval_time", System.currentTimeMillis() - prefetchTime);
            } else {
                reportSpeed("prefetch_interval_time", 0);
            }

            return true;
        }
        return false;
    }

    /**
     * A null bundle is replaced by a new one. extendFields defaults to "[]". The prerender cache
     * bundle is merged last, so any of its keys, even "withSSR", replace values set above.
     */
    public Bundle buildBundleParams(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // 给RN容器使用的参数
        bundle.putBoolean("withSSR", ssrResult);
        if (mrnOperations != null && !TextUtils.isEmpty(mrnOperations.optional)) {
            bundle.putString("bffData", mrnOperations.optional);
        }
        if (mrnOperations != null && mrnOperations.extendFields != null) {
            bundle.putString("extendFields", ScreenUtils.toJsonString(mrnOperations.extendFields));
        } else {
            bundle.putString("extendFields", "[]");
        }
        bundle.putBundle("KNBLocationInfo", ScreenUtils.getKnbLocationInfo());
        bundle.putBoolean("isDebugAPP", AppInfo.isDebugMode());
        // 若本地有预渲染缓存则直接下发参数
        if (preRenderCache != null && preRenderCache.bundle != null) {
            bundle.putAll(preRenderCache.bundle);
        }
        return bundle;
    }

    /**
     * Returns null when there is no intent, no data URI or no such query parameter. The flag
     * helpers below therefore need the exact strings "true" or "1".
     */
    public final String getUriParam(Activity activity, String name) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter(name);
            }
        }
        return null;
    }

    public final String getUriString(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.toString();
            }
        }
        return null;
    }

    // 强制SSR使用的URL开关
    public final boolean isForceSsr(Activity activity) {
        return "true".equals(getUriParam(activity, "is_force_ssr"));
    }

    // 酒店debug模式
    public final boolean isHotelDebug(Activity activity) {
        return "1".equals(getUriParam(activity, "hotelhiddendebug"));
    }

    // NSR开关
    public final boolean isNsrEnabled(Activity activity) {
        return "true".equals(getUriParam(activity, "is_gc_enable_nsr"));
    }

    // 禁用ssr开关
    public final boolean isSsrDisabled(Activity activity) {
        return "true".equals(getUriParam(activity, "ssr_disable"));
    }

    /**
     * Looks up the experiment under "home|" + bundle-component. The result is true only when abId
     * ends in "_b" or "_c"; for example "exp_b" is true and "exp_a" is false.
     */
    public final boolean isHomeSsrEnabled() {
        if (delegate == null) {
            return false;
        }

        final String key = delegate.getBundleName() + "-" + delegate.getComponentName();
        final String NAME_KEY = "home|" + key;
        ExpBiInfoDTO expInfo = SsprConfigScheduler.getInstance().getExpInfo(NAME_KEY);
        return expInfo != null
                && !TextUtils.isEmpty(expInfo.abId)
                && (expInfo.abId.endsWith("_b") || expInfo.abId.endsWith("_c"));
    }

    public void onTti() {
        reportStage("tti");
    }

    public void putReportParam(String key, String value) {
        reportParams.put(key, value);
    }

    /**
     * Only the callback, cacheKeys and allowSsr fields have setters; the rest are public and set
     * directly. build maps forceFlag to isSspr, cacheKeys to projectWhiteList and allowSsr to
     * specialSsrPage, and a startTime of 0 makes the constructor use the current time.
     */
    public static class Builder {
        public Activity activity;
        public MRNSceneCompatDelegate delegate;
        public SsrReactRootView ssrView;
        public MRNOperations operations;
        public String reportInfo;
        public long startTime;
        public MRNOperationsLoader callback;
        public String fallbackType;
        public boolean forceFlag;
        public Set<String> cacheKeys;
        public boolean skipPrerender = false;
        public boolean allowSsr = false;

        public Builder(Activity activity, MRNSceneCompatDelegate delegate, SsrReactRootView ssrView) {
            this.activity = activity;
            this.delegate = delegate;
            this.ssrView = ssrView;
        }

        public SsrController build() {
            return new SsrController(activity, delegate, ssrView,
                    operations, startTime, reportInfo,
                    fallbackType, forceFlag, cacheKeys, skipPrerender, allowSsr, callback);
        }

        public Builder setCallback(MRNOperationsLoader callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCacheKeys(Set<String> cacheKeys) {
            this.cacheKeys = cacheKeys;
            return this;
        }

        public Builder setAllowSsr(boolean specialSsrPage) {
            this.allowSsr = specialSsrPage;
            return this;
        }
    }
}
