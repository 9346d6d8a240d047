package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A guide shown over a page: its text and its two buttons' words.
 */
@JsonBean
public class BindCardAlert implements Serializable {
    private String content;
    private String leftContent;
    private String rightContent;

    public String getContent() {
        return this.content;
    }

    public String getLeftContent() {
        return this.leftContent;
    }

    public String getRightContent() {
        return this.rightContent;
    }
}
