// Stand-in for the ride module's order state machine (its package is in no file): moves the home
// screen's page navigation to a state.
package com.meituan.android.qcsc.business.mainprocess.state;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;

public final class StateController {
    private StateController() {
    }

    public static void changeState(StateEvent event, OrderState state) {
        if (event != null) {
            event.changeState(state);
        }
    }

    /** The same move, made when an order event (such as a cancel) ends the current state. */
    public static void switchState(StateEvent event, OrderState state) {
        changeState(event, state);
    }
}
