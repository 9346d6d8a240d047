/*
 * Holds one real-name row of a DisplayDialog, read from the JSON keys name, msg and mark; each
 * getter returns its field as held, null when the key is absent.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class RealNameInfo implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("msg")
    private String msg;

    @SerializedName("mark")
    private String mark;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getMark() {
        return mark;
    }
}
