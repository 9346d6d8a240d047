/*
 * One selectable payment sub-type as received in JSON, with card details, icon, balance and
 * status, plus a selected flag that the choose-pay-type dialog toggles. The token array is copied
 * both on the way in and on the way out, so neither the caller's array nor a returned array can
 * alter the stored one. Every other field is stored and returned as is. Both array accessors first
 * offer the call to PatchProxy and use its result when it takes the call.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PaySubType implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String SUB_PAYTYPE_BALANCEPAY = "balancepay"; // 余额支付
    /**
     * The dialog compares getPayType with this value by content; rows of this type become the
     * choice without moving the selected mark.
     */
    public static final String SUB_PAYTYPE_CARDPAY = "cardpay"; // 银行卡支付
    public static final String SUB_PAYTYPE_QUICKBANK = "quickbank"; // 快捷银行卡支付
    public static final long serialVersionUID = -1150314503270654987L;
    public String balance; // 账户余额
    @SerializedName("bank_type")
    public String bankType;
    @SerializedName("bank_type_id")
    public String bankTypeId;
    @SerializedName("card_info")
    public CardInfo cardInfo;

    public Icon icon; // 二级支付方式icon
    public String name; // 一级支付名称
    @SerializedName("pay_type")
    public String payType; // 二级支付类型
    @SerializedName("paycode_tokens")
    public String[] paycodeTokens;
    /**
     * The dialog clears this on every row and then sets it on the tapped row, unless that row is
     * card pay.
     */
    public boolean selected; // 用于支付方式对话框的listView标记
    /**
     * The dialog accepts a tap on this row only when the status equals "0", ignoring case.
     */
    public String status; // 一级支付状态
    @SerializedName("status_info")
    public String statusInfo; // 支付状态描述

    public String getBalance() {
        return balance;
    }


    public String getBankType() {
        return bankType;
    }


    public String getBankTypeId() {
        return bankTypeId;
    }


    public CardInfo getCardInfo() {
        return cardInfo;
    }


    public Icon getIcon() {
        return icon;
    }


    public String getName() {
        return name;
    }


    public String getPayType() {
        return payType;
    }


    public String[] getPaycodeTokens() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14833736)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14833736);
        }
        // A null field returns null. Otherwise clone() gives a new array holding the same strings,
        // so setting element 0 of the result to "x" leaves this object's first token unchanged.
        return this.paycodeTokens == null ? null : this.paycodeTokens.clone();
    }


    public String getStatus() {
        return status;
    }


    public String getStatusInfo() {
        return statusInfo;
    }


    public boolean isSelected() {
        return selected;
    }


    public void setBalance(final String balance) {
        this.balance = balance;
    }


    public void setBankType(final String bankType) {
        this.bankType = bankType;
    }


    public void setBankTypeId(final String bankTypeId) {
        this.bankTypeId = bankTypeId;
    }


    public void setCardInfo(final CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }


    public void setIcon(final Icon icon) {
        this.icon = icon;
    }


    public void setName(final String name) {
        this.name = name;
    }


    public void setPayType(final String payType) {
        this.payType = payType;
    }


    public void setPaycodeTokens(final String[] paycodeTokens) {
        if (PatchProxy.isSupport(new Object[]{paycodeTokens}, this, changeQuickRedirect, 8471732)) {
            PatchProxy.accessDispatch(new Object[]{paycodeTokens}, this, changeQuickRedirect, 8471732);
            return;
        }
        // The copy breaks the link to the caller's array, so a later overwrite of the caller's
        // element leaves the stored tokens as they were; null stays null.
        this.paycodeTokens = paycodeTokens == null ? null : paycodeTokens.clone();
    }


    public void setSelected(final boolean selected) {
        this.selected = selected;
    }


    public void setStatus(final String status) {
        this.status = status;
    }


    public void setStatusInfo(final String statusInfo) {
        this.statusInfo = statusInfo;
    }
}
