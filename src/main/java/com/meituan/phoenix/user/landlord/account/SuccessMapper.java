/*
 * Rx function that turns an onNext notification into the account list info it carries, by casting
 * its value.
 */
package com.meituan.phoenix.user.landlord.account;

import com.meituan.phoenix.user.landlord.account.model.LandlordAccountListInfo;

import rx.Notification;
import rx.functions.Func1;

/** The account info that an answer carries. */
final class SuccessMapper implements Func1<Notification, LandlordAccountListInfo> {
    static SuccessMapper create() {
        return new SuccessMapper();
    }

    @Override
    public LandlordAccountListInfo call(Notification notification) {
        // A notification with no value gives null, and a value of another type throws
        // ClassCastException.
        return (LandlordAccountListInfo) notification.getValue();
    }
}
