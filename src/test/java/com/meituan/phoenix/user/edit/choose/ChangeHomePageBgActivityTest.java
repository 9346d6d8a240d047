/*
 * Checks the home-page background chooser. Tapping choose opens the grid photo picker, and a
 * picked photo starts an upload behind a progress dialog. With nothing serving uploads, the upload
 * fails, the dialog closes and a toast appears. Going back then finishes the screen as cancelled.
 */
package com.meituan.phoenix.user.edit.choose;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.gridpicker.GridPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeHomePageBgActivityTest {

    @Test
    public void aPhotoPickedFromTheAlbumIsUploadedAndBackLeavesTheBackgroundAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseUserInfo info = new BaseUserInfo();
        info.setBgImg("http://img.example/bg.jpg");
        // The screen gets user info that already has a background image URL.
        Intent intent = new Intent().setClassName(app, ChangeHomePageBgActivity.class.getName()).putExtra("base_user_info", info);
        ChangeHomePageBgActivity screen = Robolectric.buildActivity(ChangeHomePageBgActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_choose_bg).performClick();
        // The R class here comes from the group module, because the button's id is declared there.
        assertEquals(GridPickerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        MediaBean photo = new MediaBean();
        // The photo's URI points at no real file; only the upload path is being exercised.
        photo.setUri(Uri.parse("file:///nowhere/beach.jpg"));
        ArrayList<MediaBean> picked = new ArrayList<>();
        picked.add(photo);
        // Delivers the picked photo by calling the callback held by the PickerSession singleton,
        // rather than running the picker activity.
        PickerSession.getInstance().callback.onSuccess(picked);
        // The progress dialog shows as soon as the photo arrives.
        assertTrue(screen.progressDialog.isShowing());
        // nothing serves uploads here: the upload fails and says so
        HostUserApps.await(() -> "背景图上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.progressDialog.isShowing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // No OK result was set, so the caller sees RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
