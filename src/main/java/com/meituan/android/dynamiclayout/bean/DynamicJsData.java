/*
 * Serializable, JSON-mapped record of three strings (message, platform view and source type) with
 * plain accessors and no defaults.
 */
package com.meituan.android.dynamiclayout.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class DynamicJsData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A serialVersionUID of 1; changing it makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 1;
    public String msg;
    public String platformView;
    public String sourceType;

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg2) {
        this.msg = msg2;
    }

    public String getPlatformView() {
        return this.platformView;
    }

    public void setPlatformView(String platformView2) {
        this.platformView = platformView2;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(String sourceType2) {
        this.sourceType = sourceType2;
    }
}
