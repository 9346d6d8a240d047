/*
 * Pairs two CommentBean values for one order, the guest's and the host's; unlike the other beans
 * here it does not implement Serializable.
 */
package com.meituan.phoenix.host.order.model;

import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class OrderCommentBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentBean guestComment;
    public CommentBean hostComment;
}
