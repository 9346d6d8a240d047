package com.meituan.android.paybase.fingerprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.standardcomponent.ChangeVerifyTypeDialog;

import java.io.Serializable;

// Stands in for the payment SDK's password check settings: the dialog shown after a wrong
// password.
public class PasswordVerify implements Serializable {
    @SerializedName("change_verify_type_dialog")
    private ChangeVerifyTypeDialog changeVerifyTypeDialog;

    public ChangeVerifyTypeDialog getChangeVerifyTypeDialog() {
        return changeVerifyTypeDialog;
    }
}
