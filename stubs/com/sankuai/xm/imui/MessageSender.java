// Stand-in for the IM UI SDK's message sender: hands a message to the IM
// client stand-in (voice, video, image and file messages through its media path).
package com.sankuai.xm.imui;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;

public class MessageSender {
    private static final MessageSender INSTANCE = new MessageSender();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    /** The client's result code (0: sent). */
    public int sendMessage(XmMessage message, boolean offline) {
        return message instanceof MediaMessage ? IMClient.getInstance().sendMediaMessage((MediaMessage) message, offline, null) : IMClient.getInstance().sendMessage(message, offline, null);
    }
}
