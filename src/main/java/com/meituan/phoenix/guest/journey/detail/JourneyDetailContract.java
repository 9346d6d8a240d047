/*
 * Two roles split the journey detail screen. The view exposes the location block, toggles the
 * customer menu and shows cash-back tips. The view model loads and releases data, keeps its state
 * across recreation, and reacts to results and menu taps.
 */
package com.meituan.phoenix.guest.journey.detail;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.phoenix.model.review.CommentCashBackTipsResultBean;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoView;

/**
 * The journey detail screen and its view model.
 */
public interface JourneyDetailContract {
    interface JourneyDetailView {
        LocationInfoView getLocationInfoView();

        void setCustomerMenuVisible(boolean isVisible);

        void showCommentCashBackTips(CommentCashBackTipsResultBean commentCashBackTipsResultBean);
    }

    /**
     * JourneyDetailDataHolder implements this; saveState and restoreState carry the order id
     * through the Bundle.
     */
    interface JourneyDetailViewModel {
        void loadData();

        void release();

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        void onCustomerMenuClicked();
    }
}
