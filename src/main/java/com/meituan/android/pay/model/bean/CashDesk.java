package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;

import java.io.Serializable;

/** The standard cashier's desk as the pay backend sends it; read whole by the pages that show it. */
public class CashDesk implements Serializable {
    /** The order being paid, under the key the half-page desk uses too. */
    @SerializedName("trans_info")
    private PreTransInfo transInfo;

    public PreTransInfo getTransInfo() {
        return transInfo;
    }
}
