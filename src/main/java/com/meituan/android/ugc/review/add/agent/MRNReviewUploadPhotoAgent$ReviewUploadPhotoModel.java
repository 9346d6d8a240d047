/*
 * Collects the photos and videos attached to a review, along with upload options: shop photo
 * categories, a video toggle and two optional notice strings.
 */
package com.meituan.android.ugc.review.add.agent;

import android.support.annotation.Nullable;

import com.meituan.android.ugc.cipugc.model.UploadPhotoData;
import com.meituan.android.ugc.model.VideoData;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.util.ArrayList;

@NoProguard
public class MRNReviewUploadPhotoAgent$ReviewUploadPhotoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<UploadPhotoData> photos;
    public ArrayList<VideoData> videos;
    public String[] shopPhotoCategory;
    public boolean videoSwitch;
    /**
     * Both notice strings are marked Nullable, so either may be absent.
     */
    @Nullable
    public String uploadPicNotice;
    @Nullable
    public String rightTips;
}
