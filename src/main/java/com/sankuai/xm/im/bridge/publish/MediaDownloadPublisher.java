/*
 * Connects the "dxsdk.mediaDownload" event name to IMClient's media download listener. newCallback
 * wraps a ProtoResult in a listener from IMListenerFactory, and publish registers it on the
 * IMClient singleton. Neither the constructor nor publish takes a channel into account, so every
 * download notification reaches the one registered listener path.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.transfer.download.MediaDownloadListener;

public class MediaDownloadPublisher extends BridgePublisher<MediaDownloadListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaDownloadPublisher() {
        super("dxsdk.mediaDownload");
        Object[] objArr = new Object[0];
        // If a patch is present for this constructor, it runs through PatchProxy after the base
        // constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 459213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 459213);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public MediaDownloadListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The unpatched path delegates entirely to IMListenerFactory.createMediaDownloadListener
        // with the given result.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6558555) ? (MediaDownloadListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6558555) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createMediaDownloadListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, MediaDownloadListener listener) {
        Object[] objArr = {new Short(s), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy supports this call, the patch decides the outcome and the IMClient
        // registration is bypassed.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16691424)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16691424)).booleanValue();
        }
        // The short s is unused; the listener is registered globally.
        IMClient.getInstance().registerMediaDownloadListener(listener);
        return true;
    }
}
