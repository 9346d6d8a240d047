/*
 * Calls the cancel handler singleton directly with hand-made hosts and checks which activity it
 * starts and which states it sets. Before the call, the order is placed in the OrderManager
 * singleton with a wait-pay status and reserve type 3. The anonymous StateEvent and Host2 both add
 * any state given to them to one shared list, so a change made through either path is recorded.
 * The @After method resets both singletons so later tests start without this order.
 */
package com.meituan.android.qcsc.business.transaction.cancelorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.BaseTripFragment.Host2;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCancelInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.util.UrlFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A cancel that the ride page reports: the order's pay status and reserve type decide whether its
 * bill opens and which page follows.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelledHandlerTest {

    @After
    public void reset() {
        // Both singletons keep their state across tests in the same process; without these resets,
        // order id 7 would carry into the next test.
        OrderCancelledHandler.getInstance().reset();
        OrderManager.getInstance().clear();
    }

    @Test
    public void aUserCancelOfAReservedOrderAwaitingPayOpensItsBillAndTheReservePage() {
        // A plain FragmentActivity serves as the host activity; its shadow records the activity
        // that the handler starts.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderBaseInfo order = new OrderBaseInfo();
        order.payStatus = OrderStatus.WAIT_PAY.getCode();
        // WAIT_PAY together with reserve type 3 is the case under test, and it is expected to open
        // the bill and then move to RESERVE.
        order.reserveType = 3;
        OrderManager.getInstance().setOrderId("7");
        OrderManager.getInstance().setOrder(order);
        List<Object> states = new ArrayList<>();
        // The event and the host both report DRIVING as the current state. Their setters share the
        // states list, so the final assertion sees a change from either one and also catches any
        // extra change.
        StateEvent event = new StateEvent() {
            public Fragment getCurrentFragment() {
                return null;
            }

            public Object getState() {
                return OrderState.DRIVING;
            }

            public void changeState(Object state) {
                states.add(state);
            }

            public void addListener(StateListener listener) {
            }

            public void removeListener(StateListener listener) {
            }
        };
        Host2 host = new Host2() {
            public FragmentActivity getActivity() {
                return page;
            }

            public OrderState getState() {
                return OrderState.DRIVING;
            }

            public void setState(OrderState state) {
                states.add(state);
            }

            public StateEvent getStateEvent() {
                return event;
            }
        };

        // Of the arguments, only the source, USER_CANCEL's code, is chosen for this case; the
        // others are empty values.
        OrderCancelledHandler.getInstance().handleOrderCancelled(host, new OrderCancelInfo(), null, 0, "", CancelSource.USER_CANCEL.code);

        // The expected bill is the pay page URL that UrlFactory builds for order 7 with false,
        // compared with the started intent's data string.
        assertEquals(UrlFactory.payPage.build("7", false), shadowOf(page).getNextStartedActivity().getData().toString());
        // Exactly one state change, to RESERVE, must happen; an extra or different change through
        // either recorder fails here.
        assertEquals(Collections.singletonList(OrderState.RESERVE), states);
    }
}
