/*
 * Web view fragment for the close-button dialog: it removes the title area and gives the container
 * a rounded-corner network error mask. Each override first asks PatchProxy whether a patch is
 * registered for its id; if one is, the call is dispatched there and the local body is skipped.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose;

import android.os.Bundle;

import com.meituan.android.paybase.webview.WebViewFragment;
import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogCloseFragment extends WebViewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogCloseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = new Object[]{savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5023933)) {
            PatchProxy.accessDispatch(args, this, redirect, 5023933);
        } else {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate so the base setup is done first; a title height of zero
            // leaves no title strip inside the dialog.
            this.webContainer.setTitleHeight(0);
        }
    }

    @Override
    public void setupWebContainer() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5229153)) {
            PatchProxy.accessDispatch(args, this, redirect, 5229153);
        } else {
            super.setupWebContainer();
            // Set after the base setup, so this rounded-corner layout wins over any mask layout
            // chosen during super.setupWebContainer.
            this.webContainer.setMaskLayoutResId(R.layout.paybase__network_error_round_conner);
        }
    }
}
