/*
 * Runs one DNS lookup for a domain through a native query and wraps the raw reply in a DnsResult.
 * The constructors fix the domain, an optional DNS server and the timeout. resolve() then stops
 * early on an empty domain or when probing is switched off. Otherwise it chooses at most one IPv4
 * and one IPv6 server, from the given server or the system list, and passes them to dnsQuery. The
 * raw string is parsed, and the full server list is attached to the result.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.probe.config.ProbeConfig;
import com.sankuai.meituan.kernel.net.probe.entity.DnsResult;
import com.sankuai.meituan.kernel.net.probe.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DNS解析探测。
 */
public class DnsProbe {
    /**
     * Robust hot-patch hook checked at the start of each method: when PatchProxy.isSupport accepts
     * the method id, accessDispatch runs instead and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String domain;
    public String dnsServer;
    public long timeoutMs;
    public Context context;

    public DnsProbe(String domain, long timeoutMs, Context context) {
        // Delegating first sets domain and the defaulted timeout with an empty dnsServer, so
        // resolve() later falls back to the system DNS servers read through context.
        this(domain, "", timeoutMs);
        // When a patch takes over here, context stays null even though the delegated constructor
        // already ran.
        if (PatchProxy.isSupport(new Object[]{domain, new Long(timeoutMs), context}, this, changeQuickRedirect, 5454261)) {
            PatchProxy.accessDispatch(new Object[]{domain, new Long(timeoutMs), context}, this, changeQuickRedirect, 5454261);
            return;
        }
        this.context = context;
    }

    public DnsProbe(String domain, String dnsServer, long timeoutMs) {
        if (PatchProxy.isSupport(new Object[]{domain, dnsServer, new Long(timeoutMs)}, this, changeQuickRedirect, 9939618)) {
            PatchProxy.accessDispatch(new Object[]{domain, dnsServer, new Long(timeoutMs)}, this, changeQuickRedirect, 9939618);
            return;
        }
        this.domain = domain;
        this.dnsServer = dnsServer;
        // A zero or negative timeout becomes 3000 ms, for example -5 gives 3000.
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 3000L;
    }

    public DnsResult resolve() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2998004)) {
            return (DnsResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2998004);
        }
        // The domain is checked before the probe switch, so an empty domain yields EMPTY_DOMAIN
        // even when probing is disabled.
        if (TextUtils.isEmpty(domain)) {
            return DnsResult.EMPTY_DOMAIN;
        }
        if (!ProbeConfig.isProbeEnabled()) {
            return DnsResult.PROBE_DISABLED;
        }
        List<String> dnsList = new ArrayList<>();
        String ipv4Dns = "";
        String ipv6Dns = "";
        // An explicit server is used alone and fills the slot for its IP version; a value that is
        // neither IPv4 nor IPv6 leaves both slots empty but is still recorded in dnsList.
        if (!TextUtils.isEmpty(dnsServer)) {
            dnsList.add(dnsServer);
            switch (NetUtils.getIpVersion(dnsServer)) {
                case IPv4:
                    ipv4Dns = dnsServer;
                    break;
                case IPv6:
                    ipv6Dns = dnsServer;
                    break;
            }

        } else {
            List<String> systemDnsList = NetUtils.getSystemDnsServers(context);
            if (systemDnsList.size() <= 0) {
                // No system servers means no query is sent, and the result carries code -111 with
                // the domain.
                return new DnsResult(-111, domain);
            } else {
                dnsList.addAll(systemDnsList);
                // Only the first server of each family is kept: for IPv4 servers A and B followed
                // by IPv6 server C, ipv4Dns is A and ipv6Dns is C.
                for (String dns : systemDnsList) {
                    if (ipv4Dns.isEmpty() && NetUtils.getIpVersion(dns) == NetUtils.IpVersion.IPv4) {
                        ipv4Dns = dns;
                    }
                    if (ipv6Dns.isEmpty() && NetUtils.getIpVersion(dns) == NetUtils.IpVersion.IPv6) {
                        ipv6Dns = dns;
                    }
                }
            }
        }

        // An empty or null reply from the native query is reported as a failure for this domain,
        // not parsed.
        String result = dnsQuery(domain, ipv4Dns, ipv6Dns, timeoutMs);
        DnsResult dnsResult;

        if (TextUtils.isEmpty(result)) {
            return DnsResult.failed(domain);
        } else {
            dnsResult = DnsResult.parse(result);
            // The attached list holds every candidate server, including ones never passed to
            // dnsQuery.
            dnsResult.setDnsServers(dnsList);
        }

        return dnsResult;
    }

    private static native String dnsQuery(String domain, String ipv4dns, String ipv6dns, long timeoutMs);
}
