package com.meituan.phoenix.user.avatar;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.module.NetworkModule;

import com.meituan.phoenix.P5Apps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.bean.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadActivityTest {

    @Test
    public void beforeAnOrderTheScreenAsksForAnAvatarAndMayBeSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, AvatarUploadActivity.class.getName()).putExtra("from_type", 1);
        assertEquals(AvatarUploadActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AvatarUploadActivity screen = Robolectric.buildActivity(AvatarUploadActivity.class, intent).setup().get();
        assertEquals("继续完成订单", ((TextView) screen.findViewById(R.id.tv_save_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ignore).getVisibility());

        screen.findViewById(R.id.tv_save_text).performClick();
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ignore).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPickedAvatarGoesUpToTheImageStorageAndIsSavedAsTheProfilesAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        P5Apps.startSignedIn(app, backend, 42L);
        NetworkModule.venusHost = backend.url() + "/";
        Intent intent = new Intent().setClassName(app, AvatarUploadActivity.class.getName()).putExtra("from_type", 0);
        AvatarUploadActivity screen = Robolectric.buildActivity(AvatarUploadActivity.class, intent).setup().get();
        screen.findViewById(R.id.avatar).performClick();
        File photo = new File(app.getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        PickerSession.getInstance().getCallback().onSuccess(new ArrayList<>(Collections.singletonList(MediaBean.fromUri(Uri.fromFile(photo)))));
        P5Apps.await(() -> screen.presenter.avatarUrl != null && screen.presenter.avatarUrl.startsWith(backend.url() + "/extrastorage/phoenix/"));
        assertTrue(backend.requests().contains("POST /extrastorage/new/phoenix"));

        ((EditText) screen.findViewById(R.id.et_input_nick_name)).setText("小王");
        screen.findViewById(R.id.tv_save_text).performClick();
        P5Apps.await(screen::isFinishing);
        assertEquals(screen.presenter.avatarUrl, UserDataRepository.getCachedUserInfo().getAvatarUrl());
        backend.stop();
    }
}
