// Stand-in for the IM SDK's connection status.
package com.sankuai.xm.im.connection;

public enum ConnectStatus {
    NONE, CONNECTING, CONNECTED, DISCONNECTED
}
