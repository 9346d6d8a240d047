/*
 * Plain holder for one product's id, title, brief, cover image, integer price and availability
 * flag; unlike most holders here it is not Serializable.
 */
package com.meituan.phoenix.messages.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class HostImHouseProductBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String brief;
    public String coverImage;
    public boolean isAvailable;
    public int price;
    public long productId;
    public String title;
}
