/*
 * Holds an image URL and a link string for one BannerView item as a serializable JSON bean,
 * implementing BannerView.BannerItem through getImgUrl. Both JSON keys are pinned by
 * SerializedName, and only the constructor consults PatchProxy.
 */
package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.widget.banner.BannerView;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletBannerItem implements BannerView.BannerItem, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The declared serialVersionUID keeps serialized items readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = 1;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("link")
    private String link;

    public WalletBannerItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b32bd197dbb9da5b8e52ab3fdde47d97", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b32bd197dbb9da5b8e52ab3fdde47d97", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getLink() {
        return this.link;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
