/*
 * Carries one fetch through an interceptor chain: the request, the data source and cache policy,
 * and a resource slot. RealChain passes these params to each interceptor and returns the stored
 * resource once it runs past the last one, so an interceptor can fill the slot with setResource
 * instead of returning a resource directly.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FetchParams<ResultType, RequestType> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RequestType request;
    public Resource<ResultType> resource;
    public DataSource source;
    public CachePolicy cachePolicy;

    public FetchParams(RequestType request, @Nullable Resource<ResultType> resource, DataSource source, CachePolicy cachePolicy) {
        // When PatchProxy reports a replacement for this constructor, the call is sent there and
        // no field is assigned.
        if (PatchProxy.isSupport(new Object[]{request, resource, source, cachePolicy}, this, changeQuickRedirect, 11916887)) {
            PatchProxy.accessDispatch(new Object[]{request, resource, source, cachePolicy}, this, changeQuickRedirect, 11916887);
            return;
        }
        this.request = request;
        this.resource = resource;
        this.source = source;
        this.cachePolicy = cachePolicy;
    }

    public DataSource getSource() {
        return source;
    }

    @Nullable
    public Resource<ResultType> getResource() {
        return resource;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setResource(Resource<ResultType> resource) {
        this.resource = resource;
    }
}
