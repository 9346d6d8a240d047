// Stand-in for the IM SDK's operation callback (real name): success with a value, or a code and message.
package com.sankuai.xm.im;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
