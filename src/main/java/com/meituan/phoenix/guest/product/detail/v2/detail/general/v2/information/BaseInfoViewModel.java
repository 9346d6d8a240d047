/*
 * Builds the listing's title, a one-line layout summary and a location line from the detail bean.
 * A single call to setDetail fills all three fields, and null text in the bean becomes an empty
 * string.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;

/**
 * The listing's name and what it is: a whole home or a room, its bedrooms and beds, the guests it
 * takes, and where it is.
 */
public class BaseInfoViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> layout = new ObservableField<>("");
    public final ObservableField<String> location = new ObservableField<>("");

    public void setDetail(ProductDetailBean detail) {
        title.set(detail.title == null ? "" : detail.title);
        // rentType 0 picks "整套", any other value "单间"; each following part is added only when its
        // count is above zero.
        StringBuilder desc = new StringBuilder(detail.rentType == 0 ? "整套" : "单间");
        if (detail.layoutRoom > 0) {
            // For rentType 0, layoutRoom 2, bedCount 0 and maxGuestNumber 4, the text is "整套 · 2居
            // · 宜住4人".
            desc.append(" · ").append(detail.layoutRoom).append("居");
        }
        if (detail.bedCount > 0) {
            desc.append(" · ").append(detail.bedCount).append("床");
        }
        if (detail.maxGuestNumber > 0) {
            desc.append(" · 宜住").append(detail.maxGuestNumber).append("人");
        }
        layout.set(desc.toString());
        // The district name from the address info is preferred. When it is missing or empty,
        // locationArea is used, and then "".
        String area = detail.addressInfo == null ? null : detail.addressInfo.districtName;
        location.set(TextUtils.isEmpty(area) ? (detail.locationArea == null ? "" : detail.locationArea) : area);
    }
}
