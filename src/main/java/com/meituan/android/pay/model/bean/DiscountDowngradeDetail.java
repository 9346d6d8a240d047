/*
 * Holds one row of a discount downgrade notice: a title and a message, read from the JSON keys
 * title and msg.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class DiscountDowngradeDetail implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("msg")
    private String msg;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
