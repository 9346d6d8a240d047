/*
 * Presenter lifecycle: attach the card first; stop also drops it.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo;

/**
 * The driver card's presenter.
 */
public interface ContentChangeListener {
    void attachView(MaxLinesWatcher view);

    void start();

    void stop();
}
