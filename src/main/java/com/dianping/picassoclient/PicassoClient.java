/*
 * Process-wide entry point for loading Picasso JS: a lazily initialized singleton that validates a
 * request and looks it up in the local cache. Depending on the load strategy, it then returns the
 * cached result, queues a background update, or falls back to a query through PicassoJsService,
 * reporting progress and elapsed time to PicassoClientMonitor. The group, single and array loaders
 * share this pattern, and each calls init first so the collaborator fields are set before use. An
 * activity lifecycle callback counts started activities and flushes the update queue once none
 * remain.
 */
package com.dianping.picassoclient;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dianping.picassoclient.model.GroupOption;
import com.dianping.picassoclient.model.InputOption;
import com.dianping.picassoclient.model.LoadStrategy;
import com.dianping.picassoclient.model.PicassoClientResultModel;
import com.dianping.picassoclient.model.PicassoRequestMaps;
import com.dianping.picassoclient.model.PicassoRequestParameter;
import com.dianping.picassoclient.model.PicassoThrowable;
import com.dianping.picassoclient.module.PicassoClientModule;
import com.dianping.picassoclient.module.PicassoClientMonitor;
import com.dianping.picassoclient.service.JsSourceLoader;
import com.dianping.picassoclient.service.PicassoJsService;
import com.dianping.picassoclient.service.PicassoPreloadManager;
import com.dianping.picassoclient.service.RequestAggregator;
import com.dianping.picassoclient.utils.PicassoUtils2;
import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PicassoClient {
    /**
     * Consulted at the top of each method: when PatchProxy.isSupport accepts the arguments, this
     * object and the method's id, the call goes to PatchProxy.accessDispatch and the rest of the
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile PicassoClient instance;
    /**
     * Number of activities started and not yet stopped since the lifecycle callbacks were
     * registered; onActivityStopped keeps it at or above zero.
     */
    public int activeCount;
    public PicassoJsService picassoLoader;
    public PicassoPreloadManager preloadService;
    public PicassoClientMonitor reporter;
    public PicassoClientModule diskCache;
    public JsSourceLoader singleService;
    /**
     * Volatile and written last in init, so a thread that reads true also sees the collaborator
     * fields assigned before it.
     */
    public volatile boolean initialized;
    public RequestAggregator updateQueue;

    /**
     * Double-checked locking: the unsynchronized null check keeps the common path lock-free, and
     * the second check inside the lock stops two threads from both constructing. The instance is
     * not initialized here; init runs on the first load call.
     */
    public static PicassoClient getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3290644)) {
            return (PicassoClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3290644);
        }
        if (instance == null) {
            synchronized (PicassoClient.class) {
                if (instance == null) {
                    instance = new PicassoClient();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public Observable<PicassoRequestMaps> getPicassoJS(@NonNull PicassoRequestParameter requestParams) {
        Object[] objArr = {requestParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7442915)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7442915);
        }
        // Dispatch order: a request with a group name goes to getGroupPicassoJS; otherwise one
        // recognized as single JS goes to getSinglePicassoJS; anything else goes to
        // getArrayPicassoJS. The latter two use LOCAL_FIRST, and each result is converted with
        // buildJsResultModel.
        return (!PicassoUtils2.PicassoUtilsHelper.hasGroupName(requestParams) ? !PicassoUtils2.PicassoUtilsHelper.isSingleJs(requestParams) ? getArrayPicassoJS(requestParams, LoadStrategy.LOCAL_FIRST) : getSinglePicassoJS(requestParams, LoadStrategy.LOCAL_FIRST) : getGroupPicassoJS(requestParams)).map(new Func1<PicassoClientResultModel, PicassoRequestMaps>() {
            @Override
            public PicassoRequestMaps call(PicassoClientResultModel result) {
                return result.buildJsResultModel();
            }
        });
    }

    /**
     * Unlike the single and array loaders, the cache lookup here waits until subscription and runs
     * on the io scheduler, after which GroupFetchFunc picks cached or network on the main thread.
     * No strategy is taken: a hit is returned with a background update, and a miss is fetched
     * network first.
     */
    public Observable<PicassoClientResultModel> getGroupPicassoJS(final PicassoRequestParameter requestParams) {
        Object[] objArr = {requestParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5859357)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5859357);
        }
        // init is synchronized and rechecks the flag, so two callers racing past this
        // unsynchronized check still initialize once.
        if (!this.initialized) {
            init();
        }
        PicassoUtils2.PicassoUtilsHelper.checkMainThread(ApplicationSingleton.getApplication().getApplicationContext());
        final GroupOption option = new GroupOption("GroupJS", requestParams);
        this.reporter.reportBase(option, "GroupJS::getGroupPicassoJS", "start:");
        // Invalid parameters fail through the returned Observable's error channel instead of
        // throwing, and no end report is made for them.
        if (!option.isGroupRequired()) {
            this.reporter.reportBase(option, "GroupJS::getGroupPicassoJS", "option invalid!");
            return Observable.error(PicassoThrowable.ErrorFactory.newInvalid("Invalid PicassoRequestParameter: " + requestParams.toString()));
        }
        final String jsUrl = PicassoUtils2.PicassoUtilsHelper.buildJsUrl(requestParams);
        // Taken when the Observable is built, not when it is subscribed, so reported durations
        // include any delay before subscription.
        final long startTime = System.currentTimeMillis();
        // set once the stream terminates, so an unsubscribe can be told apart from a finished load
        final boolean[] terminated = {false};
        // just(requestParams) only starts the chain; the lookup uses the captured option, and a
        // null from queryJsCache is the miss that GroupFetchFunc checks for.
        return Observable.just(requestParams).observeOn(Schedulers.io()).map(new Func1<PicassoRequestParameter, PicassoClientResultModel>() {
            @Override
            public PicassoClientResultModel call(PicassoRequestParameter requestParameter) {
                return PicassoClient.this.picassoLoader.queryJsCache(option);
            }
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(new GroupFetchFunc(this, option, jsUrl, startTime, terminated));
    }

    /**
     * The checks run in order: invalid parameters, then rejection when isSingleOptionEmpty returns
     * false, then the debug loader, and only after those does the strategy decide. LOCAL_ONLY and
     * a LOCAL_FIRST hit read the cache synchronously at call time. A LOCAL_FIRST miss, and any
     * other strategy, goes to queryJs with the caller's strategy.
     */
    public Observable<PicassoClientResultModel> getSinglePicassoJS(PicassoRequestParameter picassoRequestParameter, final LoadStrategy strategy) {
        Object[] objArr = {picassoRequestParameter, strategy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16714024)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16714024);
        }
        if (!this.initialized) {
            init();
        }
        PicassoUtils2.PicassoUtilsHelper.checkMainThread(ApplicationSingleton.getApplication().getApplicationContext());
        final InputOption option = new InputOption("SingleJS", picassoRequestParameter);
        this.reporter.reportBase(option, "SingleJS::getSinglePicassoJS", "start:");
        if (!option.isGroupRequired()) {
            this.reporter.reportBase(option, "SingleJS::getSinglePicassoJS", "option invalid!");
            return Observable.error(PicassoThrowable.ErrorFactory.newInvalid("Invalid PicassoRequestParameter: " + picassoRequestParameter.toString()));
        } else if (!option.isSingleOptionEmpty()) {
            this.reporter.reportBase(option, "SingleJS::getSinglePicassoJS", "not single option!");
            return Observable.error(PicassoThrowable.ErrorFactory.newInvalid("Not SingleJS PicassoRequestParameter: " + picassoRequestParameter.toString()));
        } else if (this.singleService.shouldUseDebugLoad(option)) {
            return this.singleService.load(option);
        } else {
            final long startTime = System.currentTimeMillis();
            // Written by doOnTerminate and read by doOnUnsubscribe, so an unsubscribe after
            // completion or error does not report a second end.
            final boolean[] terminated = {false};
            if (strategy == LoadStrategy.LOCAL_ONLY) {
                PicassoClientResultModel localResult = this.picassoLoader.queryJsCache(option);
                this.reporter.reportGroupGet(option, localResult, "SingleJS::getSinglePicassoJS", "end:", System.currentTimeMillis() - startTime);
                // The cached value is emitted as is, including null when nothing is cached.
                return Observable.just(localResult);
            } else if (strategy == LoadStrategy.LOCAL_FIRST) {
                // Only a non-null cache result short-circuits; a null falls through to queryJs
                // below with the strategy still LOCAL_FIRST.
                PicassoClientResultModel localResult2 = this.picassoLoader.queryJsCache(option);
                if (localResult2 != null) {
                    if (this.diskCache.getHornConfig2().isDegraded()) {
                        this.reporter.reportMessage(option.getId(), option.getType(), "SingleJS::getSinglePicassoJS", "降级不加入聚合更新队列!");
                    } else {
                        this.reporter.reportMessage(option.getId(), option.getType(), "SingleJS::getSinglePicassoJS", "加入聚合更新队列!");
                        this.updateQueue.submitRequest(option);
                    }
                    this.reporter.reportGroupGet(option, localResult2, "SingleJS::getSinglePicassoJS", "end:", System.currentTimeMillis() - startTime);
                    return Observable.just(localResult2);
                }
            }
            // Reads the preload status of the first option entry only, for reporting; the list
            // must hold at least one entry or get(0) throws.
            int preloadStatus = this.diskCache.getStatusCode(option.getOptionList().get(0).getPicassoId());
            this.reporter.reportPreloadGroup(option, "SingleJS::getSinglePicassoJS", "当前预下载状态为: " + preloadStatus, preloadStatus);
            // The doOn actions run on the thread queryJs emits on, and only the final observeOn
            // moves delivery to the main thread. An error reports a null result and still reaches
            // the subscriber.
            return this.picassoLoader.queryJs(option, strategy).doOnNext(new Action1<PicassoClientResultModel>() {
                @Override
                public void call(PicassoClientResultModel result) {
                    PicassoClient.this.reporter.reportGroupGet(option, result, "SingleJS::getSinglePicassoJS", "end:", System.currentTimeMillis() - startTime);
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    PicassoClient.this.reporter.reportGroupGet(option, null, "SingleJS::getSinglePicassoJS", "end:", System.currentTimeMillis() - startTime);
                }
            }).doOnTerminate(new Action0() {
                @Override
                public void call() {
                    terminated[0] = true;
                }
            }).doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    if (!terminated[0]) {
                        PicassoClient.this.reporter.reportGroupGet(option, null, "SingleJS::getSinglePicassoJS", "end:", System.currentTimeMillis() - startTime);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Follows getSinglePicassoJS without the debug loader or preload status. After validation and
     * the isAllEmpty check, LOCAL_ONLY and a LOCAL_FIRST hit are served from the cache at call
     * time, and everything else goes through queryJs with the caller's strategy. Ends are reported
     * through reportAllJS.
     */
    public Observable<PicassoClientResultModel> getArrayPicassoJS(final PicassoRequestParameter parameter, final LoadStrategy strategy) {
        Object[] objArr = {parameter, strategy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13556724)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13556724);
        }
        if (!this.initialized) {
            init();
        }
        PicassoUtils2.PicassoUtilsHelper.checkMainThread(ApplicationSingleton.getApplication().getApplicationContext());
        final InputOption option = new InputOption("ArrayJS", parameter);
        this.reporter.reportBase(option, "ArrayJS::getArrayPicassoJS", "start:");
        if (!option.isGroupRequired()) {
            this.reporter.reportBase(option, "ArrayJS::getArrayPicassoJS", "option invalid!");
            return Observable.error(PicassoThrowable.ErrorFactory.newInvalid("Invalid PicassoRequestParameter: " + parameter.toString()));
        } else if (!option.isAllEmpty()) {
            this.reporter.reportBase(option, "ArrayJS::getArrayPicassoJS", "not array option!");
            return Observable.error(PicassoThrowable.ErrorFactory.newInvalid("Not ArrayJS PicassoRequestParameter: " + parameter.toString()));
        } else {
            final long startTime = System.currentTimeMillis();
            final boolean[] terminated = {false};
            if (strategy == LoadStrategy.LOCAL_ONLY) {
                PicassoClientResultModel localResult = this.picassoLoader.queryJsCache(option);
                this.reporter.reportAllJS(option, localResult, "ArrayJS::getArrayPicassoJS", "end:", System.currentTimeMillis() - startTime);
                return Observable.just(localResult);
            } else if (strategy == LoadStrategy.LOCAL_FIRST) {
                PicassoClientResultModel localResult2 = this.picassoLoader.queryJsCache(option);
                // A hit goes to updateQueue for a background refresh unless the config is
                // degraded; either way the cached result is returned at once.
                if (localResult2 != null) {
                    if (this.diskCache.getHornConfig2().isDegraded()) {
                        this.reporter.reportMessage(option.getId(), option.getType(), "ArrayJS::getArrayPicassoJS", "降级不加入聚合更新队列!");
                    } else {
                        this.reporter.reportMessage(option.getId(), option.getType(), "ArrayJS::getArrayPicassoJS", "加入聚合更新队列!");
                        this.updateQueue.submitRequest(option);
                    }
                    this.reporter.reportAllJS(option, localResult2, "ArrayJS::getArrayPicassoJS", "end:", System.currentTimeMillis() - startTime);
                    return Observable.just(localResult2);
                }
            }
            return this.picassoLoader.queryJs(option, strategy).doOnNext(new Action1<PicassoClientResultModel>() {
                @Override
                public void call(PicassoClientResultModel result) {
                    PicassoClient.this.reporter.reportAllJS(option, result, "ArrayJS::getArrayPicassoJS", "end", System.currentTimeMillis() - startTime);
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    PicassoClient.this.reporter.reportAllJS(option, null, "ArrayJS::getArrayPicassoJS", "end:", System.currentTimeMillis() - startTime);
                }
            }).doOnTerminate(new Action0() {
                @Override
                public void call() {
                    terminated[0] = true;
                }
            }).doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    // Skipped once doOnTerminate has set the flag, since the next or error action
                    // already reported the end.
                    if (!terminated[0]) {
                        PicassoClient.this.reporter.reportAllJS(option, null, "ArrayJS::getArrayPicassoJS", "end:", System.currentTimeMillis() - startTime);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Creates the collaborators and registers the lifecycle callbacks once. Being synchronized and
     * rechecking initialized makes later or concurrent calls do nothing. Setting the volatile flag
     * last means a reader that sees true also sees the fields assigned above.
     */
    public synchronized void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15402560)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15402560);
        } else if (!this.initialized) {
            this.reporter = PicassoClientMonitor.Companion.getInstance();
            this.diskCache = PicassoClientModule.Companion.getInstance();
            this.picassoLoader = new PicassoJsService();
            this.updateQueue = new RequestAggregator();
            this.preloadService = new PicassoPreloadManager();
            this.singleService = new JsSourceLoader();
            // Registered only here, so activities started before the first init are not counted;
            // their later stops are clamped at zero by onActivityStopped.
            registerLifecycleCallbacks();
            this.initialized = true;
        }
    }

    /**
     * Leaves every collaborator null; getInstance uses this constructor, and the first load call
     * runs init.
     */
    public PicassoClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1568568)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1568568);
            return;
        }
        this.activeCount = 0;
        this.initialized = false;
    }

    public static PicassoClientModule getDiskCache(PicassoClient client) {
        return client.diskCache;
    }

    public static PicassoClientMonitor getReporter(PicassoClient client) {
        return client.reporter;
    }

    public static RequestAggregator getUpdateQueue(PicassoClient client) {
        return client.updateQueue;
    }

    public static PicassoJsService getPicassoLoader(PicassoClient client) {
        return client.picassoLoader;
    }

    public static int getActiveCount(PicassoClient client) {
        return client.activeCount;
    }

    public static int setActiveCount(PicassoClient client, int activeCount) {
        client.activeCount = activeCount;
        return activeCount;
    }

    /**
     * Returns the count before the increment, as postfix ++ does; decrementActiveCount likewise
     * returns the value before decrementing.
     */
    public static int incrementActiveCount(PicassoClient client) {
        return client.activeCount++;
    }

    public static int decrementActiveCount(PicassoClient client) {
        return client.activeCount--;
    }

    /**
     * Registers one callback on the application; only start and stop change state, and the other
     * hooks do nothing.
     */
    public final void registerLifecycleCallbacks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11944235)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11944235);
            return;
        }
        ApplicationSingleton.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A zero or negative count is reset to one instead of incremented, so a start
                // never leaves the count below one.
                if (PicassoClient.this.activeCount < 1) {
                    PicassoClient.this.activeCount = 1;
                } else {
                    PicassoClient.this.activeCount = PicassoClient.this.activeCount + 1;
                }
                PicassoClient.getActiveCount(PicassoClient.this);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at zero: a stop with no counted start, such as an activity started
                // before init registered this callback, leaves 0 and still runs the block below.
                // Example: two starts give 2, the first stop gives 1, and the second gives 0 and
                // runs it.
                if (PicassoClient.this.activeCount < 1) {
                    PicassoClient.this.activeCount = 0;
                } else {
                    PicassoClient.this.activeCount = PicassoClient.this.activeCount - 1;
                }
                // no started activity is left
                if (PicassoClient.this.activeCount == 0) {
                    // Each time the count reaches zero, the update requests queued on cache hits
                    // are flushed, the disk cache is enabled and reportCacheIfDue is called.
                    PicassoClient.this.updateQueue.flush();
                    PicassoClient.this.diskCache.setEnabled(true);
                    PicassoClient.this.reporter.reportCacheIfDue("PicassoClient::onActivityStopped", "上报当前缓存磁盘大小");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
