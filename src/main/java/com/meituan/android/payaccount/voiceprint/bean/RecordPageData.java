/*
 * Holds the texts of a recording page read from JSON, including two separate read texts (read_text
 * and read_text2), plus an int named from that has no explicit key. The getters and setters only
 * read and write the fields; nothing is validated or derived.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class RecordPageData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 6342347635080255244L;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("read_text")
    private String readText;
    @SerializedName("button_tip")
    private String buttonTip;
    @SerializedName("again_tip")
    private String againTip;
    /**
     * The key button maps to buttonText, while button_tip maps to buttonTip; these are two
     * distinct values.
     */
    @SerializedName("button")
    private String buttonText;
    @SerializedName("read_text2")
    private String readText2;
    private int from;

    /**
     * Calls accessDispatch only when PatchProxy.isSupport returns true; otherwise the strings stay
     * null and from stays 0.
     */
    public RecordPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb70df7957fe2f7bb49263a91c315e06", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb70df7957fe2f7bb49263a91c315e06", new Class[0], Void.TYPE);
        }
    }

    public String getAgainTip() {
        return this.againTip;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonTip() {
        return this.buttonTip;
    }

    public int getFrom() {
        return this.from;
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public String getReadText() {
        return this.readText;
    }

    public String getReadText2() {
        return this.readText2;
    }

    public void setAgainTip(String againTip) {
        this.againTip = againTip;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTip(String buttonTip) {
        this.buttonTip = buttonTip;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setReadText(String readText) {
        this.readText = readText;
    }

    public void setReadText2(String readText2) {
        this.readText2 = readText2;
    }
}
