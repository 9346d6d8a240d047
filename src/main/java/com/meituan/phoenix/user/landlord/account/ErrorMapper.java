/*
 * Takes the throwable out of an RxJava notification; only an error notification, such as those
 * ErrorFilter lets through, carries one, and the others give null.
 */
package com.meituan.phoenix.user.landlord.account;

import rx.Notification;
import rx.functions.Func1;

/** The failure that a notification carries. */
final class ErrorMapper implements Func1<Notification, Throwable> {
    static ErrorMapper create() {
        return new ErrorMapper();
    }

    @Override
    public Throwable call(Notification notification) {
        return notification.getThrowable();
    }
}
