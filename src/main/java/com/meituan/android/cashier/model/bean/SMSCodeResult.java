package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** The pay backend's answer to sending an SMS code: whether it was sent. */
@JsonBean
public class SMSCodeResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean ok;

    public boolean isOK() {
        return ok;
    }
}
