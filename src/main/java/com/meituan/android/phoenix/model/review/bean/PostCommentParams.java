/*
 * Request body shared by postGuestComment and postHostComment: the order, the text, the overall
 * score, the chosen tag ids, the sub-scores and the pictures.
 */
package com.meituan.android.phoenix.model.review.bean;

import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PostCommentParams {
    public long orderId;
    public String body;
    public int totalScore;
    public List<Integer> commentTagIdList;
    public List<SubScoreListBean> subScoreList;
    public List<PicListBean> picList;


    /**
     * Slimmer than CommentBean.SubScoreListBean: only the item id and the score are sent.
     */
    @NoProguard
    public static class SubScoreListBean {
        public int scoreItemId;
        public int score;
    }


    @NoProguard
    public static class PicListBean {
        public String url;
        public int displayOrder;
    }
}
