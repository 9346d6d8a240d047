/*
 * Holds a start point and an end point as strings, both set by the constructor and read back
 * through plain getters.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class PointGatherModel extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String startPoint;
    public String endPoint;

    public PointGatherModel(String startPoint, String endPoint) {
        Object[] objArr = {startPoint, endPoint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement for this constructor, the arguments are handed to it
        // and both fields stay unassigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2090878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2090878);
            return;
        }
        // The values are stored exactly as given, including null; nothing here parses or checks
        // them.
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }
}
