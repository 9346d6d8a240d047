/*
 * Screen that shows the cash ticket list by handing a WalletCashTicketListFragment to
 * SingleFragmentActivity, which hosts whatever createFragment returns. Its constructor,
 * createFragment and onCreate each check PatchProxy first and, with no replacement registered,
 * fall through to the default behavior.
 */
package com.meituan.android.wallet.cashticket;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.fragment.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WalletCashTicketListActivity extends com.meituan.android.paycommon.lib.activity.SingleFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WalletCashTicketListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76004bd604d9d05310433e7480a0edcd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76004bd604d9d05310433e7480a0edcd", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final BaseFragment createFragment() {
        // Each call returns a new fragment unless a replacement registered under this key supplies
        // a different BaseFragment.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92372ef11e3e93c1d88da1bb8769de63", 4611686018427387904L, new Class[0], BaseFragment.class) ? (BaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92372ef11e3e93c1d88da1bb8769de63", new Class[0], BaseFragment.class) : new WalletCashTicketListFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When redirected, super.onCreate is not called here, so the replacement must make that
        // call itself.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e560e288a300dd9edf9b9a66fa2b353b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e560e288a300dd9edf9b9a66fa2b353b", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(bundle);
        }
    }
}
