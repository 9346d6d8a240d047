/*
 * Shows the account-merge flow: onCreate sets the passport login layout, starts an
 * AccountMergeFragment into it and turns on the action bar's up arrow. The up arrow is routed to
 * onBackPressed. That method finds the fragment under the tag accountmerge and lets its web view
 * step back through its history before the activity itself closes. Each method first yields to a
 * Robust patch when one supports its id.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountMergeConfirmActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle bundle) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 9600)) {
            super.onCreate(bundle);
            setContentView(ResourceIds.layout.passport_activity_login);
            AccountMergeFragment.start("", "", this);
            getSupportActionBar().setTitle("\u8d26\u53f7\u5347\u7ea7");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false, 9600);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 9601)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 9601);
        }
        switch (menuItem.getItemId()) {
            // Up is treated exactly like back, so it also walks the web history before leaving the
            // screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Stays false when no fragment has the tag or it is of another type, which leads to the
        // default back behaviour.
        boolean handled = false;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9602)) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("accountmerge");
            if (fragment != null && (fragment instanceof AccountMergeFragment)) {
                AccountMergeFragment accountMergeFragment = (AccountMergeFragment) fragment;
                // The fragment's own back-handling method is inlined here, together with its patch
                // check under the fragment's hook and id. A patch on the fragment therefore still
                // decides the result.
                if (AccountMergeFragment.changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], accountMergeFragment, AccountMergeFragment.changeQuickRedirect, false, 10498)) {
                    // Let the embedded web page navigate back first, if it can
                    if (accountMergeFragment.webView != null && accountMergeFragment.webView.canGoBack()) {
                        accountMergeFragment.webView.goBack();
                        handled = true;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = (Boolean) PatchProxy.accessDispatch(new Object[0], accountMergeFragment, AccountMergeFragment.changeQuickRedirect, false, 10498);
                }
            }
            // The default handler runs only when neither a patch nor the web view consumed the
            // press.
            if (!handled) {
                super.onBackPressed();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9602);
    }
}
