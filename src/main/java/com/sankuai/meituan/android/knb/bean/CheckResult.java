/*
 * Holds the outcome of a validity check: a flag plus an optional message, set through constructors
 * or setters. getMsg never hands back null.
 */
package com.sankuai.meituan.android.knb.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isValid;
    public String msg;

    /**
     * Leaves isValid false and msg null, and makes no PatchProxy check, unlike the other
     * constructors.
     */
    public CheckResult() {
    }

    public CheckResult(boolean isValid) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, inside the argument array
        // passed to PatchProxy.
        if (!PatchProxy.isSupport(new Object[]{new Byte(isValid ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "1738fac43b0825a0d62944fe29fee7f3", 4611686018427387904L)) {
            this.isValid = isValid;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(isValid ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "1738fac43b0825a0d62944fe29fee7f3");
        }
    }

    public CheckResult(boolean isValid, String msg) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(isValid ? (byte) 1 : 0), msg}, this, changeQuickRedirect, false, "56ca0277d40baa6d96e1d710df76216f", 4611686018427387904L)) {
            this.isValid = isValid;
            this.msg = msg;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(isValid ? (byte) 1 : 0), msg}, this, changeQuickRedirect, false, "56ca0277d40baa6d96e1d710df76216f");
    }

    public boolean isValid() {
        return this.isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getMsg() {
        // An unset or null message reads as an empty string, although the public msg field itself
        // can still be null.
        if (this.msg == null) {
            return "";
        }
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
