/*
 * Collects basic network facts for a diagnostic report: a network type code, whether the app holds
 * network permission, and the DNS server addresses. execute takes the Context from the config and
 * runs loadNetType and then loadDnsServers, and each stores its result in a public Gson field.
 * addResultTo later copies whichever fields were filled into a JSON object. Progress is reported
 * through notifyListener four times in a complete run, which matches getCount.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.meituan.networkdiagnostic.DiagnosticConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.Set;

public class NetworkInfoDiagnosticTask extends BaseDiagnosticTask {

    static final class DiagParamKeys {


        /**
         * 网络类型
         */
        static final String NETWORK_TYPE_KEY = "netType";

        /**
         * dns服务器列表
         */
        static final String DNS_SERVER_IPS_KEY = "DNSServerIPS";

        /**
         * 网络权限
         */
        static final String NETWORK_PERMISSION_KEY = "netPermission";
    }

    /**
     * Each field stays null until execute fills it, and addResultTo omits null fields, so an early
     * return in execute leaves these keys out of the report.
     */
    public JsonPrimitive netType;
    public JsonArray dnsServers;
    public JsonPrimitive netPermission;

    @Override
    public int getCount() {
        // Equals the number of notifyListener calls in a full run: two in loadNetType and two in
        // loadDnsServers.
        return 4;
    }

    @Override
    public void execute() {

        DiagnosticConfig config = getConfig();
        // Without a Context neither the system service lookup nor the permission check can run, so
        // nothing is collected and no progress is reported.
        if (config == null || config.context == null) {
            return;
        }

        loadNetType(config.context);

        loadDnsServers(config.context);
    }

    @Override
    public void addResultTo(JsonObject jsonObject) {
        if (jsonObject == null) return;
        if (netType != null) {
            jsonObject.add(DiagParamKeys.NETWORK_TYPE_KEY, netType);
        }
        if (netPermission != null) {
            jsonObject.add(DiagParamKeys.NETWORK_PERMISSION_KEY, netPermission);
        }
        // An empty DNS list is left out, the same as a missing one.
        if (dnsServers != null && dnsServers.size() > 0) {
            jsonObject.add(DiagParamKeys.DNS_SERVER_IPS_KEY, dnsServers);
        }
    }

    private void loadNetType(Context context) {

        // maps the utility's network type codes to the reported values; anything else is 0
        int type = 0;
        switch (NetworkUtils.getNetworkType(context)) {
            case 0:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            default:
                break;
        }
        notifyListener();
        netType = new JsonPrimitive(type);
        boolean hasNetPermission = NetworkUtils.hasNetworkPermission(context);
        // Permission is stored as the number 1 or 0 rather than as a JSON boolean.
        netPermission = new JsonPrimitive(hasNetPermission ? 1 : 0);
        notifyListener();
    }

    @SuppressLint("WrongConstant")
    public final void loadDnsServers(Context context) {
        final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi.getDhcpInfo();
        // LinkedHashSet keeps first-seen order and drops repeats, so an address reported by both
        // DHCP and getprop appears once, in its DHCP position.
        Set<String> dnsServers = new LinkedHashSet<>();
        if (dhcpInfo != null) {
            dnsServers.add(intToIp(dhcpInfo.dns1));
            dnsServers.add(intToIp(dhcpInfo.dns2));
        }
        notifyListener();
        // System properties are read as a second source, and each output line of getprop becomes a
        // set entry.
        readCommandOutput("getprop net.dns1", dnsServers);
        readCommandOutput("getprop net.dns2", dnsServers);
        notifyListener();

        // With no addresses the field stays null, so addResultTo skips the key.
        if (dnsServers.size() == 0) {
            return;
        }

        this.dnsServers = new JsonArray();
        for (String ip : dnsServers) {
            this.dnsServers.add(ip);
        }
    }

    public final void readCommandOutput(String command, Set<String> dnsServers) {

        Process process;
        BufferedReader bufferedReader;

        try {
            // An IOException from exec or from reading is swallowed, and lines already added stay
            // in the set.
            process = Runtime.getRuntime().exec(command);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line = null;

            while ((line = bufferedReader.readLine()) != null) {
                dnsServers.add(line);
            }
            bufferedReader.close();
            process.destroy();
        } catch (IOException e) {
        }

    }

    // DhcpInfo holds IPv4 addresses with the first octet in the lowest byte
    public final String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

}
