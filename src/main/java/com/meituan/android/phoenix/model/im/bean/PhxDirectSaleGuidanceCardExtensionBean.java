/*
 * Holds the text and links for a direct-sale guidance card: title, body content, button label, an
 * icon URL and the URL opened on tap.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxDirectSaleGuidanceCardExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String content;
    public String btnText;
    public String iconUrl;
    public String jumpUrl;
}
