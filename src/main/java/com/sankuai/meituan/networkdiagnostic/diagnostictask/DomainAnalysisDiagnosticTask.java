/*
 * Resolves each host name in a JSON array to its IP addresses and keeps one "host:addr,addr"
 * string per host in a JSON array result. execute builds that array from resolveAddresses, which
 * reports one progress unit per lookup, so getCount is the array size.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DomainAnalysisDiagnosticTask extends BaseDiagnosticTask {
    public JsonElement domains;

    public volatile JsonElement result;

    public DomainAnalysisDiagnosticTask(JsonElement domains) {
        this.domains = domains;
    }

    public void execute() {
        onStart();
        if (domains == null) {
            return;
        }
        // A domains value that is not an array ends the run with no result, and getCount gives 0
        // for it.
        if (!(domains instanceof JsonArray)) {
            return;
        }
        JsonArray domainsArray = (JsonArray) domains;
        JsonArray ipsArray = new JsonArray();
        for (int i = 0; i < domainsArray.size(); i++) {
            String item = domainsArray.get(i).getAsString();
            String ip = resolveAddresses(item);
            // The null returned for an empty host name is skipped; an unresolved host still adds
            // "host:" with no addresses.
            if (!TextUtils.isEmpty(ip)) {
                ipsArray.add(ip);
            }
        }
        this.result = ipsArray;
        onFinished();
    }

    public int getCount() {
        if (domains == null) {
            return 0;
        }
        if (!(domains instanceof JsonArray)) {
            return 0;
        }
        return ((JsonArray) domains).size();
    }

    public final String resolveAddresses(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(host + ":");
        try {
            InetAddress[] list = InetAddress.getAllByName(host);
            if (list != null && list.length != 0) {
                for (InetAddress address : list) {
                    builder.append(address.getHostAddress() + ",");
                }
                return builder.toString().substring(0, builder.length() - 1);
            } else {
                return builder.toString();
            }
        } catch (UnknownHostException e1) {
            return builder.toString();
        } finally {
            notifyListener();
        }
    }

    @Override
    public String getName() {
        return "domainAnalysis";
    }

    @Override
    public JsonElement getResult() {
        return this.result;
    }
}
