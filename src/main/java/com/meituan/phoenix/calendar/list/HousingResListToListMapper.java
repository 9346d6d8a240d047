/*
 * Rx predicate over a materialized listing response. It returns true only for an onNext
 * notification and false for error or completion, so it can filter those out before the values are
 * unwrapped.
 */
package com.meituan.phoenix.calendar.list;

import com.meituan.phoenix.housing.list.service.HousingResListService;

import rx.Notification;
import rx.functions.Func1;

/** Passes on the listing request's answer, not its failure. */
final class HousingResListToListMapper implements Func1<Notification<HousingResListService.HousingResourceList>, Boolean> {
    static HousingResListToListMapper create() {
        return new HousingResListToListMapper();
    }

    @Override
    public Boolean call(Notification<HousingResListService.HousingResourceList> notification) {
        return notification.isOnNext();
    }
}
