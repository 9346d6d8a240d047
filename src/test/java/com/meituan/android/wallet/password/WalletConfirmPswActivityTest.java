/*
 * Checks the pay password confirm screen in its two uses: checking the current password before a
 * new one is set, and checking it before the no-password setting opens. Answers are queued on
 * PayRetrofit in the order the screen asks: first the page text, then the check's outcome, and on
 * the modify path a preset-password answer for the retry. Digits go to the PasswordVerifyFragment
 * one key at a time, and the looper is drained so the check has been answered before any
 * assertion.
 */
package com.meituan.android.wallet.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.paybase.R;
import com.meituan.android.paybase.password.PasswordVerifyFragment;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.paymanager.SetNoPassPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WalletConfirmPswActivityTest {

    /**
     * Clears the queued answers so the next test starts with none left over.
     */
    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    /**
     * Builds the page-text answer the screen asks for first. Only its tip is set, and the tip
     * shows as the fragment's title.
     */
    private static PasswordPageText pageText(String tip) {
        PasswordPageText text = new PasswordPageText();
        text.setPageTip(tip);
        return text;
    }

    /**
     * Fails when the manifest does not resolve the intent to this screen.
     */
    private static WalletConfirmPswActivity open(Intent intent) {
        assertEquals(WalletConfirmPswActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        WalletConfirmPswActivity activity = Robolectric.buildActivity(WalletConfirmPswActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(PasswordVerifyFragment page, String digits) {
        for (char digit : digits.toCharArray()) {
            page.onKeyInput(String.valueOf(digit));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCurrentPasswordIsCheckedBeforeANewOneIsSet() {
        PayRetrofit.setAnswers(pageText("请输入原支付密码"), new PayException(118012, "支付密码错误", 5, ""),
                new Gson().fromJson("{\"title\":\"设置新密码\"}", PresetPasswordResponse.class));
        WalletConfirmPswActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WalletConfirmPswActivity.class)
                .putExtra("modify_password", true));
        // The verify fragment is the screen's first fragment.
        PasswordVerifyFragment page = (PasswordVerifyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("请输入原支付密码", ((TextView) page.getView().findViewById(R.id.title)).getText().toString());

        // The wrong password gets the error answer: its message is shown and the digits are
        // cleared. The second attempt then consumes the next queued answer.
        type(page, "111111");
        assertEquals("支付密码错误", page.errorTipView.getText().toString());
        assertEquals("", page.passwordView.getPassword());

        type(page, "123456");
        // When the check passes with modify_password set, the screen starts SetPasswordActivity
        // with the typed password and type 2, then finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getStringExtra("modifypassword"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCheckedPasswordOpensTheNoPasswordSetting() {
        // Without modify_password, a passed check is answered with the no-password settings. These
        // are handed whole to SetNoPassPayActivity as the data extra before the screen finishes.
        PayRetrofit.setAnswers(pageText("验证支付密码"),
                new Gson().fromJson("{\"isNoPassOn\":true,\"defaultQuota\":200}", WalletNoPswPayIdentifyResponse.class));
        WalletConfirmPswActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WalletConfirmPswActivity.class));
        type((PasswordVerifyFragment) activity.getSupportFragmentManager().getFragments().get(0), "123456");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNoPassPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, ((WalletNoPswPayIdentifyResponse) next.getSerializableExtra("data")).getDefaultQuota());
        assertTrue(activity.isFinishing());
    }
}
