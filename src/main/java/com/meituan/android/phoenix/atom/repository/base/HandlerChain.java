/*
 * Holds an ordered list of interceptors and runs them as a chain over one FetchParams, starting at
 * either the first or the last handler.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HandlerChain<ResultType, RequestType> {

    public List<Interceptor2<ResultType, RequestType>> handlers;

    public HandlerChain() {
        handlers = new ArrayList<>();
    }

    public Resource<ResultType> execute(@NonNull FetchParams<ResultType, RequestType> params, boolean reverse) throws IOException {
        // The chain gets a copy, so handlers added while a run is in progress do not change that
        // run.
        List<Interceptor2<ResultType, RequestType>> list = new ArrayList<>();
        list.addAll(handlers);
        int index = 0;
        if (reverse) {
            index = list.size() - 1;
        }

        RealChain<ResultType, RequestType> chainImpl = new RealChain<>(params, list, index, reverse);
        return chainImpl.fetch(params);
    }

    public void addHandler(Interceptor2<ResultType, RequestType> mInterceptor) {
        // Null handlers are dropped, so the list never holds null.
        if (mInterceptor != null) {
            handlers.add(mInterceptor);
        }
    }
}
