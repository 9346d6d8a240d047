/*
 * Hosts the balance list screen, reached from the detail screen's menu, by supplying a
 * BalanceListFragment through createFragment. onCreate only calls the base class unless a
 * PatchProxy redirect takes the call.
 */
package com.meituan.android.wallet.balancelist;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.PayFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BalanceListActivity extends PayFragmentActivity
{
    /**
     * When non-null, onCreate and createFragment check PatchProxy.isSupport with their indexes and
     * dispatch there instead of running their bodies.
     */
    public static ChangeQuickRedirect quickRedirect;

    public BalanceListActivity()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    savedInstanceState
                }, this, quickRedirect, false, 1410))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                savedInstanceState
            }, this, quickRedirect, false, 1410);
        } else
        {
            super.onCreate(savedInstanceState);
            return;
        }
    }

    @Override
    public final PayBaseFragment createFragment()
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 1411))
        {
            return (PayBaseFragment)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 1411);
        } else
        {
            // Each call builds a new fragment through BalanceListFragment.newInstance.
            return BalanceListFragment.newInstance();
        }
    }
}
