/*
 * Shows a banner of guide images with a skip control and an enter button, and leaves for the main
 * screen when the user skips, enters, or the guide image paths fail to load. onCreate calls
 * initView first because initEnterButton, initBanner and onResume all use the banner field that it
 * assigns. Leaving writes false to the first-launch key, which PermissionActivity reads to decide
 * whether to show its privacy dialog.
 */
package com.meituan.phoenix.guide;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guide.launch.LaunchSplashManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuidePageActivity extends AppCompatActivity {
    /**
     * Each method first asks PatchProxy whether a replacement is registered for its numeric id; if
     * one is, the call is forwarded with the same arguments and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BGABanner banner;

    public final void launchMainPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3989377)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3989377);
            return;
        }
        // Once this is false, PermissionActivity.showPrivacyDialog returns without showing its
        // dialog on later launches.
        PhxStorageUtils.putBoolean(this, "sp_key_first_launch_v4", false);
        // User mode 2 opens the landlord main screen on its "mine" tab; any other mode opens the
        // regular main screen at tab 0.
        if (UserDataRepository.getUserMode() == 2) {
            LandlordMainActivity.startMainTab(this, 0, "mine");
        } else {
            MainActivity.startTab(this, 0);
        }
        // Finishing removes the guide from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 1406097)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 1406097);
            return;
        }
        super.onCreate(bundle);
        // The order matters: initView assigns banner, and the next two calls dereference it;
        // initBanner may also finish the activity before the dialog step below runs.
        initView();
        initEnterButton();
        initBanner();
        // Before runtime permissions (API 23) only inform the user about the permissions in use
        if (Build.VERSION.SDK_INT < 23) {
            // The only button just dismisses the dialog and nothing is stored, so on these
            // versions the notice appears each time onCreate runs.
            new MaterialDialog.Builder(this).title("提示").content("感谢您信任并使用示例住宿服务，您在使用应用过程中可能会获部分信息以提供更好的基本服务：\n1.位置权限\n2.电话权限\n3.文件存储\n4.多媒体权限\n我们依法尽全力保护您的个人信息!").positiveText("知道了").onPositive((dialog, action) -> dismissDialog(dialog, action)).build().show();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3303247)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3303247);
            return;
        }
        super.onResume();
        this.banner.setBackgroundResource(android.R.color.white);
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11182706)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11182706);
            return;
        }
        setContentView(R.layout.activity_guide_page);
        this.banner = (BGABanner) findViewById(R.id.banner_guide_background);
        findViewById(R.id.tv_guide_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip link takes the same exit path as the enter button inside the banner.
                GuidePageActivity.openMainPage(GuidePageActivity.this);
            }
        });
    }

    public final void initBanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9003575)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9003575);
            return;
        }
        this.banner.setData(R.mipmap.phx_guide_image_1, R.mipmap.phx_guide_image_2, R.mipmap.phx_guide_image_3);
        // If loading the paths from LaunchSplashManager reports failure, the guide is skipped and
        // launchMainPage finishes the activity while still inside onCreate.
        if (!this.banner.loadImagePaths(LaunchSplashManager.getGuideImagePaths(this))) {
            launchMainPage();
        }
    }

    public final void initEnterButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1070425)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1070425);
            return;
        }
        // Clicking the iv_guide_enter view inside the banner leaves for the main page.
        this.banner.setEnterViewListener(R.id.iv_guide_enter, 0, () -> launchMainPage());
    }

    public static void openMainPage(GuidePageActivity activity) {
        activity.launchMainPage();
    }

    /**
     * The action argument is ignored; any call simply dismisses the dialog.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, null, changeQuickRedirect, 8417376)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, null, changeQuickRedirect, 8417376);
            return;
        }
        dialog.dismiss();
    }
}
