/*
 * A plain model pairing a channel name with a string of category ids. The two-argument constructor
 * fills both fields unless PatchProxy reports a dispatch for changeQuickRedirect, in which case
 * the dispatched call runs instead of the assignments.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class Channel extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channelName;
    public String cateIds;


    public Channel(String channelName, String cateIds) {
        Object[] os = {channelName, cateIds};
        ChangeQuickRedirect changeQuickRedirect = Channel.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11891344)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11891344);
            return;
        }
        this.channelName = channelName;
        this.cateIds = cateIds;
    }

    /**
     * Leaves channelName and cateIds null, so callers building an instance this way must assign
     * the public fields themselves.
     */
    public Channel() {
    }
}
