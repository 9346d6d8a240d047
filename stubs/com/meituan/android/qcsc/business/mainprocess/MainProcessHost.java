// Stand-in for the ride module's main process (its package is in no file): the home screen as the
// main process sees it.
package com.meituan.android.qcsc.business.mainprocess;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.base.BaseActivity2;
import com.meituan.qcs.android.map.QcsMapView;
import com.meituan.qcs.android.map.interfaces.QcsMap;

public interface MainProcessHost {
    MainProcessManager getMainProcess();

    StateEvent getFragmentSwitcher();

    BaseActivity2 asBaseActivity();

    QcsMap getMap();

    QcsMapView getMapView();
}
