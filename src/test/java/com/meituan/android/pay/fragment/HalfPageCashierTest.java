/*
 * Exercises the half-page cashier: its home page and the leave page behind it, the pay-type
 * picker, and three views or callbacks whose fields are set and read directly. Shared JSON builds
 * two payments, k1 and k2, and a desk that wraps them with the order data. Tests that need a host
 * build a PayActivity through payPage, which presets two storage values. The last test presets
 * installed_apps differently and controls AsyncTask work itself to check what a closed leave page
 * does.
 */
package com.meituan.android.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.halfpage.component.home.InstallmentPaymentView;
import com.meituan.android.pay.halfpage.component.home.MTHalfPageConfirmAreaView;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.utils.StorageUtils;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HalfPageCashierTest {
    private static final String PAYMENTS = "{\"mt_payment_list\":[{\"pay_type\":\"bankpay\",\"pay_type_unique_key\":\"k1\",\"name\":\"银行卡\"},"
            + "{\"pay_type\":\"balancepay\",\"pay_type_unique_key\":\"k2\",\"name\":\"余额\"}]}";
    private static final String DESK = "{\"trans_info\":{\"order_money\":30.5,\"expire_time\":2000000000,"
            + "\"current_time\":1000000000},\"paytype_list_page\":" + PAYMENTS + "}";

    /**
     * Storage is preset so every test using this helper starts from the same installed_apps and
     * is_root values; the last test sets installed_apps to -1 instead, which leads to a queued
     * background task.
     */
    private static PayActivity payPage() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        StorageUtils.getStorage(activity).setInteger("installed_apps", 0);
        StorageUtils.getStorage(activity).setString("is_root", "0");
        return activity;
    }

    @Test
    public void homePageShowsTheDeskAndLeavingItAsksTheLeavePageWhichHandsOverToTheStandardCashier() {
        PayActivity activity = payPage();
        HalfPageHomeFragment.launch(activity, "t1", "token", new DeskData(new Gson().fromJson(DESK, PreCashDesk.class)), null);
        ShadowLooper.idleMainLooper();
        HalfPageHomeFragment home = (HalfPageHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MTHalfPageHomeFragment");
        // k1, the first payment in the list, is the one selected when the desk opens.
        assertEquals("k1", home.getCashierView().getCurrentMTPayment().getPayTypeUniqueKey());

        // Leaving the home page is not a plain cancel: the leave page appears, and the activity
        // result hands the payment over to the standard cashier.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MTHalfPageRetainFragment"));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(PayActivity.PAY_FAIL, result.getIntExtra("pay_result", 9));
        assertTrue(result.getStringExtra("extra").contains("downgrade_standard_cashier"));
    }

    /**
     * A fragment handed to the picker that records the reply it receives through onActivityResult.
     */
    public static class Asker extends Fragment {
        /**
         * Starts at 9, which is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so each assert
         * proves that a reply actually arrived.
         */
        int resultCode = 9;
        PaymentData picked;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
            // data is read without a null check, so the picker has to send an Intent even when it
            // cancels.
            picked = (PaymentData) data.getSerializableExtra("result");
        }
    }

    @Test
    public void payTypePageHandsThePickedPaymentBackAndBackCancels() {
        PayActivity activity = payPage();
        Asker asker = new Asker();
        // commitNow attaches the fragment at once, before it is handed to the picker.
        activity.getSupportFragmentManager().beginTransaction().add(asker, "asker").commitNow();
        WalletPaymentListPage list = new Gson().fromJson(PAYMENTS, WalletPaymentListPage.class);
        PayTypeSelectFragment page = PayTypeSelectFragment.newInstance(asker, list, "k1", "", 1);
        KeyboardUtils.showFragment(activity, page);
        ShadowLooper.idleMainLooper();

        // Item 1 of the list is k2, the payment switched to here.
        PayTypeSelectFragment.onPayTypeSwitched(page, list.getMtPaymentList().get(1), null);
        assertEquals(Activity.RESULT_OK, asker.resultCode);
        assertEquals("k2", asker.picked.getPayTypeUniqueKey());

        // The page consumes back, returning true, and still replies to the asker with
        // RESULT_CANCELED.
        assertTrue(page.onBackPressed());
        assertEquals(Activity.RESULT_CANCELED, asker.resultCode);
    }

    @Test
    public void deskReplyAfterTheHomePageLeftIsDropped() {
        // The fragment is never added to an activity, so it acts as a home page that has already
        // left while its request was in flight.
        HalfPageHomeFragment home = new HalfPageHomeFragment();
        home.requestInFlight = true;
        BankInfo reply = new Gson().fromJson("{\"pre_cashdesk\":" + DESK + "}", BankInfo.class);

        // The reply carries a full desk under request code 65, yet cashDesk must stay null because
        // the page is gone.
        new BankInfoCallback(home).onRequestSucc(65, reply);

        assertNull(home.cashDesk);
    }

    @Test
    public void anAmountChangeSkippedWhileARefreshRunsIsRefreshedLater() {
        InstallmentPaymentView view = new InstallmentPaymentView(payPage());
        view.payment = new Gson().fromJson("{\"pay_type\":\"creditpay\",\"is_support_installment\":1,"
                + "\"installment\":{\"period_list\":[{}]},\"labels\":[{\"label_type\":\"discount\",\"discount\":5}]}",
                MTPayment.class);
        // A last amount of zero makes 30 a change from the previous one.
        view.lastAmount = BigDecimal.ZERO;
        // Marking a refresh as running makes the first call skip its request.
        view.refreshing = true;
        view.refreshInstallment("30", "5");
        assertNull(view.refreshCall);

        view.refreshing = false;
        // Same arguments again: a request starting now shows the skipped call left the amount
        // unrecorded, so the change is not lost.
        view.refreshInstallment("30", "5");

        assertNotNull(view.refreshCall);
    }

    /**
     * The JSON is left open so each payment can append its own button texts and the closing brace.
     */
    private static final String CREDIT = "{\"pay_type\":\"creditpay\",\"open_credit_pay\":true,\"can_use_no_pwd_pay\":true,"
            + "\"update_agreement\":{\"name\":\"agreement\"},";

    @Test
    public void togglingTheUpdateAgreementUsesTheLatestPayment() {
        MTHalfPageConfirmAreaView view = new MTHalfPageConfirmAreaView(payPage(), null);
        view.setMTPayment(new Gson().fromJson(CREDIT + "\"pay_button_text\":\"A\",\"credit_pay_no_pwd_button_text\":\"A-nopwd\"}", MTPayment.class));
        // The second payment replaces the first before the box is ticked, so the text shown must
        // come from B.
        view.setMTPayment(new Gson().fromJson(CREDIT + "\"pay_button_text\":\"B\",\"credit_pay_no_pwd_button_text\":\"B-nopwd\"}", MTPayment.class));

        view.checkboxView.checkBox.setChecked(true);

        // Ticking the agreement while no-password pay is allowed switches the button to the
        // no-password text of the latest payment.
        assertEquals("B-nopwd", view.confirmButton.getText().toString());
    }

    @Test
    public void aLeavePageClosedWhileItsFirstRunStorageIsWrittenSendsNoRequest() {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in this list rather than run, so the test decides when the
        // background step happens.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // With installed_apps at -1, creating the leave page queues exactly one background task.
        StorageUtils.getStorage(activity).setInteger("installed_apps", -1);
        RetainDisplayFragment page = RetainDisplayFragment.newInstance(activity, "t1", "token", Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        assertEquals(1, background.size());

        // The page is removed before its queued task runs, so the task finishes after the page has
        // already closed.
        KeyboardUtils.removeFragment(activity, page);
        ShadowLooper.idleMainLooper();
        background.get(0).run();
        ShadowLooper.idleMainLooper();

        // The storage is still written; the closed page asks nothing and the pay page stays.
        assertEquals(0, StorageUtils.getStorage(activity).getInteger("installed_apps", -1));
        assertTrue(!activity.isFinishing());
    }
}
