package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

// Stands in for the QQ wallet SDK's pay request, under the field names the code sets: a app id,
// e serial number, f callback scheme, g/h public account and its hint, i token id, j nonce,
// k time stamp, l bargainor id, m signature type, n signature.
public class a extends BaseApi {
    public String a;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public long k;
    public String l;
    public String m;
    public String n;

    @Override
    public boolean b() {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(i) && !TextUtils.isEmpty(j) && !TextUtils.isEmpty(l)
                && !TextUtils.isEmpty(n) && !TextUtils.isEmpty(m) && k > 0;
    }
}
