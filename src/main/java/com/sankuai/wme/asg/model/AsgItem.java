/*
 * One guide node: its type string, the LayerBean shown for it, and its delay settings.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AsgItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    //当前节点数据
    public LayerBean data;
    public DelayInfo delayInfo;

}
