/*
 * Describes one sub-score row: a title, a prompt for picking stars, and an array of per-star tip
 * texts.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class MRNTravelSubScoreAgent$Comment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String selectStarTip;
    public String[] starTips;
}
