/*
 * Comment settings returned by getCommentConfigMeta, as public fields that callers read directly,
 * with no accessors.
 */
package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CommentConfigMeta implements Serializable{
    public int commentMinWordCount;  //提交评论时的最小的字符长度
    public boolean commentSurveySwitch; //想法开关
    public String commentSurveyUrl;  //想法入口
}
