/*
 * Holds a refund negotiation extension with a title, a cover URL, a guest refund URL and a CICO
 * string.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxNegotiateRefundExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String CICO;
    public String coverUrl;
    public String guestRefundUrl;
    public String title;
}
