/*
 * Data calls for the review screen. Each result is wrapped in an RxJava Notification, so success,
 * error and completion arrive as items rather than ending the stream. publishComment takes the
 * overall score and the per-item sub scores for one order and guest.
 */
package com.meituan.phoenix.host.review.publish;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.bean.ScoreItemModelsBean;
import com.meituan.phoenix.host.review.publish.bean.PostCommentParams;

import java.util.List;

import rx.Notification;
import rx.Observable;

public interface PublishReviewService {

    //获取订单基本信息
    Observable<Notification<HostOrderDetailBean>> getHostOrderDetailInfo(String hostOrderId);

    //获取房东评价房客的评分项列表
    Observable<Notification<List<ScoreItemModelsBean>>> getHostCommentScoreItems();

    //提交评价
    Observable<Notification<Object>> publishComment(String orderId, String guestId, int hostReview, List<PostCommentParams.SubScoreListBean> subScoreList);
}
