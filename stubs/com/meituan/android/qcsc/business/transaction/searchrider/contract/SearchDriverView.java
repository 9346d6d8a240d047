// Stand-in for the ride module's driver search contract (its package is in no file): what the
// search presenter asks of the page that shows the search.
package com.meituan.android.qcsc.business.transaction.searchrider.contract;

import android.app.Activity;

import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver.SearchCardModel;
import com.meituan.android.qcsc.network.converter.ApiException;

public interface SearchDriverView {
    Activity getActivity();

    void showSearchCard(SearchCardModel cardModel);

    void updateTimeCount(SearchCardModel cardModel);

    void showAddCarTips(boolean show);

    void showLoading();

    void hideLoading();

    void onOrderCancelled();

    void onCancelOrderError(ApiException e);

    void onIspServesSubmit();

    /** A driver took the order: its service began. */
    void showInService(String orderId);

    /** The order was cancelled (or its dispatch failed). */
    void showCancelPage(TripInfo tripInfo);
}
