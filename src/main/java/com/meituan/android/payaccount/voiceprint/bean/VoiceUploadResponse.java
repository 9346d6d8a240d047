/*
 * Holds the result of a JSON response: a success flag, an open URL, an authentication URL and a
 * record type, keyed success, open_voiceprintpay_url, authentication_url and record_type.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoiceUploadResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -6549165939605996942L;
    /**
     * A primitive boolean, so a missing success key yields false.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("open_voiceprintpay_url")
    private String openUrl;
    /**
     * Mapped to authentication_url. VoicePrintSettingsUsage also has an authUrl field, but there
     * it is read from verify_url.
     */
    @SerializedName("authentication_url")
    private String authUrl;
    /**
     * Kept as a String, so any record type value is compared as text rather than as a number.
     */
    @SerializedName("record_type")
    private String recordType;

    public VoiceUploadResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "414ce8b4ae407360f43bf3c25700245e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "414ce8b4ae407360f43bf3c25700245e", new Class[0], Void.TYPE);
        }
    }

    public String getAuthUrl() {
        return this.authUrl;
    }

    public String getOpenUrl() {
        return this.openUrl;
    }

    public String getRecordType() {
        return this.recordType;
    }

    /**
     * Returns the stored flag, which is false on a newly built instance until Gson or setSuccess
     * sets it.
     */
    public boolean getSuccess() {
        return this.success;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
