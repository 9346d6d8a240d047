/*
 * Carries the host's and the guest's review of one order, the body that OrderReviewService
 * returns.
 */
package com.meituan.phoenix.journey.detail.review;

import com.meituan.phoenix.review.list.service.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class OrderCommentBean {

    public CommentBean hostComment;
    public CommentBean guestComment;
    public static ChangeQuickRedirect changeQuickRedirect;
}
