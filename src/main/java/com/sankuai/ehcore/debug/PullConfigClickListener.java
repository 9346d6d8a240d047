/*
 * Binds a dialog and its URL field to the pull button. On click, LogDialog.pullConfig reads the
 * field's text at that moment, so any edits made after the listener was created are used.
 */
package com.sankuai.ehcore.debug;

import android.view.View;
import android.widget.EditText;

public final class PullConfigClickListener implements View.OnClickListener {

    public final LogDialog dialog;
    /**
     * This holds the field itself, not a copy of its text.
     */
    public final EditText urlInput;

    public PullConfigClickListener(LogDialog dialog, EditText urlInput) {
        this.dialog = dialog;
        this.urlInput = urlInput;
    }

    public static View.OnClickListener create(LogDialog dialog, EditText urlInput) {
        return new PullConfigClickListener(dialog, urlInput);
    }

    @Override
    public void onClick(View v) {
        LogDialog.pullConfig(dialog, urlInput, v);
    }
}
