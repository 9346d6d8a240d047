/*
 * Serializable response of ReviewService.getProductSumComment: overall score, review count and a
 * list of per-item scores with display labels.
 */
package com.meituan.phoenix.review.list.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class SumCommentBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int totalScore;
    public List<ScoreItemModelsBean> scoreItemModels;
    public int count;
    private long productId;

    /**
     * One scored aspect with its label.
     */
    @NoProguard
    public static class ScoreItemModelsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int score;
        private int scoreItemId;
        public String displayText;
    }

}
