/*
 * Runs downloads through OkHttp. configure builds one OkHttpClient from a TunnelConfig, with an
 * optional disk cache, timeouts, a connection pool, a per-call event logger, interceptors when CDN
 * use is on, and a DNS lookup that goes either through the j instance made in setupDns or through
 * InetAddress. execute turns a DownloadTask2 into a Request, runs it on the caller's thread and
 * maps the Response into a DownloadResponse. Each running Call sits in activeCalls under its task,
 * so cancel can abort it and removeTask can drop it. configure must run before execute, because
 * client is null until then.
 */
package com.sankuai.statictunnel.Tunnel.OkHttpTunnel;

import com.meituan.android.httpdns.j;
import com.meituan.android.httpdns.y;
import com.meituan.phoenix.core.g;
import com.meituan.phoenix.p0;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.statictunnel.LogAndMonitor.Logger;
import com.sankuai.statictunnel.LogAndMonitor.Logger.HttpDnsLogger;
import com.sankuai.statictunnel.StaticTunnel;
import com.sankuai.statictunnel.Tunnel.TunnelConfig;
import com.sankuai.statictunnel.Tunnel.TunnelEngine;
import com.sankuai.statictunnel.common.StringListMap;
import com.sankuai.statictunnel.download.DownloadResponse;
import com.sankuai.statictunnel.download.DownloadTask2;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpTunnelImpl implements TunnelEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by configure and replaced by each later configure; calls already in activeCalls keep
     * using the client that created them.
     */
    public OkHttpClient client;
    /**
     * Maps each in-flight task to its Call; a ConcurrentHashMap lets execute on one thread and
     * cancel on another touch it without locking.
     */
    public Map<DownloadTask2, Call> activeCalls;

    /**
     * Key of the most recent execute, shared by all tasks on this instance; the event listener
     * factory reads it while each Call is created, and uses the config's bizId instead when
     * y.a(requestKey) is true.
     */
    public String requestKey;

    public OkHttpTunnelImpl() {
        // When PatchProxy.isSupport matches, the work goes to PatchProxy.accessDispatch and the
        // body is skipped; every method of this class starts with this guard, and on this path
        // activeCalls stays null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12626888)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12626888);
            return;
        }
        activeCalls = new ConcurrentHashMap<>();
    }

    /**
     * Settings are read once here, so later changes to the TunnelConfig take effect only when
     * configure runs again.
     */
    @Override
    public void configure(final TunnelConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 5825419)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 5825419);
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        com.meituan.metrics.traffic.reflection.b.a(builder);
        // A cache is attached only for a positive size; 0 or a negative value leaves the client
        // without an HTTP cache.
        if (config.getCacheSizeKB() > 0) {
            File cacheDir;
            // An empty cachePath picks static_tunnel_ok_cache under the app cache dir, or a
            // relative path of that name when no Context is set yet.
            if ("".equals(config.getCachePath())) {
                if (StaticTunnel.getContext() != null) {
                    cacheDir = new File(StaticTunnel.getContext().getCacheDir(), "static_tunnel_ok_cache");
                } else {
                    cacheDir = new File("static_tunnel_ok_cache");
                }
            } else {
                cacheDir = new File(config.getCachePath());
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Bytes are 1024 * KB in int arithmetic: the default 102400 KB gives 104857600 bytes,
            // and sizes above 2097151 KB overflow.
            builder.cache(new Cache(cacheDir, 1024 * config.getCacheSizeKB()));
        }
        // All timeouts use DEFAULT_TIME_UNIT (milliseconds), so the defaults give 15000 ms connect
        // and 20000 ms read; OkHttp reads 0, the default write and call timeout, as no limit.
        builder.connectTimeout(config.getConnectTimeout(), TunnelConfig.DEFAULT_TIME_UNIT);
        builder.readTimeout(config.getReadTimeout(), TunnelConfig.DEFAULT_TIME_UNIT);
        builder.writeTimeout(config.getWriteTimeout(), TunnelConfig.DEFAULT_TIME_UNIT);
        builder.connectionPool(new ConnectionPool(config.getMaxIdleConnections(), config.getKeepAliveDuration(), TunnelConfig.DEFAULT_TIME_UNIT));
        builder.callTimeout(config.getCallTimeout(), TunnelConfig.DEFAULT_TIME_UNIT);
        // A new OkHttpEventLogger is made for each Call at creation time, so requestKey must
        // already hold the task's key when newCall runs.
        builder.eventListenerFactory(new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new OkHttpEventLogger(call, y.a(requestKey) ? config.getBizId() : requestKey);
            }
        });
        // Each key in getConfigKeys adds one interceptor, in list order.
        if (config.isUseCDN()) addInterceptors(builder, config.getConfigKeys());
        // The third argument, isUseConnectionPool, switches on DNS address sorting; the connection
        // pool above is set either way.
        setupDns(builder, config.isUseHttpDNS(), config.isUseConnectionPool());

        client = builder.build();
    }


    /**
     * Returns once response headers arrive; the body is not read here and stays open inside the
     * returned DownloadResponse.
     */
    @Override
    public DownloadResponse execute(DownloadTask2 task) throws IOException {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 760983)) {
            return (DownloadResponse) PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 760983);
        }
        // key取值规则和EventListener保持统一
        requestKey = task.getKey();

        Call call = client.newCall(buildRequest(task));
        Logger.logMessage("task:" + task.hashCode() + ";client:" + this.hashCode() +
                " begin execute download, url:" + task.getUrl());
        // Registered before execute() so cancel() can abort the connect as well as the body read.
        activeCalls.put(task, call);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // On failure the entry is dropped before rethrowing; on success it stays until cancel
            // or removeTask, so a cancel during the body read still reaches the Call.
            activeCalls.remove(task);
            throw e;
        }
        return toDownloadResponse(response);
    }

    /**
     * The entry is removed before cancelling, so a second cancel for the same task, or one after
     * removeTask, finds nothing and does nothing.
     */
    @Override
    public void cancel(DownloadTask2 task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 3256639)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 3256639);
            return;
        }
        Call call = activeCalls.remove(task);
        if (call != null) {
            Logger.logFormatted("OkClient", "okclient cancel");
            call.cancel();
        }
    }


    /**
     * The body stream is neither read nor closed here, so whoever consumes the DownloadResponse
     * owns it; contentLength is -1 when the server sends no length.
     */
    public final DownloadResponse toDownloadResponse(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 7055989)) {
            return (DownloadResponse) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 7055989);
        }
        DownloadResponse.ResponseBuilder builder = new DownloadResponse.ResponseBuilder();
        builder.setCode(response.code());
        builder.setMessage(response.message());
        // 仅来自缓存、未走网络时为true
        builder.setResumable(response.cacheResponse() != null && response.networkResponse() == null);
        if (response.body() != null) {
            builder.setStream(response.body().byteStream());
            builder.setLength(response.body().contentLength());
        }
        // names() lists each header name once and headers(name) returns all its values, so a
        // repeated header arrives as one multi-value entry.
        for (String headerField : response.headers().names()) {
            List<String> headerFields = response.headers(headerField);
            if (headerFields.size() > 0) {
                builder.addHeader(headerField, headerFields);
            }
        }
        return builder.build();
    }

    /**
     * The tag is the URL string, readable back from the Call's request; addHeader keeps every
     * value of a repeated key instead of replacing earlier ones.
     */
    public final Request buildRequest(final DownloadTask2 task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 8505676)) {
            return (Request) PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 8505676);
        }
        final Request.Builder builder = new Request.Builder();
        builder.url(task.getUrl());
        builder.tag(task.getUrl());
        task.getHeaders().forEach(new StringListMap.PairConsumer() {
            @Override
            public void accept(String key, String value) {
                builder.addHeader(key, value);
            }
        });
        return builder.build();
    }

    /**
     * The j instance is built once per configure and captured by the anonymous Dns, which OkHttp
     * calls for every host it connects to.
     */
    public final void setupDns(final OkHttpClient.Builder builder, final boolean useHttpDns, final boolean sortAddresses) {
        if (PatchProxy.isSupport(new Object[]{builder, useHttpDns ? (byte) 1 : (byte) 0, sortAddresses ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11983497)) {
            PatchProxy.accessDispatch(new Object[]{builder, useHttpDns ? (byte) 1 : (byte) 0, sortAddresses ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11983497);
            return;
        }
        final j httpDns = new j.a()
                .c(new HttpDnsLogger())
                .a(StaticTunnel.getContext());
        // custom dns 可完全自定义这里的逻辑
        builder.dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String host) throws UnknownHostException {
                try {
                    List<InetAddress> result;
                    if (useHttpDns) {
                        result = httpDns.f(host);
                    } else {
                        result = Arrays.asList(InetAddress.getAllByName(host));
                    }
                    // Sorting orders by raw address length, so 4-byte IPv4 comes before 16-byte
                    // IPv6 and null entries come first; Collections.sort is stable, so [v6a, v4a,
                    // v6b, v4b] becomes [v4a, v4b, v6a, v6b].
                    if (sortAddresses && result != null && result.size() > 1) {
                        Collections.sort(result, new Comparator<InetAddress>() {
                            @Override
                            public int compare(InetAddress o1, InetAddress o2) {
                                int len1 = o1 != null && o1.getAddress() != null ? o1.getAddress().length : 0;
                                int len2 = o2 != null && o2.getAddress() != null ? o2.getAddress().length : 0;
                                return len1 - len2;
                            }
                        });
                    }
                    return result;
                } catch (NullPointerException ne) {
                    // A NullPointerException from either lookup is rethrown as the
                    // UnknownHostException that Dns.lookup declares, with the original as its
                    // cause.
                    UnknownHostException exception = new UnknownHostException("Broken system behaviour for dns lookup of " + host);
                    exception.initCause(ne);
                    throw exception;
                }
            }
        });
    }

    /**
     * addInterceptor makes these application interceptors, run in list order ahead of OkHttp's own
     * retry, cache and network steps.
     */
    public final void addInterceptors(OkHttpClient.Builder builder, List<String> configs) {
        if (PatchProxy.isSupport(new Object[]{builder, configs}, this, changeQuickRedirect, 13461193)) {
            PatchProxy.accessDispatch(new Object[]{builder, configs}, this, changeQuickRedirect, 13461193);
            return;
        }
        if (configs == null || configs.size() == 0) return;

        for (String config : configs) {
            // Each key goes through p0.a(...).h().d(new g()) and the result is cast to
            // Interceptor; a result of another type throws ClassCastException here.
            builder.addInterceptor((Interceptor) p0.a(config).h().d(new g()));
        }
    }

    /**
     * Drops the entry without cancelling the Call, so a later cancel for this task does nothing.
     */
    @Override
    public void removeTask(DownloadTask2 task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 11699581)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 11699581);
        } else {
            activeCalls.remove(task);
        }
    }
}
