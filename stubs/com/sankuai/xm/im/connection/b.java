// Stand-in for the IM SDK's connection status under its shipped name.
package com.sankuai.xm.im.connection;

public enum b {
    NONE, CONNECTING, CONNECTED, DISCONNECTED
}
