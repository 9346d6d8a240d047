/*
 * Holds a shortcut extension describing a product with address, cover URL, title, greeting
 * message, poi and product ids, and an integer price.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxShortcutExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public String coverUrl;
    public String greetingMessage;
    public long poiId;
    public int price;
    public long productId;
    public String title;
}
