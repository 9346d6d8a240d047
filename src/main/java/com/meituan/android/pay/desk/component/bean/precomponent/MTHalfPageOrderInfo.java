/*
 * Order info made of a block count and a list of blocks. Each block holds its own title, type and
 * list of contents.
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
public class MTHalfPageOrderInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 748620164551674134L;

    /**
     * Stored as sent. This class never compares it with the size of orderInfoBlocks, so the two
     * values can disagree.
     */
    @SerializedName("block_count")
    public int blockCount;

    @SerializedName("block")
    public List<MTHalfPageOrderInfoBlock> orderInfoBlocks;

    /**
     * Calls CollectionUtils.checkEmpty, then returns the stored list itself rather than a copy.
     * The result is null when the JSON had no block key, and edits to it change this bean. A
     * PatchProxy replacement, when present, supplies the list instead.
     */
    public List<MTHalfPageOrderInfoBlock> getOrderInfoBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14656066)) {
            return (List<MTHalfPageOrderInfoBlock>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14656066);
        }
        CollectionUtils.checkEmpty(orderInfoBlocks);
        return orderInfoBlocks;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(final int blockCount) {
        this.blockCount = blockCount;
    }

    public void setOrderInfoBlocks(final List<MTHalfPageOrderInfoBlock> orderInfoBlocks) {
        this.orderInfoBlocks = orderInfoBlocks;
    }
}
