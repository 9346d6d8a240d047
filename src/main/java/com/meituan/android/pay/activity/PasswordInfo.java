/*
 * Serializable holder for bank details plus two separate string maps, params and extraParams,
 * whose only method renders all three fields as debug text unless a loaded patch supplies the
 * text.
 */
package com.meituan.android.pay.activity;

import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class PasswordInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fixed serialization ID keeps previously serialized instances readable as long as field
     * changes stay compatible.
     */
    public static final long serialVersionUID = -3156387995785027477L;
    public BankInfo bankInfo;
    public HashMap<String, String> params;
    public HashMap<String, String> extraParams;

    public String toString() {
        // Hot-patch hook: a loaded patch may replace this method's result
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PasswordInfo.changeQuickRedirect;
        // When a patch claims this method, its dispatched result is returned and the field
        // formatting below never runs.
        if (PatchProxy.isSupport(args, this, redirect, false, "fa20892b40647ec1ed439fdc1ab1166b",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "fa20892b40647ec1ed439fdc1ab1166b");
        }
        // Null fields print as "null", and the maps use HashMap's own format, for example
        // "PasswordInfo{bankInfo=null, params={a=1}, extraParams=null}".
        return "PasswordInfo{" +
                "bankInfo=" + bankInfo +
                ", params=" + params +
                ", extraParams=" + extraParams +
                '}';
    }
}
