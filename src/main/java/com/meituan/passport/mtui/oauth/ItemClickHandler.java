package com.meituan.passport.mtui.oauth;

import android.view.View;

/**
 * A tap on a row: the dialog's listener (else its parent fragment or screen, when it listens) gets
 * the row's item, and the dialog closes.
 */
final class ItemClickHandler implements View.OnClickListener {
    private final OAuthDialogFragment dialog;
    private final OAuthDialogFragment.ItemData item;

    private ItemClickHandler(OAuthDialogFragment dialog, OAuthDialogFragment.ItemData item) {
        this.dialog = dialog;
        this.item = item;
    }

    static View.OnClickListener create(OAuthDialogFragment dialog, OAuthDialogFragment.ItemData item) {
        return new ItemClickHandler(dialog, item);
    }

    @Override
    public void onClick(View view) {
        OAuthDialogFragment.ItemSelectListener listener = dialog.listener;
        if (listener == null && dialog.getParentFragment() instanceof OAuthDialogFragment.ItemSelectListener) {
            listener = (OAuthDialogFragment.ItemSelectListener) dialog.getParentFragment();
        }
        if (listener == null && dialog.getActivity() instanceof OAuthDialogFragment.ItemSelectListener) {
            listener = (OAuthDialogFragment.ItemSelectListener) dialog.getActivity();
        }
        if (listener != null) {
            listener.onItemSelected(dialog, item);
        }
        dialog.dismissAllowingStateLoss();
    }
}
