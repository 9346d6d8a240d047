/*
 * Holds one comment as the review endpoints return it inside OrderCommentBean: who wrote it, the
 * order and product it belongs to, its scores, its pictures and the host reply. It is a plain bean
 * with public fields and getters and setters that only read or assign, so the fields and the
 * accessors can be used interchangeably, and no value is checked. Two nested beans describe each
 * picture and each sub-score. @Keep stops code shrinking from removing or renaming the members.
 * Serializable lets the whole object, including both nested lists, go through Java serialization.
 */
package com.meituan.android.phoenix.model.review.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommentBean implements Serializable {
    public String body; // 评论文本
    public int category;
    /**
     * commentDate is kept as text, separate from the numeric gmtCreate and gmtModify fields, and
     * nothing here derives one from the other.
     */
    public String commentDate;

    public long commentId;
    public List<String> commentTextList;
    public String coverImage;
    public String extCommentDate; // 追评日期
    public long gmtCreate;
    public long gmtModify;
    public long guestId; // 用户id（评论人id）
    public long hostId;  // 房东id
    public String hostReply; // 房东回复文本
    /**
     * Stored as a plain int rather than a date type, so any parsing or formatting of orderCi and
     * orderCo happens outside this bean.
     */
    public int orderCi; // 入住日期
    public int orderCo; // 离店日期
    public long orderId;
    /**
     * Null until assigned. Nothing here sorts the pictures by displayOrder, so the order in which
     * they are shown is left to the reader.
     */
    public List<PicModelListBean> picModelList;
    public long productId;
    /**
     * publishStatus and replyStatus are boxed Integer, so they are null when unset, while the int
     * fields default to 0. Unboxing one without a null check throws NullPointerException.
     */
    public Integer publishStatus;
    public Integer replyStatus;
    public List<SubScoreListBean> subScoreList;
    public String title;
    public int totalScore; // 评论整体分数
    public String userAvatarUrl; // 评论人头像
    public String userNickName; // 用户昵称


    /**
     * One picture of the comment. Its publishStatus is a primitive int, unlike the outer boxed
     * one, so it reads 0 rather than null when unset.
     */
    @Keep
    public static class PicModelListBean implements Serializable {
        public int displayOrder;
        public long id;
        public int publishStatus;

        public String url;

        public int getDisplayOrder() {
            return this.displayOrder;
        }

        public long getId() {
            return this.id;
        }

        public int getPublishStatus() {
            return this.publishStatus;
        }

        public String getUrl() {
            return this.url;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same scoreItemId, score and displayText fields as ScoreItemModelsBean, plus a
     * displayOrder.
     */
    @Keep
    public static class SubScoreListBean implements Serializable {
        public int displayOrder;
        public String displayText;
        public int score;
        public int scoreItemId;

        public int getDisplayOrder() {
            return this.displayOrder;
        }

        public String getDisplayText() {
            return this.displayText;
        }

        public int getScore() {
            return this.score;
        }

        public int getScoreItemId() {
            return this.scoreItemId;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreItemId(int scoreItemId) {
            this.scoreItemId = scoreItemId;
        }
    }



    public String getBody() {
        return this.body;
    }

    public int getCategory() {
        return this.category;
    }

    public String getCommentDate() {
        return this.commentDate;
    }

    public long getCommentId() {
        return this.commentId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * the same holds for the other list getters.
     */
    public List<String> getCommentTextList() {
        return this.commentTextList;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getExtCommentDate() {
        return this.extCommentDate;
    }

    public long getGmtCreate() {
        return this.gmtCreate;
    }

    public long getGmtModify() {
        return this.gmtModify;
    }

    public long getGuestId() {
        return this.guestId;
    }

    public long getHostId() {
        return this.hostId;
    }

    public String getHostReply() {
        return this.hostReply;
    }

    public int getOrderCi() {
        return this.orderCi;
    }

    public int getOrderCo() {
        return this.orderCo;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public List<PicModelListBean> getPicModelList() {
        return this.picModelList;
    }

    public long getProductId() {
        return this.productId;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws on null.
     */
    public Integer getPublishStatus() {
        return this.publishStatus;
    }

    public Integer getReplyStatus() {
        return this.replyStatus;
    }

    public List<SubScoreListBean> getSubScoreList() {
        return this.subScoreList;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotalScore() {
        return this.totalScore;
    }

    public String getUserAvatarUrl() {
        return this.userAvatarUrl;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentTextList(List<String> commentTextList) {
        this.commentTextList = commentTextList;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setExtCommentDate(String extCommentDate) {
        this.extCommentDate = extCommentDate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setGuestId(long guestId) {
        this.guestId = guestId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setHostReply(String hostReply) {
        this.hostReply = hostReply;
    }

    public void setOrderCi(int orderCi) {
        this.orderCi = orderCi;
    }

    public void setOrderCo(int orderCo) {
        this.orderCo = orderCo;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the caller's list by reference, with no null check, so later changes by the caller
     * are seen here.
     */
    public void setPicModelList(List<PicModelListBean> picModelList) {
        this.picModelList = picModelList;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setSubScoreList(List<SubScoreListBean> subScoreList) {
        this.subScoreList = subScoreList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

}
