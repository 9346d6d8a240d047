/*
 * One step of a handler chain: it exposes the current FetchParams and passes them on to get the
 * resulting Resource.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.NonNull;

import java.io.IOException;

public interface ParamFetcher<ResultType, RequestType> {
    public Resource<ResultType> fetch(FetchParams<ResultType, RequestType> param) throws IOException;

    @NonNull
    public FetchParams<ResultType, RequestType> getParam();
}
