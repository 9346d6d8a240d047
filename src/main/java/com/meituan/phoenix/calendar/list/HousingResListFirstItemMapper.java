/*
 * Rx function that unwraps a materialized listing response into its value. Notification.getValue
 * is set only for onNext notifications; error and completion notifications yield null.
 */
package com.meituan.phoenix.calendar.list;

import com.meituan.phoenix.housing.list.service.HousingResListService;

import rx.Notification;
import rx.functions.Func1;

/** The listings that an answer carries. */
final class HousingResListFirstItemMapper implements Func1<Notification<HousingResListService.HousingResourceList>, HousingResListService.HousingResourceList> {
    static HousingResListFirstItemMapper create() {
        return new HousingResListFirstItemMapper();
    }

    @Override
    public HousingResListService.HousingResourceList call(Notification<HousingResListService.HousingResourceList> notification) {
        return notification.getValue();
    }
}
