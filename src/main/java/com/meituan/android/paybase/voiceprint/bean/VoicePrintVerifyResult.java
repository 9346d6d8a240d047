/*
 * Holds the outcome of a voiceprint verification as Gson reads it from the success, message,
 * payToken and read_text keys. isSuccess() reports the flag, and the other getters return the
 * message, token and text exactly as parsed, or null when a key is absent.
 */
package com.meituan.android.paybase.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintVerifyResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5341281104045624695L;

    /**
     * Starts false, and Gson keeps this initializer because the class has a no-argument
     * constructor, so a response without a "success" key reads as not successful.
     */
    @SerializedName("success")
    private boolean isSuccess = false;

    @SerializedName("message")
    private String msg;

    /**
     * Unlike the other keys, "payToken" is camelCase in the JSON, so the annotation must keep that
     * exact spelling.
     */
    @SerializedName("payToken")
    private String payToken;

    @SerializedName("read_text")
    private String readText;

    public VoicePrintVerifyResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea4320acc514d39a9433c18abb0d2ef7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea4320acc514d39a9433c18abb0d2ef7", new Class[0], Void.TYPE);
        }
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPayToken() {
        return this.payToken;
    }

    public String getReadText() {
        return this.readText;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setReadText(String readText) {
        this.readText = readText;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
