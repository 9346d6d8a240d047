/*
 * Holds a generic card extension with title, description, reason, image URL and a detail button's
 * text and URL, all plain strings under PHXExtensionCommon field names.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxCommonExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String PHXExtensionCommonDescription;
    public String PHXExtensionCommonDetailButtonText;
    public String PHXExtensionCommonDetailURL;
    public String PHXExtensionCommonImageURL;
    public String PHXExtensionCommonReason;
    public String PHXExtensionCommonTitle;
}
