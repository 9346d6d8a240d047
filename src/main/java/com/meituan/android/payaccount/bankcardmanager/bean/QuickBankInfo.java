/*
 * Serializable record for one bank: an icon string, a name and a list of APPInfo entries.
 * Quickbind holds a list of these records, so together they form a tree from Quickbind through
 * QuickBankInfo down to APPInfo.
 */
package com.meituan.android.payaccount.bankcardmanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class QuickBankInfo implements Serializable {

    private static final long serialVersionUID = 2810350784319858208L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored by reference as given, not copied, so a caller holding the same list sees later
     * changes. The field is null until set, so check it before iterating.
     */
    private List<APPInfo> appList;
    private String icon;
    private String name;

    /**
     * The PatchProxy guard runs first. The fields keep their Java defaults.
     */
    public QuickBankInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        }
    }

    public List<APPInfo> getAppList() {
        return appList;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setAppList(List<APPInfo> appList) {
        this.appList = appList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
