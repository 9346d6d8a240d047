/*
 * Checks the pay settings screens: the no-password payment list, the pay settings page and the
 * no-password switch page. Each page is opened through open, which checks the manifest mapping,
 * sets the page up and drains the looper. The page's backend answer is set on PayRetrofit
 * beforehand. Sections flagged off, or whose data is absent from the answer, are gone from the
 * page, and taps start the next screen with the extras it needs. The list is opened a second time
 * with the answer cleared, to check that the earlier entries are still shown.
 */
package com.meituan.android.wallet.paymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.library.R;
import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.paymanager.bean.NoPassPayListResponse;
import com.meituan.android.wallet.paymanager.bean.PayPassResponse;
import com.meituan.android.wallet.verifysms.WalletVerifySMSActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaySettingsPagesTest {

    /**
     * Clears the answer after each test. The switch test relies on starting with none so that its
     * first toggle fails.
     */
    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    /**
     * Asserts that the manifest resolves the intent to the expected class, then builds, sets up
     * and idles the page.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theListShowsTheBackendsEntriesKeepsThemAndOpensThePaySettings() {
        // An entry with ifShow true is shown with its title as the label. The second entry, with
        // ifShow false, is set to GONE.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"title\":\"免密支付管理\",\"noPassPay\":{\"ifShow\":true,\"title\":\"美团支付\"},"
                + "\"wxNoPassPay\":{\"ifShow\":false}}", NoPassPayListResponse.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayManagerListActivity.class);
        PayManagerListActivity list = open(PayManagerListActivity.class, intent);
        assertEquals("免密支付管理", list.getTitle().toString());
        assertEquals("美团支付", ((TextView) list.findViewById(R.id.meituan_pay_config_label)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.wechat_no_pass_pay_config).getVisibility());
        list.findViewById(R.id.meituan_pay_config).performClick();
        assertEquals(MeituanPayManagerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The next visit shows the kept entry at once, even though the backend now fails.
        PayRetrofit.setAnswer(null);
        // A fresh list opened with the same intent and no answer still has the entry VISIBLE,
        // because the earlier answer was kept.
        PayManagerListActivity again = open(PayManagerListActivity.class, intent);
        assertEquals(View.VISIBLE, again.findViewById(R.id.meituan_pay_config).getVisibility());
    }

    @Test
    public void thePaySettingsShowTheBackendsRowsAndOpenTheirChecks() {
        // noPassPay's tip fills the description. touchPay, given without ifShow, leaves the
        // fingerprint row GONE. With no payhashInfo the set-password row is GONE, and
        // modify-password opens the password check with modify_password true.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"noPassPay\":{\"ifShow\":true,\"tip\":\"已开通\"},\"touchPay\":{\"title\":\"指纹支付\"}}",
                PayPassResponse.class));
        MeituanPayManagerActivity settings = open(MeituanPayManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeituanPayManagerActivity.class));
        assertEquals("已开通", ((TextView) settings.findViewById(R.id.pay_without_password_desc)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.fingerprint_pay_container).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.set_passoword).getVisibility());
        settings.findViewById(R.id.modify_password).performClick();
        Intent modify = shadowOf(settings).getNextStartedActivity();
        assertEquals(WalletConfirmPswActivity.class.getName(), modify.getComponent().getClassName());
        assertTrue(modify.getBooleanExtra("modify_password", false));

        // A user with no pay password yet sets one after an SMS check to the phone the backend names.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"payhashInfo\":{\"title\":\"设置支付密码\",\"mobile\":\"138****0000\"}}", PayPassResponse.class));
        // With payhashInfo present the rows swap: modify-password is GONE, and set-password starts
        // the SMS check with the answer's masked mobile as the phone extra.
        MeituanPayManagerActivity unset = open(MeituanPayManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeituanPayManagerActivity.class));
        assertEquals(View.GONE, unset.findViewById(R.id.modify_password).getVisibility());
        unset.findViewById(R.id.set_passoword).performClick();
        Intent sms = shadowOf(unset).getNextStartedActivity();
        assertEquals(WalletVerifySMSActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("138****0000", sms.getStringExtra("phone"));
    }

    @Test
    public void theNoPasswordPageTellsItIsSetAndTurnsItOnAtTheBackendsWord() {
        // The page gets all its data from this extra: off text, on-text head and tail, two quotas
        // and the success alert.
        WalletNoPswPayIdentifyResponse data = new Gson().fromJson("{\"isNoPassOn\":false,\"quotas\":[200,500],\"defaultQuota\":200,"
                + "\"noPassOffInfo\":\"未开通免密支付\",\"noPassOnInfo\":{\"tipHead\":\"单笔\",\"tipTail\":\"元以内免密\"},"
                + "\"successAlert\":{\"content\":\"已开通\",\"rightContent\":\"知道了\"}}", WalletNoPswPayIdentifyResponse.class);
        // A dialog is showing as soon as the page opens, and it is dismissed before the switch is
        // used.
        SetNoPassPayActivity page = open(SetNoPassPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class).putExtra("data", data));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.dismiss();
        CheckBox noPassSwitch = page.findViewById(R.id.no_pass_switch);
        // With isNoPassOn false, the tip is noPassOffInfo.
        assertEquals("未开通免密支付", ((TextView) page.findViewById(R.id.no_pass_tip)).getText().toString());

        // No answer is set yet, so the turn-on request fails and the switch stays unchecked. The
        // switch changes only when the backend agrees.
        noPassSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!noPassSwitch.isChecked());

        // Once the backend answers on with quota 500, the switch is checked and the tip is
        // tipHead, then 500, then tipTail.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"noPwdPay\":{\"isNoPassOn\":true,\"defaultQuota\":500}}", SetNoPassPayResponse.class));
        noPassSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(noPassSwitch.isChecked());
        assertEquals("单笔500元以内免密", ((TextView) page.findViewById(R.id.no_pass_tip)).getText().toString());
        // The quotas 200 and 500 give two quota views.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.no_pass_quotas)).getChildCount());
    }
}
