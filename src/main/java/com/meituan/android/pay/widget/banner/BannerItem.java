/*
 * Carries one banner's image URL and link URL, which Gson fills from "img_url" and "link_url". It
 * also exposes the image URL through the BannerView.BannerItem contract. getImgUrl and getImageUrl
 * return the same field unless a PatchProxy dispatch is active.
 */
package com.meituan.android.pay.widget.banner;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BannerItem implements BannerView.BannerItem, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("img_url")
    private String imageUrl;
    @SerializedName("link_url")
    private String linkUrl;

    public BannerItem() {
        // Runs the PatchProxy dispatch for this constructor only when isSupport reports one;
        // otherwise both fields start null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38883a431e0e1fd0c7adc12f6d1ad07d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38883a431e0e1fd0c7adc12f6d1ad07d", new Class[0], Void.TYPE);
        }
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String getImgUrl() {
        // When PatchProxy.isSupport is true, the result comes from accessDispatch cast to String.
        // Otherwise it falls back to getImageUrl, so by default both getters return imageUrl.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "777bcc4fc70fe3dc625b405db1a6a3ee", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "777bcc4fc70fe3dc625b405db1a6a3ee", new Class[0], String.class) : getImageUrl();
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
