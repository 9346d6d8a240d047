/*
 * Shows a progress dialog that cannot be cancelled, with a message string resource passed through
 * arguments. A fixed tag keeps at most one such dialog in a FragmentManager at a time, and dismiss
 * looks it up by that same tag.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * A sign-in page's loading dialog with its message, one per page.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "passport_loading_dialog";

    public static void show(FragmentManager fragmentManager, int messageRes) {
        // A second show while one is present is ignored, so the first message stays.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("message", messageRes);
        dialog.setArguments(arguments);
        // The commit runs at once, so a dismiss right after show finds the dialog by tag. Allowing
        // state loss lets it run even after state was saved.
        fragmentManager.beginTransaction().add(dialog, TAG).commitNowAllowingStateLoss();
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Needs the arguments set by show, since it reads the message from them.
        dialog.setMessage(getString(getArguments().getInt("message")));
        dialog.setCancelable(false);
        return dialog;
    }
}
