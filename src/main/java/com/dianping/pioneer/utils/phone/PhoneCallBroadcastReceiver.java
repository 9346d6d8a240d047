/*
 * Turns a broadcast that carries a loosely JSON-formatted string into a phone call. onReceive
 * accepts only the GC_MAKE_PHONE_CALL action and reads the "data" extra. It passes that extra to
 * parseParams, which splits it at commas into key/value pairs. The value of the phoneNumber key
 * goes to PhoneUtils.callPhone.
 */
package com.dianping.pioneer.utils.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneCallBroadcastReceiver extends BroadcastReceiver {
    /**
     * Passed to each PatchProxy check below; when isSupport returns true, accessDispatch runs
     * instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Splits a flat JSON-like string into key/value pairs; the first match in each part is the key, the last the value
    public static HashMap<String, String> parseParams(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, null, changeQuickRedirect, 7458748)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{param}, null, changeQuickRedirect, 7458748);
        }
        HashMap<String, String> mHashmap = new HashMap<String, String>();
        String[] mStringArray = param.split(",");
        if (mStringArray == null || mStringArray.length == 0) {
            return null;
        }
        int i;
        for (i = 0; i < mStringArray.length; i++) {
            String key = "";
            String value = "";
            // The class excludes quotes, '$', '|', braces and ':', so each run of other characters
            // is one token. For the part {"phoneNumber":"123"} the runs are phoneNumber and 123,
            // which gives key phoneNumber and value 123. A part with three or more tokens keeps
            // only the first and last.
            Pattern pattern = Pattern.compile("[^\\\"$|{|}|:]*[^\\\"$|{|}|:]");
            Matcher matcher = pattern.matcher(mStringArray[i]);
            boolean isKey = true;
            while (matcher.find()) {
                if (isKey) {
                    isKey = false;
                    key = matcher.group(0);
                } else {
                    value = matcher.group(0);
                }
            }
            // A part that yields one token or none sets no value and is dropped; a repeated key
            // keeps the later value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                mHashmap.put(key, value);
            }
        }
        return mHashmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 6679299)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 6679299);
            return;
        }
        if (intent != null && "GC_MAKE_PHONE_CALL".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String data = bundle.getString("data");
            if (!TextUtils.isEmpty(data)) {
                HashMap<String, String> dataParams = parseParams(data);
                Set<Map.Entry<String, String>> set = dataParams.entrySet();
                Map.Entry<String, String> entry;
                for (Iterator<Map.Entry<String, String>> iterator = set.iterator(); iterator.hasNext(); ) {
                    entry = iterator.next();
                    String key = entry.getKey();
                    // Only the phoneNumber entry matters, and the loop returns at it, so each
                    // broadcast places at most one call.
                    if (TextUtils.equals(key, "phoneNumber")) {
                        PhoneUtils.callPhone(context, entry.getValue(), null);
                        return;
                    }
                }
            }
        }
    }
}
