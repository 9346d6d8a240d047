/*
 * Holds a result with one nested tips object and a separate text field, all public and set by
 * direct field assignment. The nested CommentCashBackTipsBean carries an order id, a host avatar
 * URL and text. Both classes are Serializable, and their static changeQuickRedirect fields are
 * never serialized.
 */
package com.meituan.android.phoenix.model.review;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CommentCashBackTipsResultBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentCashBackTipsBean commentCashbackTips;
    public String tipsOnMyTravelIcon;

    @NoProguard
    public static class CommentCashBackTipsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String hostAvatarUrl;
        public long orderId;
        public String text;

        public CommentCashBackTipsBean() {
            // When a Robust patch is installed in changeQuickRedirect, isSupport returns true and
            // accessDispatch runs the patched body. Otherwise the constructor does nothing, and
            // every field keeps its default: null, or 0 for orderId.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "053b540eddee409330d448846fe2a1a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "053b540eddee409330d448846fe2a1a8", new Class[0], Void.TYPE);
            }
        }
    }

    public CommentCashBackTipsResultBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a373c7eecd6f92601640d465e541878", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a373c7eecd6f92601640d465e541878", new Class[0], Void.TYPE);
        }
    }
}
