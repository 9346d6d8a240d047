package com.meituan.android.wallet.balance.bean;

import java.io.Serializable;

/**
 * What the withdraw page hands to its identity check: the amount, the card it goes to, the
 * service charge rate and the withdrawal's number.
 */
public class WithdrawRequest implements Serializable {
    public String amount;
    public String bankCard;
    public String rate;
    public String withdrawNo;
}
