/*
 * Opens ModifyPasswordActivity for a signed-in user who has a password, and drives its submit
 * button from the input checks to the server call. The checks come before any request: an empty
 * current password, two new passwords that differ only in case, and a too-short new password each
 * raise their own toast. Valid input goes to the account server. Its refusal must appear as the
 * message of a "tips" dialog fragment, with the loading dialog removed, the stored token kept and
 * the screen left open.
 */
package com.meituan.passport.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The password screen checks what was typed, then asks the account server, which refuses what it cannot check. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    @Test
    public void checksTheInputAndShowsTheServersRefusal() {
        Context app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.id = 7;
        user.token = "t0ken";
        // hasPassword 1 makes this a user with an existing password, so the screen checks the
        // current-password field first.
        user.hasPassword = 1;
        // Set as an update: a login event would also reach what earlier screens left subscribed.
        UserCenter.getInstance(app).updateUser(user);
        ModifyPasswordActivity page = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        EditText current = page.findViewById(R.id.current_password);
        EditText fresh = page.findViewById(R.id.new_password);
        EditText again = page.findViewById(R.id.again_new_password);

        page.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.passport_user_password_current_is_empty), ShadowToast.getTextOfLatestToast());
        current.setText("old-secret");
        fresh.setText("new-secret");
        // Only the last letter's case differs, so the equality check between the two new passwords
        // must be case-sensitive to reject this.
        again.setText("new-secreT");
        page.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.passport_user_password_new_not_equal), ShadowToast.getTextOfLatestToast());
        // With matching but short passwords the format check is what fails; "short" has 5
        // characters.
        fresh.setText("short");
        again.setText("short");
        page.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.passport_user_password_new_format_error), ShadowToast.getTextOfLatestToast());

        fresh.setText("new-secret");
        again.setText("new-secret");
        page.findViewById(R.id.submit).performClick();
        // The request answers on the main thread; idling runs that callback before the fragment
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tips = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("tips");
        assertEquals("the account server cannot check this request", tips.getArguments().getString("message"));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("passport_loading"));
        // The token stored at the start must survive the refused request.
        assertEquals("t0ken", UserCenter.getInstance(app).getToken());
        assertFalse(page.isFinishing());
    }
}
