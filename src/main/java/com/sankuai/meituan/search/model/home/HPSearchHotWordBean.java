/*
 * Data holders for the hot-word and default-word response of the search home page, filled from
 * JSON. The top-level bean carries a hot-word list and a DefaultWordRes; the DefaultWordRes holds
 * DefaultWordItems, and each of those wraps a list of HPSearchHotWordItem. Each item carries
 * display, jump and statistics fields. Where the JSON key differs from the field name, paired Gson
 * and turbo annotations map the same key, so either parser fills the field the same way.
 */
package com.sankuai.meituan.search.model.home;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.turbo.annotations.JsonField;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

/**
 * 搜索接口返回的相关model
 */
@JsonType
@NoProguard
public class HPSearchHotWordBean {

    @JsonType
    @NoProguard
    public static class DefaultWordItems{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JSON key is plural while the field name is singular, so both annotations must keep
         * the same key if either changes.
         */
        @SerializedName("defaultWordInfos")
        @JsonField("defaultWordInfos")
        public List<HPSearchHotWordBean.HPSearchHotWordItem> defaultWordInfo;
    }

    public static final String NAME = "searchHotWord";
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HPSearchHotWordItem> HotWordInfos;
    public DefaultWordRes defaultWordRes;
    public JsonObject exData;
    public String globalId;
    public long status;

    @JsonType
    @NoProguard
    public static class DefaultWordRes {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<DefaultWordItems> defaultWordItems;
        public int firstInterval;
        public int interval;
    }

    @JsonType
    @NoProguard
    public static class HPSearchHotWordItem {
        /**
         * JUMP_TYPE_DEFAULT is the value the constructor puts in jumpType.
         */
        public static final String JUMP_TYPE_DEFAULT = "default";
        public static final String JUMP_TYPE_POI = "poi";
        public static final String JUMP_TYPE_IURL = "iUrl";
        public static final String ICON_TYPE_IMAGE = "image";
        public static final String ICON_TYPE_EMOJI = "emoji";
        public static final String ICON_LOCATION_FRONT = "0";
        public static final String ICON_LOCATION_POST = "1";
        public static ChangeQuickRedirect changeQuickRedirect;

        public String editorWord;

        public String color;
        public String query;
        public String strategy;

        public long cityId;
        public String businessType;
        public String extSearchInfo;
        public String extSrcInfo;
        /**
         * An item of the same type nested inside this one.
         */
        public HPSearchHotWordItem hotWordForSearchHome;
        public int pageId;

        @SerializedName("poiId")
        @JsonField("poiId")
        public long id;

        public String ctpoi;
        public String iUrl;

        @SerializedName("historySubTitle")
        @JsonField("historySubTitle")
        public String subTitle;

        public String icon;
        public String iconType;
        public String iconLocation;

        @SerializedName("jump")
        @JsonField("jump")
        public JumpNeed jumpNeed;

        @SerializedName("_statTag")
        @JsonField("_statTag")
        public JsonObject statTag;

        /**
         * Mapped from the JSON key "class", which is a reserved word in Java and cannot name a
         * field.
         */
        @SerializedName("class")
        @JsonField("class")
        public String jumpType;
        public String type;

        public String historyIcon;

        /**
         * Presets jumpType to "default". When a parser builds the item through this constructor
         * and the JSON has no "class" key, the item still has a jump type.
         */
        public HPSearchHotWordItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1873221)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1873221);
                return;
            }
            jumpType = JUMP_TYPE_DEFAULT;
        }
    }
}
