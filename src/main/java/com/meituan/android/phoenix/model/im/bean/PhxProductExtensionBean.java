/*
 * Holds a product extension with poi ids, cover URL, title, integer price, house description and
 * an integer sending type, under PHXExtension field names.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxProductExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long PHXExtensionDpPoiID;
    public long PHXExtensionPoiID;
    public String PHXExtensionProductCoverURL;
    public int PHXExtensionProductPrice;
    public String PHXExtensionProductTitle;
    public int PHXExtensionSendingType;
    public String PHXExtensionTypeHouseDescription;
}
