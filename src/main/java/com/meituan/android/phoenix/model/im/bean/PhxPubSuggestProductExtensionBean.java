/*
 * Holds a suggested product extension with title, description, cover, host avatar, product and
 * more-products URLs, integer price and type, a reason and a trace id string.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxPubSuggestProductExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String PHXExtensionMoreProductURL;
    public String PHXExtensionProductCoverURL;
    public String PHXExtensionProductDescription;
    public String PHXExtensionProductHostAvatar;
    public int PHXExtensionProductPrice;
    public String PHXExtensionProductTitle;
    public int PHXExtensionProductType;
    public String PHXExtensionProductURL;
    public String PHXExtensionReason;
    public String PHXExtensionTraceID;
}
