package com.meituan.android.qcsc.business.operation.bottomswipe;

/**
 * Holds the operations of the bottom swipe panel's place.
 */
public interface OperationSwipePresenter {
    void attachView(OperationSwipeView view);

    void onPlaceChanged(int placeId);

    boolean hasValidData();

    void onStart();

    void onStop();

    void onDestroy();
}
