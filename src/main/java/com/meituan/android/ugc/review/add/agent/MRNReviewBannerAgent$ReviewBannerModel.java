/*
 * Holds the two strings a review banner needs: a subtitle and the banner's info text.
 */
package com.meituan.android.ugc.review.add.agent;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class MRNReviewBannerAgent$ReviewBannerModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String subTitle;
    public String bannerInfo;
}
