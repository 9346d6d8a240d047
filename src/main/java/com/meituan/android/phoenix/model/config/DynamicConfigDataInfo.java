/*
 * Holds four lists of DynamicConfigItemInfo entries, a main list and an about list for each of
 * guest and host, as a Serializable value with no setters. Both classes compare and hash by
 * content. The outer equals and hashCode walk the four lists, and under the List contract
 * List.equals and List.hashCode call the item class's own methods. As a result, two instances are
 * equal when every list holds equal items in the same order.
 */
package com.meituan.android.phoenix.model.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class DynamicConfigDataInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int HASH_CODE_PREFIX = 31;
    /**
     * Any of the four lists may be null, and equals treats a null list as different from an empty
     * one, since only null matches null.
     */
    private List<DynamicConfigItemInfo> guestAboutItems;
    private List<DynamicConfigItemInfo> guestItems;
    private List<DynamicConfigItemInfo> hostAboutItems;
    private List<DynamicConfigItemInfo> hostItems;

    /**
     * If PatchProxy reports a patch for this constructor, the call is dispatched to it; the body
     * has nothing else to run either way.
     */
    public DynamicConfigDataInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8ae8a5ea4379da4d70946df80b26c03", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8ae8a5ea4379da4d70946df80b26c03", new Class[0], Void.TYPE);
        }
    }

    /**
     * The getters return the stored list references themselves, not copies.
     */
    public final List<DynamicConfigItemInfo> getGuestItems() {
        return this.guestItems;
    }

    public final List<DynamicConfigItemInfo> getHostItems() {
        return this.hostItems;
    }

    public final List<DynamicConfigItemInfo> getGuestAboutItems() {
        return this.guestAboutItems;
    }

    public final List<DynamicConfigItemInfo> getHostAboutItems() {
        return this.hostAboutItems;
    }

    /**
     * The same instance is equal at once. Null, or any other runtime class including a subclass,
     * is unequal. The four lists are then compared null-safely in the order guest, host, guest
     * about, host about, returning false at the first difference. List.equals pairs elements by
     * position, so the same items in another order make the objects unequal, and each pair is
     * compared with DynamicConfigItemInfo.equals.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7ee439f4de2382f3a3d47cd1ecc588ac", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7ee439f4de2382f3a3d47cd1ecc588ac", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DynamicConfigDataInfo dynamicConfigDataInfo = (DynamicConfigDataInfo) obj;
            if (this.guestItems != null) {
                if (!this.guestItems.equals(dynamicConfigDataInfo.guestItems)) {
                    return false;
                }
            } else if (dynamicConfigDataInfo.guestItems != null) {
                return false;
            }
            if (this.hostItems != null) {
                if (!this.hostItems.equals(dynamicConfigDataInfo.hostItems)) {
                    return false;
                }
            } else if (dynamicConfigDataInfo.hostItems != null) {
                return false;
            }
            if (this.guestAboutItems != null) {
                if (!this.guestAboutItems.equals(dynamicConfigDataInfo.guestAboutItems)) {
                    return false;
                }
            } else if (dynamicConfigDataInfo.guestAboutItems != null) {
                return false;
            }
            if (this.hostAboutItems != null) {
                if (!this.hostAboutItems.equals(dynamicConfigDataInfo.hostAboutItems)) {
                    return false;
                }
            } else if (dynamicConfigDataInfo.hostAboutItems != null) {
                // The last list clears the flag instead of returning early, which yields the same
                // result as the returns above.
                equal = false;
            }
            return equal;
        }
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2583203ca6923cfb8874e5fa2d688718", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2583203ca6923cfb8874e5fa2d688718", new Class[0], Integer.TYPE)).intValue();
        }
        // Folds the four list hashes in the same order equals checks them, multiplying by 31
        // between steps and using 0 for a null list, so equal objects hash equal. Example: with
        // only hostItems non-null and its hash 5, the result is ((0*31+5)*31+0)*31+0 = 4805.
        // Larger values wrap around in int arithmetic.
        return ((((((this.guestItems != null ? this.guestItems.hashCode() : 0) * 31) + (this.hostItems != null ? this.hostItems.hashCode() : 0)) * 31) + (this.guestAboutItems != null ? this.guestAboutItems.hashCode() : 0)) * 31) + (this.hostAboutItems != null ? this.hostAboutItems.hashCode() : 0);
    }

    /**
     * One config entry: strings for icons, titles and a url, plus the int fields type and showType
     * and the boolean needLogin. Each is compared and hashed by value so that whole lists can be
     * compared by the outer class.
     */
    @NoProguard
    public static class DynamicConfigItemInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * As in the outer class, these fields have no setters; string fields may be null, and
         * equals matches null only with null.
         */
        private String activityIcon;
        private String icon;
        private boolean needLogin;
        private int showType;
        private String subTitle;
        private String title;
        private int type;
        private String url;

        public DynamicConfigItemInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "277558d86597de5b460fe0ebea551a56", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "277558d86597de5b460fe0ebea551a56", new Class[0], Void.TYPE);
            }
        }

        public final int getType() {
            return this.type;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * Checks type, showType and needLogin together first, then the five strings null-safely in
         * the order icon, title, subTitle, url, activityIcon. The first mismatch returns false,
         * and only the final activityIcon check sets the flag instead.
         */
        public boolean equals(Object obj) {
            boolean equal = true;
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fd940f1573bf8dff09d8142b17aaf694", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fd940f1573bf8dff09d8142b17aaf694", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }
                DynamicConfigItemInfo dynamicConfigItemInfo = (DynamicConfigItemInfo) obj;
                if (this.type != dynamicConfigItemInfo.type || this.showType != dynamicConfigItemInfo.showType || this.needLogin != dynamicConfigItemInfo.needLogin) {
                    return false;
                }
                if (this.icon != null) {
                    if (!this.icon.equals(dynamicConfigItemInfo.icon)) {
                        return false;
                    }
                } else if (dynamicConfigItemInfo.icon != null) {
                    return false;
                }
                if (this.title != null) {
                    if (!this.title.equals(dynamicConfigItemInfo.title)) {
                        return false;
                    }
                } else if (dynamicConfigItemInfo.title != null) {
                    return false;
                }
                if (this.subTitle != null) {
                    if (!this.subTitle.equals(dynamicConfigItemInfo.subTitle)) {
                        return false;
                    }
                } else if (dynamicConfigItemInfo.subTitle != null) {
                    return false;
                }
                if (this.url != null) {
                    if (!this.url.equals(dynamicConfigItemInfo.url)) {
                        return false;
                    }
                } else if (dynamicConfigItemInfo.url != null) {
                    return false;
                }
                if (this.activityIcon != null) {
                    if (!this.activityIcon.equals(dynamicConfigItemInfo.activityIcon)) {
                        return false;
                    }
                } else if (dynamicConfigItemInfo.activityIcon != null) {
                    equal = false;
                }
                return equal;
            }
        }

        public final int getShowType() {
            return this.showType;
        }

        public final boolean isNeedLogin() {
            return this.needLogin;
        }

        public final String getActivityIcon() {
            return this.activityIcon;
        }

        /**
         * Folds fields in the order type, icon, title, subTitle, url, showType, needLogin (as 1 or
         * 0), activityIcon, multiplying by 31 before each addition and using 0 for null strings.
         * Example: type 0, showType 2, needLogin true and every string null give (2*31 + 1)*31 =
         * 1953.
         */
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "341f469c7ea662020e3e0f6f61455aa6", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "341f469c7ea662020e3e0f6f61455aa6", new Class[0], Integer.TYPE)).intValue();
            }
            return ((this.needLogin ? 1 : 0) + ((((((((((((this.type * 31) + (this.icon != null ? this.icon.hashCode() : 0)) * 31) + (this.title != null ? this.title.hashCode() : 0)) * 31) + (this.subTitle != null ? this.subTitle.hashCode() : 0)) * 31) + (this.url != null ? this.url.hashCode() : 0)) * 31) + this.showType) * 31)) * 31) + (this.activityIcon != null ? this.activityIcon.hashCode() : 0);
        }
    }
}
