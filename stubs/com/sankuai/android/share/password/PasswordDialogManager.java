// Stand-in for the share SDK's password ("kouling") dialog: a password copied from a share is
// resolved by the share server into the shared page. That server is not rebuilt, so no password is
// recognised and no dialog is shown.
package com.sankuai.android.share.password;

import android.app.Activity;

public class PasswordDialogManager {
    public PasswordDialogManager(Activity activity) {
    }

    public boolean shouldShowDialog() {
        return false;
    }

    public void showDialog() {
    }
}
