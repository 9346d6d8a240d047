/*
 * Binds two desk prompt values from JSON: the text for the cancel alert and the use_np_pay flag.
 * Both are read and written through plain accessors.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class DeskPrompt implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 4760389332515947931L;

    @SerializedName("cancel_alert_context")
    public String cancelAlertContext;

    /**
     * Defaults to false when the key is missing from the JSON, because the field is a primitive
     * boolean.
     */
    @SerializedName("use_np_pay")
    public boolean useNpPay;

    public String getCancelAlertContext() {
        return cancelAlertContext;
    }

    public boolean isUseNpPay() {
        return useNpPay;
    }

    public void setCancelAlertContext(String cancelAlertContext) {
        this.cancelAlertContext = cancelAlertContext;
    }

    public void setUseNpPay(boolean useNpPay) {
        this.useNpPay = useNpPay;
    }
}
