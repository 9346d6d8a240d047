/*
 * Walks the passport sign-in flow by building each activity by hand from the intent the previous
 * one started, and pausing and stopping the screens beneath as a real stack would. Results are
 * passed back with receiveResult. The backend's request log and the account server's record of
 * sent codes are read to check or drive each step. The first test covers the failed carrier
 * attempt, the code page's errors and the final sign-in; the other two build only the screens they
 * need.
 */
package com.meituan.phoenix.guest.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportResource;
import com.meituan.passport.UserCenter;
import com.meituan.passport.mtui.login.operator.MobileOperatorFragment;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AccountServer;
import standin.BackendServer;

/**
 * 我 → 登录/注册: the carrier page, then a phone number and the code sent to it; back on the me tab
 * signed in. On a device with a number, the carrier page signs that number in; leaving the sign-in
 * screen closes the waiting page unsigned in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabSignInTest {
    @Test
    public void signsInWithTheCodeSentToThePhoneAndShowsTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            // The two stored dev-config values point the app at this backend, and clearing the
            // singleton makes onCreate rebuild it with that host.
            PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
            PhxStorageUtils.putString(app, "dev_config_host", backend.url());
            PhoenixAtom.instance = null;
            app.onCreate();
            // Starts the app as the launcher would, through the activity resolved for the main
            // intent.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    launcher.setClassName(app, app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name)).setup();
            ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).getViewAtPosition(4).performClick();
            // Clicking the fifth bottom tab and idling shows the me tab, whose name row reads
            // 登录/注册 while signed out.
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = main.get().findViewById(R.id.tv_username);
            assertEquals("登录/注册", name.getText().toString());

            main.get().findViewById(R.id.ll_has_login).performClick();
            // The blank page is started for a result, and its intent is kept so that result can be
            // handed back to main later.
            Intent blankIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
            ActivityController<PhxLoginBlankActivity> blank = Robolectric.buildActivity(PhxLoginBlankActivity.class, blankIntent).setup();
            // Main is paused and stopped as a covered screen would be, so restarting it later runs
            // its return path.
            main.pause().stop();
            Intent link = shadowOf(blank.get()).getNextStartedActivity();
            ActivityController<LoginActivity> signIn = Robolectric.buildActivity(LoginActivity.class,
                    HostUserApps.resolved(app, link.getDataString(), LoginActivity.class)).setup();
            // The blank page stops behind the sign-in screen and is resumed after that screen
            // finishes.
            blank.pause().stop();

            // this device has no number the carrier reads, so its page offers the other ways
            MobileOperatorFragment carrierPage = (MobileOperatorFragment) signIn.get().getSupportFragmentManager().findFragmentById(PassportResource.id.activity_container);
            // With no number the carrier login fails; the fail dialog's positive button moves the
            // container to the code page.
            carrierPage.loginButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            DialogFragment fail = (DialogFragment) carrierPage.getChildFragmentManager().findFragmentByTag("fail");
            ((AlertDialog) fail.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LoginActivity.MobileCodePage page = (LoginActivity.MobileCodePage) signIn.get().getSupportFragmentManager().findFragmentById(PassportResource.id.activity_container);

            // Sending with no number entered must show a toast.
            page.sendCodeButton.performClick();
            assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
            page.mobileView.setText("13800001111");
            page.sendCodeButton.performClick();
            // The account server records the code sent to each number, so the test reads the real
            // one.
            String code = AccountServer.get().codeSentTo("13800001111");
            // Picks a wrong code sure to differ from the real one: 000001 if the real code is
            // 000000, otherwise 000000.
            page.codeView.setText(code.equals("000000") ? "000001" : "000000");
            page.loginButton.performClick();
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            // A wrong code must leave the user signed out.
            assertFalse(UserCenter.getInstance(app).isLogin());
            page.codeView.setText(code);
            page.loginButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(signIn.get().isFinishing());

            // Resuming the blank page after the sign-in screen finishes lets it finish with
            // RESULT_OK; by then an sso request must have reached the backend.
            blank.restart().start().resume();
            HostUserApps.await(() -> blank.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(blank.get()).getResultCode());
            assertTrue(backend.requests().contains("POST /user/api/v1/sso"));
            // The blank page's result is handed to main by hand, with the request intent kept
            // earlier, before main is brought back.
            shadowOf(main.get()).receiveResult(blankIntent, Activity.RESULT_OK, shadowOf(blank.get()).getResultIntent());
            main.restart().start().resume();
            // The name then shows the number with its middle four digits masked.
            HostUserApps.await(() -> "138****1111".equals(name.getText().toString()));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void leavingTheSignInScreenClosesTheBlankPageUnsignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PhxLoginBlankActivity> blank = Robolectric.buildActivity(PhxLoginBlankActivity.class,
                new Intent().setClassName(app, PhxLoginBlankActivity.class.getName())).setup();
        // The sign-in screen is built from the link that the blank page started.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class,
                HostUserApps.resolved(app, shadowOf(blank.get()).getNextStartedActivity().getDataString(), LoginActivity.class)).setup().get();
        blank.pause().stop();
        // Backing out finishes sign-in unsigned in, and the resumed blank page then finishes with
        // RESULT_CANCELED.
        signIn.onBackPressed();
        assertTrue(signIn.isFinishing());
        blank.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(blank.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank.get()).getResultCode());
        assertFalse(UserCenter.getInstance(app).isLogin());
    }

    @Test
    public void theCarrierPageSignsInTheDevicesNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device a line number so the carrier page has one to offer, shown masked.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13800003333");
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class,
                HostUserApps.resolved(app, "iaphx://router.example/signin", LoginActivity.class)).setup().get();
        MobileOperatorFragment carrierPage = (MobileOperatorFragment) signIn.getSupportFragmentManager().findFragmentById(PassportResource.id.activity_container);
        assertEquals("138****3333", carrierPage.phoneNumberView.getText().toString());
        // One click signs in that full number and finishes the sign-in screen.
        carrierPage.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800003333", UserCenter.getInstance(app).getUser().mobile);
        assertTrue(signIn.isFinishing());
    }
}
