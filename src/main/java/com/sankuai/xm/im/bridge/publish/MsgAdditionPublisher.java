/*
 * Connects the "dxsdk.msgAddition" event name to message-addition listeners held by
 * MessageService. newCallback wraps a ProtoResult in a listener via IMListenerFactory. publish
 * looks up MessageService through ServiceManager and registers the listener under the channel
 * given to publish. Unlike most publishers here, it registers through the service registry rather
 * than IMClient.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.im.message.api.MessageService;

public class MsgAdditionPublisher extends BridgePublisher<MessageService.MsgAdditionListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MsgAdditionPublisher(short s) {
        super("dxsdk.msgAddition", s);
        Object[] objArr = {new Short(s)};
        // When a patch exists, PatchProxy runs it after super has received the name and channel.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4260596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4260596);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public MessageService.MsgAdditionListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the unpatched path each call returns a new listener from IMListenerFactory.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3670701) ? (MessageService.MsgAdditionListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3670701) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createMsgAdditionListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, MessageService.MsgAdditionListener listener) {
        Object[] objArr = {new Short(s), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch supplies the Boolean result, and the service registration is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14804510)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14804510)).booleanValue();
        }
        // The MessageService instance is fetched on every publish call, and the listener is scoped
        // to the s passed in.
        ServiceManager.getService(MessageService.class).registerMsgAdditionListener(s, listener);
        return true;
    }
}
