/*
 * Tells the web container whether to wrap a url by checking the url's host against one fixed set
 * of domain names, including their subdomains.
 */
package com.meituan.phoenix.construction.knb;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;

import java.net.URI;
import java.util.regex.Pattern;

public class WrapUrlFilter implements NeedWrapUrlListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Pattern urlPattern;

    public final Pattern getUrlPattern() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WrapUrlFilter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7635300)) {
            return (Pattern) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7635300);
        }
        // The pattern is compiled on first use and cached in the field.
        if (this.urlPattern == null) {
            // Only the host is matched, so ports and paths do not matter. For example,
            // "m.alpha.example" and "eta.example." match, but "alpha.example.org" does not.
            this.urlPattern = Pattern.compile("^(.*\\.)?(((alpha|beta|gamma|delta|epsilon|zeta)\\.example)|(eta\\.example))(\\.)?$");
        }
        return this.urlPattern;
    }

    @Override
    public boolean needWrapUrl(String url) {
        Object[] args = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = WrapUrlFilter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7531599)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7531599);
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the part before the query is parsed for the host
        int i = url.indexOf("?");
        // A url that begins with "?" is kept whole; otherwise the query is dropped, so its text
        // cannot make URI parsing fail.
        if (i > 0) {
            url = url.substring(0, i);
        }
        URI uri;
        try {
            // Any parse failure means the url is not wrapped.
            uri = new URI(url);
        } catch (Throwable e) {
            return false;
        }
        String host = uri.getHost();
        // Relative or hostless urls are not wrapped.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Pattern pattern = getUrlPattern();
        if (pattern == null) {
            return false;
        }
        return pattern.matcher(host).matches();
    }
}
