/*
 * Wraps the shared Retrofit instance to reach the review endpoints. It declares a POST service
 * that sends a string-map body, and loads an order's comment through OrderReviewService.
 */
package com.meituan.phoenix.review.reviewsuccess;

import android.content.Context;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.journey.detail.review.OrderCommentBean;
import com.meituan.phoenix.journey.detail.review.OrderReviewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

public final class ReviewSuccessModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    Retrofit retrofit;

    public interface PublishReviewService {
        @POST("/ugc/api/v1/hint/send")
        rx.Observable<Object> postCommentRemind(@Body HashMap<String, String> hashMap);
    }

    public ReviewSuccessModel(Context context) {
        // The Retrofit instance comes from the application component rather than being built here,
        // so it shares that instance's configuration.
        this.retrofit = PhoenixApplication.from(context).component.getRetrofit();
    }

    // Loads the comment of the order, tied to the activity's lifecycle and loading state.
    public final rx.Observable<rx.Notification<OrderCommentBean>> loadOrderComment(long orderId, ReviewSuccessActivity activity, ReviewSuccessPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), activity, presenter}, this, changeQuickRedirect, false, 30929, new Class[]{Long.TYPE, ReviewSuccessActivity.class, ReviewSuccessPresenter.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), activity, presenter}, this, changeQuickRedirect, false, 30929, new Class[]{Long.TYPE, ReviewSuccessActivity.class, ReviewSuccessPresenter.class}, rx.Observable.class);
        }
        // The lifecycle transformer is applied before the presenter's progress transformer, and
        // then f() and h() are applied in that order to produce the Notification stream.
        return this.retrofit.create(OrderReviewService.class).getOrderComment(orderId).a(activity.lifecycleTransformer()).a(presenter.progressTransformer(activity.getActivityContext())).f().h();
    }
}
