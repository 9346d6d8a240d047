/*
 * Builds signed HTTP request headers. buildAuthHeaders formats the method, the URL path and the
 * current GMT date into a message and signs it with hmacSha1. It returns the date and the
 * resulting Authorization value as a header map.
 */
package com.meituan.android.uitool.biz.uitest.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, String> buildAuthHeaders(String method, String requestUrl) {
        if (PatchProxy.isSupport(new Object[]{method, requestUrl}, null, changeQuickRedirect, 5426256)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{method, requestUrl}, null, changeQuickRedirect, 5426256);
        }
        try {
            Map<String, String> result = new HashMap<>();
            // The same date string goes into both the signed message and the Date header, so the
            // two always carry one value.
            String dateStr = new Date().toGMTString();
            URL url = new URL(requestUrl);
            String hmacStr = hmacSha1("", String.format("", method, url.getPath(), dateStr));
            result.put("Date",  dateStr);
            result.put("Authorization", String.format("", "", "onion", hmacStr));
            return result;
        } catch (MalformedURLException e) {
            // A malformed URL surfaces as an unchecked RuntimeException carrying only the message;
            // the original exception is not kept as its cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String hmacSha1(String appSecret, String message) {
        if (PatchProxy.isSupport(new Object[]{appSecret, message}, null, changeQuickRedirect, 8226700)) {
            return (String) PatchProxy.accessDispatch(new Object[]{appSecret, message}, null, changeQuickRedirect, 8226700);
        }
        try {
            // The key bytes use the platform default charset while the message is encoded as
            // UTF-8; the raw MAC bytes are Base64 encoded with commons-codec and turned back into
            // text as UTF-8.
            SecretKeySpec signingKey = new SecretKeySpec(appSecret.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] bytes = mac.doFinal(message.getBytes("utf-8"));
            return new String(org.apache.commons.codec.binary.Base64.encodeBase64(bytes), "UTF-8");
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, an invalid key or an unsupported
            // encoding, is rethrown as a RuntimeException with the message only.
            throw new RuntimeException(e.getMessage());
        }
    }
}
