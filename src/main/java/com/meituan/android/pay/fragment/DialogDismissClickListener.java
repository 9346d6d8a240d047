/*
 * Click listener that keeps only a dialog and passes it, with the clicked view, to the static
 * CardBindFragment.dismissDialog; it captures no fragment.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(Dialog dialog) {
		return new DialogDismissClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		CardBindFragment.dismissDialog(this.dialog, view);
	}
}
