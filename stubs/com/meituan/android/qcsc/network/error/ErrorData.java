// Stand-in for the ride network library's error data: what the server tells with an error (its
// message to show, the order concerned, the rider's orders still under way, the time window of a
// risk wait, the client it came from).
package com.meituan.android.qcsc.network.error;

import com.meituan.android.qcsc.business.order.model.order.UnderwayOrder;

import java.util.List;

public class ErrorData {
    public ErrorMsg errorMsg;
    public ErrorBody errorBody;
    public String orderId;
    public List<UnderwayOrder> unFinishedOrders;
    public long endMillisecond;
    public long serverMillisecond;
}
