package com.meituan.phoenix.review.list;

import com.meituan.phoenix.review.list.service.ReviewService;

/**
 * Gives the review list screen its presenter, for the product (and its reviews on other platforms)
 * that the screen was opened with.
 */
public final class ReviewListInjector {
    private ReviewListInjector() {
    }

    public static void inject(ReviewListActivity activity) {
        long productId = activity.getIntent().getLongExtra("key_extra_product_id", -1);
        ReviewService.ExtComment extComment = (ReviewService.ExtComment) activity.getIntent().getSerializableExtra("key_extra_product_ext_comment");
        activity.presenter = new ReviewListViewModel(activity, productId, extComment);
    }
}
