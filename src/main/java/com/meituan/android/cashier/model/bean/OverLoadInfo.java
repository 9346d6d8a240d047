package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** The pay backend's overload notice: while status is on, paying is suspended for timeout ms. */
@JsonBean
public class OverLoadInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean status;
    private String message;
    private long timeout;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeout() {
        return timeout;
    }
}
