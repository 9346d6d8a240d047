// Stand-in for the ride module's base screen under its other name: the page sets up its title bar
// through initTitleBar, which the base screen (BaseActivity) applies.
package com.meituan.android.qcsc.business.base;

public class BaseActivity2 extends BaseActivity {
    public void initTitleBar(TitleBarConfig config) {
    }

    @Override
    public void configureTitleBar(TitleBarConfig titleBarConfig) {
        initTitleBar(titleBarConfig);
    }
}
