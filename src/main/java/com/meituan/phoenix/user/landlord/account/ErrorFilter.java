package com.meituan.phoenix.user.landlord.account;

import rx.Notification;
import rx.functions.Func1;

/** Passes the account request's failure on to the error chain. */
final class ErrorFilter implements Func1<Notification, Boolean> {
    static ErrorFilter create() {
        return new ErrorFilter();
    }

    @Override
    public Boolean call(Notification notification) {
        return notification.isOnError();
    }
}
