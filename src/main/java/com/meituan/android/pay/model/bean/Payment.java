/*
 * Turns the JSON's status int into the checks the payment list uses. Every state check reads
 * status, and only isInUnnormalState(float) also compares the order's amount with amount.
 */
package com.meituan.android.pay.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One way to pay in a payment list, filled from the pay backend's JSON. status 0 is usable, 1
 * unusable and 2 unusable for this amount; amount is the most this way can pay.
 */
@JsonBean
public class Payment implements Serializable {

    /**
     * The three-way result of getStatusConsideringPayMoney; any status other than 0 or 2 maps to
     * UNNORMAL_ERROR.
     */
    public enum PaymentStatus { NORMAL, UNNORMAL_ERROR, UNNORMAL_OVER_AMOUNT }

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_OVER_AMOUNT = 2;

    @SerializedName("pay_type")
    private String payType;

    @SerializedName("pay_type_unique_key")
    private String payTypeUniqueKey;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private int status;

    @SerializedName("amount")
    private float amount;

    @SerializedName("amount_desc")
    private String amountDesc;

    @SerializedName("exceed_desc")
    private String exceedDesc;

    @SerializedName("submit_url")
    private String submitUrl;

    @SerializedName("card_info")
    private CardInfo cardInfo;

    public String getPayType() {
        return payType;
    }

    public String getPayTypeUniqueKey() {
        return payTypeUniqueKey;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public float getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public String getExceedDesc() {
        return exceedDesc;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * True only for the exact strings quickbank and balancepay; TextUtils.equals gives false when
     * payType is null.
     */
    public boolean isBankCardPayOrBalancePay() {
        return TextUtils.equals("quickbank", payType) || TextUtils.equals("balancepay", payType);
    }

    public boolean hasOverAmount() {
        return status == STATUS_OVER_AMOUNT;
    }

    /**
     * Any non-zero status counts, so both 1 and 2 are unusable here.
     */
    public boolean isInUnnormalState() {
        return status != STATUS_NORMAL;
    }

    /** Also unusable when the order's amount is above what this way can pay. */
    public boolean isInUnnormalState(float orderAmount) {
        // For example status 0, amount 100 and an order of 120 give true; an order of exactly 100
        // gives false, since the comparison is strict.
        return isInUnnormalState() || orderAmount > amount;
    }

    public PaymentStatus getStatusConsideringPayMoney() {
        // Status 2 is tested first because it is also non-zero and would otherwise fall into
        // UNNORMAL_ERROR.
        if (status == STATUS_OVER_AMOUNT) {
            return PaymentStatus.UNNORMAL_OVER_AMOUNT;
        }
        return status == STATUS_NORMAL ? PaymentStatus.NORMAL : PaymentStatus.UNNORMAL_ERROR;
    }

    /**
     * The card details under card_info; only the bank_card string is read.
     */
    public static class CardInfo implements Serializable {
        @SerializedName("bank_card")
        private String bankCard;

        public String getBankCard() {
            return bankCard;
        }
    }
}
