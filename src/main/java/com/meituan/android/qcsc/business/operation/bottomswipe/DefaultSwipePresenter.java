package com.meituan.android.qcsc.business.operation.bottomswipe;

/**
 * The operations of the bottom panel's place, while its view is started. The ride server serves
 * no operations for a place, so none is shown and the panel gives no height to them.
 */
public class DefaultSwipePresenter implements OperationSwipePresenter {
    public OperationSwipeView view;
    public int placeId = -1;
    public boolean started;

    @Override
    public void attachView(OperationSwipeView view) {
        this.view = view;
    }

    @Override
    public void onPlaceChanged(int placeId) {
        this.placeId = placeId;
    }

    @Override
    public boolean hasValidData() {
        return false;
    }

    @Override
    public void onStart() {
        started = true;
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDestroy() {
        started = false;
        view = null;
    }
}
