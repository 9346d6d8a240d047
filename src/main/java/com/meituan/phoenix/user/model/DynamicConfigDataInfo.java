/*
 * Models a set of configurable items split into four lists: guest, host and their "about"
 * variants. Each item carries display text, icons, a link, type codes and a login flag. The
 * container and its item type both define value equality and matching hash codes over all their
 * data fields. List comparison relies on each item's equals, which ties the outer check to the
 * inner one. Every equals and hashCode first asks PatchProxy whether a replacement is registered,
 * and if so returns that result instead.
 */
package com.meituan.phoenix.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class DynamicConfigDataInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<DynamicConfigItemInfo> guestAboutItems;
    public List<DynamicConfigItemInfo> guestItems;
    public List<DynamicConfigItemInfo> hostAboutItems;
    public List<DynamicConfigItemInfo> hostItems;

    /**
     * One configurable entry, whose equals and hashCode cover all eight instance fields and ignore
     * the static changeQuickRedirect.
     */
    @NoProguard
    public static class DynamicConfigItemInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activityIcon;
        public String icon;
        public boolean needLogin;
        public int showType;
        public String subTitle;
        public String title;
        public int type;
        public String url;

        public boolean equals(Object obj) {
            boolean z = false;
            // When PatchProxy reports a registered replacement for this method, the dispatched
            // result is returned and none of the comparison below runs.
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 24649, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 24649, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                // z starts false, so a null argument or an object of another runtime class,
                // including a subclass, falls through to return false.
                if (!(obj == null || getClass() != obj.getClass())) {
                    DynamicConfigItemInfo dynamicConfigItemInfo = (DynamicConfigItemInfo) obj;
                    // Primitive fields are checked first. Each string is then compared
                    // null-safely: two nulls count as equal, but null against non-null does not.
                    if (this.type != dynamicConfigItemInfo.type || this.showType != dynamicConfigItemInfo.showType || this.needLogin != dynamicConfigItemInfo.needLogin) {
                        return false;
                    }
                    if (this.icon != null ? !this.icon.equals(dynamicConfigItemInfo.icon) : dynamicConfigItemInfo.icon != null) {
                        return false;
                    }
                    if (this.title != null ? !this.title.equals(dynamicConfigItemInfo.title) : dynamicConfigItemInfo.title != null) {
                        return false;
                    }
                    if (this.subTitle != null ? !this.subTitle.equals(dynamicConfigItemInfo.subTitle) : dynamicConfigItemInfo.subTitle != null) {
                        return false;
                    }
                    if (this.url != null ? !this.url.equals(dynamicConfigItemInfo.url) : dynamicConfigItemInfo.url != null) {
                        return false;
                    }
                    // The last string sets z instead of returning, so z is true only when every
                    // earlier check passed and activityIcon also matches.
                    if (this.activityIcon != null) {
                        z = this.activityIcon.equals(dynamicConfigItemInfo.activityIcon);
                    } else if (dynamicConfigItemInfo.activityIcon == null) {
                        z = true;
                    }
                }
                return z;
            }
        }

        public int hashCode() {
            int i = 0;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24650, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24650, new Class[0], Integer.TYPE)).intValue();
            }
            // Uses the same eight fields as equals, folding each in with a multiplier of 31 and
            // mapping null strings to 0, so equal items hash alike. For example, all fields zero
            // or null with needLogin true gives ((0*31+0)*31+1)*31+0 = 31.
            int i2 = this.type * 31;
            int hashCode = ((this.icon != null ? this.icon.hashCode() : 0) + i2) * 31;
            int hashCode2 = ((this.title != null ? this.title.hashCode() : 0) + hashCode) * 31;
            int hashCode3 = ((this.subTitle != null ? this.subTitle.hashCode() : 0) + hashCode2) * 31;
            return ((((((this.url != null ? this.url.hashCode() : 0) + hashCode3) * 31) + this.showType) * 31) + (this.needLogin ? 1 : 0)) * 31 + (this.activityIcon != null ? this.activityIcon.hashCode() : i);
        }
    }

    public boolean equals(Object obj) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 24651, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 24651, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Lists are compared with List.equals, which requires the same size and order and
            // calls DynamicConfigItemInfo.equals on each pair.
            if (!(obj == null || getClass() != obj.getClass())) {
                DynamicConfigDataInfo dynamicConfigDataInfo = (DynamicConfigDataInfo) obj;
                if (this.guestItems != null ? !this.guestItems.equals(dynamicConfigDataInfo.guestItems) : dynamicConfigDataInfo.guestItems != null) {
                    return false;
                }
                if (this.hostItems != null ? !this.hostItems.equals(dynamicConfigDataInfo.hostItems) : dynamicConfigDataInfo.hostItems != null) {
                    return false;
                }
                if (this.guestAboutItems != null ? !this.guestAboutItems.equals(dynamicConfigDataInfo.guestAboutItems) : dynamicConfigDataInfo.guestAboutItems != null) {
                    return false;
                }
                if (this.hostAboutItems != null) {
                    z = this.hostAboutItems.equals(dynamicConfigDataInfo.hostAboutItems);
                } else if (dynamicConfigDataInfo.hostAboutItems == null) {
                    z = true;
                }
            }
            return z;
        }
    }

    public int hashCode() {
        int i = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24652, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24652, new Class[0], Integer.TYPE)).intValue();
        }
        // Combines the lists in the order guestItems, hostItems, guestAboutItems, hostAboutItems,
        // treating null as 0. With all four null the result is 0; with only hostAboutItems set to
        // an empty list it is 1, since an empty list hashes to 1.
        int hashCode = ((this.guestItems != null ? this.guestItems.hashCode() : 0) * 31) + (this.hostItems != null ? this.hostItems.hashCode() : 0);
        int hashCode2 = (((this.guestAboutItems != null ? this.guestAboutItems.hashCode() : 0) + (hashCode * 31)) * 31) + (this.hostAboutItems != null ? this.hostAboutItems.hashCode() : i);
        return hashCode2;
    }
}
