/*
 * A serializable holder for the fields of a barcode info request, each read and written through a
 * plain getter and setter with no checks or defaults. No field carries @SerializedName, so under
 * Gson each JSON key is the Java field name as written, such as "queryToken".
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 付款码信息请求Bean.
 */
@JsonBean
public class BarcodeInfoRequestBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed version for Java serialization; changing it stops previously serialized instances from
     * loading.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Stays null until setAction, and nothing here restricts it to particular values.
     */
    public String action;

    public String bankCard;
    public String extraInfo;
    /**
     * Unlike the other fields this is an int, so it reads 0 rather than null until set.
     */
    public int installedApps;
    public String payPassword; // 交易密码
    public String payType;
    public String queryToken;
    public String sellerId;
    public String subPayType;

    public String getAction() {
        return action;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getInstalledApps() {
        return installedApps;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getPayType() {
        return payType;
    }

    public String getQueryToken() {
        return this.queryToken;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setBankCard(final String bankCard) {
        this.bankCard = bankCard;
    }

    public void setExtraInfo(final String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInstalledApps(final int installedApps) {
        this.installedApps = installedApps;
    }

    public void setPayPassword(final String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayType(final String payType) {
        this.payType = payType;
    }

    public void setQueryToken(final String queryToken) {
        this.queryToken = queryToken;
    }

    public void setSellerId(final String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSubPayType(final String subPayType) {
        this.subPayType = subPayType;
    }
}
