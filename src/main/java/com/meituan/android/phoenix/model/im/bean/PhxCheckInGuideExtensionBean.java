/*
 * Holds a check-in guide extension: content text, cover and jump URLs, button text, and a product
 * given by long id and title.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxCheckInGuideExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String btnText;
    public String content;
    public String coverUrl;
    public String jumpUrl;
    public long productId;
    public String productTitle;
}
