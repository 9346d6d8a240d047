/*
 * Screen that guides the user through push notification settings and hands its logic to a
 * PushSettingGuidePresenter created in onCreate. Activity results are forwarded to the presenter,
 * and each onResume asks it to track and refresh, so the presenter updates every time the screen
 * comes back to the foreground.
 */
package com.meituan.phoenix.construction.push;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;

public class PushSettingGuideActivity extends BaseActivity {

    public PushSettingGuidePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting_guide);
        presenter = new PushSettingGuidePresenter(this);
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against calls that arrive before onCreate has assigned the presenter.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.trackAndRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
