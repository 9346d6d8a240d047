/*
 * Builds AWS-style request signatures. buildAuthorization reads the access key from
 * MssFacade.appName, and computeSignature signs the string from buildStringToSign with
 * MssFacade.appVersion through CryptoUtils and Base64-encodes the result, so these static fields
 * must be set before signing, as StsTokenInterceptor does. buildStringToSign joins method,
 * Content-MD5, content type and date, one per line, then appends the canonical x-amz- headers and
 * the canonical resource; RemoteSignInterceptor calls it directly to get that string for remote
 * signing.
 */
package com.meituan.android.mss.net;

import android.net.Uri;
import android.util.Base64;

import com.meituan.android.mss.MssFacade;
import com.meituan.android.mss.utils.CollectionUtils;
import com.meituan.android.mss.utils.CryptoUtils;
import com.meituan.android.mss.utils.Logger;
import com.meituan.android.mss.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Header;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignatureUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Query keys that stay in the canonical resource; any other query parameter is left out of the
     * signed string. The list is shared and mutable, so a change affects every later signature.
     */
    public static List<String> subResources;

    static {
        subResources = new ArrayList<>();
        subResources.add("acl");
        subResources.add("uploads");
        subResources.add("location");
        subResources.add("cors");
        subResources.add("logging");
        subResources.add("website");
        subResources.add("lifecycle");
        subResources.add("delete");
        subResources.add("uploadId");
        subResources.add("partNumber");
        subResources.add("response-content-type");
        subResources.add("response-content-language");
        subResources.add("response-expires");
        subResources.add("response-cache-control");
        subResources.add("response-content-disposition");
        subResources.add("response-content-encoding");
        subResources.add("domain");
        subResources.add("notification");
        subResources.add("policy");
        subResources.add("requestPayment");
        subResources.add("torrent");
        subResources.add("versionId");
        subResources.add("versioning");
        subResources.add("versions");
        subResources.add("security-token");
    }


    /**
     * When signing throws, the stack trace is printed and an empty signature is returned, so the
     * request still goes out with an Authorization of the form AWS key: with nothing after the
     * colon.
     */
    public static String computeSignature(String method,
                                          String contentMd5,
                                          String contentType,
                                          String gmtDate,
                                          String resource,
                                          List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{method, contentMd5, contentType, gmtDate, resource, headers}, null, changeQuickRedirect, 1876605)) {
            return (String) PatchProxy.accessDispatch(new Object[]{method, contentMd5, contentType, gmtDate, resource, headers}, null, changeQuickRedirect, 1876605);
        }
        String stringToSign = buildStringToSign(method, contentMd5, contentType, gmtDate, resource, headers);
        Logger.d("mss_android", "stringTosign : " + stringToSign);

        String signature = "";
        try {
            // NO_WRAP keeps the Base64 text on one line, since a line break would split the header
            // value.
            signature = Base64.encodeToString(CryptoUtils.sign(stringToSign, MssFacade.appVersion), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    public static String buildAuthorization(Request request, String date, List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{request, date, headers}, null, changeQuickRedirect, 13006149)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request, date, headers}, null, changeQuickRedirect, 13006149);
        }
        String contentMd5 = request.header("Content-MD5") == null ? "" : request.header("Content-MD5");
        // The result has the form "AWS " + access key + ":" + signature; the content type comes
        // from the body and is empty when there is no body or none is set.
        return "AWS " + MssFacade.appName
                + ":" + computeSignature(request.method(),
                contentMd5,
                getContentType(request.body()),
                date,
                request.url(),
                headers);
    }

    /**
     * Keeps only headers whose lower-cased name starts with x-amz-, joins repeated names' values
     * with commas in the order met, and emits name:value lines sorted by name. Example:
     * X-Amz-Meta-B: 2, x-amz-meta-a: 1, x-amz-meta-a: 3 gives x-amz-meta-a:1,3 then
     * x-amz-meta-b:2, each ending in a newline. Values are not trimmed.
     */
    public static String buildCanonicalizedAmzHeaders(List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null, changeQuickRedirect, 3293509)) {
            return (String) PatchProxy.accessDispatch(new Object[]{headers}, null, changeQuickRedirect, 3293509);
        }
        if (CollectionUtils.isEmpty(headers)) {
            return "";
        }

        // Names are lower-cased before insertion, so plain String order sorts them the same
        // whatever their original case.
        Map<String, String> allHeaders = new TreeMap<>(new HeaderNameComparator());

        for (Header o : headers) {
            String headerName = o.getName().toLowerCase();
            if (!headerName.startsWith("x-amz-")) {
                continue;
            }

            String headerValue = o.getValue();

            if (allHeaders.containsKey(headerName)) {
                String concatedValue = allHeaders.get(headerName);
                concatedValue = concatedValue + "," + headerValue;

                allHeaders.put(headerName, concatedValue);
            } else {
                allHeaders.put(headerName, headerValue);
            }
        }

        StringBuilder builder = new StringBuilder();
        for (String key : allHeaders.keySet()) {
            String value = allHeaders.get(key);
            builder.append(key);
            builder.append(":");
            builder.append(value);
            builder.append("\n");
        }

        String result = builder.toString();
        // Empty when no x-amz- header was found, so the string to sign then goes straight from the
        // date line to the resource.
        if (StringUtils.isEmpty(result)) {
            return "";
        }
        Logger.d("mss_android", "CanonicalizedAmzHeaders = " + result);

        return result;
    }

    public static class HeaderNameComparator implements Comparator<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(String o1, String o2) {
            if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, 8296253)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, 8296253);
            }
            return o1.compareTo(o2);
        }
    }

    public static String buildStringToSign(String method,
                                           String contentMd5,
                                           String contentType,
                                           String gmtDate,
                                           String resource,
                                           List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{method, contentMd5, contentType, gmtDate, resource, headers}, null, changeQuickRedirect, 14506813)) {
            return (String) PatchProxy.accessDispatch(new Object[]{method, contentMd5, contentType, gmtDate, resource, headers}, null, changeQuickRedirect, 14506813);
        }
        StringBuilder builder = new StringBuilder();

        builder.append(method).append("\n");
        builder.append(contentMd5).append("\n");
        builder.append(contentType).append("\n");
        builder.append(gmtDate).append("\n");
        builder.append(buildCanonicalizedAmzHeaders(headers));
        builder.append(buildCanonicalizedResource(resource));

        return builder.toString();
    }

    public static String buildCanonicalizedResource(String resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, null, changeQuickRedirect, 6516418)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resource}, null, changeQuickRedirect, 6516418);
        }
        // An empty resource yields an empty string, not /.
        if (StringUtils.isEmpty(resource)) {
            return "";
        }

        Uri uri = Uri.parse(resource);
        Set<String> keys = uri.getQueryParameterNames();
        StringBuilder queryBuilder = new StringBuilder();
        for (String key : keys) {
            if (subResources.contains(key)) {
                queryBuilder.append(key);
                // Uses the first value of the key; an empty value leaves the bare key, as in
                // ?uploads.
                String value = uri.getQueryParameter(key);
                if (!StringUtils.isEmpty(value)) {
                    queryBuilder.append("=");
                    queryBuilder.append(value);
                }
                queryBuilder.append("&");
            }
        }

        String queryStr = queryBuilder.toString();
        // Drops the separator left after the last key.
        if (queryStr.endsWith("&")) {
            queryStr = queryStr.substring(0, queryStr.length() - 1);
        }

        String canonicalizedResource = "";
        if (StringUtils.isEmpty(uri.getPath())) {
            canonicalizedResource = "/";
        } else {
            canonicalizedResource = uri.getPath();
        }

        if (!StringUtils.isEmpty(queryStr)) {
            canonicalizedResource = canonicalizedResource + "?" + queryStr;
        }

        Logger.d("mss_android", "CanonicalizedResource = " + canonicalizedResource);
        return canonicalizedResource;
    }

    /**
     * Used by buildAuthorization; returns an empty string for a missing body or content type, so
     * that line of the string to sign is blank.
     */
    public static String getContentType(RequestBody requestBody) {
        if (PatchProxy.isSupport(new Object[]{requestBody}, null, changeQuickRedirect, 1189965)) {
            return (String) PatchProxy.accessDispatch(new Object[]{requestBody}, null, changeQuickRedirect, 1189965);
        }
        if (requestBody == null) {
            return "";
        }
        return requestBody.contentType() != null ? requestBody.contentType() : "";
    }
}
