/*
 * Holds an offset and a total count for paging as a serializable JSON bean, with both ints
 * defaulting to 0 until set. Only the constructor consults PatchProxy; the accessors read and
 * write the fields directly.
 */
package com.meituan.android.wallet.cashticket;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletCashTicketPageInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
     * change alters it.
     */
    private int offset;
    private int total;

    public WalletCashTicketPageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c95025182121493bc4402e6feb661493", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c95025182121493bc4402e6feb661493", new Class[0], Void.TYPE);
        }
    }

    public int getOffset() {
        return this.offset;
    }

    public int getTotal() {
        return this.total;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
