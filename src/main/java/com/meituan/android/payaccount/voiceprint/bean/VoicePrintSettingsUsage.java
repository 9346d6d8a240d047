/*
 * Describes one settings entry parsed from JSON: a title, a description, a verify URL, an int
 * type, close tips and a status string. Each field maps to its JSON key through @SerializedName,
 * and the accessors only read and write the fields.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintSettingsUsage implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -6129643034581277399L;
    @SerializedName("title")
    private String title;
    /**
     * Read from the key desc; the Java name subTitle does not appear in the payload.
     */
    @SerializedName("desc")
    private String subTitle;
    /**
     * Read from verify_url into authUrl, and stored exactly as given.
     */
    @SerializedName("verify_url")
    private String authUrl;
    /**
     * An int read from type that stays 0 when the key is missing; the class gives the values no
     * meaning of its own.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("close_tips")
    private String closeTips;
    /**
     * Kept as a String rather than a number, so callers compare it as text.
     */
    @SerializedName("status")
    private String status;

    public VoicePrintSettingsUsage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1fdd0051bb8be0ab3ac1a7a5b4da2e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1fdd0051bb8be0ab3ac1a7a5b4da2e8", new Class[0], Void.TYPE);
        }
    }

    public String getAuthUrl() {
        return this.authUrl;
    }

    public String getCloseTips() {
        return this.closeTips;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setCloseTips(String closeTips) {
        this.closeTips = closeTips;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
