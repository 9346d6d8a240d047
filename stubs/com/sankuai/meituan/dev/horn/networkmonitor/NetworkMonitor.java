// Stand-in for the Horn dev kit's network monitor: once registered and started, it records each
// exchange that the remote-config SDK tells on its local broadcast (oldest first), and keeps the
// configs a developer follows. The SDK stand-in initializes itself before any use, so there is no
// use before init to record.
package com.sankuai.meituan.dev.horn.networkmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.common.horn.Horn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    private static final String ACTION = "ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER";
    private static final List<NetworkRecord> RECORDS = new CopyOnWriteArrayList<>();
    private static final List<String> FOCUS_CONFIGS = new ArrayList<>();
    private static final List<UninitializedInfo> UNINITIALIZED = new ArrayList<>();
    private static BroadcastReceiver receiver;
    private static volatile boolean started;

    private NetworkMonitor() {
    }

    /** The SDK tells its exchanges only once it is up. */
    public static void setUp(Context context) {
        Horn.init(context);
    }

    public static synchronized void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceive(Context context, Intent intent) {
                if (!started) {
                    return;
                }
                NetworkRecord record = new NetworkRecord();
                record.method = "POST";
                record.source = "Horn";
                record.sourceName = intent.getStringExtra(ACTION + "_SOURCE");
                record.os = intent.getStringExtra(ACTION + "_OS");
                record.time = intent.getStringExtra(ACTION + "_RECEIVE_TIME");
                record.requestMap = (HashMap<String, String>) intent.getSerializableExtra(ACTION + "_REQUEST_MAP");
                record.responseMap = (HashMap<String, String>) intent.getSerializableExtra(ACTION + "_RESPONSE_MAP");
                RECORDS.add(record);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public static void start(Context context) {
        started = true;
    }

    public static List<NetworkRecord> getRecords() {
        return RECORDS;
    }

    public static void clearRecords() {
        RECORDS.clear();
    }

    public static List<String> getFocusConfigs() {
        return FOCUS_CONFIGS;
    }

    public static void addFocusConfig(String name) {
        if (!FOCUS_CONFIGS.contains(name)) {
            FOCUS_CONFIGS.add(name);
        }
    }

    /** Drops the followed config at this position. */
    public static void remove(int position) {
        if (position >= 0 && position < FOCUS_CONFIGS.size()) {
            FOCUS_CONFIGS.remove(position);
        }
    }

    public static List<UninitializedInfo> getUninitializedConfigs() {
        return UNINITIALIZED;
    }

    public static List<UninitializedInfo> getUninitializedList() {
        return UNINITIALIZED;
    }
}
