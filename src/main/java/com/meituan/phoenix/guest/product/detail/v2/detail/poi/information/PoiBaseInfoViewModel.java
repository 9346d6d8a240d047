/*
 * Builds a place's title from its name, and its description from brand, address and description.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.poi.information;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.product.detail.poi.POIDetailBean;

/**
 * A place's name, its brand and address, and its description.
 */
public class PoiBaseInfoViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> desc = new ObservableField<>("");

    public void setDetail(POIDetailBean poi) {
        title.set(poi.poiName == null ? "" : poi.poiName);
        StringBuilder text = new StringBuilder();
        // Null or empty parts are dropped and the rest joined by line breaks. Brand "A", no
        // address info and description "B" give "A\nB".
        for (String part : new String[]{poi.brandName, poi.addressInfo == null ? null : poi.addressInfo.address, poi.description}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        desc.set(text.toString());
    }
}
