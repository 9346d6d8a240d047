/*
 * Connects the "dxsdk.sessionsChange" event name to IMClient's session-change listener for one
 * channel. newCallback wraps a ProtoResult in a listener built by IMListenerFactory, and publish
 * registers that listener on IMClient under the channel passed to publish.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

public class SessionsChangePublisher extends BridgePublisher<IMClient.SessionsChangeListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SessionsChangePublisher(short s) {
        super("dxsdk.sessionsChange", s);
        Object[] objArr = {new Short(s)};
        // A patched constructor, if present, runs through accessDispatch after the base
        // constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5846822)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5846822);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public IMClient.SessionsChangeListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch, each call returns a new listener from createSessionsChangeListener.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2598939) ? (IMClient.SessionsChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2598939) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createSessionsChangeListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, IMClient.SessionsChangeListener listener) {
        Object[] objArr = {new Short(s), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy supports the call, the patch supplies the result and registration does
        // not happen.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6670724)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6670724)).booleanValue();
        }
        // The s from this call, not the constructor's channel, scopes the registration on
        // IMClient.
        IMClient.getInstance().registerSessionsChangeListener(s, listener);
        return true;
    }
}
