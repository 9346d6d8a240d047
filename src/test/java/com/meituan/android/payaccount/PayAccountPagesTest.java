/*
 * Opens two account pages, a bank card pay-limit list and a biometric settings list, each through
 * its real intent. Before setup, a canned answer is installed through PayRetrofit.setAnswer. The
 * open helper checks that the intent resolves to the expected activity, builds and sets it up,
 * then drains the main looper so the answer reaches the views. Tests count and read the rows built
 * from the answer's JSON, retry after a null answer, and click rows to see which intent starts.
 */
package com.meituan.android.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.payaccount.bankcardmanager.bean.BankCardPayLimit;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardPayLimitActivity;
import com.meituan.android.payaccount.paymanager.activity.BiometricSettingsActivity;
import com.meituan.android.payaccount.paymanager.bean.BiometricPageData;
import com.meituan.android.paybase.widgets.neterrorview.NetErrorView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayAccountPagesTest {

    @After
    public void tearDown() {
        // setAnswer is a static call, so its answer would outlive a test unless it is cleared
        // here.
        PayRetrofit.setAnswer(null);
    }

    /**
     * Returns the controller rather than the activity, so a caller can still reach the activity's
     * lifecycle; the answer is installed before setup so it is in place when the page is created.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent, Object answer) {
        PayRetrofit.setAnswer(answer);
        // resolveActivity returns null when nothing matches, so an undeclared activity fails on
        // the next line with a NullPointerException.
        ComponentName resolved = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(screen.getName(), resolved.getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void bankCardPayLimitListsTheCardsLimits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardPayLimitActivity.class)
                .setData(Uri.parse("meituanpayment://payaccount/paylimit?bankcardId=12"));
        Activity activity = open(BankCardPayLimitActivity.class, intent, new Gson().fromJson(
                "{\"quota\":[{\"name\":\"单笔限额\",\"desc\":\"5000元\"},{\"name\":\"单日限额\",\"desc\":\"20000元\"}]}",
                BankCardPayLimit.class)).get();
        ViewGroup container = activity.findViewById(R.id.pay_limit_container);
        assertEquals(2, container.getChildCount());
        // Child 1 is the second quota, so reading "20000元" there also checks that the rows keep
        // the JSON array's order.
        assertEquals("20000元", ((TextView) container.getChildAt(1).findViewById(R.id.quota_desc)).getText().toString());
    }

    @Test
    public void bankCardPayLimitOffersARetryWhenTheBackendFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardPayLimitActivity.class)
                .setData(Uri.parse("meituanpayment://payaccount/paylimit?bankcardId=12"));
        // A null answer gives the failing-backend case.
        Activity activity = open(BankCardPayLimitActivity.class, intent, null).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The error view is taken as the last child of android.R.id.content, so it must be added
        // on top of the page's layout, or the cast fails.
        NetErrorView error = (NetErrorView) content.getChildAt(content.getChildCount() - 1);
        // The one-quota answer is installed before the click so the retry receives it; a single
        // row then shows that the reload built the list.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"quota\":[{\"name\":\"单笔限额\",\"desc\":\"5000元\"}]}", BankCardPayLimit.class));
        error.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.pay_limit_container)).getChildCount());
    }

    @Test
    public void biometricSettingsShowsTheRowsKeepsThemAndOpensTheirLinks() {
        // Row 0 has a link and row 1 only a subName, so only the first row is clicked and expected
        // to start an activity.
        String rows = "{\"dynamicList\":[{\"name\":\"指纹支付\",\"desc\":\"未开启\",\"link\":\"meituanpayment://identify/idcard\"},"
                + "{\"name\":\"声纹验证\",\"subName\":\"说一句话即可验证\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiometricSettingsActivity.class);
        ActivityController<BiometricSettingsActivity> controller = open(BiometricSettingsActivity.class, intent,
                new Gson().fromJson(rows, BiometricPageData.class));
        ViewGroup list = controller.get().findViewById(R.id.biometric_settings);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes and returns the oldest recorded intent, or null if none
        // was started.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Uri.parse("meituanpayment://identify/idcard"), opened.getData());

        // A second visit shows the kept rows at once, even though the backend now fails.
        Activity again = open(BiometricSettingsActivity.class, intent, null).get();
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.biometric_settings)).getChildCount());
        // isShown requires the list and every ancestor to be visible, so the kept rows are on
        // screen and not merely attached.
        assertTrue(again.findViewById(R.id.biometric_settings).isShown());
        // Nothing is started on this fresh activity, so the second visit opens no link by itself.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
