package com.meituan.phoenix.guest.review.reviewsuccess;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a screen's requests off the main thread and answers on it.
 */
public class ReviewSuccessRequestHelper {
    public <T> Observable.Transformer<T, T> requestTransformer(Object owner) {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
