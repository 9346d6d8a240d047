/*
 * Top-level serializable record that pairs a list of QuickBankInfo banks with one TipsInfo. Both
 * fields are plain references, set and read through accessors. Either one may be null until its
 * setter runs.
 */
package com.meituan.android.payaccount.bankcardmanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class Quickbind implements Serializable {

    private static final long serialVersionUID = 2496822289235190383L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept exactly as passed to setBanklist. No copy is made and no empty-list default is given.
     */
    private List<QuickBankInfo> banklist;
    private TipsInfo info;

    /**
     * The PatchProxy guard runs before the fields are set.
     */
    public Quickbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        }
    }

    public List<QuickBankInfo> getBanklist() {
        return banklist;
    }

    public TipsInfo getInfo() {
        return info;
    }

    public void setBanklist(List<QuickBankInfo> banklist) {
        this.banklist = banklist;
    }

    public void setInfo(TipsInfo info) {
        this.info = info;
    }
}
