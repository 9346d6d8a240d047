package com.meituan.android.qcsc.bizcommon.bizinterface;

import android.support.v4.app.Fragment;

/**
 * The home screen's page navigation: the page shown, the order state it follows, and those who
 * listen to the state.
 */
public interface StateEvent {
    Fragment getCurrentFragment();

    Object getState();

    void changeState(Object state);

    void addListener(StateListener listener);

    void removeListener(StateListener listener);

    interface StateListener {
        void onStateChanged(Object state);
    }
}
