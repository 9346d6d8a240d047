/*
 * Serializable JSON bean with no data fields of its own; it declares only the static patch hook
 * changeQuickRedirect.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class FeedbackResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
