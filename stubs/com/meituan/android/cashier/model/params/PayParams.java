package com.meituan.android.cashier.model.params;

// Stands in for the cashier's pay request parameters (the pay SDK's model); CashierRequestFactory
// turns them into the request's fields.
public class PayParams implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public String tradeNo;
    public String payToken;
    public String cashierType;
    public String payType;
    public String upsepayType;
    public int moneyChanged;
    public String smsCode;
    public String payPassword;
}
