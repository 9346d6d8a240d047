/*
 * Converts a request configuration into a result of type T.
 */
package com.meituan.phoenix.core;

public interface ResponseConverter<T> {

    T convert(RequestConfig config);

}
