package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import java.io.Serializable;

// Stands in for the payment SDK's password page texts: the title and the line under it.
public class PasswordPageText implements Serializable {
    private String pageTip;
    private String subPageTip;

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getSubPageTip() {
        return subPageTip;
    }

    public void setSubPageTip(String subPageTip) {
        this.subPageTip = subPageTip;
    }
}
