// Stand-in for the ride module's title bar settings: whether the back button shows, what it does,
// and the title.
package com.meituan.android.qcsc.business.base;

import android.view.View;

public class TitleBarConfig {
    boolean backVisible;
    View.OnClickListener onBackClickListener;
    int title;

    boolean enabled = true;

    /** Whether the screen shows its title bar. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    public TitleBarConfig setShowBack(boolean backVisible) {
        this.backVisible = backVisible;
        return this;
    }

    public TitleBarConfig setTitle(int title) {
        this.title = title;
        return this;
    }

    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }
}
