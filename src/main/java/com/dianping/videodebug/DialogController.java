package com.dianping.videodebug;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * A dialog button's listener that hands clicks to the wrapped one until the dialog's window goes
 * away; then it lets go of it, so a dismissed dialog no longer holds the screen that made it.
 */
public final class DialogController implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener delegate;

    private DialogController(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public static DialogController create(DialogInterface.OnClickListener delegate) {
        return new DialogController(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

    /** Called once the dialog is shown. */
    public void attach(Dialog dialog) {
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }
}
