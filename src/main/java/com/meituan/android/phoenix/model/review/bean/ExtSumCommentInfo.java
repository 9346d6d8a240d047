/*
 * Sums up the extra comments of one product as getExtCommentTag returns them: a count, a text
 * rating and a star rating, per-item scores as ScoreItemModelsBean entries, and a list of tags.
 * The getters and setters only read or assign fields, and @Keep stops code shrinking from renaming
 * the members.
 */
package com.meituan.android.phoenix.model.review.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ExtSumCommentInfo implements Serializable {
    /**
     * One entry of tagList. hit, tagAttr and tagName are independent values, and none of them is
     * checked.
     */
    @Keep
    public static class ExtTagListBean implements Serializable {
        public int hit;
        public int tagAttr;    /*标签属性*/
        public String tagName; /*  标签名称  */

        public int getHit() {
            return this.hit;
        }

        public int getTagAttr() {
            return this.tagAttr;
        }

        public String getTagName() {
            return this.tagName;
        }

        public void setHit(int hit) {
            this.hit = hit;
        }

        public void setTagAttr(int tagAttr) {
            this.tagAttr = tagAttr;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    public String extCommentDesc;    /*总分文字描述*/
    public int extCommentNumber;
    /**
     * Boxed, so it is null when unset, while hasExtComment and extCommentNumber are primitives and
     * read false and 0 instead.
     */
    public Integer extListStatus;    /*追评状态*/
    public String extOverallRating;  /*总体评分*/
    public List<ScoreItemModelsBean> extScoreItemModels;
    public int extStarRating;
    public boolean hasExtComment;
    /**
     * The field is named tagList, but its accessors are getExtTagList and setExtTagList. Code that
     * reads the field by name and code that uses the bean accessors therefore see different
     * property names, so keep both in mind when renaming.
     */
    public List<ExtTagListBean> tagList;


    public String getExtCommentDesc() {
        return this.extCommentDesc;
    }

    public int getExtCommentNumber() {
        return this.extCommentNumber;
    }

    public Integer getExtListStatus() {
        return this.extListStatus;
    }

    public String getExtOverallRating() {
        return this.extOverallRating;
    }

    public List<ScoreItemModelsBean> getExtScoreItemModels() {
        return this.extScoreItemModels;
    }

    public int getExtStarRating() {
        return this.extStarRating;
    }

    public List<ExtTagListBean> getExtTagList() {
        return this.tagList;
    }

    /**
     * Under the boolean bean convention, the is-prefixed getter gives the property name
     * hasExtComment.
     */
    public boolean isHasExtComment() {
        return this.hasExtComment;
    }

    public void setExtCommentDesc(String extCommentDesc) {
        this.extCommentDesc = extCommentDesc;
    }

    public void setExtCommentNumber(int extCommentNumber) {
        this.extCommentNumber = extCommentNumber;
    }

    public void setExtListStatus(Integer extListStatus) {
        this.extListStatus = extListStatus;
    }

    public void setExtOverallRating(String extOverallRating) {
        this.extOverallRating = extOverallRating;
    }

    public void setExtScoreItemModels(List<ScoreItemModelsBean> extScoreItemModels) {
        this.extScoreItemModels = extScoreItemModels;
    }

    public void setExtStarRating(int extStarRating) {
        this.extStarRating = extStarRating;
    }

    public void setExtTagList(List<ExtTagListBean> tagList) {
        this.tagList = tagList;
    }

    public void setHasExtComment(boolean hasExtComment) {
        this.hasExtComment = hasExtComment;
    }
}
