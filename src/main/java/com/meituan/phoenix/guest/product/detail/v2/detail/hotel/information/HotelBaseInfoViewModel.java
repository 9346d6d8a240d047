/*
 * Builds a hotel's title and a one-line description from its star rating, business area and
 * check-in and check-out times.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel.information;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;

/**
 * A hotel's name, its star rating and area, and its check-in and check-out times.
 */
public class HotelBaseInfoViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> desc = new ObservableField<>("");

    public void setDetail(HotelProductDetailBean hotel) {
        // The title comes from locationName, with null as "".
        title.set(hotel.locationName == null ? "" : hotel.locationName);
        StringBuilder text = new StringBuilder();
        // Parts that are null or empty are dropped. A star description "四星", an empty area,
        // check-in "14:00" and no check-out time give "四星 · 入住14:00以后".
        for (String part : new String[]{hotel.starRatingDesc, hotel.bareaName,
                TextUtils.isEmpty(hotel.checkinTimeBegin) ? null : "入住" + hotel.checkinTimeBegin + "以后",
                TextUtils.isEmpty(hotel.checkoutTime) ? null : "退房" + hotel.checkoutTime + "以前"}) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only between parts, never before the first.
                text.append(text.length() > 0 ? " · " : "").append(part);
            }
        }
        desc.set(text.toString());
    }
}
