/*
 * Declares the HTTP endpoints of the chat screens as one interface. Each method maps an annotated
 * path to a call that returns an RxJava Observable. The nested serializable beans are the typed
 * responses of the sensitive-word, order-status and auto-reply queries. Request bodies are plain
 * HashMaps, so the key names live at the call sites. The three info queries also take a
 * CacheOrigin through @Origin, which lets the caller choose the cache origin per request.
 */
package com.meituan.android.phoenix.imui.api;

import com.meituan.android.phoenix.imui.bean.UserPair;
import com.meituan.android.phoenix.imui.conversation.plugin.checkinguide.CheckInGuideItemBean;
import com.meituan.android.phoenix.imui.bean.phoenix.CommonFaqBean;
import com.meituan.android.phoenix.imui.bean.phoenix.ConversationBlockBean;
import com.meituan.android.phoenix.imui.bean.phoenix.ConversationForbiddenBean;
import com.meituan.android.phoenix.imui.bean.phoenix.HostImHouseProductBean;
import com.meituan.android.phoenix.imui.bean.phoenix.HostImHouseProductServerResult;
import com.meituan.android.phoenix.imui.bean.phoenix.OrderPairBean;
import com.meituan.android.phoenix.model.im.bizBean.GroupInfoServerResult;
import com.meituan.android.phoenix.model.im.bizBean.PubKFInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 包含与服务端交互的多个场景
 */
public interface MessagesService {

    /**
     * Response of querySensitiveWordsV2: a list of regex strings and a list of words, plus
     * wrapText, carried as one object.
     */
    @NoProguard
    class SensitiveBean implements Serializable {
        public List<String> commonRegexList;
        public List<String> wordList;
        public String wrapText;
    }

    /**
     * One element of the list returned by queryOrderStatus, pairing the int k with the string v.
     */
    @NoProguard
    class OrderStatusBean implements Serializable {
        public int k;
        public String v;


    }

    /**
     * Innermost level of the auto-reply tree: one question with its answer.
     */
    @NoProguard
    class AutoReplyItemQABean implements Serializable {
        public String question;
        public String answer;
    }

    /**
     * Middle level of the auto-reply tree: a group with a numeric code and a name, holding its
     * questions.
     */
    @NoProguard
    class AutoReplyItemBean implements Serializable {
        public int code;
        public String name;
        public List<AutoReplyItemQABean> questions;
    }

    /**
     * Top level returned by queryAutoReplyQA; list holds the groups, and each group holds its
     * question and answer pairs.
     */
    @NoProguard
    class AutoReplyBean implements Serializable {
        public List<AutoReplyItemBean> list;
    }

    /**
     * The body maps each key to a list of numeric ids, so one call can resolve many users; the
     * reply is a list of user beans.
     */
    @POST("/msg/api/v1/im/common/userinfo/query")
    Observable<List<UserInfoBean>> queryUserInfo(@Body HashMap<String, ArrayList<Long>> paramsHashMap, @Origin CacheOrigin requestMeta);

    @POST("/msg/api/v1/im/group/baseinfo/query")
    Observable<GroupInfoServerResult> queryGroupInfo(@Body HashMap<String, ArrayList<Long>> paramsHashMap, @Origin CacheOrigin requestMeta);

    @POST("user/api/v1/im/pubinfo/unifyQuery")
    Observable<ArrayList<PubKFInfoBean>> queryPubKFInfo(@Body HashMap<String, ArrayList<Long>> paramsHashMap, @Origin CacheOrigin requestMeta);

    /**
     * Unlike the batch queries above, these bodies map each key to a single Long value.
     */
    @POST("/user/api/v1/im/forbidden/query")
    Observable<ConversationForbiddenBean> queryForbidden(@Body HashMap<String, Long> paramsHashMap);

    @POST("/user/api/v1/user/im/block/query")
    Observable<ConversationBlockBean> queryBlockStatus(@Body HashMap<String, Long> paramsHashMap);

    @GET("/user/api/v1/user/appealReason/list")
    Observable<ArrayList<String>> queryComplaintReason();

    /**
     * The reply is typed as Object, so callers learn only whether the call succeeded or failed,
     * not a parsed result.
     */
    @POST("/user/api/v1/user/appeal")
    Observable<Object> complain(@Body HashMap<String, Object> paramsHashMap);

    /**
     * Older form returning a flat list of words; querySensitiveWordsV2 below returns the
     * structured SensitiveBean instead.
     */
    @GET("/user/api/v1/im/sensitiveWords/query")
    Observable<ArrayList<String>> querySensitiveWords();

    /**
     * The productId value is placed into the {productId} segment of the path rather than sent in a
     * body.
     */
    @GET("/user/api/v1/im/autoreply/query/{productId}")
    Observable<AutoReplyBean> queryAutoReplyQA(@Path("productId") long productId);

    /** The check-in guides of a listing (title and link each; the last one links all of them). */
    @GET("/user/api/v1/im/checkinGuide/query/{productId}")
    Observable<List<CheckInGuideItemBean>> queryCheckInGuideUrl(@Path("productId") long productId);

    @GET("/user/api/v1/im/sensitiveWords")
    Observable<SensitiveBean> querySensitiveWordsV2();

    @GET("/user/api/v1/im/orderStatus/queryAll")
    Observable<List<OrderStatusBean>> queryOrderStatus();

    /**
     * The orderId is placed into the path; the card data comes back untyped as Object.
     */
    @GET("/order/api/v1/orderSearch/checkinGuideCardInfo/{orderId}")
    Observable<Object> checkinGuideCardInfo(@Path("orderId") long orderId);

    @POST("/msg/api/v1/im/common/b2mProduct/query")
    Observable<HostImHouseProductServerResult> queryB2MProducList(@Body HashMap<String, String> body);

    @POST("/user/api/v1/im/sensitiveSentence/update")
    Observable<Object> reportSensitiveSentence(@Body HashMap<String, Object> body);

    /**
     * The body carries UserPair objects, each holding guest uid, host uid and host public-account
     * id, and the reply is a list of OrderPairBean.
     */
    @POST("/user/api/v1/im/order/query")
    Observable<ArrayList<OrderPairBean>> queryOrder(@Body HashMap<String, ArrayList<UserPair>> body);

    @POST("/user/api/v1/im/product/query")
    Observable<ArrayList<HostImHouseProductBean>> queryProductAvailable(@Body HashMap<String, String> body);

    @POST("/user/api/v1/im/counsel/update")
    Observable<Object> updateCounsel(@Body HashMap<String, String> body);

    @POST("/user/api/v1/im/hostDecline/feedback")
    Observable<Object> orderRejectFeedback(@Body HashMap<String, Object> body);

    /**
     * Create and update both return the stored CommonFaqBean, while delete takes a list of string
     * ids and returns an untyped reply.
     */
    @POST("/user/api/v1/im/faq/create")
    Observable<CommonFaqBean> createCommonFaq(@Body HashMap<String, String> body);

    @POST("/user/api/v1/im/faq/delete")
    Observable<Object> deleteCommonFaq(@Body HashMap<String, ArrayList<String>> body);

    @POST("/user/api/v1/im/faq/update")
    Observable<CommonFaqBean> updateCommonFaq(@Body HashMap<String, String> body);

    @GET("/user/api/v1/im/faq/query")
    Observable<List<CommonFaqBean>> queryCommonFaq();


}
