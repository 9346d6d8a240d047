/*
 * Gives the hotel's introduction block a fixed title and a body made of its description and its
 * reminder to guests.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel.introduce;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;

/**
 * A hotel's own description and its reminder to guests.
 */
public class IntroduceInfoViewModel {
    public final ObservableField<String> title = new ObservableField<>("酒店介绍");
    public final ObservableField<String> desc = new ObservableField<>("");

    public void setDetail(HotelProductDetailBean hotel) {
        String info = hotel.info == null ? "" : hotel.info;
        // The reminder is added on a new line only when it is not empty; a null description alone
        // becomes "".
        desc.set(hotel.remindInfo == null || hotel.remindInfo.isEmpty() ? info : info + "\n" + hotel.remindInfo);
    }
}
