package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One entry of the no-password pay list: whether it shows and its title.
 */
@JsonBean
public class NoPassPayListItem implements Serializable {
    private boolean ifShow;
    private String title;

    public boolean isIfShow() {
        return this.ifShow;
    }

    public String getTitle() {
        return this.title;
    }
}
