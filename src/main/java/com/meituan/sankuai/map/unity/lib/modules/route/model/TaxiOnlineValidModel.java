/*
 * Holds an integer open status and a string tag; the tag has a setter, but the open status can
 * only be written through its public field.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class TaxiOnlineValidModel extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int openStatus;

    public String tag;

    public int getOpenStatus() {
        return openStatus;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
