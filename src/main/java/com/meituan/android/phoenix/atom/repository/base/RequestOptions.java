/*
 * Describes one repository request: key, loader, params, result and request types, data source,
 * cache policy and cache lifetime, plus an id. Options come either from the no-arg constructor,
 * which fills defaults, or from Builder.build, which starts from those defaults and then
 * overwrites every field with the builder's values. All fields stay public and mutable through
 * setters, and hashCode reads them all, so the hash moves with any change.
 */
package com.meituan.android.phoenix.atom.repository.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

public class RequestOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from hashCode in the constructor unless replaced through setRequestId or the builder.
     */
    public String requestId;
    public Type resultType;
    public Type requestType;
    public DataSource source;
    public CachePolicy cachePolicy;
    /**
     * Milliseconds, going by the default of 24 * 60 * 60 * 1000 = 86,400,000, which is one day.
     */
    public long cacheDuration;
    public String key;
    public HttpMethod loader;
    public Map<String, Object> params;


    public RequestOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10751863)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10751863);
            return;
        }
        requestId = String.valueOf(hashCode());
        // Defaults: load from the network, check memory first, and keep cached results for one
        // day.
        source = DataSource.NET;
        cachePolicy = CachePolicy.MEMORY_FIRST;
        cacheDuration = 24 * 60 * 60 * 1000L;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public DataSource getSource() {
        return source;
    }

    public HttpMethod getLoader() {
        return loader;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }


    public Type getResultType() {
        return resultType;
    }

    public Type getRequestType() {
        return requestType;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2207837)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2207837);
        }
        // Hashes every field, including cacheDuration and requestId, so two options that differ
        // only in id hash differently; a setter call after the hash is taken changes it.
        return Objects.hash(key, loader, params, resultType, requestType, source, cachePolicy, requestId, cacheDuration);
    }

    public String getKey() {
        return key;
    }

    /**
     * Collects values for RequestOptions without validating them; any field left unset reaches
     * build as null or 0.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public String requestId;
        public HttpMethod loader;
        public Map<String, Object> params;
        public Type resultType;
        public Type requestType;
        public DataSource source;
        public CachePolicy cachePolicy;
        public long cacheDuration;

        public Builder() {
        }

        /**
         * The remaining fields stay null or 0 until a with-method supplies them.
         */
        public Builder(String key, HttpMethod loader, Type resultType) {
            if (PatchProxy.isSupport(new Object[]{key, loader, resultType}, this, changeQuickRedirect, 1765627)) {
                PatchProxy.accessDispatch(new Object[]{key, loader, resultType}, this, changeQuickRedirect, 1765627);
                return;
            }
            this.key = key;
            this.loader = loader;
            this.resultType = resultType;
        }

        /**
         * Each with-method stores one value and returns this builder, so calls can be chained
         * before build.
         */
        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder withCacheDuration(long cacheDuration) {
            if (PatchProxy.isSupport(new Object[]{cacheDuration}, this, changeQuickRedirect, 12039728)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{cacheDuration}, this, changeQuickRedirect, 12039728);
            }
            this.cacheDuration = cacheDuration;
            return this;
        }

        public Builder withSource(DataSource source) {
            this.source = source;
            return this;
        }

        public Builder withParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder withCachePolicy(CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
            return this;
        }

        public Builder withRequestType(Type requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * Starts from a defaulted RequestOptions, then copies every builder field over it, unset
         * ones included. A builder given only key, loader and result type yields null source and
         * cachePolicy and a cacheDuration of 0, not the constructor's NET, MEMORY_FIRST and one
         * day. The requestId likewise becomes null unless withRequestId was called.
         */
        public RequestOptions build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10614359)) {
                return (RequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10614359);
            }
            RequestOptions options = new RequestOptions();
            options.setKey(key);
            options.setLoader(loader);
            options.setParams(params);
            options.setResultType(resultType);
            options.setRequestType(requestType);
            options.setSource(source);
            options.setCachePolicy(cachePolicy);
            options.setRequestId(requestId);
            options.setCacheDuration(cacheDuration);
            return options;
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCacheDuration(long cacheDuration) {
        if (PatchProxy.isSupport(new Object[]{cacheDuration}, this, changeQuickRedirect, 15023462)) {
            PatchProxy.accessDispatch(new Object[]{cacheDuration}, this, changeQuickRedirect, 15023462);
            return;
        }
        this.cacheDuration = cacheDuration;
    }

    public void setSource(DataSource source) {
        this.source = source;
    }

    public void setLoader(HttpMethod loader) {
        this.loader = loader;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public void setResultType(Type resultType) {
        this.resultType = resultType;
    }

    public void setRequestType(Type requestType) {
        this.requestType = requestType;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
