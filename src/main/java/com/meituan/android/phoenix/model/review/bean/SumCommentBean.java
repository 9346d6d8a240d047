/*
 * Models a product's summary of review scores: a total score with a text description, a count, the
 * product id, and a list of per-item scores, each with an item id, a numeric score and display
 * text. Both classes are Serializable beans with private fields, so values arrive only through the
 * setters or deserialization. The getters return exactly what was last stored, which means null
 * for the list and strings until they are set.
 */
package com.meituan.android.phoenix.model.review.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class SumCommentBean implements Serializable {
    /**
     * Patch hook shared by every PatchProxy check in this class. When PatchProxy.isSupport reports
     * a patch, the method's work goes to PatchProxy.accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private long productId;
    /**
     * Null until setScoreItemModels runs. The getter hands back the stored reference itself, so
     * callers work on the same list object that was set.
     */
    private List<ScoreItemModelsBean> scoreItemModels;
    private int totalScore;
    private String totalScoreDesc;

    @Keep
    public static class ScoreItemModelsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String displayText;
        private int score;
        private int scoreItemId;

        public ScoreItemModelsBean() {
            // Even when a patch is reported and dispatched, the constructor still completes
            // normally, since nothing here returns early.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            }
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

    public SumCommentBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public int getCount() {
        return this.count;
    }

    public long getProductId() {
        return this.productId;
    }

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
        // This is the only setter with a patch check. If the call is dispatched, it returns before
        // the assignment, so productId keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{new Long(productId)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(productId)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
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
