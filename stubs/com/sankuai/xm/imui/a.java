// Stand-in for the IM UI SDK's message sender under its shipped name: hands a message to the IM
// client stand-in (voice, video, image and file messages through its media path).
package com.sankuai.xm.imui;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;

public class a {
    private static final a INSTANCE = new a();

    public static a O() {
        return INSTANCE;
    }

    /** The client's result code (0: sent). */
    public int e0(XmMessage message, boolean offline) {
        return message instanceof MediaMessage ? IMClient.getInstance().sendMediaMessage((MediaMessage) message, offline, null) : IMClient.getInstance().sendMessage(message, offline, null);
    }
}
