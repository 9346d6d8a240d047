/*
 * Response body of the campaign request, mapped from JSON. BankCardListActivity takes its
 * campaignInfo when request 1 succeeds and hands it to the list fragment. The accessors are plain
 * field reads and writes with no patch check; only the constructor consults PatchProxy.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BankCompaignResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CampaignInfo campaignInfo;
    private String pageMessage;

    /**
     * A patched constructor is forwarded to PatchProxy; otherwise both fields stay null until set.
     */
    public BankCompaignResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0c705473f46878dae3ca59c6695e742", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0c705473f46878dae3ca59c6695e742", new Class[0], Void.TYPE);
        }
    }

    public CampaignInfo getCampaignInfo() {
        return this.campaignInfo;
    }

    public String getPageMessage() {
        return this.pageMessage;
    }

    public void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public void setPageMessage(String pageMessage) {
        this.pageMessage = pageMessage;
    }
}
