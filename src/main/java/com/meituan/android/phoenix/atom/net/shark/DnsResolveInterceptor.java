/*
 * Interceptor that, for each request, resolves the URL host to all its IP addresses and reports
 * the host and the address list to the CAT monitor. The request then continues unchanged. The
 * reporter is obtained once in the constructor from the given Context and kept in catReporter.
 * Resolution is synchronous and runs on whichever thread calls intercept, before chain.proceed.
 */
package com.meituan.android.phoenix.atom.net.shark;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.phoenix.atom.net.cat.CatMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 拦截请求，解析请求域名对应的ip地址，并把解析结果上报给cat监控
 */
public class DnsResolveInterceptor implements RxInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public com.dianping.monitor.impl.MonitorService catReporter;

    public DnsResolveInterceptor(Context context) {
        Object[] objects = {context};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9405098)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9405098);
            return;
        }
        // catReporter must be set here before any intercept call, since intercept uses it without
        // a check.
        catReporter = CatMonitor.getInstance(context);
    }

    /**
     * Returns null for an empty or unknown host. Otherwise it returns the textual address of every
     * resolved InetAddress, skipping empty ones. For example, a host with two IPv4 records and one
     * IPv6 record yields three entries.
     */
    public final List<String> resolveHosts(String host) {
        Object[] objects = {host};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 11079508)) {
            return (List<String>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11079508);
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        try {
            List<String> hostAddress = new ArrayList<>();
            InetAddress[] inetAddresses = InetAddress.getAllByName(host);
            for (InetAddress inetAddress : inetAddresses) {
                String address = inetAddress.getHostAddress();
                if (!TextUtils.isEmpty(address)) {
                    hostAddress.add(address);
                }
            }
            return hostAddress;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        Object[] objects = {chain};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2862163)) {
            return (Observable<Response>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2862163);
        }
        Request request = chain.request();

        String host = HttpUrl.parse(request.url()).host();
        List<String> ipAddresses = resolveHosts(host);
        // A null list, from an empty or unresolvable host, is passed to the reporter as is.
        catReporter.uploadDNS(host, ipAddresses);

        return chain.proceed(request);
    }
}
