package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

/**
 * Describes one product by title, brief, cover image, int price and availability flag, together
 * with its product and poi ids.
 */
@NoProguard
public class HostImHouseProductBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String brief;
    public String coverImage;
    public boolean isAvailable;
    public long poiId;
    public int price;
    public long productId;
    public String title;
}
