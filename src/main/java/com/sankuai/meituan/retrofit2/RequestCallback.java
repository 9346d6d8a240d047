package com.sankuai.meituan.retrofit2;

/**
 * The callback a request helper hands to {@link Call#enqueue}.
 */
public interface RequestCallback<T> extends Callback<T> {
}
