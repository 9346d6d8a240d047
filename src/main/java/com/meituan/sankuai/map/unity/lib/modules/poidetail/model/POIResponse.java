/*
 * A response model carrying a POIDetail together with page flags, traffic-channel settings, an
 * album and a channel list. Integer flags are read as booleans by comparing with 1. The
 * constructor starts isCollection at -1, so isPoiCollected is false until a value of 1 is
 * assigned.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.util.List;

@Keep
public class POIResponse extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 收藏状态（1：已收藏）
     */
    public int isCollection;
    public int isForeign;
    public List<String> album;
    public POIDetail poi;
    public int isShowRoute;
    public String trafficChannelCateIds;
    public String trafficChannelTitle;
    public String trafficCateIds;
    public int trafficChannelIndex;
    public int isShowQuestionCard;//标识是否显示问题卡片
    public int showChannelBar;//是否显示频道栏（1：显示）

    public String reportUrl;
    public List<Channel> channels;

    public POIResponse() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIResponse.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5843081)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5843081);
            return;
        }
        // -1 is neither 0 nor 1, so an instance whose collection state was never set is reported
        // as not collected.
        isCollection = -1;
    }

    public String getTrafficChannelCateIds() {
        return trafficChannelCateIds;
    }

    public boolean isPoiCollected() {
        // Only exactly 1 counts as collected; 0, -1 and any other value give false.
        return isCollection == 1;
    }

    public boolean isShowChannelBar() {
        // showChannelBar defaults to 0, so the bar is hidden unless the field is set to exactly 1.
        return showChannelBar == 1;
    }

    public void setTrafficChannelCateIds(String trafficChannelCateIds) {
        this.trafficChannelCateIds = trafficChannelCateIds;
    }
}
