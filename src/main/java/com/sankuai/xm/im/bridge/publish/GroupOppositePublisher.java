/*
 * Connects the "dxsdk.groupOpposite" event name to group opposite-change notifications for one
 * channel. The constructor passes its channel to the base publisher. newCallback builds a listener
 * from a ProtoResult through IMListenerFactory, and publish registers that listener on IMClient
 * under the channel given to publish. Call newCallback first, then pass its result to publish.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.opposite.GroupOppositeController;

public class GroupOppositePublisher extends BridgePublisher<GroupOppositeController.OnGroupOppositeChangeListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupOppositePublisher(short s) {
        super("dxsdk.groupOpposite", s);
        Object[] objArr = {new Short(s)};
        // A supported patch runs through accessDispatch after super has stored the name and
        // channel.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13054915)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13054915);
        }
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public GroupOppositeController.OnGroupOppositeChangeListener newCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch, each call builds a new listener, so two calls with the same result
        // produce two separate listeners.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9227631) ? (GroupOppositeController.OnGroupOppositeChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9227631) : com.sankuai.xm.im.bridge.business.proto.im.IMListenerFactory.createGroupOppositeListener(result);
    }

    @Override // com.sankuai.xm.im.bridge.publish.BridgePublisher
    public boolean publish(short s, GroupOppositeController.OnGroupOppositeChangeListener onGroupOppositeChangeListener) {
        Object[] objArr = {new Short(s), onGroupOppositeChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched publish returns its own Boolean and skips registration.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4192582)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4192582)).booleanValue();
        }
        // Registration uses the s passed to publish, not the channel given to the constructor, so
        // callers should pass the same value to both.
        IMClient.getInstance().registerGroupOppositeListener(s, onGroupOppositeChangeListener);
        return true;
    }
}
