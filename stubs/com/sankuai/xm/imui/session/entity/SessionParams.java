// Stand-in for the IM UI SDK's chat screen parameters: the message types flag, kept as given.
package com.sankuai.xm.imui.session.entity;

public class SessionParams {
    private boolean enabled;
    private int[] messageTypes;

    public void G(boolean enabled, int... messageTypes) {
        this.enabled = enabled;
        this.messageTypes = messageTypes;
    }
}
