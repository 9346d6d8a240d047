/*
 * Holds the settings for an HTTP client and the factory that turns a Request2 into a Call2.
 * HttpConfigBuilder starts from fixed defaults, its setters change single values, and build copies
 * every builder field into a new HttpConfig and then hands that config to the factory through
 * bind. After that, newCall on the config passes each request to the factory's create2, so a
 * factory used through the builder is bound before its first create2. Timeouts and keep-alive are
 * plain longs; the defaults are computed in milliseconds, the unit timeUnit names.
 */
package com.dianping.starman2;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Config for the http client
 */
public class HttpConfig {
    /**
     * New call instance
     */
    public CallFactory listener;
    /**
     * The cache path for the cache.
     */
    public String cachePath;
    // cache size, 0 for disable cache
    public int cacheSize;
    // connect Timeout
    public long connectTimeout;
    // read Timeout
    public long readTimeout;
    // write Timeout
    public long writeTimeout;
    // 请求超时
    public long callTimeout;
    public ExecutorService executor;
    public int maxRequests;
    public int maxRequestsPerHost;
    public int maxIdleConnections;
    public long keepAliveDuration;
    /**
     * 是否开启重试
     */
    public boolean allowRetry;
    /**
     * Static and non-final, so one setting applies to every config; nothing in this class converts
     * stored values when it changes.
     */
    public static TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2069540)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2069540);
        }
        // Leaves out listener, executor and allowRetry.
        return "{\n" +
                "cachePath:" + this.cachePath + "\n" +
                "cacheSize:" + this.cacheSize + "\n" +
                "connectTimeout:" + this.connectTimeout + "\n" +
                "readTimeout:" + this.readTimeout + "\n" +
                "writeTimeout:" + this.writeTimeout + "\n" +
                "callTimeout:" + this.callTimeout + "\n" +
                "maxIdleConnections:" + this.maxIdleConnections + "\n" +
                "keepAliveDuration:" + this.keepAliveDuration + "\n" +
                "maxRequests:" + this.maxRequests + "\n" +
                "maxRequestsPerHost:" + this.maxRequestsPerHost + "\n" +
                "}";
    }

    /**
     * create2 builds a call for one request; build calls bind once with the finished config before
     * returning it.
     */
    public interface CallFactory<T extends Call2> {
        T create2(Request2 request);

        void bind(HttpConfig httpConfig);
    }

    /**
     * Copies each field from the builder, so later edits to the builder do not reach this config,
     * though the executor and factory objects are shared by reference.
     */
    public HttpConfig(HttpConfigBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 2049492)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 2049492);
            return;
        }
        this.listener = builder.listener;
        this.cachePath = builder.cachePath;
        this.cacheSize = builder.cacheSize;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.callTimeout = builder.callTimeout;
        this.maxIdleConnections = builder.maxIdleConnections;
        this.keepAliveDuration = builder.keepAliveDuration;
        this.executor = builder.executor;
        this.maxRequests = builder.maxRequests;
        this.maxRequestsPerHost = builder.maxRequestsPerHost;
        this.allowRetry=builder.allowRetry;
    }

    /**
     * Fields are public, so values with no setter method, such as writeTimeout, callTimeout or
     * maxRequests, are set by assigning them before build.
     */
    public static final class HttpConfigBuilder {
        /**
         * New call instance
         */
        public CallFactory listener;
        /**
         * The cache path for the cache.
         */
        public String cachePath;
        // cache size, 0 for disable cache
        public int cacheSize;
        // connect Timeout
        public long connectTimeout;
        // read Timeout
        public long readTimeout;
        // write Timeout
        public long writeTimeout;
        // 请求超时
        public long callTimeout;
        public ExecutorService executor;
        public int maxRequests;
        public int maxRequestsPerHost;
        public int maxIdleConnections;
        public long keepAliveDuration;
        /**
         * 是否开启重试
         */
        public boolean allowRetry;
        public static ChangeQuickRedirect changeQuickRedirect;

        public HttpConfigBuilder(CallFactory listener){
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 15673863)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 15673863);
                return;
            }
            this.listener = listener;
            this.cachePath = "";
            // 100 << 20 equals 100 × 1,048,576 = 104,857,600.
            this.cacheSize = 100 << 20;
            // Defaults work out to connect 15,000, read 20,000 and keep-alive 300,000
            // milliseconds; write and call timeouts start at 0.
            this.connectTimeout = TimeUnit.SECONDS.toMillis(15);
            this.readTimeout = TimeUnit.SECONDS.toMillis(20);
            this.writeTimeout = 0;
            this.callTimeout = 0;
            this.maxIdleConnections = 5;
            this.keepAliveDuration = TimeUnit.MINUTES.toMillis(5);
            this.executor = null;
            // Default limits are 64 requests overall, 5 per host and 5 idle connections.
            this.maxRequests = 64;
            this.maxRequestsPerHost = 5;
            this.allowRetry=false;
        }

        public HttpConfig build(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7464692)) {
                return (HttpConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7464692);
            }
            // The config is fully populated before bind sees it; calling bind on a null factory
            // throws NullPointerException here.
            HttpConfig httpConfig =  new HttpConfig(this);
            this.listener.bind(httpConfig);
            return httpConfig;
        }

        /**
         * Stores the value without conversion, so pass it in the unit of timeUnit, e.g. 30000 for
         * thirty seconds in milliseconds.
         */
        public HttpConfigBuilder connectTimeout(long connectTimeout){
            if (PatchProxy.isSupport(new Object[]{new Long(connectTimeout)}, this, changeQuickRedirect, 8454666)) {
                return (HttpConfigBuilder) PatchProxy.accessDispatch(new Object[]{new Long(connectTimeout)}, this, changeQuickRedirect, 8454666);
            }
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Sets cacheSize to 0, the value the field comment marks as disabling the cache; cachePath
         * is left unchanged.
         */
        public HttpConfigBuilder disableCache(){
            this.cacheSize = 0;
            return this;
        }

        public HttpConfigBuilder executor(ExecutorService executor){
            this.executor = executor;
            return this;
        }

        public HttpConfigBuilder allowRetry(boolean allowRetry){
            this.allowRetry=allowRetry;
            return this;
        }

        /**
         * Like connectTimeout, stores the raw value with no unit conversion.
         */
        public HttpConfigBuilder readTimeout(long readTimeout){
            if (PatchProxy.isSupport(new Object[]{new Long(readTimeout)}, this, changeQuickRedirect, 6129382)) {
                return (HttpConfigBuilder) PatchProxy.accessDispatch(new Object[]{new Long(readTimeout)}, this, changeQuickRedirect, 6129382);
            }
            this.readTimeout = readTimeout;
            return this;
        }
    }

    public String getCachePath() {
        return this.cachePath;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public long getCallTimeout(){
        return this.callTimeout;
    }

    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public long getKeepAliveDuration() {
        return this.keepAliveDuration;
    }

    public int getMaxIdleConnections() {
        return this.maxIdleConnections;
    }

    public int getMaxRequests() {
        return this.maxRequests;
    }

    public int getMaxRequestsPerHost() {
        return this.maxRequestsPerHost;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    public long getWriteTimeout() {
        return this.writeTimeout;
    }

    public boolean isAllowRetry(){
        return allowRetry;
    }

    /**
     * Each call asks the factory for a new Call2; nothing here caches or tracks the calls it
     * returns.
     */
    public Call2 newCall(Request2 request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 15171523)) {
            return (Call2) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 15171523);
        }
        return this.listener.create2(request);
    }
}
