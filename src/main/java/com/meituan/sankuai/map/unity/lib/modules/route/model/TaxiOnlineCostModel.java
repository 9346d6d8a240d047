/*
 * Mutable holder for an integer city id and an integer fee, with a getter and setter for each; the
 * values are stored as given, with no conversion or range check.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class TaxiOnlineCostModel extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int cityId;
    public int fee;

    public int getCityId() {
        return cityId;
    }

    public int getFee() {
        return fee;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
