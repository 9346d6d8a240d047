/*
 * Serializable holder that bundles a cash desk, the selected payment and a string-to-string map of
 * extra parameters as public mutable fields, with no behavior of its own.
 */
package com.meituan.android.pay.activity;

import com.meituan.android.pay.model.bean.CashDesk;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class FingerprintInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -6443710268995159788L;
    public CashDesk cashDesk;
    public Payment selectedPayment;
    public HashMap<String, String> extraParams;
}
