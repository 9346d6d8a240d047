/*
 * Connects "dxsdk.messages" to three IMClient listeners built from the same ProtoResult: a global
 * message listener, a global status listener and a per-channel message listener. newCallback
 * creates the two global listeners only once and stores them in fields, and it returns a new
 * channel listener on every call. publish then registers whichever global listeners exist,
 * followed by the channel listener. newCallback must run before publish; otherwise the fields are
 * still null and only the channel listener is registered.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

public class MessagesPublisher extends BridgePublisher<IMClient.ChannelMessageListener> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Global message listener built from the first ProtoResult passed to newCallback. It is null
     * until then, and publish skips it while it is null.
     */
    public IMClient.MessageListener messageListener;
    /**
     * Global status listener, with the same lifecycle as messageListener: it is set once and
     * reused by every later publish.
     */
    public IMClient.MessageStatusListener statusListener;

    public MessagesPublisher(short s) {
        super("dxsdk.messages", s);
        Object[] objArr = {new Short(s)};
        // On the patched path the early return skips the resets below, but both fields still start
        // as null because that is the Java default for object fields.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5653861)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5653861);
            return;
        }
        this.messageListener = null;
        this.statusListener = null;
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public IMClient.ChannelMessageListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13922254)) {
            return (IMClient.ChannelMessageListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13922254);
        }
        // Only the first call fills each field, so if newCallback runs with result A and then with
        // result B, the global listeners still report through A.
        if (this.messageListener == null) {
            this.messageListener = com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createMessageListener(result);
        }
        if (this.statusListener == null) {
            this.statusListener = com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createMessageStatusListener(result);
        }
        // The returned channel listener is always new and is not cached.
        return com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createChannelMessageListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, IMClient.ChannelMessageListener listener) {
        Object[] objArr = {new Short(s), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8781040)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8781040)).booleanValue();
        }
        // Each publish call registers the cached listeners again, so publishing twice hands the
        // same objects to IMClient twice.
        if (this.messageListener != null) {
            IMClient.getInstance().registerMessageListener(this.messageListener);
        }
        if (this.statusListener != null) {
            IMClient.getInstance().registerMessageStatusListener(this.statusListener);
        }
        // The channel comes from getChannelId() instead of the s argument, so this publisher's own
        // channel takes precedence over the caller's value.
        IMClient.getInstance().registerChannelMessageListener(getChannelId(), listener);
        return true;
    }
}
