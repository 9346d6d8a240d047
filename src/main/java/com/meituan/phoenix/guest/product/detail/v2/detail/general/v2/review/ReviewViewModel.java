package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.review;

import android.content.Context;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.review.list.ReviewListActivity;

/**
 * The listing's reviews in short, its rating and how many there are; a tap opens its review list.
 */
public class ReviewViewModel {
    public final ObservableField<String> summary = new ObservableField<>("");
    private long productId;

    public void setDetail(ProductDetailBean detail) {
        productId = detail.productId;
        summary.set(detail.commentNumber > 0
                ? (detail.starRatingDesc == null ? "" : detail.starRatingDesc + " · ") + detail.commentNumber + "条评价"
                : "暂无评价");
    }

    public void openReviews(Context context) {
        ReviewListActivity.start(context, productId, null);
    }
}
