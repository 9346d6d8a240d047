/*
 * Carries the review text editor's state: the hint, the current content, a feedback-text flag,
 * script-related strings, and structured items kept both as a key-to-item map and as an ordered
 * list.
 */
package com.meituan.android.ugc.review.add.agent;

import com.meituan.android.ugc.model.StructItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.util.HashMap;
import java.util.List;

@NoProguard
public class MRNReviewContentAgent$ReviewContentModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String hint;
    public boolean withFeedbackText;
    public String content;
    public String jsText;
    public String jsFunctions;
    public String jsAyFunction;
    public HashMap<String, StructItem> contentMap;
    public List<StructItem> structContentList;
}
