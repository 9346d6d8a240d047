package com.meituan.android.qcsc.business.transaction.driverinfo;

/**
 * The driver card's presenter: the card is told of the order's driver by the page that shows it,
 * so the presenter only holds the card while it is started.
 */
public class DriverInfoPresenter implements ContentChangeListener {
    public MaxLinesWatcher view;
    public boolean started;

    @Override
    public void attachView(MaxLinesWatcher view) {
        this.view = view;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
        view = null;
    }
}
