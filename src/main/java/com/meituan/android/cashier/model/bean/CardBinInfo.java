/*
 * Gson-bound model of a card-BIN lookup response: banner items, page title, tip and head notice, a
 * flag for card scanning, and nested lists of BankFactor. Keys with @SerializedName come from
 * snake_case JSON names. The two list getters first give a Robust patch the chance to supply the
 * result, then pass the stored list to ListUtils.checkList and return that same field reference.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.banner.BannerItem;
import com.meituan.android.paycommon.lib.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class CardBinInfo implements Serializable, Cloneable {
    /**
     * When set and PatchProxy.isSupport accepts a method's id (7580 for banners, 7581 for
     * factors), that method returns the patch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("banner")
    List<BannerItem> bannerList;
    @SerializedName("page_title")
    String pageTitle;
    @SerializedName("page_tip")
    String pageTip;
    @SerializedName("head_notice")
    String headNotice;
    @SerializedName("is_scancard_available")
    private boolean isScanCardAvailable;
    private List<List<BankFactor>> factors;

    public List<BannerItem> getBannerList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7580)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7580);
        }
        // The return value of checkList is not used, so the returned list is always the field
        // itself, even if it is null.
        ListUtils.checkList( this.bannerList );
        return this.bannerList;
    }

    public void setBannerList(List<BannerItem> list) {
        this.bannerList = list;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setPageTitle(String str) {
        this.pageTitle = str;
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public void setPageTip(String str) {
        this.pageTip = str;
    }

    public String getHeadNotice() {
        return this.headNotice;
    }

    public void setHeadNotice(String str) {
        this.headNotice = str;
    }

    public List<List<BankFactor>> getFactors() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7581)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7581);
        }
        ListUtils.checkList( this.factors );
        return this.factors;
    }

    public void setFactors(List<List<BankFactor>> list) {
        this.factors = list;
    }

    public boolean isScanCardAvailable() {
        return isScanCardAvailable;
    }

    public void setScanCardAvailable(boolean isScanCardAvailable) {
        this.isScanCardAvailable = isScanCardAvailable;
    }
}
