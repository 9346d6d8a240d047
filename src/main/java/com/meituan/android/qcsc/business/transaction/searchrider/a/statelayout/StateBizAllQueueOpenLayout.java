/*
 * Behaves like its parent all-queue layout except that shouldShowQueueInfo always returns true;
 * both constructors only pass their arguments up.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.a.statelayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class StateBizAllQueueOpenLayout extends SearchDriverStateBizAllQueueLayout {
    public StateBizAllQueueOpenLayout(Context context) {
        super(context);
    }

    public StateBizAllQueueOpenLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean shouldShowQueueInfo() {
        return true;
    }
}
