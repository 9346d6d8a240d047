/*
 * Carries comment settings: a coupon amount, a coupon switch and a required word count, a survey
 * switch and URL, and a hint string. Three of the fields are private and this class has no
 * accessors for them, so only reflection or serialization can read or set them.
 */
package com.meituan.android.phoenix.model.review.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CommentMeta implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int commentCouponAmount;
    private boolean commentCouponSwitch;
    public int commentCouponWordCount;
    public boolean commentSurveySwitch;
    public String commentSurveyUrl;
    private String travelTabHint;

    public CommentMeta() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "414d3a5da6b11d574b3e07d60bec6c77", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "414d3a5da6b11d574b3e07d60bec6c77", new Class[0], Void.TYPE);
        }
    }
}
