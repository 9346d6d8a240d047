/*
 * Declares the HTTP endpoints for user, host, review and setting data as a Retrofit-style
 * interface. Each method's annotations give the verb, the path, and either query parameters or a
 * request body, and each call returns an RxJava Observable of the decoded response. Request bodies
 * are passed as string-to-string maps, so the caller chooses the field names. Nested Serializable
 * classes describe several response shapes, with public fields read directly or through getters.
 * HostStatusBundle groups four such results into one value.
 */
package com.meituan.phoenix.user.service;

import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.android.phoenix.model.review.bean.ExtCommentList;
import com.meituan.android.phoenix.model.review.bean.PhxCommentList;
import com.meituan.android.phoenix.model.user.InvitedHostList;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.user.setting.notification.model.PhxSmsNotifyStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface UserService {
    /**
     * Takes no parameters, so the path alone identifies the user; the method is marked deprecated.
     */
    @GET("/user/api/v1/host/self")
    @Deprecated
    Observable<BaseUserInfo> getLandlordUserInfo();

    /**
     * Each map entry becomes a field of the posted body, and the response is decoded as
     * BaseUserInfo.
     */
    @POST("/user/api/v1/guest/info")
    Observable<BaseUserInfo> updateGuestUserInfo(@Body HashMap<String, String> hostInfoMap);

    /**
     * Paged by pageNow and pageSize; the same three query names are used by getUserExtCommentList
     * below.
     */
    @GET("/ugc/api/v1/user/comments")
    Observable<PhxCommentList> getUserCommentList(@Query("userId") long userId, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * Uses the same paging parameters as getUserCommentList, but the response is decoded as
     * ExtCommentList.
     */
    @GET("/ugc/api/v1/user/extComments")
    Observable<ExtCommentList> getUserExtCommentList(@Query("userId") long userId, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    @GET("/host/api/v1/host/steward/queryStewardInvitedListByStewardId")
    Observable<InvitedHostList> queryStewardInvitedList();

    /**
     * Posts the given property map and decodes a HostArchiveInfo, whose items each carry one
     * propValue string.
     */
    @POST("/product/api/v1/product/queryHostArchive")
    Observable<HostArchiveInfo> getHostArchive(@Body HashMap<String, String> archivePropMap);

    /**
     * The response body is decoded straight into a Boolean rather than into a wrapper bean.
     */
    @POST("/product/api/v1/product/hasPendingMatters")
    Observable<Boolean> checkProductHasPendingMatters(@Body HashMap<String, String> productIdMap);

    @GET("/host/api/v1/host/entity/protocol/querySign")
    Observable<InvoiceContractSignBean> queryInvoiceProtocol();

    /**
     * The header fixes a JSON content type, while no parameter supplies a body, and the response
     * is kept as a plain Object.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/host/api/v1/host/entity/protocol/sign")
    Observable<Object> reportSignInvoiceProtocol();

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/host/api/v1/hostVerify/verifyAndContractSign/query")
    Observable<WalletContractSignBean> queryVerifyAndContractSign();

    @GET("/host/api/v1/host/push/queryWxMpSubscribeStatus")
    Observable<WxMpSubscribeStatus> queryWxMpSubscribeStatus();

    @GET("/user/api/v1/credit/meituan/info")
    Observable<MtCreditInfo> queryMtCreditInfo();

    @GET("/user/api/v1/im/smsSetting/query")
    Observable<PhxSmsNotifyStatus> getSmsNotifyStatus();

    /**
     * Posts the new setting as a map and receives a PhxSmsNotifyStatus, the same type that
     * getSmsNotifyStatus returns.
     */
    @POST("/user/api/v1/im/smsSetting/update")
    Observable<PhxSmsNotifyStatus> updateSmsNotifyStatus(@Body HashMap<String, String> smsNotifyStatusMap);

    @GET("/host/api/v1/host/account/income")
    Observable<com.meituan.phoenix.user.landlord.account.model.LandlordAccountListInfo> getLandlordAccountListInfo();

    /**
     * Classes declared inside an interface are implicitly public and static, so these beans are
     * created without any UserService instance.
     */
    @NoProguard
    class AppSyncCalPromptBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int income;
        public long hostId;
        public int readTimes;
        public int orderNum;
        public String prompt;
        public int type;
        public String url;

    }

    @NoProguard
    class MtCreditInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String score;
        public boolean depositFree;

    }

    /**
     * Wraps the list returned by getHostArchive; the getter hands out the same list object, so
     * changes made through it show in the bean.
     */
    @NoProguard
    class HostArchiveInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<HostArchiveInfoItem> archiveInfoList;

        public List<HostArchiveInfoItem> getArchiveInfoList() {
            return this.archiveInfoList;
        }
    }

    @NoProguard
    class HostArchiveInfoItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String propValue;

        public String getPropValue() {
            return this.propValue;
        }
    }

    /**
     * Holds one result each from queryInvoiceProtocol, queryVerifyAndContractSign and
     * queryWxMpSubscribeStatus, plus a list of MainService.PopupResult, so they can travel as one
     * Serializable value.
     */
    class HostStatusBundle implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public InvoiceContractSignBean invoiceSign;
        public List<MainService.PopupResult> popupResults;
        public WalletContractSignBean walletSign;
        public WxMpSubscribeStatus wxMpStatus;

        public HostStatusBundle(InvoiceContractSignBean invoiceContractSignBean, WalletContractSignBean walletContractSignBean, WxMpSubscribeStatus wxMpSubscribeStatus, List<MainService.PopupResult> list) {
            Object[] objArr = {invoiceContractSignBean, walletContractSignBean, wxMpSubscribeStatus, list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // If PatchProxy reports support for this constructor, the arguments go to it and the
            // fields are not assigned here.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16253698)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16253698);
                return;
            }
            this.invoiceSign = invoiceContractSignBean;
            this.walletSign = walletContractSignBean;
            this.wxMpStatus = wxMpSubscribeStatus;
            this.popupResults = list;
        }

        public InvoiceContractSignBean getInvoiceSign() {
            return this.invoiceSign;
        }

        public List<MainService.PopupResult> getPopupResults() {
            return this.popupResults;
        }

        public WalletContractSignBean getWalletSign() {
            return this.walletSign;
        }

        public WxMpSubscribeStatus getWxMpStatus() {
            return this.wxMpStatus;
        }
    }

    @NoProguard
    class InvoiceContractSignBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean needSign;

        public boolean isNeedSign() {
            return this.needSign;
        }
    }

    @NoProguard
    class WalletContractSignBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean needShowDialog;
        public String redirectUrl;

        public String getRedirectUrl() {
            return this.redirectUrl;
        }

        public boolean isNeedShowDialog() {
            return this.needShowDialog;
        }
    }

    @NoProguard
    class WxMpSubscribeStatus implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imageUrl;
        public String redirectUrl;
        public boolean requireSubscription;

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getRedirectUrl() {
            return this.redirectUrl;
        }

        public boolean isRequireSubscription() {
            return this.requireSubscription;
        }
    }
}
