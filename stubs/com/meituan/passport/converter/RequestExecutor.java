// Stand-in for the sign-in SDK's request runner: runs a callback's request and hands its result,
// its error (to both error callbacks that the SDK's versions name) and its end to the callback, on
// the main thread after the caller's own code has run.
package com.meituan.passport.converter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public final class RequestExecutor<T> {
    private final RequestCallback<T> callback;

    public interface RequestCallback<T> {
        Observable<T> createRequest();

        void onSuccess(T value);

        default void onFailure(Throwable throwable) {
        }

        default void onError(Throwable throwable) {
        }

        default void onComplete() {
        }

        default void onCancel() {
        }
    }

    private RequestExecutor(RequestCallback<T> callback) {
        this.callback = callback;
    }

    public static <T> RequestExecutor<T> create(RequestCallback<T> callback) {
        return new RequestExecutor<>(callback);
    }

    public Subscription execute() {
        return callback.createRequest().observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, throwable -> {
            callback.onError(throwable);
            callback.onFailure(throwable);
        }, callback::onComplete);
    }
}
