/*
 * Checks the cash ticket select page, which loads from a queued list answer with a title and two
 * tickets and an intent carrying a trade number, a token and the currently selected ticket. rows
 * reaches the fragment's ScrollView and returns its first child, which holds one row per ticket
 * plus a final row for choosing none. Clicking a ticket finishes with RESULT_OK and returns that
 * ticket; clicking the last row returns RESULT_OK with no ticket extra.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.meituan.android.cashier.model.bean.CashTicketSelectListInfo;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MTCashTicketSelcetActivityTest {

    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    private static MTCashTicketSelcetActivity open(CashTicket selected) {
        // Two tickets with codes 1 and 2, queued on each open so both pages in the test load the
        // same list.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"page_title\":\"选择现金券\",\"cash_ticket\":[{\"code\":1,\"value\":5,"
                + "\"comment\":\"满20可用\"},{\"code\":2,\"value\":10,\"comment\":\"满50可用\"}]}", CashTicketSelectListInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCashTicketSelcetActivity.class)
                .putExtra("trade_number", "t1").putExtra("pay_token", "token").putExtra("cash_ticket_selected_item", selected);
        assertEquals(MTCashTicketSelcetActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        MTCashTicketSelcetActivity activity = Robolectric.buildActivity(MTCashTicketSelcetActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The fragment's root view is a ScrollView whose first child is the row container, hence
     * getChildAt(0).
     */
    private static ViewGroup rows(MTCashTicketSelcetActivity activity) {
        ScrollView list = (ScrollView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        return (ViewGroup) list.getChildAt(0);
    }

    @Test
    public void picksATicketOrNoneAndHandsTheChoiceBack() {
        // Only the code is given, enough for the page to match it against the loaded ticket with
        // code 1.
        CashTicket first = new Gson().fromJson("{\"code\":1}", CashTicket.class);
        MTCashTicketSelcetActivity activity = open(first);
        assertEquals("选择现金券", activity.getTitle().toString());
        ViewGroup rows = rows(activity);
        // Three rows: the two tickets and the none row after them.
        assertEquals(3, rows.getChildCount());
        // The row of the ticket matching the passed-in code 1 starts with a check mark; the other
        // ticket's row does not.
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("✓"));
        assertFalse(((TextView) rows.getChildAt(1)).getText().toString().startsWith("✓"));

        // Row 1 is the ticket with code 2, so that is the one handed back.
        rows.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CashTicket picked = (CashTicket) shadowOf(activity).getResultIntent().getSerializableExtra("cash_ticket_selected_item");
        assertEquals(2, picked.getCode());

        // Opened with no selected ticket; row 2 is the none row, and choosing it leaves the ticket
        // extra out of the result.
        MTCashTicketSelcetActivity none = open(null);
        rows(none).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
        assertFalse(shadowOf(none).getResultIntent().hasExtra("cash_ticket_selected_item"));
    }
}
