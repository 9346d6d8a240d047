package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One page of follow-up reviews and the total count.
 */
@NoProguard
public class ExtCommentList implements Serializable {
    public List<CommentBean> list;
    public int total;
}
