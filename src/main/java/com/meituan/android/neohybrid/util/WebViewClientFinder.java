/*
 * Finds a KNBWebCompat's WebViewClient by reflection in two hops. The first hop finds a field
 * whose type implements both NavigateBarHost and KNBJsHost. The second looks in that value's
 * superclass for a field typed as WebViewClient. Each hop reads the field's value, and a missing
 * field or null value at either hop ends the lookup with null. The method is synchronized on the
 * class, so concurrent lookups run one at a time.
 */
package com.meituan.android.neohybrid.util;

import android.webkit.WebViewClient;

import com.dianping.titans.js.KNBJsHost;
import com.dianping.titans.ui.NavigateBarHost;
import com.sankuai.meituan.android.knb.KNBWebCompat;

import java.lang.reflect.Field;

public class WebViewClientFinder {

    public static synchronized WebViewClient findWebViewClient(KNBWebCompat knbWebCompat) {
        if (knbWebCompat == null) {
            return null;
        }
        // 获取类型同时实现NavigateBarHost和KNBJsHost的field
        Field navigateBarField = FieldUtils.findField(knbWebCompat, NavigateBarFieldMatcher.getInstance());
        // 这其实就是navigateBarField的值，即navigateBarValue= knbWebCompat. fieldName;
        Object navigateBarValue = navigateBarField != null ? FieldUtils
                .getFieldValue(knbWebCompat, navigateBarField) : null;
        if (navigateBarValue == null) {
            return null;
        }
        // 在其父类中查找WebViewClient类型的field
        Field webViewField = FieldUtils.findFieldInClass(
                navigateBarValue, navigateBarValue.getClass().getSuperclass(),
                WebViewFieldMatcher.getInstance());
        // 读取该field的值
        Object webViewClient = webViewField != null ? FieldUtils.getFieldValue(navigateBarValue, webViewField) : null;
        // Anything that is not a WebViewClient gives null rather than a ClassCastException.
        return (WebViewClient) (webViewClient instanceof WebViewClient ? webViewClient : null);
    }

    /**
     * 判断field的类型是否同时实现NavigateBarHost和KNBJsHost
     */
    public static Field matchNavigateBarField(Object knbWebCompat, Field field)
            throws IllegalAccessException {
        // The declared field type must implement both interfaces, and the object argument is not
        // consulted.
        return NavigateBarHost.class.isAssignableFrom(field.getType()) && KNBJsHost.class.isAssignableFrom(field.getType()) ? field : null;
    }

    public static Field matchWebViewClientField(Object navigateBar, Field field)
            throws IllegalAccessException {
        return WebViewClient.class.isAssignableFrom(field.getType()) ? field : null;
    }

}
