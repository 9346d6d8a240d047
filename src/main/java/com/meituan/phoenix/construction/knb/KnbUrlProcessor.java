/*
 * Copies a URI's query parameters into a Bundle and then rewrites its url parameter. processUrl
 * splits the encoded query on & and =, decodes each name and value, and never overwrites a name
 * already present, so a caller-set value or the first occurrence wins. It then sets cookies for
 * url and, when dynamic config allows, strips configured privacy parameters from url. Finally it
 * maps url's notitlebar to "1" or "0". Exceptions after parsing are caught, so the parameters
 * already copied are kept.
 */
package com.meituan.phoenix.construction.knb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.PhxCookieUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class KnbUrlProcessor {

    /**
     * 解析 uri 的 query 参数写入 params，并处理 url 中的隐私参数与 notitlebar
     */
    public static void processUrl(Context context, Uri uri, Bundle params) {
        // Opaque URIs such as "mailto:x" have no hierarchical query to parse.
        if (uri == null || uri.isOpaque() || params == null) {
            return;
        }
        String query = uri.getEncodedQuery();
        // A null query returns before the original URI is stored, while an empty query stores it
        // first and returns below.
        if (query == null) {
            return;
        }
        // 保存原始 uri
        params.putString("_k_k_o_u_", uri.toString());
        if (TextUtils.isEmpty(query)) {
            return;
        }
        boolean usingEncode = PhxDynamicCfgMgr.getConfig().isSwitchOn("phx_switch_using_encode");
        int length = query.length();
        int start = 0;
        do {
            int nextAmpersand = query.indexOf('&', start);
            // end is the next & or the end of the query, bounding the current pair.
            int end = (nextAmpersand != -1 ? nextAmpersand : length);
            int separator = query.indexOf('=', start);
            // An = found past end belongs to a later pair, so the whole piece is taken as a name
            // with an empty value.
            if (separator > end || separator == -1) {
                // 没有 = 时整段作为 name
                separator = end;
            }
            // Pieces with an empty name, such as "&&" or "=x", are skipped.
            if (separator > start) {
                String name = query.substring(start, separator);
                String value;
                if (separator == end) {
                    value = "";
                } else {
                    // url 参数值含有 ? 时，取其后的全部 query 作为值
                    if (usingEncode && "url".equalsIgnoreCase(name)) {
                        if (query.substring(separator + 1, end).contains("?")) {
                            separator += 1;
                            value = query.substring(separator);
                        } else {
                            value = query.substring(separator + 1, end);
                        }
                    } else {
                        value = query.substring(separator + 1, end);
                    }
                }
                name = Uri.decode(name);
                if (!params.containsKey(name)) {
                    params.putString(name, Uri.decode(value));
                }
            }
            if (nextAmpersand == -1) {
                break;
            }
            start = nextAmpersand + 1;
        } while (true);
        try {
            // Any exception from here on, including one raised by a missing url, is swallowed by
            // the outer catch.
            String url = params.getString("url");
            PhxCookieUtil.setCookies(context, url);

            Uri newUri = Uri.parse(url);
            try {
                // Removal defaults to on when the config has no enableRemoveH5Latlng key.
                boolean enableRemoveH5Latlng = PhxDynamicCfgMgr.getConfigJsonObject().has("enableRemoveH5Latlng")
                        ? PhxDynamicCfgMgr.getConfigJsonObject().optBoolean("enableRemoveH5Latlng") : true;
                if (enableRemoveH5Latlng) {
                    List<String> privacyParamControlList = new ArrayList<>();
                    JSONArray jsonArray = PhxDynamicCfgMgr.getConfigJsonObject().optJSONArray("privacyParamControlList");
                    // A configured non-empty list replaces the four default names; a non-string
                    // entry throws and is caught below, skipping removal.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            privacyParamControlList.add((String) jsonArray.get(i));
                        }
                    } else {
                        privacyParamControlList.add("phx_lat");
                        privacyParamControlList.add("phx_lng");
                        privacyParamControlList.add("longitude");
                        privacyParamControlList.add("latitude");
                    }

                    // Everything before the first ? is kept as the base of the rebuilt url.
                    String urlNoQuery = url.split("\\?")[0];
                    String queryParams = newUri.getEncodedQuery();
                    String finalFragment = newUri.getFragment();
                    // 是否需要去掉 lng，lat 等隐私字段
                    boolean isNeedRemove = false;
                    if (!TextUtils.isEmpty(queryParams)) {
                        for (String privacyParamControl : privacyParamControlList) {
                            // Detection is a substring match, but removal below compares exact
                            // names. A name such as "xlatitude" triggers the rebuild but is kept.
                            if (!TextUtils.isEmpty(privacyParamControl) && queryParams.contains(privacyParamControl)) {
                                isNeedRemove = true;
                                break;
                            }
                        }
                    }
                    if (isNeedRemove) {
                        StringBuilder urlBuilder = new StringBuilder(urlNoQuery);

                        if (!TextUtils.isEmpty(queryParams)) {
                            urlBuilder.append("?");
                        }
                        // 拼接其他参数
                        String[] queryStrs = queryParams.split("&");
                        // Pairs without = are dropped as well. For example, "a=1&flag&phx_lat=3"
                        // becomes "a=1".
                        for (String str : queryStrs) {
                            int splitePos = str.indexOf("=");
                            if (splitePos != -1) {
                                String splitPosHead = str.substring(0, splitePos);
                                String splitPosTail = str.substring(splitePos + 1);
                                if (!privacyParamControlList.contains(splitPosHead)) {
                                    urlBuilder.append(splitPosHead).append("=").append(splitPosTail).append("&");
                                }
                            }
                        }
                        // 去掉url结尾的&字符
                        if (urlBuilder.toString().endsWith("&")) {
                            urlBuilder.setLength(urlBuilder.length() - 1);
                        }
                        // The fragment, removed with the query, is appended again after it.
                        if (!TextUtils.isEmpty(finalFragment)) {
                            urlBuilder.append("#").append(finalFragment);
                        }
                        newUri = Uri.parse(urlBuilder.toString());
                        params.putString("url", newUri.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Read from the rewritten url when one was built. "true" or "1" gives "1", any other
            // non-empty value gives "0", and an absent value leaves params unchanged.
            String notitlebar = newUri.getQueryParameter("notitlebar");
            if (!TextUtils.isEmpty(notitlebar)) {
                if (TextUtils.equals(notitlebar, "true") || TextUtils.equals(notitlebar, "1")) {
                    params.putString("notitlebar", "1");
                } else {
                    params.putString("notitlebar", "0");
                }
            }
        } catch (Exception ignore) {
        }
    }

}
