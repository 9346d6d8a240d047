package com.meituan.android.qcsc.business;

// Stands in for the ride module's styleable holder BusinessStyleables: the app's R values under the names the code reads.
public final class BusinessStyleables {
    private BusinessStyleables() {
    }

    public static final int[] BillInfoItemView = R.styleable.BillInfoItemView;
    public static final int BillInfoItemView_itemTitle = R.styleable.BillInfoItemView_itemTitle;
    public static final int BillInfoItemView_itemTitleHighlight = R.styleable.BillInfoItemView_itemTitleHighlight;
    public static final int[] QcscCustomRatingBar = R.styleable.QcscCustomRatingBar;
    public static final int QcscCustomRatingBar_rating = R.styleable.QcscCustomRatingBar_rating;
    public static final int QcscCustomRatingBar_starSize = R.styleable.QcscCustomRatingBar_starSize;
}
