/*
 * JSON-mapped, serializable holder for a list of banner items. The constructor starts banners as
 * an empty ArrayList, so getBanners on a default-built instance does not return null unless
 * setBanners is passed null.
 */
package com.meituan.android.dynamiclayout.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.pay.widget.banner.BannerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonBean
public class BannerInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serialVersionUID; changing it makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = -1359514262490360543L;
    public List<BannerItem> banners;

    public BannerInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the constructor is redirected, the else branch is skipped and banners stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e6c06f09efbb5048edf6e2b95a2da64", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e6c06f09efbb5048edf6e2b95a2da64");
        } else {
            this.banners = new ArrayList();
        }
    }

    public List<BannerItem> getBanners() {
        return this.banners;
    }

    public void setBanners(List<BannerItem> banners2) {
        this.banners = banners2;
    }
}
