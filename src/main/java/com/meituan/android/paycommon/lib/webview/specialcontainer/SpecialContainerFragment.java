package com.meituan.android.paycommon.lib.webview.specialcontainer;

import com.meituan.android.paybase.webview.WebViewFragment;

/**
 * The page fragment of the special web container screen.
 */
public class SpecialContainerFragment extends WebViewFragment {
}
