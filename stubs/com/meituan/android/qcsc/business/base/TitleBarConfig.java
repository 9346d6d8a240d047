// Stand-in for the ride module's title bar settings: whether the back button shows, and what it does.
package com.meituan.android.qcsc.business.base;

import android.view.View;

public class TitleBarConfig {
    boolean backVisible;
    View.OnClickListener onBackClickListener;

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }
}
