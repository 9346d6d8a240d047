/*
 * Rating summary of one product or POI, returned by getProductSumComment and getPhxPoiSumInfo: a
 * comment count, an overall score with its text, and per-item scores. The getters and setters only
 * read or assign, and the list getter hands back the stored list itself.
 */
package com.meituan.android.phoenix.model.review.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PhxSumCommentInfo implements Serializable {
    public int count;      /*评论总个数*/
    public long productId; /*产品id*/
    public List<ScoreItemModelsBean> scoreItemModels; /*评论的细项分*/
    public int totalScore; /*整体评分*/
    public String totalScoreDesc; /*整体评分描述*/


    public int getCount() {
        return this.count;
    }

    public long getProductId() {
        return this.productId;
    }

    /**
     * ExtSumCommentInfo.extScoreItemModels uses the same ScoreItemModelsBean type, so changing
     * that class changes both summaries.
     */
    public List<ScoreItemModelsBean> getScoreItemModels() {
        return this.scoreItemModels;
    }

    public int getTotalScore() {
        return this.totalScore;
    }

    public String getTotalScoreDesc() {
        return this.totalScoreDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setScoreItemModels(List<ScoreItemModelsBean> scoreItemModels) {
        this.scoreItemModels = scoreItemModels;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalScoreDesc(String totalScoreDesc) {
        this.totalScoreDesc = totalScoreDesc;
    }

}
