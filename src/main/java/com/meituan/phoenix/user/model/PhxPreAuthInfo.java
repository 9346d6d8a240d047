/*
 * Serializable holder of two public fields, verifyUrl and verifyId, plus the static patch hook; it
 * has no behaviour.
 */
package com.meituan.phoenix.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxPreAuthInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String verifyUrl;
    public long verifyId;
}
