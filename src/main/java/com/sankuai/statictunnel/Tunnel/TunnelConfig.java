/*
 * Holds mutable download settings with their defaults; OkHttpTunnelImpl.configure reads the cache,
 * timeout, pool, CDN, DNS and bizId values once to build its client. Time values are longs in
 * DEFAULT_TIME_UNIT, milliseconds, while sizes are ints in kilobytes. Setters assign directly, so
 * a list passed in is shared with the caller, not copied.
 */
package com.sankuai.statictunnel.Tunnel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TunnelConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An empty path makes OkHttpTunnelImpl use static_tunnel_ok_cache under the app cache dir.
     */
    public String cachePath = "";

    /**
     * 102400 KB, which configure turns into 104857600 bytes for the OkHttp cache.
     */
    public int cacheSizeKB = 100 * 1024;

    /**
     * DEFAULT_TIME_UNIT.convert(1, TimeUnit.SECONDS) is 1000, so this stores 15000.
     */
    public long connectTimeout = 15 * DEFAULT_TIME_UNIT.convert(1, TimeUnit.SECONDS); // 默认15秒

    /**
     * 20000 ms.
     */
    public long readTimeout = 20 * DEFAULT_TIME_UNIT.convert(1, TimeUnit.SECONDS);

    public long writeTimeout = 0 * DEFAULT_TIME_UNIT.convert(1, TimeUnit.SECONDS); // 不设置写超时和callTimeout

    /**
     * Also 0; OkHttp reads 0 as no limit for this and for writeTimeout.
     */
    public long callTimeout = 0 * DEFAULT_TIME_UNIT.convert(1, TimeUnit.SECONDS);

    public int maxConcurrent = 25;

    /**
     * Has no getter or setter, so it is reached only through the public field and toString.
     */
    public int dispatcherMaxConcurrent = 10;

    public boolean useCDN = true;

    public boolean useHttpDNS = true;

    public boolean httpToHttps = true;

    public int maxIdleConnections = 8;

    /**
     * 300000 ms, passed as the ConnectionPool keep-alive.
     */
    public long keepAliveDuration = 5 * 60 * DEFAULT_TIME_UNIT.convert(1, TimeUnit.SECONDS); // 5min

    public String bizId = "";

    /**
     * OkHttpTunnelImpl passes this as the unit for every timeout and keep-alive, so reassigning it
     * changes how the stored numbers are read, not the numbers; being static, it is set before any
     * instance initializer above uses it.
     */
    public static TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MILLISECONDS;

    public boolean useDownloadCache = true;

    /**
     * configure passes this to setupDns as the switch for sorting DNS results IPv4 first; the
     * connection pool is built regardless.
     */
    public boolean useConnectionPool = true;

    /**
     * Collections.singletonList is immutable, so adding to it throws
     * UnsupportedOperationException; replace it through setConfigKeys instead.
     */
    public List<String> configKeys = Collections.singletonList("network_tool_image_config");

    public int raptorSamplingRate = 10;

    public int retryCount;

    public boolean enableResume;

    public boolean useJarvis = false;

    /**
     * Starts as an empty mutable list; setRetryCodeList swaps in the caller's own list.
     */
    public List<String> retryCodeList = new ArrayList<>();

    /**
     * Takes the static DEFAULT_PROGRESS_RATIO, already 0.10 because static fields are set before
     * any instance field.
     */
    public float progressRatio = DEFAULT_PROGRESS_RATIO;

    public static float DEFAULT_PROGRESS_RATIO = 0.10f;

    public int sizeLimitKB = 100 * 1024;

    public int progressCacheSizeKB = 20;

    public boolean enableDebugLog;

    public void setConfigKeys(List<String> configKeys) {
        this.configKeys = configKeys;
    }

    public void setUseConnectionPool(boolean useConnectionPool) {
        this.useConnectionPool = useConnectionPool;
    }

    public void setRetryCodeList(List<String> retryCodeList) {
        this.retryCodeList = retryCodeList;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUseJarvis(boolean useJarvis) {
        this.useJarvis = useJarvis;
    }

    public String getBizId() {
        return bizId;
    }

    public void setUseCDN(boolean useCDN) {
        this.useCDN = useCDN;
    }

    public void setUseHttpDNS(boolean useHttpDNS) {
        this.useHttpDNS = useHttpDNS;
    }

    /**
     * This setter, like the keep-alive and read timeout setters, passes through the PatchProxy
     * guard before assigning.
     */
    public void setConnectTimeout(long connectTimeout) {
        if (PatchProxy.isSupport(new Object[]{new Long(connectTimeout)}, this, changeQuickRedirect, 14819942)) {
            PatchProxy.accessDispatch(new Object[]{new Long(connectTimeout)}, this, changeQuickRedirect, 14819942);
        } else {
            this.connectTimeout = connectTimeout;
        }
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getCacheSizeKB() {
        return cacheSizeKB;
    }

    public long getCallTimeout() {
        return callTimeout;
    }

    public List<String> getConfigKeys() {
        return configKeys;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getKeepAliveDuration() {
        return keepAliveDuration;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public int getMaxIdleConnections() {
        return maxIdleConnections;
    }

    public int getRaptorSamplingRate() {
        return raptorSamplingRate;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public List<String> getRetryCodeList() {
        return retryCodeList;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isHttpToHttps() {
        return httpToHttps;
    }

    public boolean isUseConnectionPool() {
        return useConnectionPool;
    }

    public boolean isUseDownloadCache() {
        return useDownloadCache;
    }

    public boolean isUseCDN() {
        return useCDN;
    }

    public boolean isUseHttpDNS() {
        return useHttpDNS;
    }

    public boolean isUseJarvis() {
        return useJarvis;
    }

    public void setKeepAliveDuration(long keepAliveDuration) {
        if (PatchProxy.isSupport(new Object[]{new Long(keepAliveDuration)}, this, changeQuickRedirect, 13625969)) {
            PatchProxy.accessDispatch(new Object[]{new Long(keepAliveDuration)}, this, changeQuickRedirect, 13625969);
        } else {
            this.keepAliveDuration = keepAliveDuration;
        }
    }

    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public void setMaxIdleConnections(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }

    public void setReadTimeout(long readTimeout) {
        if (PatchProxy.isSupport(new Object[]{new Long(readTimeout)}, this, changeQuickRedirect, 6269568)) {
            PatchProxy.accessDispatch(new Object[]{new Long(readTimeout)}, this, changeQuickRedirect, 6269568);
        } else {
            this.readTimeout = readTimeout;
        }
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * Field initializers run before this body, so the defaults above are set even when
     * accessDispatch is taken; there is no early return.
     */
    public TunnelConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15424144)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15424144);
        }
    }

    /**
     * Leaves out useDownloadCache, useConnectionPool, configKeys, enableResume, progressRatio and
     * enableDebugLog.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8993965)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8993965);
        }
        return "TunnelConfig{" +
                "cachePath='" + cachePath + '\'' +
                ", cacheSizeKB=" + cacheSizeKB +
                ", connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                ", writeTimeout=" + writeTimeout +
                ", callTimeout=" + callTimeout +
                ", maxConcurrent=" + maxConcurrent +
                ", useCDN=" + useCDN +
                ", useHttpDNS=" + useHttpDNS +
                ", httpToHttps=" + httpToHttps +
                ", maxIdleConnections=" + maxIdleConnections +
                ", keepAliveDuration=" + keepAliveDuration +
                ", bizId=" + bizId +
                ", useJarvis=" + useJarvis +
                ", raptorSamplingRate=" + raptorSamplingRate +
                ", retryCount=" + retryCount +
                ", retryCodeList=" + retryCodeList +
                ", dispatcherMaxConcurrent=" + dispatcherMaxConcurrent +
                ", sizeLimitKB=" + sizeLimitKB +
                ", progressCacheSizeKB=" + progressCacheSizeKB +
                '}';
    }
}
