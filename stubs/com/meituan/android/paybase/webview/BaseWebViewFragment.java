package com.meituan.android.paybase.webview;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;

// Stands in for the payment SDK's web page fragment base.
public class BaseWebViewFragment extends PayBaseFragment {
}
