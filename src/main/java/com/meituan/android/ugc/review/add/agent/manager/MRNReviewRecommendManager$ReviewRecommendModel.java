/*
 * Holds the setup and current choices of a recommendation section on the review form. It stores
 * texts, candidate values, a cap on choices, and a type code whose named values are the TYPE_*
 * constants. Picked tags are kept both as FeedTagModel objects and as plain strings.
 */
package com.meituan.android.ugc.review.add.agent.manager;

import com.meituan.android.ugc.model.FeedTagModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.util.ArrayList;
import java.util.List;

@NoProguard
public class MRNReviewRecommendManager$ReviewRecommendModel {
    public static final int TYPE_DISH_RECOMMEND = 0;
    public static final int TYPE_HOTEL_RECOMMEND = 1;
    public static final int TYPE_TRAVEL_RECOMMEND = 100;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String hint;
    public String title;
    public List<String> values;
    public List<String> tags;
    public String target;
    public String prompt;
    public String tagDialogTitle;
    public String chooseRecommends;
    public int maxCount;
    public int type;
    public ArrayList<FeedTagModel> tagModels;
    public ArrayList<String> selectedTagStrings;

    /**
     * Unless a registered patch takes over the constructor, both lists start empty rather than
     * null.
     */
    public MRNReviewRecommendManager$ReviewRecommendModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4247226)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4247226);
            return;
        }
        this.tagModels = new ArrayList<>();
        this.selectedTagStrings = new ArrayList<>();
    }
}
