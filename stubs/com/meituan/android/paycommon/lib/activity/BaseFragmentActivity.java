package com.meituan.android.paycommon.lib.activity;

import android.os.Bundle;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;

// Stands in for the payment SDK's single-fragment activity: shows createFragment() as its content.
public class BaseFragmentActivity extends BaseActivity {

    public static final int CONTENT_ID = android.R.id.content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PayBaseFragment fragment = createFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, fragment).commit();
            }
        }
    }

    /** The page's title bar. */
    public android.support.v7.app.ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    public PayBaseFragment createFragment() {
        return null;
    }
}
