/*
 * Drives the evaluation screen. loadData takes an Observable stored under PRELOAD_KEY or starts a
 * new request, then puts the answer on the activity and shows it. showOrder either locks the stars
 * as rated or lets each star change call sendComment. sendComment runs at most one send at a time,
 * and a failed send lets the rider try again. onStart reloads only when there is no order and no
 * load in flight, and stop unsubscribes from both requests.
 */
package com.meituan.android.qcsc.business.order.evaluate;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.basebizmodule.security.privacy.PrivacyInfo;
import com.meituan.android.qcsc.business.order.api.IEvaluate;
import com.meituan.android.qcsc.business.order.model.evaluate.SendCommentResult;
import com.meituan.android.qcsc.business.order.model.order.OrderComment;
import com.meituan.android.qcsc.business.preload.PreloadManager;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.UrlFactory;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The evaluation of an order: its rating and fee from the ride server (asked for while the screen
 * opens), the rider's stars sent once (a rated order shows its stars and the thanks), and the
 * order's bill and detail pages.
 */
public class EvaluatePresenterImpl implements EvaluatePresenter {
    /**
     * A value stored under this key is used by loadData only if it is an Observable; anything else
     * is ignored and a new request is made.
     */
    public static final String PRELOAD_KEY = "evaluate_presenter";
    public final EvaluateActivity activity;
    public EvaluateView view;
    public String orderId;
    public Subscription loadSubscription;
    public Subscription sendSubscription;

    public EvaluatePresenterImpl(EvaluateActivity activity) {
        this.activity = activity;
    }

    /** Asks for the order's rating now; the screen takes the answer when it opens. */
    public static Observable<OrderComment> preload(String orderId) {
        // cache() with an immediate subscription starts the request at once and replays its
        // answer, so loadData still gets it if it subscribes after the answer came.
        Observable<OrderComment> request = Api.getIns().get(IEvaluate.class).getOrderComment(orderId)
                .subscribeOn(Schedulers.io()).cache();
        request.subscribe(new SubscriberAdapter<OrderComment>());
        return request;
    }

    @Override
    public void attachView(EvaluateView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadData(String orderId, int pageFrom, String token) {
        this.orderId = orderId;
        Object preloaded = PreloadManager.getInstance().take(PRELOAD_KEY);
        Observable<OrderComment> request = preloaded instanceof Observable ? (Observable<OrderComment>) preloaded : preload(orderId);
        activity.loadingView.show();
        // Drops any earlier load so only the latest answer reaches the screen.
        unsubscribe(loadSubscription);
        loadSubscription = request.observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberAdapter<OrderComment>() {
            @Override
            public void onNext(OrderComment order) {
                activity.loadingView.hide();
                activity.order = order;
                activity.showOrder(order);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading view shows the failure text as its empty state, and
                // activity.order stays unchanged.
                activity.loadingView.setEmpty(activity.getString(R.string.qcsc_evaluate_load_failed));
            }
        });
    }

    @Override
    public void refreshEvaluate() {
        // Reloads the last order id through loadData, using a stored preload if one is still
        // there, otherwise a new request.
        loadData(orderId, 0, null);
    }

    @Override
    public void showOrder(OrderComment order) {
        if (order == null) {
            return;
        }
        activity.feeText.setText(order.fee);
        // A star count above 0 means the order is rated; at 0 the bar stays clickable and each
        // change sends that rating.
        if (order.star > 0) {
            showRated(order.star);
            return;
        }
        activity.ratingBar.setAllowClick(true);
        activity.ratingBar.setOnRatingChangeListener(rating -> sendComment(rating));
    }

    public final void showRated(int star) {
        // Removes the listener first, so setting the stars here cannot reach sendComment again.
        activity.ratingBar.setOnRatingChangeListener(null);
        activity.ratingBar.setRating(star, false);
        activity.ratingBar.setAllowClick(false);
        activity.start_text.setText(activity.getString(R.string.qcsc_evaluate_stars, star));
        activity.serviceText.setText(R.string.qcsc_evaluate_thanks);
    }

    /** The rider's stars for the order, sent once. */
    public final void sendComment(final int star) {
        // While sendSubscription is set, a send is in flight or has succeeded, so further ratings
        // are ignored; with no order id nothing is sent.
        if (sendSubscription != null || TextUtils.isEmpty(orderId)) {
            return;
        }
        activity.ratingBar.setAllowClick(false);
        // The driver id is sent as an empty string while the driver card has no driver info.
        String driverId = activity.driverInfoFragment.driverInfo == null ? "" : String.valueOf(activity.driverInfoFragment.driverInfo.driverId);
        sendSubscription = Api.getIns().get(IEvaluate.class).sendComment(star, orderId, driverId, 0, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<SendCommentResult>() {
                    @Override
                    public void onNext(SendCommentResult result) {
                        // Keeps the star on the stored order, so showing that order later takes
                        // the rated branch.
                        if (activity.order != null) {
                            activity.order.star = star;
                        }
                        showRated(star);
                        activity.showEvaluate(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the subscription lets the guard in sendComment pass again, and
                        // unlocking the bar lets the rider rate once more.
                        sendSubscription = null;
                        activity.ratingBar.setAllowClick(true);
                    }
                });
    }

    @Override
    public void showEvaluate(SendCommentResult result) {
        view.animateBottomPanel(false);
    }

    /** The driver card's privacy actions concern a live trip; an evaluated one has none. */
    @Override
    public void onPrivacyAction(PrivacyInfo privacyInfo) {
    }

    @Override
    public void ensureData() {
        // For example, stop unsubscribes a load that has not finished, so isUnsubscribed is true
        // and the next onStart loads again; once an order is stored, no reload happens.
        if (activity.order == null && (loadSubscription == null || loadSubscription.isUnsubscribed())) {
            refreshEvaluate();
        }
    }

    @Override
    public void makeBill() {
        NavigationUtils.openUrl(activity, UrlFactory.payPage.build(orderId, false));
    }

    /** The rating row opens (the stars take the place of the line). */
    @Override
    public void onEvaluateClick() {
        activity.starContainer.setVisibility(View.VISIBLE);
        activity.setLineVisible(true);
    }

    @Override
    public void showDetail() {
        NavigationUtils.openUrl(activity, UrlFactory.orderPage.build(orderId, false));
    }

    @Override
    public void onStart() {
        ensureData();
    }

    @Override
    public void stop() {
        // After this, answers from either request no longer reach the activity.
        unsubscribe(loadSubscription);
        unsubscribe(sendSubscription);
    }

    /**
     * Accepts null, for a request that never started.
     */
    static void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
