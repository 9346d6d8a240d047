package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The no-password pay row of the pay settings: whether it shows, its tip and its content.
 */
@JsonBean
public class NoPassPayInfo implements Serializable {
    private boolean ifShow;
    private String tip;
    private String content;

    public boolean ifShow() {
        return this.ifShow;
    }

    public String getTip() {
        return this.tip;
    }

    public String getContent() {
        return this.content;
    }
}
