/*
 * Carries the server's reply after a password is set: several message texts, a submit URL and a
 * nested NoPasswordGuide, all read by Gson from the JSON. Unlike the other beans here it has no
 * toString, so printing it gives only Object's default class name and hash.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class SetPasswordResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("bindcard_message")
    private String bindCardMessage;
    private String message;
    @SerializedName("nopasswordguide")
    private NoPasswordGuide noPasswordGuide;
    @SerializedName("page_message")
    private String pageMessage;
    /**
     * Stored as received; nothing here checks its form before callers use it.
     */
    @SerializedName("submit_url")
    private String submitUrl;

    public SetPasswordResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8754c7ffa796ac22514b5ee80ac24860", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8754c7ffa796ac22514b5ee80ac24860", new Class[0], Void.TYPE);
        }
    }

    public String getBindCardMessage() {
        return this.bindCardMessage;
    }

    public String getMessage() {
        return this.message;
    }

    public NoPasswordGuide getNoPasswordGuide() {
        return this.noPasswordGuide;
    }

    public String getPageMessage() {
        return this.pageMessage;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    public void setBindCardMessage(String bindCardMessage) {
        this.bindCardMessage = bindCardMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoPasswordGuide(NoPasswordGuide noPasswordGuide) {
        this.noPasswordGuide = noPasswordGuide;
    }

    public void setPageMessage(String pageMessage) {
        this.pageMessage = pageMessage;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }
}
