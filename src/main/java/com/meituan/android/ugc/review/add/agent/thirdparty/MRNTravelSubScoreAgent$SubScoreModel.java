/*
 * Groups the sub-score rows of a travel review with its positive and negative cause tags. It keeps
 * both the full tag arrays and the lists of tags already selected.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.util.List;

@NoProguard
public class MRNTravelSubScoreAgent$SubScoreModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public List<MRNTravelSubScoreAgent$Comment> commentList;
    public String[] negativeTags;
    public String[] positiveTags;
    public List<String> selectNegativeTags;
    public List<String> selectPositiveTags;
}
