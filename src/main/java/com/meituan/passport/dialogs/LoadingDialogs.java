/*
 * Adds and removes an indeterminate progress dialog that cannot be cancelled. It uses its own tag,
 * apart from LoadingDialog's, so both can be present in one FragmentManager.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The sign-in screens' loading dialog, one per screen, shown while a request runs.
 */
public final class LoadingDialogs {
    private static final String TAG = "passport_loading";

    private LoadingDialogs() {
    }

    public static void show(FragmentManager fragmentManager) {
        // Adds a dialog only when nothing holds the tag, so repeated shows never stack dialogs.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            // The commit runs at once, so the dialog is findable by tag right away and a quick
            // dismiss after show still removes it.
            fragmentManager.beginTransaction().add(new LoadingDialog(), TAG).commitNowAllowingStateLoss();
        }
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        // The instanceof check also covers nothing being found, so a dismiss without a show does
        // nothing.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public static class LoadingDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
