package com.meituan.android.paybase.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.paybase.config.PayBaseConfig;

import java.util.HashMap;

// Stands in for the payment SDK's base fragment: back presses come from its PayPageHost.
public class PayBaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getContext() != null) {
            PayBaseConfig.setApplicationContext(getContext().getApplicationContext());
        }
        super.onCreate(savedInstanceState);
    }

    /** True when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }

    /** The back key for this page: true when it handled it. */
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    public boolean isHalfPage() {
        return false;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getPageKey() {
        return getPageName();
    }

    public String getPageInfo() {
        return getPageName();
    }

    public HashMap<String, Object> getAnalyticsMap() {
        return new HashMap<>();
    }
}
