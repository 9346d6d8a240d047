/*
 * Describes one reward hint for commenting on an order; getCommentRewardHint returns a list of
 * them. hintType holds one of the six constants below, and highlightContent and hintContent carry
 * the text.
 */
package com.meituan.android.phoenix.model.review.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CommentRewardHint implements Serializable {
    /**
     * Values 0 to 3 form one sequence of hint types and 4 and 5 a separate pair. setHintType
     * accepts any int, so a value outside 0 to 5 is not rejected here.
     */
    public static final int BEFORE_COMMENT_REWARD_HINT = 0;
    public static final int TO_COMMENT_REWARD_HINT = 1;
    public static final int COMMENTING_REWARD_HINT = 2;
    public static final int AFTER_COMMENT_REWARD_HINT = 3;

    public static final int CANCEL_COMMENT_MASTER_HINT = 4;
    public static final int CANCEL_COMMENT_SLAVE_HINT = 5;

    public String highlightContent;
    public String hintContent;
    public int hintType;              //提示类型，取值见上方常量
    public int textGradient;

    public String getHighlightContent() {
        return this.highlightContent;
    }

    public String getHintContent() {
        return this.hintContent;
    }

    public int getHintType() {
        return this.hintType;
    }

    public int getTextGradient() {
        return this.textGradient;
    }


    public void setHighlightContent(String highlightContent) {
        this.highlightContent = highlightContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public void setHintType(int hintType) {
        this.hintType = hintType;
    }

    public void setTextGradient(int textGradient) {
        this.textGradient = textGradient;
    }
}
