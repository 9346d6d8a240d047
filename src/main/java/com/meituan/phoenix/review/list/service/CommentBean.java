/*
 * Serializable data holder for one review entry, as carried in ReviewService.CommentList, with
 * nested holders for attached pictures and per-item sub-scores. Public fields are read directly,
 * and the private ones have no accessors here.
 */
package com.meituan.phoenix.review.list.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CommentBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int totalScore;
    public String body;
    public String hostReply;
    public int category;
    public String userNickName;
    public long gmtCreate;
    public long gmtModify;
    public String userAvatarUrl;
    public long commentId;
    public long guestId;
    public long hostId;
    public long orderId;
    /**
     * Boxed Integer, so these two can be null, unlike the primitive fields.
     */
    public Integer publishStatus;
    public Integer replyStatus;
    public List<PicModelListBean> picModelList;
    public List<SubScoreListBean> subScoreList;
    private long productId;
    private int orderCi;
    private int orderCo;

    @NoProguard
    public static class PicModelListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        private long id;
        private int displayOrder;
        private int publishStatus;
    }

    @NoProguard
    public static class SubScoreListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int score;
        private int scoreItemId;
        public String displayText;
        private int displayOrder;
    }
}
