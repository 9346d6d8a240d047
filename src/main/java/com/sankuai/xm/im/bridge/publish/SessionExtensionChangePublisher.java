/*
 * Connects the "dxsdk.sessionExtensionChange" event name to session-extension change notifications
 * handled by ListenerService. newCallback builds, from a ProtoResult, a ListenerCallback wrapping
 * SessionExtensionChangeListener. publish adds that callback to the listener list ListenerService
 * keeps for the given channel. Unlike the IMClient-based publishers, this registration goes
 * through the service registry's per-channel listener lists.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.ListenerCallback;
import com.sankuai.xm.base.service.ListenerService;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.im.session.listener.SessionExtensionChangeListener;

public class SessionExtensionChangePublisher extends BridgePublisher<ListenerCallback<SessionExtensionChangeListener>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SessionExtensionChangePublisher(short s) {
        super("dxsdk.sessionExtensionChange", s);
        Object[] objArr = {new Short(s)};
        // If a patch exists for this constructor, PatchProxy runs it after super.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16432446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16432446);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public ListenerCallback<SessionExtensionChangeListener> newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The raw ListenerCallback cast applies only to the patched value; the factory path
        // already returns the typed callback.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5384235) ? (ListenerCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5384235) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createSessionExtensionChangeListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, ListenerCallback<SessionExtensionChangeListener> callback) {
        Object[] objArr = {new Short(s), callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch returns its Boolean, and the callback is not added.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8056666)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8056666)).booleanValue();
        }
        // Looks up the SessionExtensionChangeListener list, narrows it to channel s and adds the
        // callback there. The channel comes from the s argument, not the constructor.
        ServiceManager.getService(ListenerService.class).getListeners(SessionExtensionChangeListener.class).forChannel(s).add(callback);
        return true;
    }
}
