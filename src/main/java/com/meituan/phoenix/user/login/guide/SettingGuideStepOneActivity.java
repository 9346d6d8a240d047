/*
 * Hosts the first step of the new-user setting guide: it inflates the layout, hands the views to
 * SettingGuidePresenter, hides the toolbar's home and title, and underlines the skip text. The
 * back button does nothing, and the activity closes itself only when the step-two activity,
 * started with request code 200, returns RESULT_OK.
 */
package com.meituan.phoenix.user.login.guide;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingGuideStepOneActivity extends BaseActivity {

    /**
     * Created in onCreate and never replaced; it owns all click handling for this screen.
     */
    public SettingGuidePresenter presenter;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Back presses are swallowed, so the user leaves this step only through the step-two result
     * checked in onActivityResult.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16747937)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16747937);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_guide_step_one);
        // The order matters: the presenter looks up views in its constructor, so it must follow
        // setContentView, and initData needs those views.
        presenter = new SettingGuidePresenter(this);
        presenter.initData();
        initToolbar();
        TextView tvIgnore = (TextView) findViewById(R.id.tv_ignore);
        // The skip link is marked with an underline by setting the paint flag directly.
        tvIgnore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15680833)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15680833);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Home, up and title are all turned off, so the toolbar offers no way back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every exit path, including the dispatched one, calls endActivityResult to close the
        // bracket opened here.
        PrivacyAop.beginActivityResult();
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 10939608)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 10939608);
            PrivacyAop.endActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from step two, such as a cancel, leaves this step open.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            finish();
        }
        PrivacyAop.endActivityResult();
    }
}
