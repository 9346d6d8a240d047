/*
 * Describes the configuration payload as Java objects. moduleExtMap holds a string map per area.
 * resourcesMap holds a list per area, each entry giving a resource name and id plus a material
 * object whose type depends on the area. Most material values, including counts, times, priorities
 * and flags, are kept as text for callers to parse. GuideMaterial adds the only logic: it clamps
 * its parsed view hierarchy to the range 0 through 9.
 */
package com.sankuai.magicpage.model;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.magicpage.SuppressFBWarnings;
import com.sankuai.magicpage.util.HierarchyParser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 配置类
 */
@Keep
@SuppressFBWarnings(
        justification = "Java Bean",
        value = { "UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD", "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD" }
)
public class MagicPageBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Container type constants; note that TYPE_CUSTOM holds startPopupView, not a word matching
    // its name.
    public static final String TYPE_CUSTOM = "startPopupView";
    public static final String TYPE_WEBVIEW = "webview";
    public static final String TYPE_DYNAMIC = "dynamic";

    // Dimension codes are digit strings, not ints, so comparisons with them need string equality.
    public static final String DIMENTION_PAGE = "1";
    public static final String DIMENTION_COLD_START = "2";
    public static final String DIMENTION_GLOBAL = "3";

    public ModuleExtMap moduleExtMap;
    public ResourcesMap resourcesMap;

    @Keep
    public static class ModuleExtMap {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Map<String, String> guideInfoArea;
        public Map<String, String> guideInfoNotFullArea;
        public Map<String, String> activityInfoArea;
        public Map<String, String> rewardArea;
    }

    @Keep
    public static class ResourcesMap {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<GuideInfoBean> guideInfoArea;
        public List<GuideInfoBean> guideInfoNotFullArea;
        public List<PageInfoBean> pageInfoArea;
        public List<AnchorInfoBean> anchorInfoArea;
        public List<GuideInfoBean> activityInfoArea;
        /**
         * Reward entries stay as raw Gson objects with no bound type.
         */
        public List<JsonObject> rewardArea;
        public List<FrequencyInfoBean> guideFrequencyArea;
    }

    @Keep
    public static class PageInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String resourceName;
        public long resourceId;
        public PageMaterial materialMap;
    }

    @Keep
    public static class AnchorInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String resourceName;
        public long resourceId;
        public AnchorMaterial materialMap;
    }

    @Keep
    public static class GuideInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String resourceName;
        public long resourceId;
        public GuideMaterial materialMap;
        /**
         * An untyped Gson object kept alongside the typed materialMap; nothing in this class fills
         * or reads it.
         */
        public JsonObject rawMaterial;
    }

    @Keep
    public static class FrequencyInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String resourceName;
        public long resourceId;
        public FrequencyMaterial materialMap;
    }

    @Keep
    @SuppressFBWarnings("NM_FIELD_NAMING_CONVENTION")
    public static class GuideMaterial {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String pageKey;
        public String url;
        public String containerType;
        /**
         * Like most fields below, the limit is kept as a string, so callers must parse it; a key
         * absent from the JSON leaves the field null.
         */
        public String maxShowTimes;
        public String BeginTime;
        public String EndTime;
        public String interval;
        public Map<String, String> extMap;
        /**
         * When the material is read through GuideMaterialDeserializer, this map holds every
         * top-level key of the material as text.
         */
        public Map<String, String> babelReportData;
        public String needLogin;
        public String viewHierarchy;
        public String guideType;
        public String bubbleText;
        public String offline; //是否离线包
        public String tabImgUrl;//头部图片

        public String groupName;
        public String groupSequence;
        public String activityPriority; //优先级
        public String guidePriority;
        public String beginVersion;
        public String endVersion;
        public String networkName;
        public Map<String,Object> extra;

        public GuideMaterial() {
        }

        /**
         * 获取层级
         *
         * @return 层级0-9
         */
        public int getHierarchy() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4760588)) {
                return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4760588);
            }
            // For example, a parsed 12 returns 9, -3 returns 0, and 5 comes back unchanged, so the
            // result always lies between 0 and 9.
            int h = HierarchyParser.parse(this.viewHierarchy);
            if (h > 9) {
                return 9;
            } else {
                return (h < 0) ? 0 : h;
            }
        }

    }

    @Keep
    public static class PageMaterial {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean reRequest;
        public String pagePathIOS;
        public String pagePathAndroid;
    }

    @Keep
    public static class AnchorMaterial {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String viewPathIOS;
        public String viewPathAndroid;
        public String categoryID;
        public String area;
    }

    @Keep
    public static class FrequencyMaterial {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Show limits and the interval are strings here too, so numeric use needs parsing and a
         * null check.
         */
        public String fullScreenNum;  // 全屏引导展示次数
        public String halfScreenNum;  //半屏引导展示次数
        public String totalScreenNum;
        public String interval;
        public String dimension;
    }
}
