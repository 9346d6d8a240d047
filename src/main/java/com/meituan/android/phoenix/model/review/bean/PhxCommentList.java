package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One page of reviews and the total count, as the comment list endpoints return it.
 */
@NoProguard
public class PhxCommentList implements Serializable {
    public List<CommentBean> list;
    public int total;
}
