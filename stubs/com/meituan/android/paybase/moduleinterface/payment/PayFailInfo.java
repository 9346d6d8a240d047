package com.meituan.android.paybase.moduleinterface.payment;

import java.io.Serializable;

// Stands in for the payment SDK's pay failure: the channel's code and message.
public class PayFailInfo implements Serializable {
    public int code;
    public String message;

    public String extra;

    public int getErrorCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
