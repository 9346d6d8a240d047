/*
 * Routes a click on the dialog's AB push button to LogDialog.applyAbTest, passing the dialog it
 * was built with so the bucket field can be read from it.
 */
package com.sankuai.ehcore.debug;

import android.view.View;

public final class AbPushClickListener implements View.OnClickListener {

    public final LogDialog dialog;

    public AbPushClickListener(LogDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LogDialog dialog) {
        return new AbPushClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        LogDialog.applyAbTest(dialog, v);
    }
}
