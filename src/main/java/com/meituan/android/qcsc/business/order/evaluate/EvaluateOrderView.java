package com.meituan.android.qcsc.business.order.evaluate;

import com.meituan.android.qcsc.business.order.model.order.OrderComment;

/**
 * The evaluated order on the evaluation screen.
 */
public interface EvaluateOrderView {
    OrderComment getOrder();

    void showOrder(OrderComment order);
}
