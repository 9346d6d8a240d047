/*
 * Holds one order as seen from the host side: dates, status codes, guest and contact data,
 * insurance, price breakdown and the listing, as a serializable bean with plain getters and
 * setters. Nested beans carry the guest list, the insurance record and the price figures, and the
 * nested PriceInfoBean is the one the priceInfo field uses. The no-arg constructor and the setters
 * for gmtCreate, productId, userId and orderId first ask PatchProxy whether a replacement exists
 * for that method and, if so, dispatch to it and skip their own body. All other accessors read or
 * write a field directly, with no checks.
 */
package com.meituan.android.phoenix.model.host.order;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class HostOrderDetailBean implements Serializable {
    /**
     * Static, so one value is read by every patched member of every instance, and Java
     * serialization leaves it out of the written state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed Long, so it stays null when no value was given; getApplyDueTime passes that null on,
     * and unboxing it to long throws NullPointerException.
     */
    public Long applyDueTime;//订单退款到期时间，单位：毫秒
    /**
     * Plain int with no range check in setCheckinDate or setCheckoutDate; an unset order reads 0
     * for both dates.
     */
    public int checkinDate;//入住日期
    public int checkinStatus;
    public int checkoutDate;//离店日期
    public String commentRemainingDays; //评价剩余时间
    public boolean continueOrder;//是否显示继续预订按钮
    /**
     * Null until set; getGuestDetailListInfo hands out this same object, so edits made through it
     * change this order.
     */
    public GuestDetailListInfoBean guestDetailListInfo;//入住人信息
    public InsureDetailInfo insureDetailInfo;//保险详情
    public long gmtCreate; //订单生成时间
    /**
     * setOrderId, like the setters for gmtCreate, productId and userId, can be taken over by a
     * patch, in which case the setter's own assignment does not run.
     */
    public long orderId; //订单Id
    public long productId;  //房源id
    public long userId;
    public int orderStatus; //订单状态
    public String orderStatusDesc; //订单状态说明
    public String remark;//订单备注
    /**
     * Not derived from checkinDate and checkoutDate; it is stored as given and setRoomNights
     * accepts any int.
     */
    public int roomNights;//间夜
    public int userStatus;//用户订单状态，-1位未知，0为新订单，1为预定成功（放房源提示），2为到点未入住（黄色提示），3到点后未入住（红色提示）
    public String userStatusMessage;//订单状态信息文本
    public String userVerifyName; //校验用户手机号用的
    public String userAvatarUrl; //用户头像
    public String userNickname; //用户昵称
    public int paymentStatus; //支付信息
    /**
     * Typed as the nested PriceInfoBean declared below, not the guest-side PriceInfoBean of the
     * other package, since that one is not imported here.
     */
    public PriceInfoBean priceInfo; //订单金额信息
    /**
     * When non-null, writing this bean with Java serialization also writes this object, which then
     * fails with NotSerializableException unless ProductDetailBean is Serializable.
     */
    public ProductDetailBean productAllInfo;
    /**
     * An unset bean reads 0, the no-cancel-button code.
     */
    public int cancelStatus; //取消按钮状态，-1未收到订单status，0无取消按钮，1有（立即取消）申请退款

    public String generalDescription; //退款按钮下方灰色文案

    public boolean changePrice; //是否打开价格框

    /**
     * The Java default 0 matches the not-pushed code, so an unset bean reads as not pushed.
     */
    public int aptStatus;//订单推送状态 1 => 推送爱评估 0 => 默认，未推送爱评估

    public String userMobile; //电话

    public int depositRefundStatus; //退订金状态

    public String userBackupMobile; // 备用电话

    public int checkinGuests; //入住人数

    /**
     * For example, a value of 1500 is a long-stay discount of 15.00 yuan.
     */
    public int longOrderDiscountMoney;//长住优惠，单位 分

    /**
     * Left unset it reads 0, which is the online-review button state, not the -1 not-received
     * code.
     */
    public int refundApplyType;  //-1未收到订单status，-2未收到roomguide返回的退款数据，0按钮状态为在线审核；1，按钮状态为再次申请；2按钮为申请退款；3，按钮状态为立即取消

    /**
     * An unset order reads 0, which is neither the instalment value 1 nor the non-instalment value
     * -1; setType stores any int.
     */
    public int type;//1 分期  -1 非分期

    /**
     * Starts at 1 from the constructor, unless a patch took over the constructor, in which case it
     * stays at the int default of 0.
     */
    public int category;//1线上 2线下
    public String sourceTypeStr; //来源app 1：美团，6：携程
    public int sourceType; //来源app 1：美团，6：携程
    /**
     * Boxed Integer, so null means no value arrived, distinct from 0; getRefundStatus returns it
     * as is.
     */
    public Integer refundStatus; //非分期订单待处理退款状态 0.已经处理 1.待处理 当由0到1说明有新的退款申请 超过12h后要自动拒绝
    /**
     * A bean built here without this value reads 0, which is the refused code, not the -1 default.
     */
    public int refundUserStatus;//退款拒绝状态 -1 未收到 flatStatus 默认是-1 取消按钮不置灰 0 已拒绝 取消按钮置灰 1 未拒绝 取消按钮不置灰

    /**
     * Builds an empty order; the only field it sets is category, so every other field keeps its
     * Java default until a setter or direct write fills it.
     */
    public HostOrderDetailBean() {
        // The constructor has no parameters, so the argument array passed to the patch is empty.
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostOrderDetailBean.changeQuickRedirect;
        // If PatchProxy reports a replacement for this constructor, the call is dispatched to it
        // and returns before category is set, leaving it 0.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10143843)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10143843);
            return;
        }
        // 默认线上订单
        category = 1;
    }

    /**
     * Wraps the guest list with a text for the other guests and a containsAll flag; its getters
     * return the stored references, not copies.
     */
    @Keep
    public static class GuestDetailListInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until set, and may hold any number of entries including none;
         * setOrderGuestFlatInfoList stores the caller's list itself.
         */
        public List<OrderGuestFlatInfoListBean> orderGuestFlatInfoList;//入住人列表
        public String otherGuestDescription;//其他入住人文案
        public boolean containsAll;

        public List<HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean> getOrderGuestFlatInfoList() {
            return orderGuestFlatInfoList;
        }

        public void setOrderGuestFlatInfoList(List<HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean> orderGuestFlatInfoList) {
            this.orderGuestFlatInfoList = orderGuestFlatInfoList;
        }

        public boolean isContainsAll() {
            return containsAll;
        }

        public void setContainsAll(boolean containsAll) {
            this.containsAll = containsAll;
        }

        public String getOtherGuestDescription() {
            return otherGuestDescription;
        }

        public void setOtherGuestDescription(String otherGuestDescription) {
            this.otherGuestDescription = otherGuestDescription;
        }

        /**
         * One guest entry: name, mobile and a verification status, all plain fields with
         * accessors.
         */
        @Keep
        public static class OrderGuestFlatInfoListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String name;
            public String mobile;
            /**
             * A fresh entry reads 0, the not-verified code, until verifyStatus is set.
             */
            public int verifyStatus;//订单验证状态，0：没有验证，1：客户端接收客服验证通过，2：客户端绕过客服验证

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public void setVerifyStatus(int verifyStatus) {
                this.verifyStatus = verifyStatus;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }

    /**
     * Insurance record for the order: a display title, an order id and a detail link, all strings
     * that stay null until set.
     */
    @Keep
    public static class InsureDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title; //文案=保险已生效，已成功为您赠送200元保险保障
        public String insureOrderId; //商城保险订单ID
        public String detailUrl; //保险详情url

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getInsureOrderId() {
            return insureOrderId;
        }

        public void setInsureOrderId(String insureOrderId) {
            this.insureOrderId = insureOrderId;
        }
    }

    //订单价格信息
    @Keep
    public static class PriceInfoBean implements Serializable {
        /**
         * Every amount below is an int with no unit check, and an unset figure reads 0, so a
         * missing amount and a zero amount look the same.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int deposit;//已预定的总金额
        public int discount;//优惠的总金额
        public int sellingMoney;//房源售价
        public int originalIncomeMoney;//房东订单原始收入
        public int incomeMoney;//房东订单收入
        public int cancelMoney;//取消金额
        public int commission;//手续费
        public int bizReduction;//业务减免
        public int orderMoney;//订单费用
        public int additionalGuestMoney;//超出入住人费用
        public int additionalGuests;//超出入住人数
        public int additionalChargePerGuest;//超出入住人的人均费用
        /**
         * Holds the nested RoomPriceItemListBean below, which is a different type from the
         * guest-side RoomPriceItemListBean even though the fields match.
         */
        public List<RoomPriceItemListBean> roomPriceItemList;

        public int getCancelMoney() {
            return cancelMoney;
        }

        public void setCancelMoney(int cancelMoney) {
            this.cancelMoney = cancelMoney;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getSellingMoney() {
            return sellingMoney;
        }

        public void setSellingMoney(int sellingMoney) {
            this.sellingMoney = sellingMoney;
        }

        public int getOriginalIncomeMoney() {
            return originalIncomeMoney;
        }

        public void setOriginalIncomeMoney(int originalIncomeMoney) {
            this.originalIncomeMoney = originalIncomeMoney;
        }

        public int getIncomeMoney() {
            return incomeMoney;
        }

        public void setIncomeMoney(int incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public int getCommission() {
            return commission;
        }

        public void setCommission(int commission) {
            this.commission = commission;
        }

        public int getBizReduction() {
            return bizReduction;
        }

        public void setBizReduction(int bizReduction) {
            this.bizReduction = bizReduction;
        }

        public int getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(int orderMoney) {
            this.orderMoney = orderMoney;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean's price breakdown.
         */
        public List<RoomPriceItemListBean> getRoomPriceItemList() {
            return roomPriceItemList;
        }

        public void setRoomPriceItemList(List<RoomPriceItemListBean> roomPriceItemList) {
            this.roomPriceItemList = roomPriceItemList;
        }

        public int getAdditionalGuestMoney() {
            return additionalGuestMoney;
        }

        public void setAdditionalGuestMoney(int additionalGuestMoney) {
            this.additionalGuestMoney = additionalGuestMoney;
        }

        public int getAdditionalGuests() {
            return additionalGuests;
        }

        public void setAdditionalGuests(int additionalGuests) {
            this.additionalGuests = additionalGuests;
        }

        public int getAdditionalChargePerGuest() {
            return additionalChargePerGuest;
        }

        public void setAdditionalChargePerGuest(int additionalChargePerGuest) {
            this.additionalChargePerGuest = additionalChargePerGuest;
        }

        /**
         * One night of the price list, identified by its day number.
         */
        @Keep
        public static class RoomPriceItemListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int bizDay;//第N天
            public int sellingMoney;//每晚总价（含超出入住人费用）

            public int getBizDay() {
                return bizDay;
            }

            public void setBizDay(int bizDay) {
                this.bizDay = bizDay;
            }

            public int getSellingMoney() {
                return sellingMoney;
            }

            public void setSellingMoney(int sellingMoney) {
                this.sellingMoney = sellingMoney;
            }
        }
    }

    /**
     * Returns 1 for a freshly built bean unless the constructor was patched or setCategory changed
     * it.
     */
    public int getCategory() {
        return category;
    }

    public String getUserVerifyName() {
        return userVerifyName;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    /**
     * Accepts the nested PriceInfoBean; an instance of the guest-side class of the same name will
     * not compile here.
     */
    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    public void setCheckinDate(int checkinDate) {
        this.checkinDate = checkinDate;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Plain flag, false until setChangePrice(true) is called.
     */
    public boolean isChangePrice() {
        return changePrice;
    }

    public void setChangePrice(boolean changePrice) {
        this.changePrice = changePrice;
    }

    public void setContinueOrder(boolean continueOrder) {
        this.continueOrder = continueOrder;
    }

    public GuestDetailListInfoBean getGuestDetailListInfo() {
        return guestDetailListInfo;
    }

    public void setGuestDetailListInfo(GuestDetailListInfoBean guestDetailListInfo) {
        this.guestDetailListInfo = guestDetailListInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getDepositRefundStatus() {
        return depositRefundStatus;
    }

    public void setDepositRefundStatus(int depositRefundStatus) {
        this.depositRefundStatus = depositRefundStatus;
    }

    public void setUserVerifyName(String userVerifyName) {
        this.userVerifyName = userVerifyName;
    }

    public ProductDetailBean getProductAllInfo() {
        return productAllInfo;
    }

    public void setProductAllInfo(ProductDetailBean productAllInfo) {
        this.productAllInfo = productAllInfo;
    }

    public int getRoomNights() {
        return roomNights;
    }

    public void setRoomNights(int roomNights) {
        this.roomNights = roomNights;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setCommentRemainingDays(String commentRemainingDays) {
        this.commentRemainingDays = commentRemainingDays;
    }

    /**
     * May be replaced by a patch; when PatchProxy reports one, the new value is handed to it and
     * this method returns without assigning gmtCreate itself.
     */
    public void setGmtCreate(long gmtCreate) {
        // The long argument is boxed into the Object array so the patch receives the parameters in
        // declaration order.
        Object[] args = {new Long(gmtCreate)};
        ChangeQuickRedirect changeQuickRedirect = HostOrderDetailBean.changeQuickRedirect;
        // The same number goes to isSupport and accessDispatch, and each patched member here uses
        // its own.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11171337)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11171337);
            return;
        }
        this.gmtCreate = gmtCreate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Same patch check as setGmtCreate, with its own number; only without a patch is productId
     * assigned here.
     */
    public void setProductId(long productId) {
        Object[] args = {new Long(productId)};
        ChangeQuickRedirect changeQuickRedirect = HostOrderDetailBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5664120)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5664120);
            return;
        }
        this.productId = productId;
    }

    /**
     * Same patch check as setGmtCreate; userId is written here only when no patch takes the call.
     */
    public void setUserId(long userId) {
        Object[] args = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect = HostOrderDetailBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10195945)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10195945);
            return;
        }
        this.userId = userId;
    }

    public String getGeneralDescription() {
        return generalDescription;
    }

    public void setGeneralDescription(String generalDescription) {
        this.generalDescription = generalDescription;
    }

    public String getCommentRemainingDays() {
        return commentRemainingDays;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAptStatus(int aptStatus) {
        this.aptStatus = aptStatus;
    }

    public int getAptStatus() {
        return aptStatus;
    }

    /**
     * Stores status without checking it against the codes listed on the field.
     */
    public void setCancelStatus(int status) {
        this.cancelStatus = status;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public InsureDetailInfo getInsureDetailInfo() {
        return insureDetailInfo;
    }

    public void setInsureDetailInfo(InsureDetailInfo insureDetailInfo) {
        this.insureDetailInfo = insureDetailInfo;
    }

    public boolean isContinueOrder() {
        return continueOrder;
    }

    public int getRefundUserStatus() {
        return refundUserStatus;
    }

    public void setRefundUserStatus(int refundUserStatus) {
        this.refundUserStatus = refundUserStatus;
    }

    /**
     * May return null, since the field is a boxed Long that no constructor fills.
     */
    public Long getApplyDueTime() {
        return applyDueTime;
    }

    public void setApplyDueTime(Long applyDueTime) {
        this.applyDueTime = applyDueTime;
    }

    public int getLongOrderDiscountMoney() {
        return longOrderDiscountMoney;
    }

    public void setLongOrderDiscountMoney(int longOrderDiscountMoney) {
        this.longOrderDiscountMoney = longOrderDiscountMoney;
    }

    public int getCheckinDate() {
        return checkinDate;
    }

    public int getCheckoutDate() {
        return checkoutDate;
    }

    public void setCheckoutDate(int checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public String getUserStatusMessage() {
        return userStatusMessage;
    }

    public void setUserStatusMessage(String userStatusMessage) {
        this.userStatusMessage = userStatusMessage;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Returns the stored nested bean itself, or null if setPriceInfo was never called.
     */
    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public int getRefundApplyType() {
        return refundApplyType;
    }

    public void setRefundApplyType(int refundApplyType) {
        this.refundApplyType = refundApplyType;
    }

    public String getUserBackupMobile() {
        return userBackupMobile;
    }

    public void setUserBackupMobile(String userBackupMobile) {
        this.userBackupMobile = userBackupMobile;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * Same patch check as setGmtCreate; the new orderId is assigned here only when PatchProxy
     * reports no replacement.
     */
    public void setOrderId(long orderId) {
        Object[] args = {new Long(orderId)};
        ChangeQuickRedirect changeQuickRedirect = HostOrderDetailBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4796165)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4796165);
            return;
        }
        this.orderId = orderId;
    }

    public long getProductId() {
        return productId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Returns null when no refund status was set, so unboxing the result to int without a null
     * test throws NullPointerException.
     */
    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Returns the raw code; 0 on an unset bean, which the field's codes list as a new order.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * Returns the stored count with no check against roomNights or the guest list size.
     */
    public int getCheckinGuests() {
        return checkinGuests;
    }

    public void setCheckinGuests(int checkinGuests) {
        this.checkinGuests = checkinGuests;
    }

    public int getCheckinStatus() {
        return this.checkinStatus;
    }

    public void setCheckinStatus(int checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    /**
     * Returns whatever string was set, or null; nothing here checks it as a URL.
     */
    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }
}
