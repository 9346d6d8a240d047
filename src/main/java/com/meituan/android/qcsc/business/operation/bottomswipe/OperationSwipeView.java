package com.meituan.android.qcsc.business.operation.bottomswipe;

/**
 * The operation cards under a page's bottom swipe panel, as the page and the presenter see them.
 */
public interface OperationSwipeView {
    boolean isExposed();

    void disableExpose();

    int getOperationExposeHeight();

    void onStart();

    void onStop();

    void onDestroy();
}
