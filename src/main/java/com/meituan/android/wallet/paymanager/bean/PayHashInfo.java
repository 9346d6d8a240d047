package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Set when the user has no pay password yet: the row's title and the phone the SMS check goes to.
 */
@JsonBean
public class PayHashInfo implements Serializable {
    private String title;
    private String mobile;

    public String getTitle() {
        return this.title;
    }

    public String getMobile() {
        return this.mobile;
    }
}
