/*
 * Builds one OkHttpClient from an HttpConfig and hands out OkHttpCall objects that run on it. bind
 * must run before create2: it starts a HandlerThread whose looper backs the LogHandler, then
 * configures cache, timeouts, connection pool, dispatcher, a StarmanEventListener per call, an
 * optional address-sorting Dns and one shared interceptor, and builds the client. create2 then
 * wraps each Request2 together with this factory, that client and that logger. Registered
 * CallListeners are kept in a copy-on-write list and are told about every call as it passes
 * through the interceptor.
 */
package com.dianping.starman2.okhttp;

import android.os.HandlerThread;

import com.dianping.starman2.HttpConfig;
import com.dianping.starman2.Request2;
import com.dianping.starman2.StarmanConfig;
import com.dianping.starman2.log.LogHandler;
import com.dianping.starman2.util.StarmanException;
import com.meituan.metrics.traffic.reflection.OkHttpBuilderHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpClientFactory implements HttpConfig.CallFactory<OkHttpCall> {
    /**
     * When PatchProxy.isSupport reports support for a method, that method hands its arguments to
     * PatchProxy.accessDispatch and returns without running its own body; every method in this
     * class starts with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until bind runs initThread; create2 and every StarmanEventListener share this one
     * logger, which is built on the looper of handlerThread.
     */
    public LogHandler logger;
    public HandlerThread handlerThread;
    /**
     * Null until bind has run, so a create2 call made earlier passes null to OkHttpCall.
     */
    public OkHttpClient okHttpClient;
    /**
     * Prefix for this factory's log lines, taken from its identity hash, e.g. OkClient_12345.
     */
    public String tag;
    /**
     * Copy-on-write so that the interceptor can iterate over it on call threads while addListener
     * or removeListener change it from elsewhere.
     */
    public List<CallListener> listeners;
    public Interceptor interceptor;

    /**
     * onCall runs inside the interceptor on the thread executing the call, before the request
     * proceeds, so a slow listener delays that request.
     */
    public static interface CallListener {
        void onCall(Call call);
    }

    public OkHttpClientFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6034418)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6034418);
            return;
        }
        listeners = new CopyOnWriteArrayList<>();
        tag = "OkClient_" + Integer.toString(hashCode());
        // The interceptor reads the listener list at each call, so listeners added after bind
        // still see later calls.
        interceptor = new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                for (CallListener l : listeners) {
                    l.onCall(chain.call());
                }
                // IOExceptions are rethrown unchanged; any other exception is wrapped in
                // StarmanException rather than escaping as it is.
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    //catch io exception,will log by callback
                    throw e;
                } catch (Exception e) {
                    throw new StarmanException(e);
                }
            }
        };
    }

    @Override
    public void bind(HttpConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 5116506)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 5116506);
            return;
        }
        LogHandler.logInfoNow(tag + " initClient:" + config.toString());
        // Each bind starts a new HandlerThread and replaces logger, so listeners and calls created
        // afterwards use the new logger.
        initThread();
        OkHttpClient.Builder cb = new OkHttpClient.Builder();
        // The hook receives the builder before any setting below, so these settings are applied on
        // top of whatever it has set.
        OkHttpBuilderHook.hook(cb);
        long cacheSize = config.getCacheSize();
        // A cache is attached only for a positive size; zero or a negative size leaves the client
        // uncached. An empty path selects starman2cache under the app cache directory, or a
        // relative starman2cache path when no context is set.
        if (cacheSize > 0) {
            File cache;
            String cachePath = config.getCachePath();
            if ("".equals(cachePath)) {
                if (StarmanConfig.context != null) {
                    cache = new File(StarmanConfig.context.getCacheDir(), "starman2cache");
                } else {
                    cache = new File("starman2cache");
                }
            } else {
                cache = new File(cachePath);
            }
            if (!cache.exists()) {
                cache.mkdirs();
            }
            cb.cache(new Cache(cache, cacheSize));
        }
        // All durations here, including keep-alive for idle pooled connections, share
        // HttpConfig.timeUnit.
        cb.connectTimeout(config.getConnectTimeout(), HttpConfig.timeUnit);
        cb.readTimeout(config.getReadTimeout(), HttpConfig.timeUnit);
        cb.writeTimeout(config.getWriteTimeout(), HttpConfig.timeUnit);
        cb.connectionPool(new ConnectionPool(config.getMaxIdleConnections(), config.getKeepAliveDuration(), HttpConfig.timeUnit));
        // Calls run on the executor from config, limited by the dispatcher's total and per-host
        // caps.
        Dispatcher dispatcher = new Dispatcher(config.getExecutor());
        dispatcher.setMaxRequests(config.getMaxRequests());
        dispatcher.setMaxRequestsPerHost(config.getMaxRequestsPerHost());
        cb.dispatcher(dispatcher);
        cb.callTimeout(config.getCallTimeout(),HttpConfig.timeUnit);

        // A new listener is made for every call, each sharing the factory's logger, so the
        // start-time ids it stores are never shared between calls.
        cb.eventListenerFactory(new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new StarmanEventListener(call, logger);
            }
        });
        // The custom resolver is installed only when retry is allowed; otherwise the client keeps
        // OkHttp's default Dns.
        if (config.isAllowRetry()) {
            LogHandler.logInfoNow(tag + " dns Ipv4First");
            cb.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    if (hostname == null) {
                        throw new UnknownHostException("hostname == null");
                    } else {
                        try {
                            List<InetAddress> addrList = Arrays.asList(InetAddress.getAllByName(hostname));

                            // Sorting by raw address length puts 4-byte IPv4 addresses ahead of
                            // 16-byte IPv6 ones, and a null entry counts as length 0 and sorts
                            // first. Collections.sort is stable, so resolver order is kept within
                            // each family: [v6a, v4a, v6b] becomes [v4a, v6a, v6b].
                            if (addrList != null && addrList.size() > 1) {
                                // 按地址长短排序，短的放在前面
                                Collections.sort(addrList, new Comparator<InetAddress>() {
                                    @Override
                                    public int compare(InetAddress a, InetAddress b) {
                                        int la = 0, lb = 0;
                                        if (a != null && a.getAddress() != null) {
                                            la = a.getAddress().length;
                                        }
                                        if (b != null && b.getAddress() != null) {
                                            lb = b.getAddress().length;
                                        }
                                        return la - lb;
                                    }
                                });
                            }
                            return addrList;
                        } catch (NullPointerException npe) {
                            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                            unknownHostException.initCause(npe);
                            throw unknownHostException;
                        }
                    }
                }
            });

        }

        // Added as an application interceptor, so it runs once per call rather than once per retry
        // or redirect.
        cb.addInterceptor(interceptor);

        okHttpClient = cb.build();
        LogHandler.logInfoNow(tag + " initClientDone");
    }

    public void addListener(CallListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 13696761)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 13696761);
            return;
        }
        // Duplicate registrations are ignored, so each listener is told at most once per call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CallListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16229360)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16229360);
            return;
        }
        listeners.remove(listener);
    }

    public final void initThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5652066)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5652066);
            return;
        }
        // The thread is named after the runtime class's simple name.
        handlerThread = new HandlerThread(getClass().getSimpleName());
        handlerThread.start();
        logger = new LogHandler(handlerThread.getLooper());
    }

    @Override
    public OkHttpCall create2(Request2 target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, 10866910)) {
            return (OkHttpCall) PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, 10866910);
        }
        return new OkHttpCall(this, okHttpClient, target, logger);
    }
}
