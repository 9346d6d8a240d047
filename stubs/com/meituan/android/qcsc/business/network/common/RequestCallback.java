// Stand-in for the ride network library's request callback: a request's start, its data, an
// error the server answered (an error status) and a failure to reach it; answers for a screen that
// has gone are dropped.
package com.meituan.android.qcsc.business.network.common;

import android.app.Activity;

import com.meituan.android.qcsc.network.converter.ApiException;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public abstract class RequestCallback<T> {
    private final WeakReference<Activity> activity;

    public RequestCallback(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public void onError(ApiException e) {
    }

    public void onFailure(ApiException e) {
    }

    final boolean alive() {
        Activity a = activity.get();
        return a != null && !a.isFinishing();
    }

    /** The subscriber that hands a request's outcome to this callback. */
    public Subscriber<T> subscriber() {
        return new Subscriber<T>() {
            @Override
            public void onStart() {
                RequestCallback.this.onStart();
            }

            @Override
            public void onNext(T data) {
                if (alive()) {
                    onSuccess(data);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!alive()) {
                    return;
                }
                if (e instanceof ApiException) {
                    RequestCallback.this.onError((ApiException) e);
                } else {
                    onFailure(new ApiException(-1, String.valueOf(e.getMessage())));
                }
            }
        };
    }
}
