/*
 * Serializable record of page strings (titles, tips, two button labels and a link) plus an int
 * flag named foreign. Besides the plain accessors, isForeignCard turns that flag into a boolean.
 * Callers can read either the raw int or the yes/no view. Every string field stays null until it
 * is set.
 */
package com.meituan.android.payaccount.bankcardmanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class UnbindBankCardInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 7299082386776982249L;
    /**
     * Raw int flag. It defaults to 0 when never set, and isForeignCard reads 0 as false.
     */
    private int foreign;
    private String leftBtn;
    private String link;
    private String pageTip;
    private String pageTitle;
    private String promptTip;
    private String rightBtn;
    private String subPageTip;

    /**
     * Only the PatchProxy guard runs here. foreign starts at 0 and the strings start at null.
     */
    public UnbindBankCardInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        }
    }

    public int getForeign() {
        return foreign;
    }

    public String getLeftBtn() {
        return leftBtn;
    }

    public String getLink() {
        return link;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPromptTip() {
        return promptTip;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public String getSubPageTip() {
        return subPageTip;
    }

    /**
     * Only the exact value 1 gives true. For example, 0, 2 and -1 all give false, so any value
     * other than 1 behaves like 0.
     */
    public boolean isForeignCard() {
        return foreign == 1;
    }

    /**
     * Stored without a range check. isForeignCard reflects the new value on its next call.
     */
    public void setForeign(int foreign) {
        this.foreign = foreign;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPromptTip(String promptTip) {
        this.promptTip = promptTip;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }

    public void setSubPageTip(String subPageTip) {
        this.subPageTip = subPageTip;
    }
}
