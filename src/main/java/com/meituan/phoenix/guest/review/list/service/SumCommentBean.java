/*
 * Holds a listing's review summary as returned by ReviewService.getProductSumComment: a count, an
 * overall score, the product id and one ScoreItemModelsBean per rated item. All fields are
 * private. Both classes are Serializable and have PatchProxy-routed no-arg constructors that set
 * nothing.
 */
package com.meituan.phoenix.guest.review.list.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class SumCommentBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    /**
     * 综合评分
     */
    private int totalScore;

    private long productId;
    /**
     * Each entry pairs an item id and label with its score. Nothing here sets a default, so the
     * list stays null if the data omits it.
     */
    private List<ScoreItemModelsBean> scoreItemModels;

    public SumCommentBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d30c9aabf79e42e092470ff5123f096c",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d30c9aabf79e42e092470ff5123f096c", new Class[0], void.class);
        }
    }

    @NoProguard
    public static class ScoreItemModelsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int scoreItemId;
        /**
         * 条目
         */
        private String displayText;
        /**
         * 分数（1,2,3,4,5）
         */
        private int score;

        public ScoreItemModelsBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "ad2072b77ee0a281bf73e219ad5b1a6d", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "ad2072b77ee0a281bf73e219ad5b1a6d", new Class[0], void.class);
            }
        }
    }
}
