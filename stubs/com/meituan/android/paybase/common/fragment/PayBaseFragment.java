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

    private android.app.ProgressDialog progress;

    /** The page's own loading indicator while a request of its runs. */
    public void showProgress() {
        if (progress == null && getActivity() != null) {
            progress = android.app.ProgressDialog.show(getActivity(), null, null, true, false);
        }
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
