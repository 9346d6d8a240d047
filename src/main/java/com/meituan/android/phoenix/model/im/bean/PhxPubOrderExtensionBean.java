/*
 * Carries only the order id referred to by an order extension, as a long in the field
 * PHXExtensionOrderID.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxPubOrderExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long PHXExtensionOrderID;
}
