/*
 * Opens the carrier sign-in page inside an AppCompat-themed host, after placing the masked number
 * in OAuthCenter. The page must show that number. With no carrier number on the device, a tap on
 * the sign-in button must close the loading dialog and show a "fail" dialog, whose positive button
 * navigates to the dynamic account page. The change-number link must reach the same destination.
 * Navigation.lastPageId is reset to 0 before each step, so each check sees only the navigation
 * that step caused.
 */
package com.meituan.passport.mtui.login.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.login.LoginPage;
import com.meituan.passport.mtui.oauth.OAuthCenter;
import com.sankuai.meituan.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carrier sign-in page: shows the carrier's masked number; on a device without a number the sign-in fails and offers other ways. */
@RunWith(RobolectricTestRunner.class)
public class MobileOperatorFragmentTest {
    /**
     * The theme is set before super.onCreate because the page's support AlertDialog needs an
     * AppCompat theme on its host.
     */
    public static class SignInScreen extends FragmentActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void showsTheNumberAndOffersOtherWaysWhenTheCarrierFails() {
        // Written to the OAuthCenter singleton before the page is added, since the page shows the
        // value it finds there.
        OAuthCenter.INSTANCE.maskedMobile = "138****0000";
        SignInScreen host = Robolectric.buildActivity(SignInScreen.class).setup().get();
        MobileOperatorFragment page = new MobileOperatorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138****0000", page.phoneNumberView.getText().toString());

        Navigation.lastPageId = 0;
        page.loginButton.performClick();
        // The presenter closes its loading dialog a moment after the carrier's answer.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertNull(page.getChildFragmentManager().findFragmentByTag("passport_loading_dialog"));
        // The failure dialog is a child fragment of the page, tagged "fail", not a fragment of the
        // host.
        DialogFragment fail = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("fail");
        assertNotNull(fail);
        ((AlertDialog) fail.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPage.DynamicAccount.destination, Navigation.lastPageId);

        Navigation.lastPageId = 0;
        page.changeNumberView.performClick();
        assertEquals(LoginPage.DynamicAccount.destination, Navigation.lastPageId);
    }
}
