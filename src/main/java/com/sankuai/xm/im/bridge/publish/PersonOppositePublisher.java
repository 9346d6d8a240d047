/*
 * Connects the "dxsdk.personOpposite" event name to one-to-one opposite-change notifications. The
 * constructor gives the base publisher its channel. newCallback turns a ProtoResult into a
 * listener through IMListenerFactory, and publish registers that listener on IMClient for the
 * channel passed to publish. The listener from newCallback is what publish expects to receive.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.opposite.OppositeController;

public class PersonOppositePublisher extends BridgePublisher<OppositeController.OnOppositeChangeListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PersonOppositePublisher(short s) {
        super("dxsdk.personOpposite", s);
        Object[] objArr = {new Short(s)};
        // A patched constructor runs via accessDispatch once the base constructor has returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16241078)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16241078);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public OppositeController.OnOppositeChangeListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each unpatched call yields a separate listener built by createOppositeListener.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13596361) ? (OppositeController.OnOppositeChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13596361) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createOppositeListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, OppositeController.OnOppositeChangeListener onOppositeChangeListener) {
        Object[] objArr = {new Short(s), onOppositeChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy supports this call, its Boolean replaces the result and IMClient is not
        // called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7853934)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7853934)).booleanValue();
        }
        // This uses the s argument, not the constructor's channel, to scope the registration.
        IMClient.getInstance().registerOppositeListener(s, onOppositeChangeListener);
        return true;
    }
}
