package com.sankuai.meituan.retrofit2;

/**
 * Receives the result of {@link Call#enqueue}: a response (of any status) or a failure.
 */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
