package com.meituan.android.phoenix.atom.repository.base;

/**
 * How DefaultRepository sends its request: GET with the params as query, or POST with them as a
 * JSON body.
 */
public enum HttpMethod {
    GET,
    POST
}
