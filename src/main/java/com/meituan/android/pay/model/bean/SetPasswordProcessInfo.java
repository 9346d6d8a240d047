package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What the pay flow tells the set-password page: its title.
 */
@JsonBean
public class SetPasswordProcessInfo implements Serializable {
    @SerializedName("page_title")
    private String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }
}
