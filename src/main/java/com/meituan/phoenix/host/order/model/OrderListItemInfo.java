/*
 * Serializable row of a host order list, holding its data in public fields that are mostly read
 * through getters returning the field unchanged. Two nested serializable types carry the listing
 * summary (ProductFlatBean) and the colored label chips (BOrderTagStyle). Several fields are boxed
 * Long, Integer or Boolean, so they stay null when unset, while primitive fields fall back to 0 or
 * false; callers must tell these cases apart.
 */
package com.meituan.phoenix.host.order.model;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表项信息
 */
@NoProguard
public class OrderListItemInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order id is kept both as text and as a long; nothing in this class keeps the two in
     * step.
     */
    public String orderIdStr;
    public long orderId;
    public int userStatus; // 模块表示
    public String subStatusTitleMessage; // "期待您的接受"接口返回
    public String userStatusMessage;
    public int orderStatus; // 状态
    public String orderStatusDesc; // 状态文案
    public int cancelStatus; // 取消状态
    public int type;
    public BaseUserInfo userInfo;
    public int paymentStatus;
    public List<BOrderTagStyle> labels;
    public int depositStatus;
    public int depositRefundStatus;

    public String cleanOrderStatusDesc;
    /**
     * Boxed, unlike orderId, so it can be null; unboxing it without a check throws
     * NullPointerException.
     */
    public Long cleanOrderId;
    public String checkinDate; // 入住日期
    public String checkoutDate; // 离店日期
    public int checkinGuests;
    public int roomNights;
    public int sourceType;
    public String sourceTypeStr;
    public int aptStatus;
    public ProductFlatBean productFlat;
    public int refundStatus;
    public Boolean cleanAvailable;
    public int category;//1:房源详情酒  2线路
    public int deposit;
    public int refundApplyType;
    /**
     * Boxed like cleanOrderId; getApplyDueTime hands it back as a Long, so a missing value reaches
     * the caller as null.
     */
    public Long applyDueTime;
    public int incomeMoney;
    public String fastRefund;
    public boolean firstPay;
    public Integer refundUserStatus;//客人退订状态，用于退款，给予状态 0，无意义。1退订
    public Boolean cleanOrderValid;        //保洁单是否需要关闭
    public Boolean containMinor;
    public Boolean showConfirmCheckinButton;

    public int checkinStatus;
    public boolean enableDepositOpt;
    /**
     * Held as an int rather than a boolean, as is showCheckinManageButton below, so callers
     * compare numbers instead of testing truth.
     */
    public int showChargeDepositButton;    //是否显示"再次收取预授权押金"按钮
    public int showCheckinManageButton;    //是否显示"去入住管家"按钮

    /**
     * Returns the boxed value, so a null reaches the caller; assigning it straight to an int
     * throws NullPointerException.
     */
    public Integer getRefundUserStatus() {
        return refundUserStatus;
    }

    public boolean isEnableDepositOpt() {
        return enableDepositOpt;
    }

    public int getDeposit() {
        return deposit;
    }

    /**
     * 获取订单ID
     */
    public long getOrderId() {
        return orderId;
    }

    public String getOrderIdStr() {
        return orderIdStr;
    }

    /**
     * 获取租客信息
     */
    public BaseUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 获取入住日期
     */
    public String getCheckinDate() {
        return checkinDate;
    }

    /**
     * 获取离店日期
     */
    public String getCheckoutDate() {
        return checkoutDate;
    }

    /**
     * 获取入住客人数
     */
    public int getCheckinGuests() {
        return checkinGuests;
    }

    /**
     * 获取间夜数
     */
    public int getRoomNights() {
        return roomNights;
    }

    /**
     * 获取房源信息
     */
    public ProductFlatBean getProductFlat() {
        return productFlat;
    }

    public int getUserStatus() {
        return userStatus;
    }

    /* 模块状态描述文案 */
    public String getUserStatusMessage() {
        return userStatusMessage;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    /**
     * May return null as well as true or false, so test it with Boolean.TRUE.equals rather than
     * unboxing it.
     */
    public Boolean getCleanAvailable() {
        return cleanAvailable;
    }

    public int getCategory() {
        return category;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    /**
     * 获取订单状态文案
     */
    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public Long getApplyDueTime() {
        return applyDueTime;
    }

    public int getIncomeMoney() {
        return incomeMoney;
    }

    public String getFastRefund() {
        return fastRefund;
    }

    public boolean isFirstPay() {
        return firstPay;
    }

    /**
     * Returns the list field itself, not a copy, so changes the caller makes to it show up in this
     * item.
     */
    public List<BOrderTagStyle> getLabels() {
        return labels;
    }

    public Boolean getContainMinor() {
        return containMinor;
    }

    /** 获取订单是否允许房东主动点击确认入住 */
    public Boolean getShowConfirmCheckinButton() {
        // Boxed like getCleanAvailable, so null is a third possible answer besides true and false.
        return showConfirmCheckinButton;
    }

    /**
     * 获取订单预授权押金状态
     * 0 已挂单 1 已冻结 2 已解冻 3 已取消
     */
    public int getDepositStatus() {
        return depositStatus;
    }

    /**
     * 是否显示再次收取预授权押金按钮
     */
    public int getShowChargeDepositButton() {
        return showChargeDepositButton;
    }

    /**
     * 是否显示去入住管家按钮
     */
    public int getShowCheckinManageButton() {
        return showCheckinManageButton;
    }

    /**
     * Summary of the booked listing carried in each order row; only five of its fields have
     * getters, and the rest are read directly.
     */
    @NoProguard
    public static class ProductFlatBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String indexId;
        public double distance;
        public long phxPoiId;
        public long hostId;
        public String hostNickName;
        public String hostAvatarUrl; //房东头像
        public long productId;
        public String coverImage;
        public String title;
        public String poiName;
        public int poiAttr;
        public String roomArea;
        public String locationArea;
        public int rentType;
        public int layoutRoom;
        public int layoutHall;
        public int layoutKitchen;
        public int layoutWc;
        public int wcType;
        public int maxGuestNumber;
        public String usableArea;
        public double starRating;
        public int commentNumber;
        public long gisId;
        public int cityId;
        public String cityName;
        /**
         * Coordinates are ints here while distance and starRating are doubles, so these values are
         * whole numbers.
         */
        public int longitude;
        public int latitude;
        public int productType;
        public List<String> productImages;
        public int price;

        public long getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getPoiName() {
            return poiName;
        }

        public int getPoiAttr() {
            return poiAttr;
        }
    }

    /**
     * Style of one label chip on an order row: border, text and background colors as strings, the
     * label text, and a toast message.
     */
    @NoProguard
    public static class BOrderTagStyle implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String borderColor;
        public String textColor;
        public String bgColor;
        public String text;

        /**
         * Not set by the four-argument constructor, so it stays null unless assigned directly.
         */
        public String toast;

        /**
         * Leaves every field null so the values can be assigned afterwards.
         */
        public BOrderTagStyle() {

        }

        public BOrderTagStyle(String borderColor, String textColor, String bgColor, String text) {
            // When PatchProxy reports support for this constructor against changeQuickRedirect,
            // accessDispatch runs instead and the return skips the assignments below, leaving the
            // fields null unless that dispatch sets them.
            if (PatchProxy.isSupport(new Object[]{borderColor, textColor, bgColor, text}, this, changeQuickRedirect,
                    false, "eb0854e51311782d434180aa85405a85", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{borderColor, textColor, bgColor, text}, this, changeQuickRedirect,
                        false, "eb0854e51311782d434180aa85405a85");
                return;
            }

            // Stores the four arguments as given, with no null or format check on the color
            // strings.
            this.borderColor = borderColor;
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.text = text;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getText() {
            return text;
        }
    }
}
