/*
 * Serializable order detail record: ids, host contact data, stay dates and guest counts, two
 * product detail objects, status codes, and refund, insurance and price data. It nests
 * InsureDetailInfo and RefundInfoBean and refers to PriceInfoBean. refundStatus, applyDueTime,
 * payDueTime and the other boxed fields can be null where a primitive would read 0, so callers
 * must null-check them before unboxing.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

@NoProguard
public class OrderDetailBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    //订单id
    public long orderId;

    //用户id
    public long userId;

    //房东id
    public long hostId;

    public String hostNickname;

    public String hostAvatarUrl;

    public String checkinDate;

    public String checkoutDate;

    public int roomNights;

    public int checkinGuests;

    public long productId;

    //产品类型
    public int type;

    //房东手机号
    public String hostMobile;

    /**
     * Both product detail shapes can be present, and nothing in this class ties either one to type
     * or category.
     */
    public ProductDetailBean productAllInfo;

    public HotelProductDetailBean distProductAllInfo;

    //房东备用手机号
    public String hostBackupMobile;

    //取消时间是否已过期
    public boolean cancelExpired;

    //状态文案
    public String userStatusMessage;

    //用户侧订单状态
    public int userStatus;

    //退款状态
    public Integer refundStatus;

    //申请退款截止时间
    public Long applyDueTime;

    public boolean changePrice;

    //订单提交人手机号
    private String bookPhone;

    //入住人
    private String checkinPerson;

    //订单操作提示文案
    public String subStatusTitleMessage;

    //客人保险列表
    public List<InsureDetailInfo> insureDetailList;

    //保险信息
    @Deprecated
    public InsureDetailInfo insureDetailInfo;

    //评价剩余天数
    public String commentRemainingDays;

    //商品id
    public int goodsId;

    //购买数量
    public int goodsNum;

    //房东手机号是否可隐藏
    public boolean canHide;

    //退款信息
    public RefundInfoBean refundInfo;

    //支付截止时间
    public Long payDueTime;

    //价格部分信息
    public PriceInfoBean priceInfo;

    //订单状态
    private Integer orderStatus;

    //订单备注
    private String remark;

    //订单入住类型
    public int category;

    /**
     * Boxed, so it is null when absent rather than 0. This field, checkInStatus and
     * depositRefundStatus are private with no accessors here.
     */
    private Integer aptStatus;

    private Integer checkInStatus;

    public long gmtCreate;

    //订单金额
    private int orderMoney;

    private boolean liveAtEase;

    private Integer depositRefundStatus;

    /**
     * One insurance entry. Orders carry these in insureDetailList, while the single
     * insureDetailInfo field is deprecated.
     */
    @NoProguard
    public static class InsureDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        //保险订单详细信息
        //被保险人姓名
        public String insuredPerson;

        //保险产品id
        private String insureProductId;

        public String descUrl;

        //保险订单id
        public String insureOrderId;

        //是否免费
        public boolean free;

        //保险产品名称
        public String insureProductName;

        /**
         * Only the patch hook runs, so the strings start null and free starts false.
         */
        public InsureDetailInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8ad5963710f16aad19249013bd80864", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8ad5963710f16aad19249013bd80864", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Refund amounts as ints. Only totalRefundMoney and showRefundInfoDesc are public; the
     * per-part amounts and the tip text are private with no accessors here.
     */
    @NoProguard
    public static class RefundInfoBean implements Serializable{

        public static ChangeQuickRedirect changeQuickRedirect;

        //总退款金额
        public int totalRefundMoney;

        //租金退款
        private int refundRoomMoney;

        //服务费退款
        private int guestCommission;

        //保证金退款
        private int deposit;

        //平台优惠
        private int mtDiscount;

        //退款信息tip
        private String refundInfoDesc;

        public boolean showRefundInfoDesc;

        public RefundInfoBean(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35ea49f492b951510ccc89d65cf73653", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35ea49f492b951510ccc89d65cf73653", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Unlike the nested beans, this constructor sets a default: category becomes 1, unless a patch
     * handles construction, in which case it stays 0.
     */
    public OrderDetailBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d53dea1e52574766808d2591d616bbb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d53dea1e52574766808d2591d616bbb6", new Class[0], Void.TYPE);
        } else {
            this.category = 1;
        }
    }
}
