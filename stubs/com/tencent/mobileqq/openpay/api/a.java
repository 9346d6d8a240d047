package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

// Stands in for the QQ wallet SDK's open API, under the names the code calls. Billing is not
// rebuilt: see c, the stand-in behind it.
public interface a {
    /** QQ installed. */
    boolean a();

    /** QQ supports the named API. */
    boolean a(String api);

    /** Sends a request to QQ. */
    boolean a(BaseApi request);

    /** Reads QQ's answer from the callback intent and gives it to the listener. */
    boolean a(Intent intent, b listener);
}
