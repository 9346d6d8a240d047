// Stand-in for the ride module's order state machine (its package is in no file): the states that
// links and order events lead to; the order or place they carry is kept by OrderManager.
package com.meituan.android.qcsc.business.mainprocess.state;

import com.meituan.android.qcsc.business.model.location.PoiJumpInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.OrderManager;

public final class OrderStateMapper {
    private OrderStateMapper() {
    }

    /** The page of an order's status (an OrderStatus code): a paid, cancelled or unknown order has none. */
    public static OrderState map(int orderStatus) {
        OrderStatus status = OrderStatus.of(orderStatus);
        if (status == OrderStatus.SEARCHING) {
            return OrderState.SEARCH;
        } else if (status == OrderStatus.WAIT_DRIVER) {
            return OrderState.WAIT;
        } else if (status == OrderStatus.DRIVING) {
            return OrderState.DRIVING;
        } else if (status == OrderStatus.WAIT_PAY) {
            return OrderState.PAY;
        }
        return OrderState.IDLE;
    }

    public static OrderState createIdleState() {
        return OrderState.IDLE;
    }

    public static OrderState getDefaultState() {
        return createDefaultPageState();
    }

    public static OrderState createDefaultPageState() {
        return OrderState.IDLE;
    }

    /** A reserved ride's page (page and reserve type as the server gives them). */
    public static OrderState createReserveState(int page, int reserveType) {
        return OrderState.RESERVE;
    }

    public static OrderState toPayState(String orderId) {
        OrderManager.getInstance().setOrderId(orderId);
        OrderManager.getInstance().setAutoPay(false);
        return OrderState.PAY;
    }

    public static OrderState toAutoPayState(String orderId) {
        OrderManager.getInstance().setOrderId(orderId);
        OrderManager.getInstance().setAutoPay(true);
        return OrderState.PAY;
    }

    public static OrderState toPoiState(PoiJumpInfo poi) {
        OrderManager.getInstance().setPoi(poi);
        return OrderState.POI;
    }

    /** The pay page of an order (autoPay: paid without the rider's step). */
    public static OrderState createPayState(String orderId, boolean autoPay) {
        return autoPay ? toAutoPayState(orderId) : toPayState(orderId);
    }

    /** Back on the home page after a cancel (the notice of a multiple cancel is the server's to give). */
    public static OrderState createCancelledState(int hasMultipleCancel, String title, String content, String submitted,
            String orderId) {
        return OrderState.IDLE;
    }
}
