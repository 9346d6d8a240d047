/*
 * Holds the fields of a result (code, description, access token, unique id) and answers three
 * yes/no questions about it. Each answer compares strings through TextUtils, so a null resultcode
 * or token gives false or "empty" rather than an exception.
 */
package com.meituan.passport.pojo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UmcResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String cancelCode = "102121";
    public static final String succCode = "000";

    public String resultdesc;
    public String resultcode;
    public String expiresIn;
    public String accessToken;
    public String uniqueid;
    public String authType;

    /**
     * When PatchProxy reports a replacement for this method, its dispatched value is returned and
     * the comparison below is skipped; the same hook opens every method here.
     */
    public boolean success() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6992, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6992, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return TextUtils.equals(succCode, this.resultcode);
    }

    /**
     * Valid needs both accessToken and uniqueid to be non-empty and ignores resultcode, so a
     * result can be valid while success() is false.
     */
    public boolean valid() {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6993, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6993, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(this.accessToken) || TextUtils.isEmpty(this.uniqueid)) {
            z = false;
        }
        return z;
    }

    public boolean canceled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6994, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6994, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return TextUtils.equals(cancelCode, this.resultcode);
    }
}
