/*
 * Checks that WechatPayNoPasswordActivity renders the setting answered through
 * PayRetrofit.setAnswer. The container must be shown, the CellView checked when is_nopass_on is
 * true, and one info row added for each description entry. The second test recreates the page
 * before the main looper has delivered the answer, and expects the new instance to show the
 * setting as well.
 */
package com.meituan.android.paycommon.lib.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WechatPayNoPasswordActivityTest {

    /**
     * setAnswer holds static state, so it is reset after each test to keep one test's answer out
     * of the next.
     */
    @After
    public void clearAnswer() {
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void showsTheNoPasswordSettingThePayBackendSends() {
        // The JSON is parsed into WxNopassSetting with Gson. Its two description strings should
        // produce two info rows.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"is_nopass_on\":true,\"can_open\":true,"
                + "\"nopass_on_info\":{\"description\":[\"单笔限额200元\",\"可随时关闭\"]}}", WxNopassSetting.class));

        WechatPayNoPasswordActivity activity = Robolectric.buildActivity(WechatPayNoPasswordActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.wechat_nopass_container).getVisibility());
        assertTrue(((CellView) activity.findViewById(R.id.cellview)).getCheckBoxStatus());
        // Two description strings in, two child views out.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.wechat_no_password_info)).getChildCount());
    }

    @Test
    public void aPageRecreatedBeforeTheSettingArrivedAsksForItAgain() {
        PayRetrofit.setAnswer(new Gson().fromJson("{\"is_nopass_on\":true,\"can_open\":true,"
                + "\"nopass_on_info\":{\"description\":[\"单笔限额200元\",\"可随时关闭\"]}}", WxNopassSetting.class));

        // Turned before the first answer is in: nothing was saved for the new page.
        ActivityController<WechatPayNoPasswordActivity> page = Robolectric.buildActivity(WechatPayNoPasswordActivity.class).create().start().resume();
        // recreate replaces the activity instance while the first answer is still pending on the
        // looper.
        page.recreate();
        // Idling now delivers the pending work, which must leave the recreated instance showing
        // the setting.
        ShadowLooper.idleMainLooper();

        // After recreate, page.get() returns the new instance, not the one created first.
        WechatPayNoPasswordActivity activity = page.get();
        assertTrue(((CellView) activity.findViewById(R.id.cellview)).getCheckBoxStatus());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.wechat_no_password_info)).getChildCount());
    }
}
