package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import java.io.Serializable;
import java.util.List;

// Stands in for the payment SDK's Payment: a bean the pay backend's JSON fills.
public class Payment implements Serializable, com.meituan.android.pay.common.payment.data.PaymentData {
    @SerializedName("pay_type")
    private String payType;

    @SerializedName("pay_type_unique_key")
    private String payTypeUniqueKey;

    @SerializedName("name")
    private String name;

    @SerializedName("bank_type_id")
    private String bankTypeId;

    @SerializedName("card_info")
    private CardInfo cardInfo;

    @SerializedName("exceed_desc")
    private String exceedDesc;

    @SerializedName("icon")
    private Icon icon;

    @SerializedName("labels")
    private List<PayLabel> labels;

    @SerializedName("selected")
    private boolean selected;

    @SerializedName("status")
    private int status;

    @SerializedName("status_info")
    private String statusInfo;

    public String getPayType() {
        return payType;
    }

    public String getPayTypeUniqueKey() {
        return payTypeUniqueKey;
    }

    public String getName() {
        return name;
    }

    public String getBankTypeId() {
        return bankTypeId;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getExceedDesc() {
        return exceedDesc;
    }

    public Icon getIcon() {
        return icon;
    }

    public List<PayLabel> getLabels() {
        return labels;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class CardInfo implements Serializable {
        @SerializedName("name_ext")
        private String nameExt;
        @SerializedName("bank_card")
        private String bankCard;

        public String getNameExt() {
            return nameExt;
        }

        public String getBankCard() {
            return bankCard;
        }
    }
}
