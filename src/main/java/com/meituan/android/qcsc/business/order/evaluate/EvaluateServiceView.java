package com.meituan.android.qcsc.business.order.evaluate;

import com.meituan.android.qcsc.business.operation.unit.evaluate.EvaluateOperationUnit;
import com.meituan.android.qcsc.business.order.model.evaluate.CommentTag;

import java.util.List;

/**
 * The rating part of the evaluation screen: the stars or the service message after a rating.
 */
public interface EvaluateServiceView {
    void setLineVisible(boolean isStar);

    void showServiceMessage(String service);

    EvaluateOperationUnit getOperationUnit();

    List<CommentTag> getEvaluateTags();
}
