/*
 * Walks four payment-settings flows under Robolectric, with answers installed through
 * PayRetrofit.setAnswer. The manager list's entry must open the pay settings. A password change
 * must verify the current password before opening the setter. The no-password switch must show
 * quotas once the backend agrees, and that page must open when its data has no quota array. open
 * checks that the intent resolves to the named activity, sets it up and drains the looper; tests
 * that chain screens pass each captured intent back into open.
 */
package com.meituan.android.payaccount.paymanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.password.WalletConfirmPswActivity;
import com.meituan.android.payaccount.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.paybase.password.PasswordVerifyFragment;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;
import com.meituan.android.wallet.paymanager.bean.NoPassPayListResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayAccountSettingsPagesTest {

    @After
    public void tearDown() {
        // Clears the static answer so one test's canned reply never reaches the next.
        PayRetrofit.setAnswer(null);
    }

    /**
     * Returns the set-up activity; an intent that resolves to nothing fails here with a
     * NullPointerException.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theListShowsTheBackendsEntryAndOpensThePaySettings() {
        // The label must show the title from this answer, and a click on the entry must start
        // MeituanPayManagerActivity.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"noPassPay\":{\"ifShow\":true,\"title\":\"美团支付\"}}", NoPassPayListResponse.class));
        PayManagerListActivity list = open(PayManagerListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayManagerListActivity.class));
        assertEquals("美团支付", ((TextView) list.findViewById(R.id.meituan_pay_config_label)).getText().toString());
        list.findViewById(R.id.meituan_pay_config).performClick();
        assertEquals(MeituanPayManagerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingThePasswordChecksTheCurrentOneFirst() {
        PasswordPageText text = new PasswordPageText();
        text.setPageTip("请输入原支付密码");
        // This answer is installed before the settings page opens and is still in place for the
        // confirm page, whose verify fragment must show pageTip as its title.
        PayRetrofit.setAnswer(text);
        PayPasswordSettingsActivity settings = open(PayPasswordSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayPasswordSettingsActivity.class));
        settings.findViewById(R.id.modify_password).performClick();
        ShadowLooper.idleMainLooper();
        // The click starts WalletConfirmPswActivity, and that captured intent is then opened as a
        // real activity.
        Intent check = shadowOf(settings).getNextStartedActivity();
        assertEquals(WalletConfirmPswActivity.class.getName(), check.getComponent().getClassName());

        WalletConfirmPswActivity page = open(WalletConfirmPswActivity.class, check);
        // The password fragment must be the first fragment the confirm page added, or the cast
        // fails.
        PasswordVerifyFragment password = (PasswordVerifyFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals("请输入原支付密码", ((TextView) password.getView().findViewById(com.meituan.android.paybase.R.id.title)).getText().toString());

        // the page checks the current password for a change: the new one is set next
        PayRetrofit.setAnswer(new PresetPasswordResponse());
        // Six onKeyInput calls, one per digit, enter the full password, which is checked against
        // the PresetPasswordResponse answer.
        for (char digit : "123456".toCharArray()) {
            password.onKeyInput(String.valueOf(digit));
        }
        ShadowLooper.idleMainLooper();
        // Passing the check moves on to SetPasswordActivity for the new password.
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNoPasswordPageTurnsItOnAtTheBackendsWord() {
        WalletNoPswPayIdentifyResponse data = new WalletNoPswPayIdentifyResponse();
        // Two quota choices, 200 and 500, with 200 as the default, reach the page through the
        // "data" extra.
        data.setQuotas(new int[]{200, 500});
        data.setDefaultQuota(200);
        SetNoPassPayActivity page = open(SetNoPassPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class)
                .putExtra("data", data).putExtra("sceneForTransmission", "901"));
        CheckBox noPassSwitch = page.findViewById(R.id.no_pass_switch);
        // This answer is set after the page opens, so it is the reply to the request the switch
        // click makes.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"noPwdPay\":{\"isNoPassOn\":true,\"defaultQuota\":200}}", SetNoPassPayResponse.class));
        noPassSwitch.performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup quotas = page.findViewById(R.id.no_pass_quotas);
        assertEquals(View.VISIBLE, quotas.getVisibility());
        // Two children, one per quota in the intent data, show that the quota list is built from
        // that data once the switch turns on.
        assertEquals(2, quotas.getChildCount());
    }

    @Test
    public void theNoPasswordPageOpensOnAnAnswerWithoutQuotas() {
        // The JSON has no quotas key, so Gson leaves that field unset; the page must still open,
        // with no quota rows.
        WalletNoPswPayIdentifyResponse data = new Gson().fromJson("{\"defaultQuota\":200}", WalletNoPswPayIdentifyResponse.class);
        SetNoPassPayActivity page = open(SetNoPassPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetNoPassPayActivity.class)
                .putExtra("data", data).putExtra("sceneForTransmission", "901"));
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.no_pass_quotas)).getChildCount());
    }
}
