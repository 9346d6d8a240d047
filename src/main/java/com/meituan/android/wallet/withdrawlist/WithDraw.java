/*
 * Holds one withdrawal record as six private fields, each with a getter and a setter, annotated
 * @JsonBean and Serializable. The setters store values as given, with no checks. Only the
 * constructor and setWithdrawId consult PatchProxy; the other accessors always run their plain
 * bodies.
 */
package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithDraw implements Serializable {
    /**
     * Static, so it is left out when an instance is serialized; only the six instance fields are
     * written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String business;
    /**
     * Fields that are never set keep Java defaults: null for the strings, and 0 for
     * businessStatusType and withdrawId.
     */
    private int businessStatusType;
    private String businessStatusText;
    private long withdrawId;
    /**
     * Kept as a raw String; nothing here parses or validates it.
     */
    private String time;
    private String creditInOut;

    /**
     * Apart from the patch check the constructor does nothing, so every field starts at its
     * default.
     */
    public WithDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "541b92302adea00f066347726b877e57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "541b92302adea00f066347726b877e57", new Class[0], Void.TYPE);
        }
    }

    public String getBusiness() {
        return business;
    }

    public int getBusinessStatusType() {
        return businessStatusType;
    }

    public String getBusinessStatusText() {
        return businessStatusText;
    }

    public long getWithdrawId() {
        return withdrawId;
    }

    public String getTime() {
        return time;
    }

    public String getCreditInOut() {
        return creditInOut;
    }

    public void setBusiness(final String business) {
        this.business = business;
    }

    public void setBusinessStatusType(final int businessStatusType) {
        this.businessStatusType = businessStatusType;
    }

    public void setBusinessStatusText(final String businessStatusText) {
        this.businessStatusText = businessStatusText;
    }

    /**
     * Unlike the other setters, this one can be taken over by a patch, in which case withdrawId is
     * not assigned here.
     */
    public void setWithdrawId(long withdrawId) {
        if (PatchProxy.isSupport(new Object[]{new Long(withdrawId)}, this, changeQuickRedirect, false, "b4cba28231df16e66682cda2bee8615d", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(withdrawId)}, this, changeQuickRedirect, false, "b4cba28231df16e66682cda2bee8615d", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.withdrawId = withdrawId;
        }
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public void setCreditInOut(final String creditInOut) {
        this.creditInOut = creditInOut;
    }
}
