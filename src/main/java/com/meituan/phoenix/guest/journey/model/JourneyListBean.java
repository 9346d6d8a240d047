/*
 * Holds one page of journey items in list, next to private page number and size fields, and has no
 * behavior beyond a constructor that only consults PatchProxy.
 */
package com.meituan.phoenix.guest.journey.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class JourneyListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<JourneyListItemBean> list;
    private int pageNow;
    private int pageSize;
    public JourneyListBean() {
        // When isSupport finds a redirect in changeQuickRedirect, accessDispatch runs it in place
        // of this empty body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ebf1b8cf222abdd2de00fa8581550c2", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ebf1b8cf222abdd2de00fa8581550c2", new Class[0], void.class);
        }
    }
}
