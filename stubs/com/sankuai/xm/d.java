// Stand-in for the IM SDK's client under its shipped name: keeps what the app hands it; no IM
// server is reached.
package com.sankuai.xm;

import android.content.Context;

import com.sankuai.xm.coredata.processor.base.MessageProcessor;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
    private static final d INSTANCE = new d();
    public Context context;
    public short appId;
    public NetworkSetting networkSetting;
    public final List<MessageProcessor> messageListeners = new CopyOnWriteArrayList<>();

    public static d getInstance() {
        return INSTANCE;
    }

    public void init(Context context, short appId, NetworkSetting networkSetting) {
        this.context = context;
        this.appId = appId;
        this.networkSetting = networkSetting;
    }

    public void addMessageListener(MessageProcessor listener) {
        messageListeners.add(listener);
    }
}
