/*
 * Pairs the host's and the guest's CommentBean for one order, as getOrderComment returns them.
 */
package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

@NoProguard
public class OrderCommentBean {
    public CommentBean hostComment;
    public CommentBean guestComment;

}
