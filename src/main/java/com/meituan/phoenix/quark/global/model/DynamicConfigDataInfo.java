/*
 * Serializable holder of four lists of config items, two for the guest side and two for the host
 * side. It and each item define value-based equals and hashCode, so two loaded configs compare
 * field by field. List equality in the holder delegates to the item equals in order, so element
 * order matters.
 */
package com.meituan.phoenix.quark.global.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class DynamicConfigDataInfo implements Serializable {
    public List<DynamicConfigItemInfo> guestItems;
    public List<DynamicConfigItemInfo> hostItems;
    public List<DynamicConfigItemInfo> guestAboutItems;
    public List<DynamicConfigItemInfo> hostAboutItems;

    /**
     * Two holders are equal only when they are the same runtime class and each of the four lists
     * is null on both sides or equal by List.equals. A null list never equals an empty one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DynamicConfigDataInfo that = (DynamicConfigDataInfo) o;

        if (guestItems != null ? !guestItems.equals(that.guestItems) : that.guestItems != null)
            return false;
        if (hostItems != null ? !hostItems.equals(that.hostItems) : that.hostItems != null)
            return false;
        if (guestAboutItems != null ? !guestAboutItems.equals(that.guestAboutItems) : that.guestAboutItems != null)
            return false;
        return hostAboutItems != null ? hostAboutItems.equals(that.hostAboutItems) : that.hostAboutItems == null;
    }

    /**
     * Hashes the same four lists in the same order as equals, using 0 for a null list, so equal
     * holders get equal codes. For example, all four null gives 0.
     */
    @Override
    public int hashCode() {
        int result = guestItems != null ? guestItems.hashCode() : 0;
        result = 31 * result + (hostItems != null ? hostItems.hashCode() : 0);
        result = 31 * result + (guestAboutItems != null ? guestAboutItems.hashCode() : 0);
        result = 31 * result + (hostAboutItems != null ? hostAboutItems.hashCode() : 0);
        return result;
    }

    /**
     * One configurable entry. Every field takes part in both equals and hashCode, so a field added
     * here must be added to both or equal items could hash differently.
     */
    @NoProguard
    public static class DynamicConfigItemInfo implements Serializable {
        public int type;
        public String icon;
        public String title;
        public String subTitle;
        public String url;
        public int showType;
        public boolean needLogin;
        public String activityIcon;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final DynamicConfigItemInfo that = (DynamicConfigItemInfo) o;

            // The primitive fields are checked first because they are cheap. Each String field
            // after them counts as equal to null only when both sides are null.
            if (type != that.type) return false;
            if (showType != that.showType) return false;
            if (needLogin != that.needLogin) return false;
            if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) return false;
            if (url != null ? !url.equals(that.url) : that.url != null) return false;
            return activityIcon != null ? activityIcon.equals(that.activityIcon) : that.activityIcon == null;
        }

        @Override
        public int hashCode() {
            // Starts from type and folds in each field with multiplier 31. A null String adds 0
            // and needLogin adds 1 or 0. With type 2 and every other field null, 0 or false, the
            // result is 2 times 31 to the seventh power, wrapping as int overflow.
            int result = type;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + showType;
            result = 31 * result + (needLogin ? 1 : 0);
            result = 31 * result + (activityIcon != null ? activityIcon.hashCode() : 0);
            return result;
        }
    }
}
