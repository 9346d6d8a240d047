/*
 * Plain serializable holders for review settings, with a nested ReviewTipParams carrying word and
 * picture counts plus a message, so both can travel as Intent or Bundle extras.
 */
package com.meituan.phoenix.review;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ReviewParams implements Serializable {
    public int qualifiedLimit;
    public int point;
    /**
     * 内容提示
     */
    public String commentTip;

    public com.meituan.phoenix.review.ReviewParams.ReviewTipParams tipParams;

    public boolean isFirst;

    public boolean mustTagImage;

    public boolean isFoodType;


    /**
     * Declared static and Serializable on its own, so it can be created and serialized without an
     * enclosing ReviewParams.
     */
    @NoProguard
    public static class ReviewTipParams implements Serializable {
        public int wordNum;
        public int picNum;
        public String msg;
    }
}
