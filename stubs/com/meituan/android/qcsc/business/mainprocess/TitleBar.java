// Stand-in for the ride module's main process (its package is in no file): the title bar it gives
// the order's pages, its toolbar and title.
package com.meituan.android.qcsc.business.mainprocess;

import android.support.v7.widget.Toolbar;

public class TitleBar {
    public final Toolbar toolbar;

    public TitleBar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}
