/*
 * Hosts a RuleListFragment, adding it into container 0x1020002 only on first creation.
 */
package com.sankuai.meituan.dev;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForwardRuleListActivity extends Activity
{

    public ForwardRuleListActivity()
    {
    }

    public void onCreate(Bundle bundle)
    {
        Object aobj[] = {
            bundle
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 11657394))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 11657394);
            return;
        }
        super.onCreate(bundle);
        // With a saved state, the fragment manager restores the earlier fragment itself, so adding
        // another here would show two copies.
        if(bundle != null)
        {
            return;
        }
        RuleListFragment rulelistfragment = new RuleListFragment();
        // commit() schedules the transaction rather than applying it immediately.
        getFragmentManager().beginTransaction().add(0x1020002, rulelistfragment).commit();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
