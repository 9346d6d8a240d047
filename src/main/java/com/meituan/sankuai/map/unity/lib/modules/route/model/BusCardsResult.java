package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * The city's transit cards that the transit screen links to (mapchannel/city_link).
 */
@Keep
public class BusCardsResult extends BaseModel {
    public BusCardLink[] links;

    public BusCardLink[] getLinks() {
        return links;
    }
}
