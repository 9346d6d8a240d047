// Stand-in for the IM SDK's result callback; a failure is ignored unless
// overridden.
package com.sankuai.xm.im;

public interface ImCallback<T> {
    void onSuccess(T result);

    default void onFailure(int code, String message) {
    }
}
