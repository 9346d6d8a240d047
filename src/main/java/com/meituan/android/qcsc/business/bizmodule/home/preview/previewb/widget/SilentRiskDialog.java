package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the rider that ordering is paused for a while (a silent risk check): its title, content and
 * button, and the time the pause ends against the server's time now.
 */
public class SilentRiskDialog extends DialogFragment {
    public static SilentRiskDialog newInstance(String button, String content, String title, long endTime, long nowTime) {
        SilentRiskDialog dialog = new SilentRiskDialog();
        Bundle args = new Bundle();
        args.putString("button", button);
        args.putString("content", content);
        args.putString("title", title);
        args.putLong("endTime", endTime);
        args.putLong("nowTime", nowTime);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("content"))
                .setPositiveButton(args.getString("button"), null)
                .create();
    }
}
