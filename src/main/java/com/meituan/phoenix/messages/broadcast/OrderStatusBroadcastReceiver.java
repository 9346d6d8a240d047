/*
 * Turns a broadcast about an order into a text message in the chat with the order's other party.
 * This happens only while ChatMessageManager reports a connection. The receiver reads the
 * serialized BizInfoBean extra and picks the peer uid from the order's guest and host uids and the
 * logged-in uid. It then hands the message to ChatMessageManager.
 */
package com.meituan.phoenix.messages.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.phoenix.chat.msg.ChatMessageManager;
import com.meituan.phoenix.chat.msg.entity.msg.ChatMessage;
import com.meituan.phoenix.messages.entities.OrderPairBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.LoginManager;

public class OrderStatusBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // When PatchProxy reports a redirect for this method, the call goes there and none of the
        // message logic below runs.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 23635, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 23635, new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else if (ChatMessageManager.getInstance().isConnected()) {
            OrderPairBean.BizInfoBean bizInfoBean = (OrderPairBean.BizInfoBean) intent.getSerializableExtra("bizInfoBean");
            // A missing extra gives null, and the broadcast is then ignored without a message.
            if (bizInfoBean != null) {
                ChatMessage message = ChatMessage.createTextMessage("订单状态有更新");
                // The message belongs to the conversation with the other party of the order
                long peerUid = bizInfoBean.guestDxUid;
                long hostDxUid = bizInfoBean.hostDxUid;
                // The guest uid stays the peer unless the logged-in user is that guest, in which
                // case the host becomes the peer. Example: guest 5, host 9 and logged-in 5 give
                // peer 9, while logged-in 9 keeps peer 5.
                if (peerUid == LoginManager.getInstance().getUid()) {
                    peerUid = hostDxUid;
                }
                // The same peer uid is set as both sender and chat id, so the message is
                // attributed to the peer and filed under the peer's chat.
                message.fromUid = peerUid;
                message.chatId = peerUid;
                message.msgType = 23;
                ChatMessageManager.getInstance().sendMessage(message, (short) 1);
            }
        }
    }
}
