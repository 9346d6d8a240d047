// Stand-in for the Picasso engine's observable: it hands a plain rx observable on to its subscriber.
package com.dianping.picasso.rx;

import rx.Observable;
import rx.Subscription;

public class PicassoObservable<T> {
    private final Observable<T> observable;

    private PicassoObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> PicassoObservable<T> createObservable(Observable<T> observable) {
        return new PicassoObservable<>(observable);
    }

    public Subscription subscribe(PicassoSubscriber<T> subscriber) {
        return observable.subscribe(subscriber);
    }
}
