/*
 * Holds a short commodity card with just a title, a cover image URL and an int price, extending
 * PhxExtensionBean like the other card beans.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxCommodityBExtensionBean extends PhxExtensionBean{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 标题
     */
    public String productName;
    /**
     * 封面图
     */
    public String coverImage;
    public int price;
}
