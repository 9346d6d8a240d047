/*
 * Parses a search suggestion response with Gson and prepares it for display. deserialize binds the
 * JSON by reflection into suggestionList, recommendData and sugGid, then records a request ID
 * taken from the raw JSON. attachLocalTemplates then walks the suggestions; for each one marked as
 * a dynamic template, it stores a JSON object that wraps the suggestion under the key sugData. The
 * nested classes are field-only holders for parts of a suggestion: labels, weather, tabs, icons,
 * supplement links and template settings.
 */
package com.sankuai.meituan.search.home.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.RequestIdUtils;
import com.sankuai.meituan.search.common.utils.CollectionUtils;
import com.sankuai.meituan.search.model.home.JumpNeed;
import com.sankuai.meituan.search.model.home.SearchBaseModel;
import com.sankuai.meituan.search.model.home.TitleLabel;
import com.sankuai.meituan.search.utils.SearchJsonUtils;
import com.sankuai.model.NoProguard;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@NoProguard
public class SearchSuggestionResult implements JsonDeserializer<SearchSuggestionResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 联想词列表
     */
    @SerializedName("data")
    public List<Suggestion> suggestionList;

    /**
     * 热词推荐
     */
    public SugRecommendModel recommendData;

    @SerializedName("sug_gid")
    public String sugGid;

    /**
     * Any value Gson binds here is replaced straight after by RequestIdUtils.getRequestId(json).
     */
    public String requestId;

    @Override
    public SearchSuggestionResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
        final ChangeQuickRedirect changeQuickRedirect = SearchSuggestionResult.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 4835948)) {
            return (com.sankuai.meituan.search.home.model.SearchSuggestionResult) PatchProxy.accessDispatch(
                            new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 4835948);
        }
        // A fresh Gson has no adapters registered, and this class carries no @JsonAdapter, so it
        // binds fields by reflection instead of calling this deserializer again; the instance
        // deserialize runs on is not the one returned.
        SearchSuggestionResult result = new Gson().fromJson(json, SearchSuggestionResult.class);
        result.requestId = RequestIdUtils.getRequestId(json);
        // Must run after binding and after requestId is set, because it reads the parsed
        // suggestionList.
        attachLocalTemplates(result);
        return result;
    }

    public final void attachLocalTemplates(SearchSuggestionResult result) {
        final ChangeQuickRedirect changeQuickRedirect = SearchSuggestionResult.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 13428613)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 13428613);
            return;
        }
        // Returns at once for a null result or when CollectionUtils.isEmpty reports the list
        // empty, leaving the result unchanged.
        if (result == null || CollectionUtils.isEmpty(result.suggestionList)) {
            return;
        }

        for (Suggestion suggestion : result.suggestionList) {
            // Null entries, and suggestions whose dynamicTemplate is missing or whose dynamicType
            // is not TYPE_DYNAMIC, are skipped and keep localTemplateJsonData null.
            if (suggestion == null || !suggestion.isDynamicTemplate()) {
                continue;
            }
            // Wraps the whole suggestion under the key sugData, giving {"sugData": {...suggestion
            // fields...}}, and stores the serialized form; each dynamic suggestion gets its own
            // map and object.
            Map<String, Object> localData = new HashMap<>(2);
            localData.put("sugData", suggestion);
            suggestion.localTemplateJsonData = SearchJsonUtils.toJson(localData);
        }
    }

    @Keep
    public static class SugRecommendModel extends SearchBaseModel {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int localEntrance;

        public String localSearchText;

        public String moduleName;

        /**
         * 推荐热词列表
         */
        public List<Suggestion> sugItemList;
    }

    @NoProguard
    public static class Suggestion extends SearchBaseModel {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 自动联想词
         */
        public static final String TYPE_DEFAULT = "default";
        /**
         * 历史词
         */
        public static final String TYPE_TIPS = "tips";

        /**
         * 提示
         */
        public static final String TYPE_CHANNEL_TICKET_TRAIN = "channel_ticket_train";
        public static final String TYPE_CHANNEL_TICKET_BUS = "channel_ticket_bus";
        public static final String TYPE_CHANNEL_TICKET_MOTOR = "channel_ticket_motor";
        public static final String TYPE_CHANNEL_TICKET_AIR = "channel_ticket_air";

        /**
         * 核心词位置
         */
        public static final String TYPE_LANDMARKS = "landmarks";
        /**
         * 核心词位置title
         */
        public static final String TYPE_LANDMARK_TITLE = "landmarks_title";
        /**
         * 核心词位置点的第二排
         */
        public static final String TYPE_LANDMARK_SEC = "landmarks_sec";

        public static final String TYPE_GUIDE_CHANNEL = "guide";
        public static final String TYPE_WEATHER = "weather";

        public static final String TYPE_TRAVEL_DEAL = "travel_deal";
        public static final String TYPE_TRAVEL_TAB = "travel_tab";

        /**
         * 悟空poi
         */
        public static final String TYPE_POI = "poi";

        public static final String TYPE_ALADDIN_HOTEL = "aladdinHotel"; //酒店小气泡
        public static final String TYPE_ALADDIN_PHOENIX = "aladdinMinsu"; //民宿小气泡
        public static final String TYPE_ALADDIN_HOTEL_HOUR = "aladdinHourRoom"; //钟点房小气泡

        /**
         * 白底黑字
         */
        @SerializedName("_type")
        public String type;

        public boolean hasShow;

        public boolean notSaveHis;

        public int visbleTagCount;

        /**
         * 排序
         */
        @SerializedName("_id")
        public long id;

        /**
         * query
         */
        public String query;

        @SerializedName("_stg")
        public String stg;

        /**
         * Bound from the JSON key _stid.
         */
        @SerializedName("_stid")
        public String ctpoi;

        public String businessType;

        public String bottomIcon;

        public String rightIcon;

        public String iconType;
        public String iconLocation;
        public int total;
        public String iconUrl;
        public SuggestionIconInfo iconInfo;
        public String bgColor;
        public String wordColor;

        public String bgIcon;
        public String keyword;
        public String location;
        public String distance;
        public String showStatus;

        @SerializedName("sug_display")
        public String sugDisplay;

        /**
         * 联想词点击跳转，曝光时的统一token
         */
        @SerializedName("_jumpNeed")
        public JumpNeed jumpNeed;

        public long cityId;
        public long categoryId;

        /**
         * Filled by attachLocalTemplates after parsing, only for suggestions where
         * isDynamicTemplate() is true.
         */
        public JSONObject localTemplateJsonData;

        @SerializedName("sug_keyword")
        public String sugKeyword;

        /**
         * Kept as a raw Gson JsonObject, so whatever keys _statTag holds are kept without a fixed
         * schema.
         */
        @SerializedName("_statTag")
        public JsonObject statTag;

        @SerializedName("secSug")
        public List<SuggestionLabel> suggestionLabel;

        public String subTitle;

        public long timestamp;

        @SerializedName("sug_price")
        public String sugPrice;

        @SerializedName("sug_type")
        public String sugType;

        @SerializedName("weather")
        public SuggestionWeather suggestionWeather;

        @SerializedName("sug_labels")
        public List<TitleLabel> sugTitleLabelList;

        @SerializedName("tabs")
        public List<SuggestionTab> sugTabs;

        /**
         * 自定义组件的类型
         */
        @SerializedName("dynamic_template")
        public DynamicTemplate dynamicTemplate;

        /**
         * Gson calls a no-argument constructor when one exists, so these are the values a field
         * keeps when its key is missing, e.g. a suggestion without _type reads as "default"; a
         * patch that intercepts returns before any default is set.
         */
        public Suggestion() {
            final ChangeQuickRedirect changeQuickRedirect = Suggestion.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15170973)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15170973);
                return;
            }
            notSaveHis = false;
            type = TYPE_DEFAULT;
            hasShow = false;
            visbleTagCount = 0;
        }

        public boolean isDynamicTemplate() {
            // Example: dynamic_type 1 gives true, while 0, any other number, a missing
            // dynamic_type (int default 0) or no dynamic_template object gives false.
            return dynamicTemplate != null && dynamicTemplate.dynamicType == DynamicTemplate.TYPE_DYNAMIC;
        }

        public Supplement supplement;

        public OperateIcon operateIcon;

        @SerializedName("hisIcon")
        public String historyIconUrl;
    }

    @NoProguard
    public static class SuggestionLabel {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("_id")
        public long id;

        public String word;

        public String query;

        /**
         * Bound by its own field name, so the JSON key is _statTag, the same key that Suggestion
         * maps to statTag.
         */
        public JsonObject _statTag;

        @SerializedName("_jumpNeed")
        public JumpNeed jumpNeed;

        public int position;

        @SerializedName("sug_price")
        public String sugPrice;

        public boolean hasExposed;

        public String stg;
    }

    @NoProguard
    public static class SuggestionWeather {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;
        public int temprature;
        public String subtitleBgcolor;
        public String iconA, refInfoA, refInfoAmax, refInfoAmin;
        public String iconB, refInfoB, refInfoBmax, refInfoBmin;
        public String airCondition, airConditionDesc;
    }

    @NoProguard
    public static class Supplement {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String feedback;
        public String monitorImpUrl;
        public String monitorClickUrl;
    }

    @NoProguard
    public static class SuggestionTab {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("item_id")
        public String itemId;

        @SerializedName("item_type")
        public String itemType;

        public String iconUrl;
        public String text;
        public String title;
        public String iUrl;

        public boolean hasExposed;
    }

    @NoProguard
    public static class SuggestionIconInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String iconUrl;
        /**
         * Floats as sent in the JSON; this class fixes no unit for them.
         */
        public float width;
        public float height;
    }

    /**
     * 自定义组件的配置数据
     */
    @Keep
    public static class DynamicTemplate {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 0或者空表示原生组件，1表示自定义动态组件
        public static final int TYPE_DYNAMIC = 1;

        /**
         * 自定义组件的类型
         */
        @SerializedName("dynamic_type")
        public int dynamicType;

        /**
         * 自定义组件的下载链接
         */
        @SerializedName("dynamic_url")
        public String dynamicUrl;

        /**
         * 自定义组件的配置名字
         */
        @SerializedName("dynamic_name")
        public String dynamicName;
    }

}
