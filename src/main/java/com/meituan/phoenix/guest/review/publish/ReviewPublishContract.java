package com.meituan.phoenix.guest.review.publish;

/**
 * The review-publishing screen and its presenter.
 */
public interface ReviewPublishContract {
    interface ReviewPublishView {
    }

    interface ReviewPublishPresenter {
        void start();

        void onBack();
    }
}
