/*
 * Connects the "dxsdk.pubOpposite" event name to public-account opposite-change notifications. The
 * base publisher receives the channel from the constructor. newCallback builds a listener from a
 * ProtoResult with IMListenerFactory, and publish registers it on IMClient for the channel passed
 * to publish. newCallback's output is the value to hand to publish.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.opposite.PubOppositeController;

public class PubOppositePublisher extends BridgePublisher<PubOppositeController.PubOppositeChangeListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PubOppositePublisher(short s) {
        super("dxsdk.pubOpposite", s);
        Object[] objArr = {new Short(s)};
        // A supported patch for this constructor is dispatched through PatchProxy after super
        // runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14725552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14725552);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public PubOppositeController.PubOppositeChangeListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless patched, each call returns a new listener from createPubOppositeListener.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1150027) ? (PubOppositeController.PubOppositeChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1150027) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createPubOppositeListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, PubOppositeController.PubOppositeChangeListener pubOppositeChangeListener) {
        Object[] objArr = {new Short(s), pubOppositeChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a patch present, the patched Boolean is returned and no listener is registered.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11062144)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11062144)).booleanValue();
        }
        // Registration is keyed by s from this call; the constructor's channel is not consulted
        // here.
        IMClient.getInstance().registerPubOppositeListener(s, pubOppositeChangeListener);
        return true;
    }
}
