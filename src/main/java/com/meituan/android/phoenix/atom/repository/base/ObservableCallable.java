/*
 * Wraps a Callable so its result can be taken directly with exceptions swallowed, or through an
 * RxJava Observable. The Observable runs call on each subscription and reports either one value
 * followed by completion, or one error.
 */
package com.meituan.android.phoenix.atom.repository.base;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

public abstract class ObservableCallable<V> implements Callable<V> {

    private void emit(Subscriber subscriber) {
        try {
            // 1、执行 call 方法
            V result = call();
            // When the subscriber is null or unsubscribed while call ran, the result is dropped
            // rather than delivered; errors follow the same rule.
            if (isSubscriberDone(subscriber)) {
                return;
            }
            // 2、回调 onNext、onCompleted
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            // 3、回调 onError
            if (isSubscriberDone(subscriber)) {
                return;
            }
            subscriber.onError(e);
        }
    }

    public V executeQuietly(){
        V v = null;
        try {
            // On any exception the stack trace is printed and null is returned, which looks the
            // same to the caller as a null result.
            v = this.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    static public <V>ObservableCallable<V> empty() {
        return new ObservableCallable<V>() {
            @Override
            public V call() throws Exception {
                return null;
            }
        };
    }

    static public boolean isSubscriberDone(final Subscriber subscriber){
        return (null==subscriber || subscriber.isUnsubscribed());
    }

    public Observable<V> toObservable() {
        return Observable.create(subscriber -> emit(subscriber));
    }
}
