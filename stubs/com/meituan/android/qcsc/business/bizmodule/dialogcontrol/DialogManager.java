// Stand-in for the ride module's pop-up control (its package is in no file): which page is in
// sight, so that a page's pop-ups show only on it. No pop-up is configured here.
package com.meituan.android.qcsc.business.bizmodule.dialogcontrol;

public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    private String page;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void onPageShow(String page) {
        this.page = page;
    }

    public void onPageHide(String page) {
        if (page != null && page.equals(this.page)) {
            this.page = null;
        }
    }

    public String getPage() {
        return page;
    }
}
