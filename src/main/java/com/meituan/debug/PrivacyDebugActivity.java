package com.meituan.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The privacy SDK's debug mode: its floating panel of privacy calls is drawn over other apps, so
 * the screen asks for the overlay permission first and tells whether it is held.
 */
public class PrivacyDebugActivity extends Activity {
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        setContentView(statusView);
        if (!OverlayPermissionUtils.hasOverlayPermission(this)) {
            OverlayPermissionUtils.requestOverlayPermission(this);
        }
        showStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            showStatus();
        }
    }

    public final void showStatus() {
        statusView.setText(OverlayPermissionUtils.hasOverlayPermission(this) ? "隐私SDK调试模式已开启" : "请授予悬浮窗权限后再开启隐私SDK调试模式");
    }
}
