/*
 * Serializable holder of review-tip values: a qualifying limit, flags, points, a comment tip, and
 * a nested ReviewTipParams with word count, picture count and message. Its public fields carry no
 * logic, and being Serializable lets it travel in a Bundle or Intent extra.
 */
package com.meituan.phoenix.guest.review;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 审核tip相关参数
 */
@NoProguard
public class ReviewParams implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int qualifiedLimit;
    public boolean isFirst;
    public int point;
    public boolean mustTagImage;
    public String commentTip;
    public ReviewTipParams tipParams;
    public boolean isFoodType;

    @NoProguard
    public static class ReviewTipParams implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int wordNum;
        public int picNum;
        public String msg;
    }
}
