/*
 * Holds the guest's and the host's comment for one order, and is the item type that
 * OrderReviewService.getOrderComment emits. The constructor does nothing but its patch check, so
 * both fields stay null until they are assigned.
 */
package com.meituan.phoenix.guest.journey.detail.review;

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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0c860bcf0a14c78037b80a2fff4cdd7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0c860bcf0a14c78037b80a2fff4cdd7", new Class[0], Void.TYPE);
        }
    }
    
}
