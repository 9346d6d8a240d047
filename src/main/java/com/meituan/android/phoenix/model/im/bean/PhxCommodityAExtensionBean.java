/*
 * Holds the fields of a commodity card sent in a chat message: product and SKU ids, title, spec
 * name, count, cover image, int price and a top hint line.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxCommodityAExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long productId;
    /**
     * 标题
     */
    public String productName;
    /**
     * 规格
     */
    public String skuName;
    public long skuId;
    /**
     * 数目
     */
    public int skuNum;
    /**
     * 封面图
     */
    public String coverImage;
    public int price;
    /**
     * 提示词
     */
    public String topHint;
}
