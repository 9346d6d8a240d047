package com.meituan.android.wallet.balancelist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The user's balance page: the balance, its icon and title, which buttons show (charge, withdraw
 * with its text and page), and whether the user has bound a phone and set a pay password.
 */
@JsonBean
public class BalanceDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private double balance;
    private String balanceIconUrl;
    private String pageTitle;
    private boolean chargeButtonShown;
    private boolean withdrawButtonShown;
    private String withdrawButtonDesc;
    private String balanceUrl;
    private boolean ifBindMobile;
    private boolean ifHasPassword;
    private String mobile;
    private String userId;

    public double getBalance() {
        return balance;
    }

    public String getBalanceIconUrl() {
        return balanceIconUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isChargeButtonShown() {
        return chargeButtonShown;
    }

    public boolean isWithdrawButtonShown() {
        return withdrawButtonShown;
    }

    public String getWithdrawButtonDesc() {
        return withdrawButtonDesc;
    }

    public String getBalanceUrl() {
        return balanceUrl;
    }

    public boolean isIfBindMobile() {
        return ifBindMobile;
    }

    public boolean isIfHasPassword() {
        return ifHasPassword;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
