/*
 * Runs a request through three interceptors added in a fixed order: memory, disk, network. Each
 * interceptor asks shouldExecute whether the maximum source and the cache policy allow it, then
 * tries its subclass load method. It either returns a successful Resource or records the result in
 * the shared FetchParams and passes control on. Successful network data is written to disk and
 * memory, and disk data to memory. initLoader wraps the whole chain in an ObservableCallable that
 * reports onFailed or onDataLoaded and returns the data, and observe runs that callable on the io
 * scheduler.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;

import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * An abstraction class to create a Repository Loader that reads data from memory, disk and network.
 * <p>
 * <p>
 * You can consider this class as a mediator that decides from where it should get the data and when to update
 * the cached data.
 */
public abstract class RepositoryLoader<ResultType, RequestType> {

    @SuppressWarnings("unchecked")
    public RepositoryLoader() {
        // With no arguments the loader may go as far as the network and starts its chain at the
        // memory handler, because MEMORY_FIRST means no reversal.
        final DataSource dataSource = DataSource.NET;
        final CachePolicy readPolicy = CachePolicy.MEMORY_FIRST;
        initLoader(dataSource, readPolicy);
    }

    /**
     * Both values are captured by the callable that initLoader builds, so they stay fixed unless
     * initLoader is called again.
     */
    public RepositoryLoader(DataSource dataSource, CachePolicy readStrategy) {
        initLoader(dataSource, readStrategy);
    }

    //======================== 生成Chain========================================
    public Interceptor2<ResultType, RequestType> memoryHandler = new Interceptor2<ResultType, RequestType>() {
        @Override
        public Resource<ResultType> intercept(ParamFetcher<ResultType, RequestType> chain) throws java.io.IOException {

            // A memory hit returns at once, and a miss or failure is stored in the params for the
            // next handler. Load exceptions propagate unless the policy is NET_FIRST_IGNORE_ERROR,
            // which turns them into an error Resource carrying the message.
            FetchParams<ResultType, RequestType> param = chain.getParam();
            if (shouldExecute(chain, DataSource.MEMORY)) {
                Resource<ResultType> mem = null;
                try {
                    ResultType data = loadFromMemory();
                    mem = Resource.ofNullable(data);

                } catch (Exception e) {
                    LogUtils2.logDebug(getTag(), "on memoryExecutor : " + e.getMessage());
                    if (param.getCachePolicy() == CachePolicy.NET_FIRST_IGNORE_ERROR) {
                        mem = Resource.error(e.getMessage(), null);
                    } else {
                        throw e;
                    }
                }
                if (Resource.isSuccess(mem)) {
                    LogUtils2.logDebug(getTag(), "on memoryExecutor : success : " + mem.toString());
                    return mem;
                } else {
                    LogUtils2.logDebug(getTag(), "on memoryExecutor : " + (mem == null ? "null" : "failed"));
                    // Storing the failed or null resource lets shouldExecute in later handlers see
                    // it; under NET_FIRST an error stored here stops later handlers from loading.
                    param.setResource(mem);
                }
            }

            // This is also reached when the handler was skipped, so a skipped level still passes
            // control on.
            return chain.fetch(param);
        }
    };


    public Interceptor2<ResultType, RequestType> diskHandler = new

            Interceptor2<ResultType, RequestType>() {
                @Override
                public Resource<ResultType> intercept(ParamFetcher<ResultType, RequestType> chain) throws java.io.IOException {

                    FetchParams<ResultType, RequestType> param = chain.getParam();

                    // Follows the same pattern as the memory handler, except that a disk hit is
                    // copied into memory before it is returned.
                    if (shouldExecute(chain, DataSource.DISK)) {
                        Resource<ResultType> disk = null;
                        try {
                            ResultType data = loadFromDisk();
                            disk = Resource.ofNullable(data);
                        } catch (Exception e) {
                            LogUtils2.logDebug(getTag(), "on diskExecutor : " + e.getMessage());
                            if (param.getCachePolicy() == CachePolicy.NET_FIRST_IGNORE_ERROR) {
                                disk = Resource.error(e.getMessage(), null);
                            } else {
                                throw e;
                            }
                        }
                        if (Resource.isSuccess(disk)) {
                            LogUtils2.logDebug(getTag(), "on diskExecutor : success : " + disk.toString());
                            if (null != disk.data) {
                                saveToMemory(disk.data);
                            }
                            //判断是否开启了磁盘数据和网络数据同步更新功能
                            Map<String, Boolean> map = PhxDynamicCfgMgr.getConfig().getSwitchMap();
                            // The refresh runs only when the dynamic switch is exactly TRUE, the
                            // request may reach the network, and the policy is MEMORY_FIRST; a
                            // missing switch map or key leaves it off.
                            if (null != map && Boolean.TRUE.equals(map.get("alwaysUpdateDiskCache"))) {
                                if (param.getSource().level >= DataSource.NET.level && param.getCachePolicy() == CachePolicy.MEMORY_FIRST) {
                                    //如果整个请求的来源是网络，并且有磁盘缓存的情况，则再次请求网络更新磁盘缓存
                                    if (DebugUtils.isDebug() && null != disk.data) {
                                        LogUtils2.logDebug(getTag(), "start refresh diskcache" + new Gson().toJson(disk.data));
                                    }

                                    // Runs synchronously on this thread and its return value is
                                    // dropped. It acts only through saveToDisk and saveToMemory,
                                    // and a network exception here is logged so the disk value
                                    // is still returned.
                                    try {
                                        netHandler.intercept(chain);
                                    } catch (Exception e) {
                                        LogUtils2.logDebug(getTag(), "refresh diskcache failed : " + e.getMessage());
                                    }
                                }
                            }
                            return disk;

                        } else {
                            LogUtils2.logDebug(getTag(), "on diskExecutor : " + (disk == null ? "null" : "failed"));
                            param.setResource(disk);
                        }
                    }
                    return chain.fetch(param);
                }
            };


    public Interceptor2<ResultType, RequestType> netHandler = new

            Interceptor2<ResultType, RequestType>() {
                @Override
                public Resource<ResultType> intercept(ParamFetcher<ResultType, RequestType> chain) throws java.io.IOException {

                    FetchParams<ResultType, RequestType> param = chain.getParam();

                    // This is the network level: a success is written to disk and then to memory,
                    // and the return values of both saves are ignored.
                    if (shouldExecute(chain, DataSource.NET)) {

                        Resource<ResultType> net = null;
                        try {
                            ResultType data = loadFromNet();
                            net = Resource.ofNullable(data);
                        } catch (Exception e) {
                            LogUtils2.logDebug(getTag(), "on netExecutor : " + e.getMessage());
                            if (param.getCachePolicy() == CachePolicy.NET_FIRST_IGNORE_ERROR) {
                                net = Resource.error(e.getMessage(), null);
                            } else {
                                throw e;
                            }
                        }

                        if (Resource.isSuccess(net)) {
                            LogUtils2.logDebug(getTag(), "on netExecutor : success : " + net.toString());
                            if (null != net.data) {
                                saveToDisk(net.data);
                                saveToMemory(net.data);
                            }
                            return net;

                        } else {
                            LogUtils2.logDebug(getTag(), "on netExecutor : " + (net == null ? "null" : "failed"));
                            // As with the other handlers, a failure is recorded and chain.fetch
                            // decides what happens next.
                            param.setResource(net);
                        }
                    }
                    return chain.fetch(param);
                }
            };

    public ObservableCallable<ResultType> loader;
    /**
     * A fixed log tag used by every handler and callback in this class.
     */
    public static final String logTag = "com.meituan.android.phoenix.atom.repository.base.a";

    /**
     * A handler runs only when the requested source level is at least its own. Under NET_FIRST it
     * also needs Resource.isError to be false for the resource carried in the params.
     */
    public final boolean shouldExecute(ParamFetcher<ResultType, RequestType> chain, DataSource msg) {

        FetchParams<ResultType, RequestType> param = chain.getParam();

        // The policy test can only block under NET_FIRST; under every other policy,
        // NET_FIRST_IGNORE_ERROR included, the level test alone decides.
        return (param.getSource().level >= msg.level)
                &&
                (param.getCachePolicy() != CachePolicy.NET_FIRST
                        || !Resource.isError(param.getResource()));
    }

    public static String getTag() {
        return logTag;
    }

    //失败的回调
    public void onFailed(String message) {
        LogUtils2.logDebug(logTag, "onFailed : " + message);
    }

    //成功后的回调，可以用来更新上次更新的时间等
    public void onDataLoaded(ResultType data) {
        LogUtils2.logDebug(logTag, "onSuccess : " + data.toString());
    }

    // 1.从内存/磁盘/网络获取数据
    // 2.缓存 内存/磁盘
    public final void initLoader(final DataSource dataSource, final CachePolicy cachePolicy) {

        // The callable is built once per loader, but each call builds a new chain and new
        // FetchParams, so runs share data only through the caches.
        loader = new ObservableCallable<ResultType>() {
            @Override
            public ResultType call() throws Exception {

                LogUtils2.logDebug(getTag(), "start, max level=" + dataSource.toString() + "   read strategy=" + cachePolicy.toString());

                HandlerChain<ResultType, RequestType> chain = new HandlerChain<ResultType, RequestType>();
                chain.addHandler(memoryHandler);
                chain.addHandler(diskHandler);
                chain.addHandler(netHandler);

                // 执行调度
                Resource<ResultType> resource = chain.execute(new FetchParams<ResultType, RequestType>(null
                        , Resource.loading(null)
                        , dataSource
                        , cachePolicy), cachePolicy != CachePolicy.MEMORY_FIRST);

                // An error result triggers onFailed, with an empty message when the resource is
                // null; a result that is neither an error nor a success triggers neither callback.
                if (Resource.isError(resource)) {
                    onFailed(resource == null ? "" : resource.message);
                } else {
                    if (Resource.isSuccess(resource)) {
                        onDataLoaded(resource.data);
                    }
                }

                return resource.data;
            }
        };
    }


    // 1.从内存获取数据
    public abstract ResultType loadFromMemory();

    // 1.从磁盘获取数据
    @WorkerThread
    public abstract ResultType loadFromDisk();

    // 1.连接网络，获取最近的数据
    @WorkerThread
    public abstract ResultType loadFromNet() throws IOException;

    // 1.缓存网络数据到内存中
    public abstract Boolean saveToMemory(@NonNull ResultType item);

    // 1.缓存网络数据到数据（数据库/磁盘）
    @WorkerThread
    public abstract Boolean saveToDisk(@NonNull ResultType item);

    public final ObservableCallable<ResultType> getLoader() {
        return loader;
    }

    final public Observable<ResultType> observe() {
        // Every subscription runs the whole chain again on an io thread, which fits the load and
        // save methods marked as worker-thread only.
        return loader.toObservable().subscribeOn(Schedulers.io());
    }
}
