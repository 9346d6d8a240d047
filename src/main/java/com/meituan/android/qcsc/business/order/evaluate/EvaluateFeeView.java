package com.meituan.android.qcsc.business.order.evaluate;

import com.meituan.android.qcsc.business.order.model.order.OrderComment;

/**
 * The fee part of the evaluation screen: the order whose bill it shows.
 */
public interface EvaluateFeeView {
    OrderComment getCurrentOrder();
}
