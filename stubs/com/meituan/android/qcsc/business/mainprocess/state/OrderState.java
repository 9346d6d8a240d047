// Stand-in for the ride module's order state machine (its package is in no file): the pages of the
// order's course that the home screen shows. The order they concern is OrderManager's.
package com.meituan.android.qcsc.business.mainprocess.state;

public enum OrderState {
    /** The home page: no order, a new one may be placed. */
    IDLE,
    MENU,
    POI,
    /** The order is placed; a driver is being searched for. */
    SEARCH,
    WAIT,
    DRIVING,
    PAY,
    RESERVE
}
