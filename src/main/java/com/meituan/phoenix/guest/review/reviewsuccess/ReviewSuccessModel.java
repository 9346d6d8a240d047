/*
 * Provides network calls for the review-success screen, using a Retrofit instance read from
 * PhoenixAtom when the model is constructed. fetchOrderComment builds the order-comment request
 * and passes it through the screen's transformer and then the request helper's transformer.
 * PublishReviewService declares a POST endpoint whose body is a string map.
 */
package com.meituan.phoenix.guest.review.reviewsuccess;

import android.content.Context;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.guest.journey.detail.review.OrderCommentBean;
import com.meituan.phoenix.guest.journey.detail.review.OrderReviewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

public class ReviewSuccessModel {
    public static ChangeQuickRedirect patchRedirect;
    Retrofit retrofit;

    public ReviewSuccessModel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9fa5f42e1291f07d1aff108982033523", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9fa5f42e1291f07d1aff108982033523", new Class[]{Context.class}, void.class);
        } else {
            // Retrofit is read once here and reused for every service this model creates.
            this.retrofit = PhoenixAtom.peekInstance().getRetrofit();
        }
    }

    public final rx.Observable<rx.Notification<OrderCommentBean>> fetchOrderComment(long orderId, ReviewSuccessActivity view, ReviewSuccessRequestHelper requestHelper) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), view, requestHelper}, this, patchRedirect, false, "4a48c0c4b188b121903ca815934f797b", 4611686018427387904L, new Class[]{Long.TYPE, ReviewSuccessActivity.class, ReviewSuccessRequestHelper.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), view, requestHelper}, this, patchRedirect, false, "4a48c0c4b188b121903ca815934f797b", new Class[]{Long.TYPE, ReviewSuccessActivity.class, ReviewSuccessRequestHelper.class}, rx.Observable.class);
        }
        // The view's transformer is applied before the request helper's. materialize wraps each
        // item, error and completion in a Notification, so errors reach subscribers as values
        // rather than ending the stream. share lets subscribers that attach while the request runs
        // reuse one request instead of sending it again.
        return this.retrofit.create(OrderReviewService.class).getOrderComment(orderId).compose(view.<OrderCommentBean>getTransformer()).compose(requestHelper.<OrderCommentBean>requestTransformer(view)).materialize().share();
    }

    public interface PublishReviewService {
        /**
         * The map is sent as the request body through Retrofit's configured converter.
         */
        @POST("/ugc/api/v1/hint/send")
        rx.Observable<Object> postCommentRemind(@Body HashMap<String, String> hashMap);
    }
}
