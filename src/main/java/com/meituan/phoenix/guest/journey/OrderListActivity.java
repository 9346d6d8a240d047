/*
 * Shows the order list screen: it inflates its layout and puts a JourneyListFragment, flagged with
 * attachToOrderList set to "1", into the content container. onCreate holds two PatchProxy checks,
 * one for the whole method and one after the layout is set; either one hands the rest of the work
 * to a patch.
 */
package com.meituan.phoenix.guest.journey;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16b6d612238f988ddf5bf6d938b7ac59", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16b6d612238f988ddf5bf6d938b7ac59", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9579c8d081ca41e18bab0f769129b39e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9579c8d081ca41e18bab0f769129b39e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.phx_activity_order_list);
        // When this second check finds a patch, the layout is already set but the fragment is not
        // added here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "877adef313e831fdc6cec5d4178405fe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "877adef313e831fdc6cec5d4178405fe", new Class[0], Void.TYPE);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        JourneyListFragment fragment = JourneyListFragment.newInstance();
        Bundle bundle2 = new Bundle();
        // Stored as the string "1", not a boolean, so it must be read with getString.
        bundle2.putString("attachToOrderList", "1");
        fragment.setArguments(bundle2);
        // replace removes any fragment already in R.id.content before adding this one.
        transaction.replace(R.id.content, fragment);
        // commit schedules the transaction; the fragment is attached later on the main thread, not
        // during this call.
        transaction.commit();
    }
}
