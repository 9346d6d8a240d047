package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * One tag a guest can pick when reviewing.
 */
@NoProguard
public class CommentTag implements Serializable {
}
