/*
 * Opens the bank picker through its own start helper and checks that tapping a bank ends it with
 * that bank's types. The intent start records on the caller is reused to build the picker, so the
 * test runs on exactly the extras start puts in.
 */
package com.meituan.android.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.meituan.android.pay.model.bean.BankInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MTBanksActivityTest {

    @Test
    public void picksABankAndReturnsItsTypes() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // Two banks are parsed: the first with bank_type cmb and pay_type quickbank, the second
        // with an empty bank_type and pay_type cardpay.
        BankInfo bankInfo = new Gson().fromJson("{\"bank_list\":[{\"name\":\"招商银行\",\"bank_type\":\"cmb\",\"pay_type\":\"quickbank\"},"
                + "{\"name\":\"新卡\",\"bank_type\":\"\",\"pay_type\":\"cardpay\"}]}", BankInfo.class);
        MTBanksActivity.start(caller, bankInfo, new HashMap<>(), 0);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;

        MTBanksActivity activity = Robolectric.buildActivity(MTBanksActivity.class, started).setup().get();
        // Idling lets the fragment transaction commit, so the list fragment exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(2, list.getCount());
        // Row 0 is the first bank, so the result map must carry cmb and quickbank.
        shadowOf(list).performItemClick(0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<?, ?> params = (Map<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("params");
        assertEquals("cmb", params.get("bank_type"));
        assertEquals("quickbank", params.get("pay_type"));
    }
}
