/*
 * Fetches and posts host review data over the app-wide Retrofit instance. Each method creates a
 * service interface and applies the view's transformer, then one of the presenter's transformers.
 * It materializes the result so that errors arrive as Notification items instead of ending the
 * stream, and shares the stream so that several subscribers can attach to one result. Publishing
 * uses the presenter's load transformer, while the two reads use its bind transformer.
 */
package com.meituan.phoenix.host.review.publish;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.ReviewService;
import com.meituan.android.phoenix.model.review.bean.ScoreItemModelsBean;
import com.meituan.phoenix.host.order.service.HostOrderService;
import com.meituan.phoenix.host.review.publish.bean.PostCommentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.List;

import rx.Notification;
import rx.Observable;

public class RemoteReviewDataSource implements PublishReviewService {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishReviewView view;
    public Retrofit retrofit;
    public PublishReviewPresenter presenter;

    public RemoteReviewDataSource(PublishReviewView view, PublishReviewPresenter presenter) {
        Object[] objArr = {view, presenter};
        ChangeQuickRedirect changeQuickRedirect = RemoteReviewDataSource.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15746606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15746606);
            return;
        }
        // Taken once from PhoenixAtom.peekInstance(); the view and presenter kept alongside it
        // supply the transformers and context for every call.
        this.retrofit = PhoenixAtom.peekInstance().getRetrofit();
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public Observable<Notification<Object>> publishComment(String orderId, String content, int rating, List<PostCommentParams.SubScoreListBean> subScores) {
        Object[] objArr = {orderId, content, Integer.valueOf(rating), subScores};
        ChangeQuickRedirect changeQuickRedirect = RemoteReviewDataSource.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11108540)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11108540);
        }
        PostCommentParams postCommentParams = new PostCommentParams();
        postCommentParams.setOrderId(orderId);
        postCommentParams.setBody(content);
        // The total score sent is ten times the rating, e.g. 4 becomes 40 and 0 stays 0.
        postCommentParams.setTotalScore(rating * 10);
        postCommentParams.setSubScoreList(subScores);
        // Order matters: view transformer, then load transformer, then materialize, so an error
        // from the request or the transformers becomes an error notification. share() lets the
        // presenter attach separate success and error subscribers.
        return this.retrofit.create(MigrateOrderService.class).postHostComment(postCommentParams).compose(this.view.getTransformer()).compose(this.presenter.getLoadTransformer(this.view.getContext4())).materialize().share();
    }

    @Override
    public Observable<Notification<List<ScoreItemModelsBean>>> getHostCommentScoreItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RemoteReviewDataSource.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4230861)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4230861);
        }
        // Same chain as publishComment but with the bind transformer; the presenter keeps only the
        // onNext notifications.
        return this.retrofit.create(ReviewService.class).getHostCommentScoreItems().compose(this.view.getTransformer()).compose(this.presenter.getBindTransformer(this.view.getContext4())).materialize().share();
    }

    @Override
    public Observable<Notification<HostOrderDetailBean>> getHostOrderDetailInfo(String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = RemoteReviewDataSource.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 386115)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 386115);
        }
        // Same chain as the score items request, keyed by the given order id.
        return this.retrofit.create(HostOrderService.class).getHostOrderDetailInfo(orderId).compose(this.view.getTransformer()).compose(this.presenter.getBindTransformer(this.view.getContext4())).materialize().share();
    }
}
