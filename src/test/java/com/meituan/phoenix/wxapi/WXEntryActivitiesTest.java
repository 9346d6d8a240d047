/*
 * Opens both SDK callback activities, calls onResp on them directly with response objects, and
 * reads back the broadcasts they send. lastBroadcast scans the app's recorded broadcasts from
 * newest to oldest, so it returns the most recent broadcast with a given action.
 */
package com.meituan.phoenix.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.android.cashier.WeixinPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat's callback screens, which WeChat opens by class name: they pass its answers on and close. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {
    /**
     * Read once per test instance; JUnit creates a new instance for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the latest broadcast whose action matches, and fails the test with an AssertionError
     * when there is none.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void aShareOrSignInAnswerIsBroadcastWithItsCode() {
        // The component is named by a class-name string, as an outside app would name it. The
        // activity must be exported for another app to be allowed to start it.
        Intent open = new Intent().setComponent(new ComponentName(app, "com.meituan.phoenix.wxapi.WXEntryActivity"));
        ResolveInfo info = app.getPackageManager().resolveActivity(open, 0);
        assertTrue(info.activityInfo.exported);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, open).setup().get();
        SendAuth.Resp signIn = new SendAuth.Resp();
        signIn.errCode = BaseResp.ErrCode.ERR_OK;
        signIn.code = "auth-code-1";
        // A successful sign-in response is passed straight to onResp, with no round trip through
        // the SDK.
        activity.onResp(signIn);
        Intent answer = lastBroadcast("weixinshare");
        // ERR_OK is 0, so the result extra must be 0. The default of -1 tells a missing extra
        // apart from a successful one.
        assertEquals(0, answer.getIntExtra("result", -1));
        assertEquals("auth-code-1", answer.getStringExtra("code"));
        // The activity must also set the wx_entry_share flag in the wxresp preferences.
        assertTrue(app.getSharedPreferences("wxresp", 0).getBoolean("wx_entry_share", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPaymentAnswerGoesToTheCashier() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(app, WXPayEntryActivity.class)).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(cancelled);
        // The pay callback must pass the cancel code through unchanged, under errCode, on the
        // action that WeixinPayHelper declares.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, lastBroadcast(WeixinPayHelper.ACTION_WEIXIN_PAY_RESULT).getIntExtra("errCode", 0));
        assertTrue(activity.isFinishing());
    }
}
