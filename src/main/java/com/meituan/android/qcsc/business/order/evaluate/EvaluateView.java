package com.meituan.android.qcsc.business.order.evaluate;

import com.meituan.android.qcsc.business.order.model.evaluate.SendCommentResult;

/**
 * The evaluation screen as its presenter sees it: the rating sent, and the bottom panel's move.
 */
public interface EvaluateView {
    void refreshEvaluate();

    void showEvaluate(SendCommentResult sendCommentResult);

    void animateBottomPanel(boolean isPrepareEvaluate);
}
