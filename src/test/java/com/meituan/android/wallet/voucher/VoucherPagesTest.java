/*
 * Walks the wallet's charge flow across three screens: the balance page, the charge page that
 * hands payment to the cashier, and the result page that lists what was credited. Each screen
 * loads its data through PayRetrofit. Its answers are Gson-parsed JSON set up front, one per
 * request in order when several are queued. Started intents are read back through the Robolectric
 * shadow, and the cashier's reply is fed in with receiveResult to move the charge page on.
 */
package com.meituan.android.wallet.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.balancelist.BalanceDetail;
import com.meituan.android.wallet.balancelist.BalanceDetailActivity;
import com.meituan.android.wallet.voucher.request.VoucherInteraction;
import com.meituan.android.wallet.voucher.request.VoucherPage;
import com.meituan.android.wallet.voucher.request.VoucherResultPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoucherPagesTest {

    @After
    public void tearDown() {
        // Clears the static answers so one test's queued responses do not leak into the next.
        PayRetrofit.setAnswer(null);
    }

    /**
     * Builds an explicit intent for a screen and asserts that the manifest resolves it to that
     * class, so a missing declaration fails before the screen is built.
     */
    private static Intent intent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        assertEquals(screen.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return intent;
    }

    @Test
    public void theBalanceShowsAndItsChargeButtonOpensTheChargePage() {
        // A balance of 12.5 is shown with two decimals and a 元 suffix, as 12.50元.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"balance\":12.5,\"pageTitle\":\"余额\",\"chargeButtonShown\":true,"
                + "\"withdrawButtonShown\":true,\"ifBindMobile\":true,\"ifHasPassword\":true}", BalanceDetail.class));
        Activity balance = Robolectric.buildActivity(BalanceDetailActivity.class, intent(BalanceDetailActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("12.50元", ((TextView) balance.findViewById(R.id.wallet_banlance_detail)).getText().toString());
        // The charge button opens the charge page with a plain startActivity, so it is checked
        // without idling the looper.
        balance.findViewById(R.id.wallet_voucher).performClick();
        assertEquals(VoucherActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChargeIsPaidInTheCashierAndItsPaidResultOpensTheResultPage() {
        // Two answers, used in order: the first fills the page's tips on load, and the second
        // answers the charge request with trade, order, out and pay-token values.
        PayRetrofit.setAnswers(new Gson().fromJson("{\"inputTip\":\"单笔最多5000元\",\"chargeTip\":\"充值后不可提现\"}", VoucherPage.class),
                new Gson().fromJson("{\"tradeNo\":\"t9\",\"orderId\":\"o9\",\"outNo\":\"n9\",\"payToken\":\"k9\"}", VoucherInteraction.class));
        VoucherActivity charge = Robolectric.buildActivity(VoucherActivity.class, intent(VoucherActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("充值后不可提现", ((TextView) charge.findViewById(R.id.voucher_tip)).getText().toString());

        ((EditText) charge.findViewById(R.id.wallet_input_edit)).setText("20");
        // Entering 20 enables the submit button.
        assertTrue(charge.findViewById(R.id.voucher_submit).isEnabled());
        charge.findViewById(R.id.voucher_submit).performClick();
        ShadowLooper.idleMainLooper();
        // The cashier is started for a result, with tradeNo t9 passed as the trade_number query
        // parameter of its data URI.
        ShadowActivity.IntentForResult cashier = shadowOf(charge).getNextStartedActivityForResult();
        assertEquals(MTCashierActivity.class.getName(), cashier.intent.getComponent().getClassName());
        assertEquals("t9", cashier.intent.getData().getQueryParameter("trade_number"));

        // RESULT_OK with result 1 counts as paid: the page opens the result screen with order id
        // o9 and finishes itself.
        shadowOf(charge).receiveResult(cashier.intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        Intent result = shadowOf(charge).getNextStartedActivity();
        assertEquals(VoucherResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("o9", result.getStringExtra(VoucherResultActivity.EXTRA_ORDER_ID));
        assertTrue(charge.isFinishing());
    }

    @Test
    public void theResultPageSumsTheChargedLinesAndGoesBackToTheBalance() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"chargeStatus\":true,\"title\":\"充值成功\",\"valueItemList\":"
                + "[{\"desc\":\"充值\",\"value\":10.5},{\"desc\":\"赠送\",\"value\":2}]}", VoucherResultPage.class));
        Activity result = Robolectric.buildActivity(VoucherResultActivity.class, intent(VoucherResultActivity.class)
                .putExtra(VoucherResultActivity.EXTRA_TRADE_NO, "t9")).setup().get();
        // Advances the main looper three seconds so that tasks posted with a delay of up to that
        // length run before the page is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // One row is added per value item, and the total sums them: 10.5 + 2 = 12.5, shown as
        // 合计：12.50元.
        assertEquals(2, ((ViewGroup) result.findViewById(R.id.wallet_voucher_item_container)).getChildCount());
        assertEquals("合计：12.50元", ((TextView) result.findViewById(R.id.wallet_voucher_total_value)).getText().toString());
        // Confirming returns to the balance page.
        result.findViewById(R.id.wallet_voucher_confirm_button).performClick();
        assertEquals(BalanceDetailActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
