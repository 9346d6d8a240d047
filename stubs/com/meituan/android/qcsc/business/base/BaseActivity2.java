// Stand-in for the ride module's base screen: an AppCompat activity whose page may set up its title
// bar (initTitleBar): the title and back button go on the action bar where the theme has one, and
// the back button runs the page's back action.
package com.meituan.android.qcsc.business.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity2 extends AppCompatActivity {
    private final TitleBarConfig titleBarConfig = new TitleBarConfig();

    public void initTitleBar(TitleBarConfig config) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitleBar(titleBarConfig);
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
