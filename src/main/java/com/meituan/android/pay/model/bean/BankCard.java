/*
 * Holds one bank entry of a BankInfo bank list, read from the JSON keys name, bank_type and
 * pay_type; each getter returns its field as held, null when the key is absent.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class BankCard implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("bank_type")
    private String bankType;

    @SerializedName("pay_type")
    private String payType;

    public String getName() {
        return name;
    }

    public String getBankType() {
        return bankType;
    }

    public String getPayType() {
        return payType;
    }
}
