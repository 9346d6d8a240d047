// Stand-in for the ride module's base screen under its other name: the page sets up its title bar
// through initTitleBar, which the base screen (BaseActivity) applies.
package com.meituan.android.qcsc.business.base;

import android.support.v7.widget.Toolbar;

public class BaseActivity2 extends BaseActivity {
    public void initTitleBar(TitleBarConfig config) {
    }

    /** The page's own toolbar: the base screen's action bar serves in its place. */
    public void setupToolbar(Toolbar toolbar) {
    }

    /** The title bar's settings under the name other pages give them. */
    public void configureTopBar(TitleBarConfig config) {
    }

    @Override
    public void configureTitleBar(TitleBarConfig titleBarConfig) {
        initTitleBar(titleBarConfig);
        configureTopBar(titleBarConfig);
    }
}
