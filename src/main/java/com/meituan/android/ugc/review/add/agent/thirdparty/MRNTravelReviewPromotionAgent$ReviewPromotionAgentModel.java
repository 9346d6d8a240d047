/*
 * Holds a promotion entry for travel reviews as two strings: a tag and a title.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class MRNTravelReviewPromotionAgent$ReviewPromotionAgentModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;
    public String title;
}
