package com.meituan.android.cashier.model.params;

// Stands in for the cashier's pay request parameters (the pay SDK's model); CashierRequestFactory
// turns them into the request's fields.
public class PayParams {
    public String tradeNo;
    public String payToken;
    public String cashierType;
    public String payType;
    public String upsepayType;
    public int moneyChanged;
}
