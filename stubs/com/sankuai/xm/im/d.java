// Stand-in for the IM SDK's result callback base under its shipped name: a success goes to
// onResult.
package com.sankuai.xm.im;

public abstract class d<T> implements ImCallback<T> {
    public abstract void onResult(T result);

    @Override
    public void onSuccess(T result) {
        onResult(result);
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
