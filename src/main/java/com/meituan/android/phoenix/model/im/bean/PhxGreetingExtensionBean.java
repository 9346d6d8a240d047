/*
 * Holds a greeting extension describing a product: title, description, cover URL, product and poi
 * ids, and an integer price.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxGreetingExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String coverUrl;
    public String description;
    public long poiId;
    public int price;
    public long productId;
    public String title;
}
