/*
 * Mirrors the R.drawable ids of the add-review score and star marks and the hotel score marks, so
 * review code refers to them by these names. The class holds no state and has no instances.
 */
package com.meituan.android.ugc;

/**
 * The review module's drawables (score and rating marks), over the app's resources.
 */
public final class UgcDrawables {
    private UgcDrawables() {
    }

    /**
     * Each field holds exactly the R.drawable value of the same name.
     */
    public static final int ugc_addreview_score_normal_mt = R.drawable.ugc_addreview_score_normal_mt;
    public static final int ugc_addreview_score_high_mt = R.drawable.ugc_addreview_score_high_mt;
    public static final int ugc_addreview_star_default_mt = R.drawable.ugc_addreview_star_default_mt;
    public static final int ugc_addreview_star_selected_mt = R.drawable.ugc_addreview_star_selected_mt;
    public static final int ugc_hotel_score_default = R.drawable.ugc_hotel_score_default;
    public static final int ugc_hotel_score_selected = R.drawable.ugc_hotel_score_selected;
}
