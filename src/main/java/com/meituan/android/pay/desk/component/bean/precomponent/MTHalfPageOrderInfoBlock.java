/*
 * One titled, typed block of order info, holding a list of content entries parsed from JSON.
 * Instances appear as elements of the block list in MTHalfPageOrderInfo.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class MTHalfPageOrderInfoBlock implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -3092270426039604132L;

    /**
     * The field names carry a block prefix, while the JSON keys are the plain words title, type
     * and content.
     */
    @SerializedName("title")
    public String blockTitle;

    @SerializedName("type")
    public String blockType;

    @SerializedName("content")
    public List<MTHalfPageOrderInfoContent> orderInfoContents;

    /**
     * Follows the same pattern as the order-level getter: CollectionUtils.checkEmpty is called,
     * then the live list is returned, which is null when content was absent. When PatchProxy
     * reports a replacement for this method id, that result is returned and the body is skipped.
     */
    public List<MTHalfPageOrderInfoContent> getOrderInfoContents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12315407)) {
            return (List<MTHalfPageOrderInfoContent>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12315407);
        }
        CollectionUtils.checkEmpty(orderInfoContents);
        return orderInfoContents;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockTitle(final String blockTitle) {
        this.blockTitle = blockTitle;
    }

    public void setBlockType(final String blockType) {
        this.blockType = blockType;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through the
     * getter.
     */
    public void setOrderInfoContents(final List<MTHalfPageOrderInfoContent> orderInfoContents) {
        this.orderInfoContents = orderInfoContents;
    }
}
