/*
 * Edits a nickname in the single-item editor against a local backend signed in as user 13. The
 * item arrives as EditItemInfo with type 100, a limit of 10, a title and the old content. The test
 * checks that the counter follows the input and that a name containing a space is refused with a
 * toast. It also checks that a valid name is saved and returned in the result intent.
 */
package com.meituan.phoenix.user.edit.intro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserItemInfoActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 13L);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aNicknameIsCheckedCountedAndSavedToTheProfile() throws Exception {
        EditUserItemInfoActivity.EditItemInfo nickname = new EditUserItemInfoActivity.EditItemInfo();
        nickname.itemType = 100;
        nickname.maxLength = 10;
        nickname.title = "昵称";
        nickname.content = "旧名";
        Intent intent = new Intent().setClassName(app, EditUserItemInfoActivity.class.getName()).putExtra("edit_item_info", nickname);
        EditUserItemInfoActivity screen = Robolectric.buildActivity(EditUserItemInfoActivity.class, intent).setup().get();
        assertEquals("昵称", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        EditText input = screen.findViewById(R.id.et_input_intro);
        // "新 名" counts as 3 characters, because the space is counted.
        input.setText("新 名");
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_sms_input_count)).getText().toString());
        screen.findViewById(R.id.tv_save_menu).performClick();
        // The space is refused: nicknames may use only Chinese characters, English letters, digits
        // and underscores.
        assertEquals("昵称只能使用中文汉字、英文、数字和下划线", ShadowToast.getTextOfLatestToast());

        input.setText("新名字");
        screen.findViewById(R.id.tv_save_menu).performClick();
        // Saving goes through the backend, so the test waits for the screen to finish.
        HostUserApps.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The saved profile comes back as the "base_user_info" extra of the result intent.
        BaseUserInfo saved = (BaseUserInfo) shadowOf(screen).getResultIntent().getSerializableExtra("base_user_info");
        assertEquals("新名字", saved.getNickName());
    }
}
