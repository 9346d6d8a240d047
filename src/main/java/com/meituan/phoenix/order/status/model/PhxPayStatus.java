/*
 * Serializable pay status holding a failure cause text and an integer payment status, sent between
 * screens inside an intent.
 */
package com.meituan.phoenix.order.status.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxPayStatus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cause;
    public int paymentStatus;
}
