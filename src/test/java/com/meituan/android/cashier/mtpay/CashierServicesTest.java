/*
 * Exercises the pay module's leave-page list and ThirdPayImpl, plus the service-loader lookup of
 * the cashier initialisers. leavePageRows queues a list answer with one third-party channel,
 * creates RetainDisplayFragment on the given PayActivity and returns its list view, so clicking
 * row 0 starts that channel. payPage fixes two storage values before any test uses the activity.
 * The third-pay tests queue either a PayResult or nothing, idle the looper, then check whether the
 * activity finished, which dialog shows, and how an overload answer turns directPayAllowed off
 * until its timeout passes.
 */
package com.meituan.android.cashier.mtpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.meituan.android.cashier.common.CashierInitializer;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.fragment.RetainDisplayFragment;
import com.meituan.android.pay.model.bean.RetaindisplayBean;
import com.meituan.android.paybase.utils.StorageUtils;
import com.meituan.android.paycommon.lib.IInitSDK;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashierServicesTest {

    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    private static ListView leavePageRows(PayActivity activity) {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"title\":\"换个方式支付\",\"third_pay_infos\":["
                + "{\"pay_type\":\"wxpay\",\"name\":\"微信支付\"}]}", RetaindisplayBean.class));
        // The fragment loads its list from the queued answer, so the looper is idled before its
        // view is read.
        RetainDisplayFragment page = RetainDisplayFragment.newInstance(activity, "t1", "token", Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        return (ListView) page.getView().findViewById(com.meituan.android.pay.R.id.mpay__halfpage_retain_listview);
    }

    private static PayActivity payPage() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Fixed storage values so the payment flow sees the same installed_apps and is_root state
        // on every run.
        StorageUtils.getStorage(activity).setInteger("installed_apps", 0);
        StorageUtils.getStorage(activity).setString("is_root", "0");
        return activity;
    }

    @Test
    public void leavePagesThirdPayStartsTheChannelTheBackendNamesAndReportsItsFailure() {
        PayActivity activity = payPage();
        ListView rows = leavePageRows(activity);
        // Queued after the list has loaded, so this answer goes to the pay request that the row
        // click makes.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"pay_type\":\"wxpay\",\"url\":\"weixin://pay\"}", PayResult.class));
        shadowOf(rows).performItemClick(0);
        ShadowLooper.idleMainLooper();

        // The channel stand-in fails at once: the third pay ends the payment with its failure.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // The failure comes back inside the JSON extra string: third_result 0 and the channel the
        // backend named.
        assertTrue(result.getStringExtra("extra").contains("\"third_result\":0"));
        assertTrue(result.getStringExtra("extra").contains("\"third_pay_type\":\"wxpay\""));
    }

    @Test
    public void thirdPayShowsTheBackendsErrorAndAnOverloadSuspendsPaying() {
        PayActivity activity = payPage();
        ListView rows = leavePageRows(activity);
        // With no answer queued the pay request fails; the activity stays open and shows an error
        // dialog instead.
        PayRetrofit.setAnswer(null);
        shadowOf(rows).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());

        // A fresh ThirdPayImpl is driven directly so its directPayAllowed flag can be read.
        ThirdPayImpl thirdPay = new ThirdPayImpl();
        PayRetrofit.setAnswer(new Gson().fromJson("{\"overload_info\":{\"status\":true,\"message\":\"支付人数过多\","
                + "\"timeout\":1000}}", PayResult.class));
        thirdPay.startThirdPay(activity, "alipay");
        ShadowLooper.idleMainLooper();
        assertFalse(thirdPay.directPayAllowed);
        // The overload message shows in a new dialog, not the error dialog from the first request.
        assertTrue(ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog().isShowing());
        // Advances the main looper clock by one second, past the 1000 timeout, so the delayed
        // re-enable runs.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(thirdPay.directPayAllowed);
    }

    @Test
    public void theCashierInitsAreFoundByTheirKeysAndSetTheCashierUp() {
        // Each key must map to exactly one IInitSDK through the service loader.
        for (String key : new String[]{"hybridPrePosedMTCashier", "standardCashier"}) {
            List<IInitSDK> inits = ServiceLoader.loadInstances(IInitSDK.class, key);
            assertEquals(1, inits.size());
            // the set-up is once a process: each key's init starts from a cashier not yet set up
            ReflectionHelpers.setField(CashierInitializer.getInstance(), "initialized", false);
            inits.get(0).init(RuntimeEnvironment.getApplication());
            assertTrue(key, CashierInitializer.getInstance().isInitialized());
        }
    }
}
