/*
 * Holds one ad slot's contract, filled by Gson from the snake_case JSON keys named in the
 * annotations, with defaults set in the constructor. getExtraParam parses the raw extraParam JSON
 * string on first use and caches the result in extraParamObj, so later calls return that same
 * object even if extraParam changes afterwards. A "guide_popup" entry inside extraParam is parsed
 * as a nested ADPouchContract, so a contract can carry another contract.
 */
package com.sankuai.commercial.standard.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.GsonUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

@Keep
public class ADPouchContract implements Serializable {
    /**
     * Each method checks this field through PatchProxy on entry; when PatchProxy supports the
     * call, the dispatched code runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("index")
    public int index;

    // rocks数据id
    @SerializedName("rocks_data_id")
    public String dataId;

    @SerializedName("ad_type")
    public int adType;

    @SerializedName("view_type")
    public int view_type;

    @SerializedName("render_mode")
    public String renderMode;

    // 模版id
    @SerializedName("template_id")
    public String adTemplateId;

    @SerializedName("business_name")
    public String businessName;

    @SerializedName("string_data")
    public String stringData;

    @SerializedName("layout_info")
    public String layoutInfo;

    @SerializedName("container_id")
    public String containerId;

    @SerializedName("extra_param")
    public String extraParam;

    // 广告数据id
    public String adDataId;

    // 自定义字段
    public HashMap<String, Object> customAdApiValue;

    public ExtraParam extraParamObj;

    public ADPouchContract() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10324583)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10324583);
            return;
        }
        // Gson uses this no-argument constructor when one exists, so these defaults remain for any
        // key absent from the JSON.
        index = -1;
        dataId = "";
        customAdApiValue = new HashMap<>();
    }

    public ExtraParam getExtraParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4761007)) {
            return (ExtraParam) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4761007);
        }

        // Later calls return the cached object without looking at extraParam again.
        if (extraParamObj != null) {
            return extraParamObj;
        }

        // The cache is assigned before parsing, so an empty extraParam, invalid JSON or a missing
        // guide_popup all yield a non-null ExtraParam whose guidePopup is null, and a failed parse
        // is not retried.
        extraParamObj = new ExtraParam();
        try {
            if (TextUtils.isEmpty(extraParam)) {
                return extraParamObj;
            }

            JSONObject paramObj = new JSONObject(extraParam);
            if (paramObj.has("guide_popup")) {
                // getString returns the nested object as JSON text, which Gson parses back into a
                // full contract; any failure is logged below and leaves guidePopup null.
                extraParamObj.guidePopup = GsonUtils.getGson().fromJson(paramObj.getString("guide_popup"), ADPouchContract.class);

            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return extraParamObj;
    }

    @Keep
    public static class ExtraParam implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("guide_popup")
        public ADPouchContract guidePopup;
    }
}
