package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One line of an order info block: a name and its value.
 */
@JsonBean
public class MTHalfPageOrderInfoContent implements Serializable {
    @SerializedName("name")
    private String itemName;

    @SerializedName("value")
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
