/*
 * Reply of postGuestComment: the comment id and whether a coupon was granted.
 */
package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CommentWithCouponBean implements Serializable {
    public long commentId;
    public boolean couponGranted;
}
