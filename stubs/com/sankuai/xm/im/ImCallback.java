// Stand-in for the IM SDK's result callback under its real name; a failure is ignored unless
// overridden.
package com.sankuai.xm.im;

public interface ImCallback<T> extends IMClient.r<T> {
    @Override
    default void onFailure(int code, String message) {
    }
}
