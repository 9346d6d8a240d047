package com.meituan.phoenix.host.review.publish;

import android.widget.RatingBar;

import com.meituan.android.phoenix.atom.base.mvvm.contract.PageContract;

/**
 * Actions the review screen hands off, on top of the PageContract lifecycle. The activity calls
 * onRatingChanged, publishReview and exitReview.
 */
public interface PublishReviewPresenter extends PageContract {

    void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);

    void publishReview();

    void exitReview();

    void onViewReady();

}
