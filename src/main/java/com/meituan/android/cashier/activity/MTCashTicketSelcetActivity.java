/*
 * Hosts a single cash-ticket selection fragment and sends its choice back to the caller. The
 * fragment is built from three intent extras: the trade number, the pay token and the ticket
 * chosen last time, which may be absent. Choosing a ticket returns RESULT_OK with the ticket under
 * "cash_ticket_selected_item". Choosing none also returns RESULT_OK but with no extra, so a caller
 * tells the two apart by whether the extra is present.
 */
package com.meituan.android.cashier.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.cashier.callbacks.CashTicketSelectCallback;
import com.meituan.android.cashier.fragment.CashTicketSelectFragment;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.meituan.android.paycommon.lib.activity.SingleFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCashTicketSelcetActivity extends SingleFragmentActivity implements CashTicketSelectCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8030)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8030);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8031)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8031);
        } else {
            // A missing extra comes through as null; the fragment is left to handle a null token,
            // number or previous ticket.
            return CashTicketSelectFragment.newInstance(getIntent().getStringExtra("trade_number"), getIntent().getStringExtra("pay_token"),
                    (CashTicket) getIntent().getSerializableExtra("cash_ticket_selected_item"));
        }
    }

    @Override
    public final void onCashTicketSelected(CashTicket cashTicket) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cashTicket}, this, changeQuickRedirect, false, 8032)) {
            PatchProxy.accessDispatchVoid(new Object[]{cashTicket}, this, changeQuickRedirect, false, 8032);
        } else {
            Intent intent = new Intent();
            // The same key is used as on the way in, so the caller can pass the returned value
            // straight back on the next launch.
            intent.putExtra("cash_ticket_selected_item", cashTicket);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onNoCashTicketSelected() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8033)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8033);
        } else {
            // No ticket extra is added, which signals "no ticket" while still reporting RESULT_OK.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
