/*
 * Edits the signed-in user's profile screen against a local backend. Once the profile loads, the
 * test changes the school through a text dialog and the gender through a picker dialog, waiting
 * each time for the saved value to appear on the screen. It then checks that the intro row starts
 * the item editor for a result with item type 101.
 */
package com.meituan.phoenix.user.edit;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.edit.dialog.UserInfoEditDialog;
import com.meituan.phoenix.user.edit.intro.EditUserItemInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 41L);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theProfileIsShownAndEachEditIsSavedAndShown() throws Exception {
        Intent intent = new Intent().setClassName(app, EditUserInfoActivity.class.getName());
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        TextView nickName = screen.findViewById(R.id.tv_nick_name);
        // The profile loads asynchronously. A nickname starting with "用户" (user) marks that it has
        // arrived.
        HostUserApps.await(() -> nickName.getText().toString().startsWith("用户"));
        // A gender that was never set shows as "not set".
        assertEquals("未设置", ((TextView) screen.findViewById(R.id.tv_gender)).getText().toString());

        screen.findViewById(R.id.rl_school).performClick();
        // The school row opens the text edit dialog, found here as the latest dialog.
        UserInfoEditDialog dialog = (UserInfoEditDialog) ShadowDialog.getLatestDialog();
        assertEquals("学校", dialog.titleView.getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("同济大学");
        dialog.findViewById(R.id.tv_ensure).performClick();
        TextView school = screen.findViewById(R.id.tv_school);
        HostUserApps.await(() -> "同济大学".equals(school.getText().toString()));

        screen.findViewById(R.id.rl_gender).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.left_picker)).setValue(1);
        picker.findViewById(R.id.tv_sure).performClick();
        TextView gender = screen.findViewById(R.id.tv_gender);
        // Each edit is saved asynchronously, so the test waits for the row text to change.
        HostUserApps.await(() -> "女".equals(gender.getText().toString()));

        screen.findViewById(R.id.rl_intro).performClick();
        // The editor is not built here; only the intent that starts it is checked.
        ShadowActivity.IntentForResult intro = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditUserItemInfoActivity.class.getName(), intro.intent.getComponent().getClassName());
        // 101 is the intro item type; the nickname editor test uses 100.
        assertEquals(101, ((EditUserItemInfoActivity.EditItemInfo) intro.intent.getSerializableExtra("edit_item_info")).getItemType());
    }
}
