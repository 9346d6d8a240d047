package com.meituan.phoenix.user.landlord.account;

import rx.Notification;
import rx.functions.Func1;

/** Passes the account request's answer on to the success chain. */
final class SuccessFilter implements Func1<Notification, Boolean> {
    static SuccessFilter create() {
        return new SuccessFilter();
    }

    @Override
    public Boolean call(Notification notification) {
        return notification.isOnNext();
    }
}
