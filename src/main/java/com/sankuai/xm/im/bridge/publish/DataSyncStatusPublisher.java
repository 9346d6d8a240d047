/*
 * Connects the "dxsdk.dataSyncStatus" event name to the IM client's data-sync status listener.
 * newCallback turns a ProtoResult into a listener through IMListenerFactory, and publish registers
 * that listener on the IMClient singleton. The short argument to publish is ignored because this
 * registration is not tied to a channel.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

public class DataSyncStatusPublisher extends BridgePublisher<IMClient.DataSyncStatusListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataSyncStatusPublisher() {
        super("dxsdk.dataSyncStatus");
        Object[] objArr = new Object[0];
        // If PatchProxy reports a replacement for this constructor, accessDispatch runs it after
        // the super call has already finished.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5758612)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5758612);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public IMClient.DataSyncStatusListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the patched result when one is supported; otherwise it returns a fresh listener
        // that IMListenerFactory builds around result.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11282942) ? (IMClient.DataSyncStatusListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11282942) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createDataSyncStatusListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, IMClient.DataSyncStatusListener listener) {
        Object[] objArr = {new Short(s), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is present, its Boolean supplies the return value and no listener is
        // registered here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3406400)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3406400)).booleanValue();
        }
        IMClient.getInstance().registerDataSyncStatusListener(listener);
        // The method returns true once the listener has been handed to IMClient.
        return true;
    }
}
