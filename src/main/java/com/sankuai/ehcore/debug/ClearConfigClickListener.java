/*
 * A stateless shared listener that forwards any click to LogDialog.clearConfigCache; one INSTANCE
 * is reused because it holds no per-dialog state.
 */
package com.sankuai.ehcore.debug;

import android.view.View;

public final class ClearConfigClickListener implements View.OnClickListener {

    public static final ClearConfigClickListener INSTANCE = new ClearConfigClickListener();

    private ClearConfigClickListener() {
        // do nothing
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        LogDialog.clearConfigCache(v);
    }
}
