/*
 * Implements the loader's memory, disk and network steps for one request described by a
 * RequestOptions. The request id keys both caches, the result type drives Gson decoding, and the
 * HTTP method picks either a GET or a JSON POST through a Retrofit service. Memory holds typed
 * objects, while disk holds the same items as JSON strings kept for the configured cache duration,
 * so a disk read is a Gson parse back into the result type.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meituan.android.phoenix.atom.repository.CacheProvider;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.lang.reflect.Type;

public class DefaultRepository<ResultType, RequestType> extends RepositoryLoader<ResultType, RequestType> {

    public RequestOptions mRequestConfig;

    public DefaultRepository(final RequestOptions requestOptions) {
        super(requestOptions.getSource(), requestOptions.getCachePolicy());
        // This is assigned after super returns, which works because the loader built in the
        // superclass constructor reads mRequestConfig only when it runs, not while it is being
        // built.
        mRequestConfig = requestOptions;
    }

    @Override
    public ResultType loadFromMemory() {
        return CacheProvider.getMemoryCache().getTyped(mRequestConfig.getRequestId(), mRequestConfig.getResultType());
    }

    @Override
    public ResultType loadFromDisk() {
        String data = CacheProvider.getDiskCache().getString(mRequestConfig.getRequestId());

        return new Gson().fromJson(data, mRequestConfig.getResultType());
    }

    @Override
    public ResultType loadFromNet() throws IOException {
        Response receiveResult = null;
        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        // Any method other than GET is sent as a JSON POST.
        if (mRequestConfig.getLoader() == HttpMethod.GET) {

            receiveResult = retrofit.create(RepositoryApiRetrofitService.class)
                    .getRequest(mRequestConfig.getKey(), mRequestConfig.getParams())
                    .execute();

        } else {
            receiveResult = retrofit.create(RepositoryApiRetrofitService.class)
                    .postJsonRequest(mRequestConfig.getKey(), mRequestConfig.getParams())
                    .execute();
        }
        // When a request type is given, the body is decoded into it so that cast can convert it to
        // the result type in a subclass; otherwise it is decoded straight into the result type.
        Type clazz = (mRequestConfig.getRequestType() != null) ? mRequestConfig.getRequestType() : mRequestConfig.getResultType();
        Gson gson = new Gson();
        RequestType t = gson.fromJson((JsonElement) receiveResult.body(), clazz);

        return cast(t);
    }

    public ResultType cast(RequestType t) {
        // 子类替代，这里直接返回
        return (ResultType)t;
    }

    @Override
    public Boolean saveToMemory(@NonNull ResultType item) {
        return CacheProvider.getMemoryCache().put(mRequestConfig.getRequestId(), item);
    }

    @Override
    public Boolean saveToDisk(@NonNull ResultType item) {
        String json = new Gson().toJson(item);

        return CacheProvider.getDiskCache().putString(mRequestConfig.getRequestId(), json,
                mRequestConfig.getCacheDuration());
    }


}
