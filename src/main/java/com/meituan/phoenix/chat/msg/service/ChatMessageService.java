package com.meituan.phoenix.chat.msg.service;

import com.sankuai.xm.im.IMClient;

/**
 * The chat service, as its receivers tell it of the network (0 none, 1 wifi, 2 2G, 3 other mobile)
 * and of clock changes: a lost network disconnects the IM client, a network back or a clock changed
 * while online signs the client's user in again, so that it syncs with the server anew.
 */
public class ChatMessageService {
    private static final ChatMessageService INSTANCE = new ChatMessageService();
    private int networkType = -1;

    public static ChatMessageService getInstance() {
        return INSTANCE;
    }

    public void onNetworkTypeChanged(int networkType) {
        int last = this.networkType;
        this.networkType = networkType;
        if (networkType == 0) {
            IMClient.getInstance().disconnect();
        } else if (last == 0) {
            reconnect();
        }
    }

    public void onSystemTimeChanged() {
        if (networkType != 0) {
            reconnect();
        }
    }

    private void reconnect() {
        IMClient client = IMClient.getInstance();
        if (client.getUid() != 0 && client.getToken() != null) {
            client.disconnect();
            client.connect(String.valueOf(client.getUid()), client.getToken());
        }
    }
}
