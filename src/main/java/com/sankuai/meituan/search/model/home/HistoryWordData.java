/*
 * Data for one word in the search keyword module, filled by Gson. Several JSON keys differ from
 * the field names: _id, _stid, hisIcon, _type, _statTag, _jumpNeed, sug_labels and sug_type.
 * Identity rests on keyword, query and jumpNeed alone, so two entries that differ only in id,
 * timestamp or display fields compare equal and collapse to one entry in hash-based collections.
 */
package com.sankuai.meituan.search.model.home;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.model.OperateIcon;
import com.sankuai.model.NoProguard;

import java.util.List;
import java.util.Objects;

/**
 * 搜索关键词模块下一个关键词的model
 */
@NoProguard
public class HistoryWordData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("_id")
    public long id;
    public long cityId;
    public String keyword;
    public String query;
    public String location;
    public String showStatus;
    public String wordColor;
    // _stid
    @SerializedName("_stid")
    public String ctpoi;

    @SerializedName("hisIcon")
    public String historyIconUrl;

    public String businessType;

    @SerializedName("_type")
    public String type;
    public String bizSource;
    @SerializedName("_statTag")
    public JsonObject statTag;
    @SerializedName("_jumpNeed")
    public JumpNeed jumpNeed;

    public OperateIcon operateIcon;

    public String iconUrl;
    public long categoryId;

    @SerializedName("sug_labels")
    public List<TitleLabel> sugTitleLabelList;

    @SerializedName("sug_type")
    public String sugType;

    public long timestamp;

    /**
     * Defaults type to "default" and bizSource to "search", so a parser that builds the object
     * through this constructor keeps those values when the JSON omits them.
     */
    public HistoryWordData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3541857)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3541857);
            return;
        }
        type = "default";
        bizSource = "search";
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 5984434)) return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 5984434);
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Example: two entries with the same keyword and query and equal jumpNeed objects are
        // equal even if their ids differ. jumpNeed is compared through JumpNeed.equals, so all
        // four of its fields count, and two null jumpNeed values match.
        HistoryWordData that = (HistoryWordData) o;
        return Objects.equals(keyword, that.keyword) && Objects.equals(query, that.query) && Objects.equals(jumpNeed, that.jumpNeed);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6166675))  return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6166675);
        // Hashes the same three fields that equals compares, so equal objects produce equal hash
        // codes.
        return Objects.hash(keyword, query, jumpNeed);
    }
}
