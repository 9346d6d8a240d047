/*
 * Holds a result with a success flag, a message, a URL and a string-to-string attribute map;
 * getUrl is its only accessor.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.Map;

@NoProguard
public class CscCenteraBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, String> extAttributes;
    public String msg;
    public String url;
    public boolean success;


    public String getUrl() {
        return url;
    }
}
