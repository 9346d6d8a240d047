/*
 * Callback contract for a request: onRequestSucc receives the tag, response headers, status code
 * and typed body; onRequestFail receives the tag and a RequestException.
 */
package com.meituan.android.recce.common.bridge.request;

import com.meituan.android.recce.common.bridge.request.exception.RequestException;
import com.sankuai.meituan.retrofit2.Header;

import java.util.List;

public  interface  RecceRequestCallback<T> {
    void onRequestSucc(int tag, List<Header> headers, int statusCode, T data);

    void onRequestFail(int tag, RequestException exception);
}
