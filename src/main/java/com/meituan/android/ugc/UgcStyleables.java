/*
 * Mirrors the R.styleable arrays and attribute indices of the ScoreView and RatingView attribute
 * sets, so the review views read their custom XML attributes through these names.
 */
package com.meituan.android.ugc;

/**
 * The review module's view attributes (the score and rating bars'), over the app's resources.
 */
public final class UgcStyleables {
    private UgcStyleables() {
    }

    /**
     * Each index field is a position inside the TypedArray of the array named by its prefix:
     * ScoreView_* goes with ScoreView and RatingView_* with RatingView. The array fields are the
     * same objects as in R, not copies.
     */
    public static final int[] ScoreView = R.styleable.ScoreView;
    public static final int ScoreView_scoreview_normal = R.styleable.ScoreView_scoreview_normal;
    public static final int ScoreView_scoreview_low = R.styleable.ScoreView_scoreview_low;
    public static final int ScoreView_scoreview_high = R.styleable.ScoreView_scoreview_high;
    public static final int[] RatingView = R.styleable.RatingView;
    public static final int RatingView_ratingview_default = R.styleable.RatingView_ratingview_default;
    public static final int RatingView_ratingview_selected = R.styleable.RatingView_ratingview_selected;
    /**
     * The hotel_ attributes belong to the same RatingView set, with a divider and a star count
     * beside the two marks.
     */
    public static final int RatingView_hotel_ratingview_default = R.styleable.RatingView_hotel_ratingview_default;
    public static final int RatingView_hotel_ratingview_selected = R.styleable.RatingView_hotel_ratingview_selected;
    public static final int RatingView_hotel_ratingview_divider = R.styleable.RatingView_hotel_ratingview_divider;
    public static final int RatingView_hotel_ratingview_starCount = R.styleable.RatingView_hotel_ratingview_starCount;
}
