/*
 * Drives the wallet's list and detail screens in Robolectric and checks the rows they render and
 * the screens their taps start. Each screen gets a backend answer parsed from JSON with Gson.
 * Every screen is opened through open, which sets that answer on PayRetrofit, resolves the intent
 * through the manifest, sets the screen up and drains the main looper before any assertion. The
 * answer is static state on PayRetrofit, so every screen a test opens shares it, and it is cleared
 * after each test. Rows are read from the wallet_list_container of the screen's first fragment.
 */
package com.meituan.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.balancelist.BalanceListActivity;
import com.meituan.android.wallet.balancelist.BalanceListInfo;
import com.meituan.android.wallet.cashticket.WalletCashTicketListActivity;
import com.meituan.android.wallet.cashticket.WalletCashTicketListInfo;
import com.meituan.android.wallet.detail.commonDetail.CommonDetail;
import com.meituan.android.wallet.detail.commonDetail.CommonDetailActivity;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetail;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetailActivity;
import com.meituan.android.wallet.withdrawlist.WithdrawListInfo;
import com.meituan.android.wallet.withdrawlist.WithdrawalListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WalletListPagesTest {

    /**
     * Clears the static answer so that a later test setting none sees a failed request, not a
     * leftover answer from this one.
     */
    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    /** Starts the screen the manifest resolves for the intent, with the backend answering data. */
    static Activity open(Intent intent, Object data) throws Exception {
        // The answer is set before the screen is built, so any request the screen makes while it
        // is set up already gets it.
        PayRetrofit.setAnswer(data);
        // Resolving through the package manager makes the test fail at the assertNotNull when the
        // manifest declares no screen for the intent. It also lets link intents reach whichever
        // class the manifest names.
        ComponentName resolved = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertNotNull(resolved);
        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper afterwards runs the work posted during that, so the rows exist by the time the
        // caller looks.
        Activity activity = Robolectric.buildActivity(Class.forName(resolved.getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Assumes a FragmentActivity whose first fragment holds the list. A screen with no fragments
     * fails here with an index error rather than an assertion.
     */
    static ViewGroup rows(Activity activity) {
        Fragment fragment = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        return fragment.getView().findViewById(R.id.wallet_list_container);
    }

    /**
     * Reads a TextView inside a row by id. A row without that id fails with a
     * NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A wallet link, as the app's link opener sends it: the manifest names its screen. */
    static Intent link(String url) {
        // Setting the package limits resolution to this app, so open gets the manifest's screen
        // for the wallet URI.
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void withdrawListShowsRecordsAndOpensTheirDetail() throws Exception {
        // One withdrawList record gives one row, which shows its status text. Tapping the row
        // starts the withdraw detail with the record's withdrawId 42 as the long extra objId.
        Activity activity = open(intent(WithdrawalListActivity.class), new Gson().fromJson(
                "{\"withdrawList\":[{\"business\":\"提现到招商银行\",\"time\":\"2026-12-01\",\"creditInOut\":\"-20.00\","
                        + "\"businessStatusText\":\"处理中\",\"withdrawId\":42}],\"footTip\":\"仅显示一年内记录\"}", WithdrawListInfo.class));
        ViewGroup rows = rows(activity);
        assertEquals(1, rows.getChildCount());
        assertEquals("处理中", text(rows.getChildAt(0), R.id.wallet_item_status));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42L, next.getLongExtra("objId", 0));
    }

    @Test
    public void withdrawDetailShowsItsSteps() throws Exception {
        // The amount goes in the first row and each nodeInfo step adds a row after it. So two
        // steps make three rows, with the last step at index 2.
        Activity activity = open(intent(WithdrawDetailActivity.class).putExtra("objId", 42L), new Gson().fromJson(
                "{\"withdrawInfo\":{\"title\":\"提现金额\",\"value\":\"20.00\",\"nodeInfo\":[{\"nodeText\":\"发起提现\"},"
                        + "{\"nodeText\":\"到账\"}]}}", WithdrawDetail.class));
        ViewGroup rows = rows(activity);
        assertEquals(3, rows.getChildCount());
        assertEquals("20.00", text(rows.getChildAt(0), R.id.wallet_item_value));
        assertEquals("到账", text(rows.getChildAt(2), R.id.wallet_item_title));
    }

    @Test
    public void balanceListOpensTheRecordsCommonDetail() throws Exception {
        // The balance record's tap intent is opened through the manifest with a CommonDetail
        // answer and must land on CommonDetailActivity. That screen shows one leading row plus one
        // per creditDetail entry, so the single entry's value sits at index 1.
        Activity activity = open(intent(BalanceListActivity.class), new Gson().fromJson(
                "{\"creditList\":[{\"business\":\"退款\",\"creditInOut\":\"+5.00\",\"objId\":7,\"objType\":2,\"businessType\":3}]}",
                BalanceListInfo.class));
        rows(activity).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity detail = open(next, new Gson().fromJson(
                "{\"title\":\"退款详情\",\"creditDetail\":[{\"key\":\"金额\",\"value\":\"5.00\"}],\"footTip\":\"有疑问请联系客服\"}",
                CommonDetail.class));
        assertTrue(detail instanceof CommonDetailActivity);
        assertEquals(2, rows(detail).getChildCount());
        assertEquals("5.00", text(rows(detail).getChildAt(1), R.id.wallet_item_value));
    }

    @Test
    public void walletHomeListsTheEntriesAndOpensTheirLinks() throws Exception {
        // The home page is reached by a view link. Each entry's desc fills its row's value, and
        // tapping the row starts a view intent whose data is the entry's link.
        Activity activity = open(link("meituanpayment://wallet/index?scene=me"), new Gson().fromJson(
                "{\"entries\":[{\"name\":\"余额\",\"desc\":\"12.00元\",\"link\":\"meituanpayment://identify/idcard\"}]}",
                com.meituan.android.wallet.index.bean.WalletHomePage.class));
        assertTrue(activity instanceof com.meituan.android.wallet.index.WalletActivity);
        ViewGroup rows = rows(activity);
        assertEquals("12.00元", text(rows.getChildAt(0), R.id.wallet_item_value));
        rows.getChildAt(0).performClick();
        assertEquals(android.net.Uri.parse("meituanpayment://identify/idcard"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void bankCardListShowsTheCardsOpensTheirDetailAndItsBindLinkOpensTheBindPage() throws Exception {
        // Card rows come first and each buttons entry follows them. So the one debit card is row 0
        // and the add-card button is row 1.
        Activity activity = open(intent(com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity.class),
                new Gson().fromJson("{\"debit\":[{\"bankName\":\"招商银行\",\"cardType\":\"储蓄卡\",\"tailNo\":\"8888\",\"bankcardId\":5}],"
                        + "\"buttons\":[{\"title\":\"添加银行卡\",\"linkurl\":\"meituanpayment://wallet/bankcardbinding?scene=107\"}]}",
                        com.meituan.android.wallet.bankcard.bankcardlist.BankCardList.class));
        ViewGroup rows = rows(activity);
        assertEquals("8888", text(rows.getChildAt(0), R.id.wallet_item_value));
        rows.getChildAt(0).performClick();
        // The detail is opened with no backend answer and still shows the card from what the row
        // passed. Its unbind button hands on the card's bankcardId 5 as the int extra bankcard.
        Activity detail = open(shadowOf(activity).getNextStartedActivity(), null);
        assertTrue(detail instanceof com.meituan.android.wallet.bankcard.detail.BankCardDetailActivity);
        assertEquals("招商银行", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        detail.findViewById(R.id.unbind).performClick();
        assertEquals(5, shadowOf(detail).getNextStartedActivity().getIntExtra("bankcard", 0));

        // The button row starts its linkurl unchanged. Opening that link with a GenUrlResponse
        // answer gives a screen that starts the returned url for a result with request code 333
        // and then finishes itself.
        rows.getChildAt(1).performClick();
        Intent bindLink = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.net.Uri.parse("meituanpayment://wallet/bankcardbinding?scene=107"), bindLink.getData());
        Activity binding = open(bindLink, new Gson().fromJson(
                "{\"url\":\"meituanpayment://identify/idcard\"}", com.meituan.android.wallet.bankcard.append.bean.GenUrlResponse.class));
        org.robolectric.shadows.ShadowActivity.IntentForResult bind = shadowOf(binding).getNextStartedActivityForResult();
        assertEquals(333, bind.requestCode);
        assertEquals(android.net.Uri.parse("meituanpayment://identify/idcard"), bind.intent.getData());
        assertTrue(binding.isFinishing());
    }

    @Test
    public void cashTicketListShowsTicketsOrTheLoadError() throws Exception {
        Activity activity = open(intent(WalletCashTicketListActivity.class), new Gson().fromJson(
                "{\"pageTitle\":\"我的现金券\",\"cashTickets\":[{\"value\":10,\"comment\":\"满50可用\",\"begintime\":1796126400,"
                        + "\"endtime\":1798718400}]}", WalletCashTicketListInfo.class));
        // The answer's pageTitle becomes the activity title and a ticket's comment becomes its row
        // title. The begin and end times are formatted into a dotted range in the subtitle.
        assertEquals("我的现金券", activity.getTitle().toString());
        assertEquals("满50可用", text(rows(activity).getChildAt(0), R.id.wallet_item_title));
        assertEquals("2026.12.01-2026.12.31", text(rows(activity).getChildAt(0), R.id.wallet_item_subtitle));

        // No answer set: the backend stand-in fails the request, and the page offers a retry.
        Activity failed = open(intent(WalletCashTicketListActivity.class), null);
        // When the request fails, the list stays empty and the last child of the content view is a
        // TextView holding non-empty text.
        assertEquals(0, rows(failed).getChildCount());
        assertTrue(((TextView) ((ViewGroup) failed.findViewById(android.R.id.content))
                .getChildAt(((ViewGroup) failed.findViewById(android.R.id.content)).getChildCount() - 1)).getText().length() > 0);
    }
}
