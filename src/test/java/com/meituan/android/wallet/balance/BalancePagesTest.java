/*
 * Exercises the balance, charge and withdrawal screens in Robolectric, with PayRetrofit answering
 * requests in the order the answers were queued. ROUTE holds a balance of 100.00, a rate of 0.01,
 * withdrawal number W1 and one card with a 5000 limit; the amount tests derive their expected tips
 * from these numbers. The charge and withdrawal pages get ROUTE as an intent extra. Each test
 * types an amount into the page's amountInput and drains the looper before reading the tips and
 * the confirm button. A withdrawal runs from the amount page to the identity check, which takes
 * the pay password, then an SMS code, then shows the result and returns to the balance page.
 */
package com.meituan.android.wallet.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.library.R;
import com.meituan.android.pay.sms.VerifySmsFragment;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.balance.bean.BalancePage;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.balance.bean.DepositConfirm;
import com.meituan.android.wallet.balance.bean.WithdrawConfirmResult;
import com.meituan.android.wallet.balance.bean.WithdrawRequest;
import com.meituan.android.wallet.balance.bean.WithdrawResendSmsResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BalancePagesTest {
    /**
     * The payment and result link the backend answers with, so a test can check that exactly this
     * URI is started.
     */
    private static final String LINK = "meituanpayment://identify/idcard";
    private static final String ROUTE = "{\"totalBalance\":\"100.00\",\"rate\":\"0.01\",\"withdrawNo\":\"W1\","
            + "\"banklist_page\":{\"page_title\":\"选择银行卡\",\"banklist\":[{\"pay_type\":\"quickbank\",\"name\":\"储蓄卡(1234)\","
            + "\"status\":0,\"amount\":5000,\"amount_desc\":\"单笔限额5000元\",\"exceed_desc\":\"超出该卡限额\","
            + "\"card_info\":{\"bank_card\":\"C1\"}}]}}";

    /**
     * The charge and withdrawal tests open their pages without setting answers, so clearing here
     * keeps an earlier test's answers from reaching them.
     */
    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    /**
     * Checks that the manifest resolves the intent to the expected class before building it, so a
     * wrong intent filter fails here. It then sets the page up and drains the looper.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Gives the page the route as a serializable extra, the same way the balance page's deposit
     * tap passes it on in the first test.
     */
    private static Intent routeIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", new Gson().fromJson(ROUTE, BalanceRoute.class));
    }

    /**
     * The text goes into the page's own amount field. Idling the looper lets the work posted by
     * the change finish before tips or the button are checked.
     */
    private static void type(BalanceBaseActivity page, String amount) {
        page.amountInput.setText(amount);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBalancePageShowsTheBalanceAndOpensTheChargeWithItsRoute() {
        // Two answers in order: the first fills the balance page as it opens, and the second
        // answers the deposit tap with the route, which the started charge intent then carries.
        PayRetrofit.setAnswers(new Gson().fromJson("{\"amount\":\"88.00\",\"rechargeButtonFlag\":1,\"withdrawButtonFlag\":0}", BalancePage.class),
                new Gson().fromJson(ROUTE, BalanceRoute.class));
        BalanceActivity activity = open(BalanceActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://wallet/balance"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals("88.00", ((TextView) activity.findViewById(R.id.balance_sum)).getText().toString());
        // withdrawButtonFlag 0 hides withdraw and rechargeButtonFlag 1 shows deposit.
        assertFalse(activity.findViewById(R.id.withdraw).isShown());
        assertTrue(activity.findViewById(R.id.deposit).isShown());
        activity.findViewById(R.id.deposit).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("W1", ((BalanceRoute) next.getSerializableExtra("")).getWithdrawNo());
    }

    @Test
    public void aChargeWithinTheCardsLimitIsPaidAndAPaidOneReturnsToTheBalance() {
        DepositActivity activity = open(DepositActivity.class, routeIntent(DepositActivity.class));
        assertEquals("储蓄卡(1234)", ((TextView) activity.findViewById(R.id.path_name)).getText().toString());
        assertFalse(activity.findViewById(R.id.withdraw_all).isShown());
        assertFalse(activity.findViewById(R.id.service_charge_icon).isShown());
        // 6000 is over the card's 5000 limit, so exceed_desc shows and confirm is disabled. 100 is
        // within the limit, so amount_desc shows and confirm is enabled.
        type(activity, "6000");
        assertEquals("超出该卡限额", activity.tipsText.getText().toString());
        assertFalse(activity.confirmButton.isEnabled());

        type(activity, "100");
        assertEquals("单笔限额5000元", activity.tipsText.getText().toString());
        assertTrue(activity.confirmButton.isEnabled());
        // The confirm request is answered with LINK, which the page starts for a result with
        // request code 20.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"url\":\"" + LINK + "\"}", DepositConfirm.class));
        activity.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Uri.parse(LINK), pay.intent.getData());
        assertEquals(20, pay.requestCode);

        // Reporting RESULT_OK with pay_result 1 makes the charge page start the balance page.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", 1));
        assertEquals(BalanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalChargesItsRateAndGoesToTheIdentityCheck() {
        // The withdrawal page shows withdraw_all, which the charge page hides.
        WithdrawActivity activity = open(WithdrawActivity.class, routeIntent(WithdrawActivity.class));
        assertTrue(activity.findViewById(R.id.withdraw_all).isShown());
        // 150 is more than the 100.00 total balance, so the over-balance message shows and confirm
        // is disabled. 50 is allowed, and its fee is 50 × 0.01 = 0.50, which the tip shows.
        type(activity, "150");
        assertEquals(activity.getString(R.string.wallet__balance_withdraw_amount_more_than_available), activity.tipsText.getText().toString());
        assertFalse(activity.confirmButton.isEnabled());

        type(activity, "50");
        assertEquals("手续费0.50元", activity.tipsText.getText().toString());
        activity.confirmButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawIdentityAuthActivity.class.getName(), next.getComponent().getClassName());
        // The request handed on has the amount formatted to two decimals (50 becomes 50.00) and
        // carries the route's card C1 and withdrawal number W1.
        WithdrawRequest request = (WithdrawRequest) next.getSerializableExtra("extra_psw_dialog_config");
        assertEquals("50.00", request.amount);
        assertEquals("C1", request.bankCard);
        assertEquals("W1", request.withdrawNo);
    }

    @Test
    public void theIdentityCheckTakesThePasswordThenTheSmsCodeThenShowsTheResult() {
        WithdrawRequest request = new WithdrawRequest();
        request.amount = "50.00";
        request.bankCard = "C1";
        request.withdrawNo = "W1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawIdentityAuthActivity.class)
                .putExtra("extra_psw_dialog_config", request).putExtra("verify_type", 25);
        // The first password is answered with a PayException carrying the wrong-password message.
        // The fragment shows that message and clears the entered digits.
        PayRetrofit.setAnswer(new PayException(118012, "支付密码错误", 5, ""));
        WithdrawIdentityAuthActivity activity = open(WithdrawIdentityAuthActivity.class, intent);
        IdentityAuthFragment password = (IdentityAuthFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.wallet__identity_authentication_content);
        // Six key presses fill the password, and the looper is drained before the outcome is read.
        for (char digit : "111111".toCharArray()) {
            password.onKeyInput(String.valueOf(digit));
        }
        ShadowLooper.idleMainLooper();
        assertEquals("支付密码错误", password.errorTipView.getText().toString());
        assertEquals("", password.passwordView.getPassword());

        // Three answers in order: the password check returns the masked mobile and the SMS page
        // title, then a resend result, then the result link. The SMS fragment replaces the
        // password fragment in the same container.
        PayRetrofit.setAnswers(new Gson().fromJson("{\"mobile\":\"138****0000\",\"page_title\":\"短信验证\"}", WithdrawConfirmResult.class),
                new WithdrawResendSmsResult(), new Gson().fromJson("{\"resultUrl\":\"" + LINK + "\"}", WithdrawConfirmResult.class));
        for (char digit : "123456".toCharArray()) {
            password.onKeyInput(String.valueOf(digit));
        }
        ShadowLooper.idleMainLooper();
        Fragment sms = activity.getSupportFragmentManager().findFragmentById(R.id.wallet__identity_authentication_content);
        assertEquals("验证码已发送至138****0000", ((VerifySmsFragment) sms).hintView.getText().toString());

        ((VerifySmsFragment) sms).codeView.setText("654321");
        ShadowLooper.idleMainLooper();
        // Filling the six code digits and draining the looper leads to the final answer's
        // resultUrl being started for a result.
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Uri.parse(LINK), result.intent.getData());
        // Returning result code 10 from the result page brings back the balance page with
        // FLAG_ACTIVITY_CLEAR_TOP, which clears the screens above it.
        shadowOf(activity).receiveResult(result.intent, 10, null);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
