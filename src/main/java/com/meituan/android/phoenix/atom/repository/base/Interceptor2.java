/*
 * One chain step: given the chain, it returns a resource or throws IOException.
 */
package com.meituan.android.phoenix.atom.repository.base;

import java.io.IOException;

public interface Interceptor2<ResultType, RequestType> {
    Resource<ResultType> intercept(ParamFetcher<ResultType, RequestType> chain) throws IOException;
}
