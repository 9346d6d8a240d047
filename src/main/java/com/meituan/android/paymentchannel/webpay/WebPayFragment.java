package com.meituan.android.paymentchannel.webpay;

import com.meituan.android.paybase.webview.WebViewFragment;

/**
 * The page of a web pay channel. Billing is not rebuilt here: the page loads, and leaving it
 * returns the host activity's default result, RESULT_CANCELED, so the payment stays unpaid.
 */
public class WebPayFragment extends WebViewFragment {
}
