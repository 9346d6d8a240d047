/*
 * Holds a guide block for food reviews: a title, several subtitle lines and a category id.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.util.List;

@NoProguard
public class MRNFoodReviewGuideAgent$ReviewGuideModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public List<String> subTitles;
    public int categoryId;
}
