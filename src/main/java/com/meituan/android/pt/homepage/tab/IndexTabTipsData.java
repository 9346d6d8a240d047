/*
 * Holds the tab tips reply: a status code, a message and a ResourcesMap that groups lists of tab
 * entries by area name. Each TabSignArea carries a resource id, a name, a startTime to endTime
 * window and a MaterialMap of display settings. Each TabControl pairs the same id and window with
 * a ControlMaterialMap. TabControl, ControlMaterialMap, ResourcesMap and MaterialMap compare by
 * value through equals and hashCode, while the outer class and TabSignArea keep Object identity.
 * Every method first asks PatchProxy whether a replacement is registered under that method's
 * number and, if so, returns the replacement's result instead of running the body.
 */
package com.meituan.android.pt.homepage.tab;

import android.support.annotation.Keep;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;
import java.util.Objects;

@NoProguard
@JsonType
public class IndexTabTipsData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int status;
    public String msg;

    public ResourcesMap resourcesMap;

    /**
     * One downTabControl entry, compared by value, so two entries built separately match when all
     * five instance fields match.
     */
    @Keep
    @JsonType
    public static class TabControl {
        /**
         * Passed to PatchProxy.isSupport with each method's own number; when support is reported,
         * accessDispatch runs the registered replacement and its boxed result is unwrapped and
         * returned.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String resourceId;
        public String resourceName;
        public long startTime;
        public long endTime;

        public ControlMaterialMap materialMap;

        @Override
        public boolean equals(Object o) {
            Object[] objArr = {o};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 6204001)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 6204001)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                // Uses getClass rather than instanceof, so a subclass instance never equals a
                // TabControl, and the comparison stays symmetric.
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                TabControl tabControl = (TabControl) o;
                // The long times compare directly with !=. The three reference fields go through
                // Objects.equals, so two nulls match and materialMap defers to
                // ControlMaterialMap.equals.
                if (this.startTime != tabControl.startTime || this.endTime != tabControl.endTime || !Objects.equals(this.resourceId, tabControl.resourceId) || !Objects.equals(this.resourceName, tabControl.resourceName) || !Objects.equals(this.materialMap, tabControl.materialMap)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 13488260)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 13488260)).intValue();
            }
            // Hashes exactly the five fields equals compares, so equal objects get equal hashes;
            // the times are boxed to fit Objects.hash's varargs.
            return Objects.hash(this.resourceId, this.resourceName, Long.valueOf(this.startTime), Long.valueOf(this.endTime), this.materialMap);
        }
    }

    /**
     * Seven string slots for a tab control's material, and all seven take part in both equals and
     * hashCode.
     */
    @Keep
    @JsonType
    public static class ControlMaterialMap {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String one;
        public String two;
        public String chose;
        public String subnumber;
        public String three;
        public String four;
        public String five;

        @Override
        public boolean equals(Object o) {
            Object[] objArr = {o};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 15835354)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 15835354)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                ControlMaterialMap that = (ControlMaterialMap) o;
                // Through Objects.equals, a null slot matches only a null slot in the other
                // object.
                if (!Objects.equals(this.chose, that.chose) || !Objects.equals(this.subnumber, that.subnumber) || !Objects.equals(this.one, that.one) || !Objects.equals(this.two, that.two) || !Objects.equals(this.three, that.three) || !Objects.equals(this.four, that.four) || !Objects.equals(this.five, that.five)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 16775166)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 16775166)).intValue();
            }
            // Uses the same seven fields as equals; the order differs from the declarations, which
            // changes the hash values but not their consistency with equals.
            return Objects.hash(this.chose, this.subnumber, this.one, this.two, this.three, this.four, this.five);
        }
    }

    /**
     * Has no equals or hashCode of its own, so Object identity applies: the TabSignArea lists in
     * ResourcesMap match only when they hold the same instances, even if every field agrees.
     */
    @NoProguard
    @JsonType
    public static class TabSignArea {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String resourceId;
        public String resourceName;
        public long startTime;
        public long endTime;
        public MaterialMap materialMap;
    }

    /**
     * Each PARAMS_ string is the exact name of one list field below, e.g. PARAMS_TAB_CONTROL is
     * "downTabControl", the field holding the TabControl list.
     */
    @NoProguard
    @JsonType
    public static class ResourcesMap {
        public static final String PARAMS_DISCOVER = "discoverSignArea";
        public static final String PARAMS_YOUXUAN = "youxuanTabSignArea";
        public static final String PARAMS_VIDEO = "videoTabSignArea";
        public static final String PARAMS_TAB_CONTROL = "downTabControl";
        public static final String PARAMS_MINEPAGE = "mineSignArea";
        public static final String PARAMS_MESSAGE = "messageSignArea";
        public static final String PARAMS_HOMEPAGE = "homepageSignArea";
        public static final String PARAMS_GROUPON = "grouponSignArea";
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<TabSignArea> mineSignArea;
        public List<TabSignArea> messageSignArea;
        public List<TabSignArea> discoverSignArea;
        public List<TabSignArea> homepageSignArea;
        public List<TabSignArea> grouponSignArea;
        /**
         * This is the only list of TabControl; the other seven lists hold TabSignArea.
         */
        public List<TabControl> downTabControl;
        public List<TabSignArea> youxuanTabSignArea;
        public List<TabSignArea> videoTabSignArea;

        @Override
        public boolean equals(Object o) {
            Object[] objArr = {o};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 1544694)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 1544694)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                ResourcesMap that = (ResourcesMap) o;
                // Objects.equals on a list calls List.equals, which needs the same size and
                // pairwise equal elements in order, so a reordered list compares unequal, and a
                // null list matches only null.
                if (!Objects.equals(this.mineSignArea, that.mineSignArea) || !Objects.equals(this.messageSignArea, that.messageSignArea) || !Objects.equals(this.discoverSignArea, that.discoverSignArea) || !Objects.equals(this.homepageSignArea, that.homepageSignArea) || !Objects.equals(this.grouponSignArea, that.grouponSignArea) || !Objects.equals(this.downTabControl, that.downTabControl) || !Objects.equals(this.youxuanTabSignArea, that.youxuanTabSignArea) || !Objects.equals(this.videoTabSignArea, that.videoTabSignArea)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 774971)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 774971)).intValue();
            }
            // Hashes the same eight lists as equals, so the result follows the element hashes,
            // which for TabSignArea are identity-based.
            return Objects.hash(this.mineSignArea, this.messageSignArea, this.discoverSignArea, this.homepageSignArea, this.grouponSignArea, this.downTabControl, this.youxuanTabSignArea, this.videoTabSignArea);
        }
    }

    /**
     * DISPLAY_SHOW_KEY and TYPE_RED_ICON hold the same string "1", so comparing a field against
     * either gives the same result.
     */
    @JsonType
    @NoProguard
    public static class MaterialMap {
        public static final String DISPLAY_SHOW_KEY = "1";
        public static final String TYPE_BUBBLE = "3";
        public static final String TYPE_GIF = "4";
        public static final String TYPE_RED_DOT_LOCAL = "5";
        public static final String TYPE_RED_ICON = "1";
        public static final String TYPE_TEXT = "2";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bubbleBgImgUrl;
        public String bubbleContents;
        public String bubbleContentsColor;
        public String bubbleIconUrl;
        public String display;
        public String displayType;
        /**
         * Starts as "2", the same string as TYPE_TEXT, and is left out of equals and hashCode, so
         * two maps that differ only here compare equal.
         */
        public String displayTypeLocal;
        public String insertion1;
        public String insertion2;
        public String insertion3;
        public String interval;
        public String redImgUrl;
        public String signExistTime;
        public String signStrategy;
        public String textBgColor;
        public String textBgImgUrl;
        public String textContents;
        public String textContentsColor;
        public String textOutlineBold;
        public String textOutlineColor;

        public MaterialMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When a patch handles the constructor, the default below is skipped, and
            // displayTypeLocal stays null unless the patch sets it.
            if (PatchProxy.isSupport(objArr, this, redirect, 7590095)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 7590095);
            } else {
                this.displayTypeLocal = "2";
            }
        }

        @Override
        public boolean equals(Object o) {
            Object[] objArr = {o};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 10998136)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 10998136)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                MaterialMap that = (MaterialMap) o;
                // Compares the other nineteen string fields through Objects.equals;
                // displayTypeLocal is the only field not checked.
                if (!Objects.equals(this.display, that.display) || !Objects.equals(this.displayType, that.displayType) || !Objects.equals(this.signStrategy, that.signStrategy) || !Objects.equals(this.signExistTime, that.signExistTime) || !Objects.equals(this.redImgUrl, that.redImgUrl) || !Objects.equals(this.textOutlineColor, that.textOutlineColor) || !Objects.equals(this.textOutlineBold, that.textOutlineBold) || !Objects.equals(this.textContents, that.textContents) || !Objects.equals(this.textContentsColor, that.textContentsColor) || !Objects.equals(this.textBgImgUrl, that.textBgImgUrl) || !Objects.equals(this.textBgColor, that.textBgColor) || !Objects.equals(this.bubbleContents, that.bubbleContents) || !Objects.equals(this.bubbleContentsColor, that.bubbleContentsColor) || !Objects.equals(this.bubbleIconUrl, that.bubbleIconUrl) || !Objects.equals(this.bubbleBgImgUrl, that.bubbleBgImgUrl) || !Objects.equals(this.interval, that.interval) || !Objects.equals(this.insertion1, that.insertion1) || !Objects.equals(this.insertion2, that.insertion2) || !Objects.equals(this.insertion3, that.insertion3)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 9765829)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 9765829)).intValue();
            }
            // Uses the same nineteen fields in the same order as equals, keeping the hash
            // consistent with it.
            return Objects.hash(this.display, this.displayType, this.signStrategy, this.signExistTime, this.redImgUrl, this.textOutlineColor, this.textOutlineBold, this.textContents, this.textContentsColor, this.textBgImgUrl, this.textBgColor, this.bubbleContents, this.bubbleContentsColor, this.bubbleIconUrl, this.bubbleBgImgUrl, this.interval, this.insertion1, this.insertion2, this.insertion3);
        }
    }
}
