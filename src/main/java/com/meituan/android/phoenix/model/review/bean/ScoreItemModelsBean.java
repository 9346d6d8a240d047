/*
 * One rating item with its id, label and score. The guest and host score-item endpoints return
 * lists of it, and PhxSumCommentInfo and ExtSumCommentInfo embed it. The accessors only read or
 * assign the three fields, and score is not checked against any range.
 */
package com.meituan.android.phoenix.model.review.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ScoreItemModelsBean implements Serializable {


    public String displayText;
    public int score;
    public int scoreItemId;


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
