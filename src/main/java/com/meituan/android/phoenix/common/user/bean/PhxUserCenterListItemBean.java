/*
 * Serializable list entry that can nest through subItems and carries order, type, login flag,
 * link, text and an optional badge; CommonUserService's mineSettings call returns a list of these.
 */
package com.meituan.android.phoenix.common.user.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class PhxUserCenterListItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BadgeInfo badgeInfo;
    public int displayOrder;
    public int id;
    public boolean needLogin;
    public int parentId;
    public int showType;
    public int type;
    public String url;
    public String tabName;
    public String title;
    public String subTitle;
    public String icon;
    public List<PhxUserCenterListItemBean> subItems;

    public PhxUserCenterListItemBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11699477)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11699477);
            return;
        }
        // The url defaults to empty rather than null, but this step is skipped when a patch takes
        // over the constructor.
        this.url = "";
    }

    @NoProguard
    public class BadgeInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public int showCount;
        public String showText;
    }
}
