package com.meituan.android.qcsc.business.basebizmodule.security.emergency;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.business.model.emergency.EmergencyHelpInfoModel;

/**
 * The emergency help screen as its presenter sees it: the order's help info, the rider's place
 * (loading, then its text), and the presenter's state handed back.
 */
public interface EmergencyHelpView {
    FragmentActivity getActivity();

    void onHelpInfoLoaded(EmergencyHelpInfoModel result);

    void showLocationLoading();

    void showLocation(String location);

    void onStateChanged(int state);
}
