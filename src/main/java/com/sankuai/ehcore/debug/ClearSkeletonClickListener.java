/*
 * A stateless shared listener that forwards any click to LogDialog.clearSkeletonCache; one
 * INSTANCE is reused because it holds no per-dialog state.
 */
package com.sankuai.ehcore.debug;

import android.view.View;

public final class ClearSkeletonClickListener implements View.OnClickListener {

    public static final ClearSkeletonClickListener INSTANCE = new ClearSkeletonClickListener();

    private ClearSkeletonClickListener() {
        // do nothing
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        LogDialog.clearSkeletonCache(v);
    }
}
