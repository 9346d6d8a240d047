package com.sankuai.meituan.retrofit2;

import java.io.IOException;

/**
 * One invocation of a service method. Each Call runs once; clone() gives a fresh one.
 */
public interface Call<T> extends Cloneable {
    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request request();
}
