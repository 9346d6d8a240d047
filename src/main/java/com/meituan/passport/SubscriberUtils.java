package com.meituan.passport;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Makes subscribers for the account events that the SDK's screens follow.
 */
public final class SubscriberUtils {
    private SubscriberUtils() {
    }

    /** A subscriber that hands each value to the action and ignores errors and the end. */
    public static <T> Subscriber<T> fromAction(final Action1<T> action) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(T value) {
                action.call(value);
            }
        };
    }
}
