// Stand-in for the ride module's base screen with a title bar: an AppCompat activity whose page
// sets up the title bar (configureTitleBar); its title and back button go on the action bar where
// the theme has one, and the back button runs the page's back action.
package com.meituan.android.qcsc.business.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private final TitleBarConfig titleBarConfig = new TitleBarConfig();

    public void configureTitleBar(TitleBarConfig titleBarConfig) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        configureTitleBar(titleBarConfig);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(titleBarConfig.backVisible);
            if (titleBarConfig.title != 0) {
                getSupportActionBar().setTitle(titleBarConfig.title);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (titleBarConfig.onBackClickListener != null) {
            titleBarConfig.onBackClickListener.onClick(null);
        } else {
            onBackPressed();
        }
        return true;
    }
}
