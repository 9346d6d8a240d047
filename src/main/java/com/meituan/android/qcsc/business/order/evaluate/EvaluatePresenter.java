/*
 * Contract between the evaluation screen and its presenter: attach the view, load and refresh the
 * order's rating, send and show a rating, open bill and detail pages, and follow the screen's
 * start and stop.
 */
package com.meituan.android.qcsc.business.order.evaluate;

import com.meituan.android.qcsc.business.basebizmodule.security.privacy.PrivacyInfo;
import com.meituan.android.qcsc.business.order.model.evaluate.SendCommentResult;
import com.meituan.android.qcsc.business.order.model.order.OrderComment;

/**
 * What the evaluation screen asks of its presenter.
 */
public interface EvaluatePresenter {
    void attachView(EvaluateView view);

    void loadData(String orderId, int pageFrom, String token);

    void refreshEvaluate();

    void showEvaluate(SendCommentResult result);

    void onPrivacyAction(PrivacyInfo privacyInfo);

    void showOrder(OrderComment order);

    void ensureData();

    void makeBill();

    void onEvaluateClick();

    void showDetail();

    /**
     * The screen calls this on start so missing data is loaded again.
     */
    void onStart();

    void stop();
}
