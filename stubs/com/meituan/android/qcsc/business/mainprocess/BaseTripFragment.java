// Stand-in for the ride module's main process (its package is in no file): a page of the order's
// course and the host (the main process) that it asks for its screen and moves to another state.
package com.meituan.android.qcsc.business.mainprocess;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;

public class BaseTripFragment extends Fragment {

    public interface Host2 {
        FragmentActivity getActivity();

        OrderState getState();

        void setState(OrderState state);

        StateEvent getStateEvent();
    }
}
