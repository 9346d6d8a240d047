// Stand-in for the ride network library's subscriber: a subscriber whose callbacks do nothing
// unless a caller overrides them.
package com.meituan.android.qcsc.network;

import rx.Subscriber;

public class SubscriberAdapter<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
