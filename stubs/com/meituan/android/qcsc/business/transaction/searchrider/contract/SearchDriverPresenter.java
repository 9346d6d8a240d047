// Stand-in for the ride module's driver search contract (its package is in no file): what the
// search page asks of its presenter.
package com.meituan.android.qcsc.business.transaction.searchrider.contract;

import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver.SearchDriverListener;

public interface SearchDriverPresenter {
    void attachView(SearchDriverView view);

    void setAuthListening(boolean authListening);

    void onPause();

    void stop();

    void reportOrderEvent(Object page);

    void loadTripInfo();

    void cancelOrder();

    void cancelOrderRequest();

    void setOrderId(String orderId);

    int getReserveType();

    void setListener(SearchDriverListener listener);

    void updateTripInfo(TripInfo tripInfo);

    void requestRecommendIsp(String orderId);

    void setSceneTag(String tag);

    String getSceneTag();
}
