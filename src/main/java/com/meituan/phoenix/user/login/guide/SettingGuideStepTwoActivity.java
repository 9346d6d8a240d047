/*
 * Hosts the second step of the new-user setting guide. Step one opens it with
 * startActivityForResult through the static start method, which puts the current user info in the
 * intent, and onCreate sets the layout and toolbar before handing the screen to
 * SettingGuideStepTwoController.
 */
package com.meituan.phoenix.user.login.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingGuideStepTwoActivity extends BaseActivity {

    public SettingGuideStepTwoController controller;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * context must be an Activity because it is cast before starting for a result; requestCode is
     * what the caller's onActivityResult compares, for example 200 from step one.
     */
    public static void start(Context context, BaseUserInfo userInfo, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, userInfo, new Integer(requestCode)}, null, changeQuickRedirect, 13911588)) {
            PatchProxy.accessDispatch(new Object[]{context, userInfo, new Integer(requestCode)}, null, changeQuickRedirect, 13911588);
            return;
        }
        Intent intent = new Intent(context, SettingGuideStepTwoActivity.class);
        // The user info goes under the key "user_info"; from step one it is null if no avatar
        // upload has yet succeeded.
        intent.putExtra("user_info", userInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15915635)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15915635);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_guide_step_two);
        initToolbar();
        // The controller is created only after the layout and toolbar are set, so initViews can
        // find its views.
        controller = new SettingGuideStepTwoController(this);
        controller.initViews();
    }
}
