/*
 * Holds one platform discount activity as a serializable bean that Gson fills from JSON and
 * callers read through plain getters and setters. The SerializedName annotations map the JSON keys
 * activityId, activitylogo and url onto actId, actLogo and jumpUrl, while the other fields match
 * by their own names. The constructor holds the only logic: it starts actTags as an empty list.
 */
package com.sankuai.conch.discount.platforminfo.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonBean
public class PlatformActive implements Serializable{

    /**
     * Patch hook passed to each PatchProxy check in this class; when isSupport returns true,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    private String actAbbreviation;
    @SerializedName("activityId")
    private int actId;
    @SerializedName("activitylogo")
    private String actLogo;
    private List<PlatformActiveTag> actTags;
    private PlatformBankDiscountTag bankInfo;
    @SerializedName("url")
    private String jumpUrl;

    private String platformName;


    public PlatformActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01d5ebc438a8b1fa5894c961ceedfbb8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01d5ebc438a8b1fa5894c961ceedfbb8", new Class[0], Void.TYPE);
        } else {
            // Gives a bean built here an empty tag list, so getActTags returns an empty list
            // instead of null. This step is skipped when the patched path runs, and setActTags can
            // still store null.
            this.actTags = new ArrayList();
        }
    }

    public String getActAbbreviation() {
        return this.actAbbreviation;
    }

    public int getActId() {
        return this.actId;
    }

    public String getActLogo() {
        return this.actLogo;
    }

    public List<PlatformActiveTag> getActTags() {
        return this.actTags;
    }

    public PlatformBankDiscountTag getBankInfo() {
        return this.bankInfo;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public void setActAbbreviation(String str) {
        this.actAbbreviation = str;
    }

    public void setActId(int i) {
        this.actId = i;
    }

    public void setActLogo(String str) {
        this.actLogo = str;
    }

    public void setActTags(List<PlatformActiveTag> list) {
        this.actTags = list;
    }

    public void setBankInfo(PlatformBankDiscountTag platformBankDiscountTag) {
        this.bankInfo = platformBankDiscountTag;
    }

    public void setJumpUrl(String str) {
        this.jumpUrl = str;
    }

    public void setPlatformName(String str) {
        this.platformName = str;
    }
}
