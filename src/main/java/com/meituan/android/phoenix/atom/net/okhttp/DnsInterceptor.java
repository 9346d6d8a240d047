/*
 * Resolves the host of each outgoing request to its IP addresses, then hands the host and the
 * address list to the monitor reporter before passing the request on unchanged. The constructor
 * sets the reporter, and intercept then relies on it. The result of the static resolveHost may be
 * null, and it goes to uploadDNS as is.
 */
package com.meituan.android.phoenix.atom.net.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.net.cat.CatMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DnsInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.dianping.monitor.impl.MonitorService reporter;

    public DnsInterceptor(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch proxy supports this constructor, the call is dispatched there and the
        // reporter assignment below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, 15862868)) {
            PatchProxy.accessDispatch(args, this, redirect, 15862868);
            return;
        }
        this.reporter = CatMonitor.getInstance(context);
    }

    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13665693)) {
            return (Response) PatchProxy.accessDispatch(args, this, redirect, 13665693);
        }
        Request request = chain.request();
        String host = request.httpUrl().host();
        // The lookup runs synchronously before proceed, so its time adds to each request. A failed
        // lookup reports null and does not stop the request.
        this.reporter.uploadDNS(host, resolveHost(host));
        return chain.proceed(request);
    }

    /**
     * Returns the textual addresses of host, e.g. two strings for a host with one IPv4 and one
     * IPv6 record. It returns null for an empty host or on UnknownHostException, and skips empty
     * address strings.
     */
    public static List<String> resolveHost(String host) {
        Object[] args = {host};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2943185)) {
            return (List) PatchProxy.accessDispatch(args, null, redirect, 2943185);
        } else if (TextUtils.isEmpty(host)) {
            return null;
        } else {
            try {
                List<String> addresses = new ArrayList<>();
                for (InetAddress inetAddress : InetAddress.getAllByName(host)) {
                    String hostAddress = inetAddress.getHostAddress();
                    if (!TextUtils.isEmpty(hostAddress)) {
                        addresses.add(hostAddress);
                    }
                }
                return addresses;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }
}
