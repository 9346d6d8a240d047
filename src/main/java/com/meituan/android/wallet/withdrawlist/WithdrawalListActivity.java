/*
 * Hosts a WithdrawalListFragment as the content of a PayBaseActivity: createContentFragment builds
 * a new fragment on each call, and onCreate only hands off to the superclass. Both methods first
 * check the static Robust patch hook and, when a patch supports the given method id, forward the
 * call to PatchProxy instead of running their own body.
 */
package com.meituan.android.wallet.withdrawlist;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WithdrawalListActivity extends PayBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 1194)) {
            super.onCreate(bundle);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false, 1194);
        }
    }

    @Override
    public final PayBaseFragment createContentFragment() {
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1195)) ? new WithdrawalListFragment() : (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1195);
    }
}
