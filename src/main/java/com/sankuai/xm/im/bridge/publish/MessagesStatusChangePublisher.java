/*
 * Maps "dxsdk.messagesStatusChange" to a status-change listener that newCallback builds from a
 * ProtoResult through IMListenerFactory. publish registers nothing and always returns false, so a
 * listener from newCallback is never attached to IMClient by this class.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

public class MessagesStatusChangePublisher extends BridgePublisher<IMClient.MessagesStatusChangeListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessagesStatusChangePublisher() {
        super("dxsdk.messagesStatusChange");
        Object[] objArr = new Object[0];
        // A supported patch for this constructor runs through accessDispatch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10381552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10381552);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public IMClient.MessagesStatusChangeListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The factory builds the listener around result unless a patch supplies a different one.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12588337) ? (IMClient.MessagesStatusChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12588337) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createMessagesStatusChangeListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, IMClient.MessagesStatusChangeListener listener) {
        // Neither argument is read; the method has no PatchProxy check and returns false directly.
        return false;
    }
}
