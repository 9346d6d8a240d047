/*
 * Declares the instant-messaging HTTP endpoints as Retrofit-style methods that each return an rx
 * Observable of the parsed response, along with two serializable models used with them. Each POST
 * method sends its map argument as the request body, while every GET method here takes no
 * argument. UserPair holds the guest and host IDs of one conversation and turns them into a string
 * key in either order. OrderStatusBean is the element type of the order-status list.
 */
package com.meituan.phoenix.messages.services;

import com.meituan.phoenix.messages.entities.CommonFaqBean;
import com.meituan.phoenix.messages.entities.HostImHouseProductBean;
import com.meituan.phoenix.messages.entities.OrderPairBean;
import com.meituan.phoenix.messages.entities.PairKey;
import com.meituan.phoenix.messages.entities.PubInfoBean;
import com.meituan.phoenix.messages.entities.UserInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface MessagesService {
    /**
     * Model类封装：用户会话对
     */
    @NoProguard
    class UserPair implements Serializable, PairKey {
        /**
         * Static, so all UserPair instances share it, and Java serialization skips it along with
         * the pair's IDs.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
	    private long guestDxUid;
        private long hostDxUid;

        public UserPair(long guestDxUid, long hostDxUid) {
            this.guestDxUid = guestDxUid;
            this.hostDxUid = hostDxUid;
        }

        /**
         * Leaves both IDs at their default of 0.
         */
        public UserPair() {
        }

        /**
         * Joins the two IDs with a hyphen, guest first by default or host first when reverse is
         * true. With guest 12 and host 34 it returns "12-34", or "34-12" when reversed. The method
         * is final, so subclasses cannot change the key format.
         */
        @Override
        public final String buildKey(boolean reverse) {
            // When a redirect is installed in changeQuickRedirect for this method, PatchProxy runs
            // it and its string is returned instead of the local key. The boolean is boxed as a
            // Byte of 1 or 0 for that call.
            if (PatchProxy.isSupport(new Object[]{new Byte(reverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24114, new Class[]{boolean.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Byte(reverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24114, new Class[]{boolean.class}, String.class);
            }
            return reverse ? hostDxUid + "-" + guestDxUid : guestDxUid + "-" + hostDxUid;
        }
    }

    /**
     * Model类封装：订单状态
     */
    @NoProguard
    class OrderStatusBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int k;
        private String v;
    }

    /**
     * 根据会话对列表，获取对应的订单列表
     */
    @POST("/user/api/v1/im/order/query")
    Observable<ArrayList<OrderPairBean>> queryOrder(@Body HashMap<String, ArrayList<UserPair>> list);

    /**
     * 校验是否有可售房源
     */
    @POST("/user/api/v1/im/product/query")
    Observable<ArrayList<HostImHouseProductBean>> queryProductAvailable(@Body HashMap<String, String> request);

    /**
     * 根据用户id列表，获取对应的用户基本信息
     */
    @POST("/user/api/v1/im/userinfo/query")
    Observable<List<UserInfoBean>> queryUserInfo(@Body HashMap<String, ArrayList<Long>> list);

    /**
     * 获取常用语
     */
    @GET("/user/api/v1/im/faq/query")
    Observable<List<CommonFaqBean>> queryCommonFaq();

    /**
     * 创建常用语
     */
    @POST("/user/api/v1/im/faq/create")
    Observable<CommonFaqBean> createCommonFaq(@Body HashMap<String, String> request);

    /**
     * 更新常用语
     */
    @POST("/user/api/v1/im/faq/update")
    Observable<CommonFaqBean> updateCommonFaq(@Body HashMap<String, String> request);

    /**
     * 删除常用语
     */
    @POST("/user/api/v1/im/faq/delete")
    Observable<Object> deleteCommonFaq(@Body HashMap<String, ArrayList<String>> request);

    /**
     * 更新咨询
     */
    @POST("/user/api/v1/im/counsel/update")
    Observable<Object> updateCounsel(@Body HashMap<String, String> request);

    /**
     * 获得敏感词列表
     */
    @GET("/user/api/v1/im/sensitiveWords/query")
    Observable<ArrayList<String>> querySensitiveWords();

    /**
     * 敏感词屏蔽上报
     */
    @POST("/user/api/v1/im/sensitiveSentence/update")
    Observable<Object> reportSensitiveSentence(@Body HashMap<String, Object> request);

    /**
     * 获取房源公开信息
     */
    @POST("/user/api/v1/im/pubinfo/query")
    Observable<ArrayList<PubInfoBean>> queryPubInfo(@Body HashMap<String, ArrayList<Long>> request);

    /**
     * Fetches the full list of order status entries as OrderStatusBean objects, with no request
     * parameters.
     */
    @GET("/user/api/v1/im/orderStatus/queryAll")
    Observable<List<OrderStatusBean>> queryOrderStatus();

    /**
     * Posts the complaint fields as a free-form map. The response is typed Object, so no field of
     * it is read through this method.
     */
    @POST("/user/api/v1/user/appeal")
    Observable<Object> complain(@Body HashMap<String, Object> request);

    /**
     * Returns the complaint reasons as plain strings and takes no parameters.
     */
    @GET("/user/api/v1/user/appealReason/list")
    Observable<ArrayList<String>> queryComplaintReason();
}
