/*
 * Walks the backup-phone screens against a local backend signed in as user 31. In the first test,
 * the setting screen rejects a short number. Otherwise it sends a code and starts the verify
 * screen for a result. On the verify screen a wrong code is cleared, and the right code saves the
 * number. That result is handed back to the setting screen, which finishes and starts the success
 * screen. The second test opens the setting screen in type 2 with a number already set, and
 * removes it.
 */
package com.meituan.phoenix.user.backup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.backup.setting.BackupPhoneSettingActivity;
import com.meituan.phoenix.user.backup.success.SettingSuccessActivity;
import com.meituan.phoenix.user.backup.verify.BackupPhoneVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupPhoneScreensTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 31L);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aNumberIsSetOnceTheCodeSentToItComesBackAndAWrongCodeIsCleared() throws Exception {
        Intent start = new Intent().setClassName(app, BackupPhoneSettingActivity.class.getName()).putExtra("type", 1);
        BackupPhoneSettingActivity setting = Robolectric.buildActivity(BackupPhoneSettingActivity.class, start).setup().get();
        EditText phone = setting.findViewById(R.id.et_backup_phone);
        // A 7-digit number is refused with a toast asking for a valid phone number.
        phone.setText("1380013");
        setting.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        setting.findViewById(R.id.tv_send_code).performClick();
        // Sending is asynchronous, so the test waits until the verify screen has been started for
        // a result.
        HostUserApps.await(() -> shadowOf(setting).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult verifyStart = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(1000, verifyStart.requestCode);

        // Robolectric records started activities without running them, so the verify screen is
        // built from the captured intent.
        BackupPhoneVerifyActivity verify = Robolectric.buildActivity(BackupPhoneVerifyActivity.class, verifyStart.intent).setup().get();
        assertEquals("验证码已发送至 13800138000", ((TextView) verify.findViewById(R.id.tv_verify_tip)).getText().toString());
        // Resend is disabled straight after a code has been sent.
        assertFalse(verify.findViewById(R.id.tv_resend).isEnabled());
        // Reads the code the backend actually sent to this number.
        String code = backend.hostUser.codeSentTo("13800138000");
        // Picks a wrong code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        EditText input = verify.binding.verifyCodeView.editText;
        input.setText(wrong);
        // Setting the text is enough to submit it; no button is clicked. A wrong code empties the
        // input and toasts an error.
        HostUserApps.await(() -> input.getText().length() == 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        input.setText(code);
        HostUserApps.await(verify::isFinishing);
        // The backend now holds the number for user 31's token.
        assertEquals("13800138000", backend.hostUser.backupPhone("token-31"));

        // Hands the verify screen's result back to the setting screen by hand, since Robolectric
        // does not deliver results between built activities.
        shadowOf(setting).receiveResult(verifyStart.intent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        assertTrue(setting.isFinishing());
        // The setting screen, now finishing, has started the success screen, and that screen is
        // built from this intent.
        Intent successStart = shadowOf(setting).getNextStartedActivity();
        SettingSuccessActivity success = Robolectric.buildActivity(SettingSuccessActivity.class, successStart).setup().get();
        assertEquals("备用电话 13800138000", ((TextView) success.findViewById(R.id.tv_backup_phone)).getText().toString());
        success.findViewById(R.id.tv_done).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void theSetNumberCanBeRemoved() throws Exception {
        // Type 2 together with an existing phone number shows the delete option.
        Intent start = new Intent().setClassName(app, BackupPhoneSettingActivity.class.getName())
                .putExtra("type", 2).putExtra("phone", "13800138000");
        BackupPhoneSettingActivity setting = Robolectric.buildActivity(BackupPhoneSettingActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_delete_phone).getVisibility());
        setting.findViewById(R.id.tv_delete_phone).performClick();
        HostUserApps.await(setting::isFinishing);
        // The backend logged the delete request by method and path.
        assertTrue(backend.requests().contains("POST /user/api/v1/host/backupMobile/del"));
        // After deletion, the stored backup number is an empty string.
        assertEquals("", backend.hostUser.backupPhone("token-31"));
    }
}
