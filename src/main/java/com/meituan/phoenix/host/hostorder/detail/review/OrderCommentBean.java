/*
 * Holds the guest's and the host's CommentBean for one order. OrderReviewService emits it from its
 * comment request. The constructor assigns neither field, so both stay null until something sets
 * them.
 */
package com.meituan.phoenix.host.hostorder.detail.review;

import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class OrderCommentBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentBean guestComment;
    public CommentBean hostComment;

    public OrderCommentBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61b8dc0ca523bf807ae802502ee91eb8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61b8dc0ca523bf807ae802502ee91eb8", new Class[0], Void.TYPE);
        }
    }
}
