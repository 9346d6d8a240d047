// Stand-in for the business component SDK's media preview. Its large preview screen is not in the
// tree: the preview shows the item it opens at (startIndex) with the device's viewer for its type.
// Items are read from a page's JSON: itemIdentifier, type ("video" or an image) and url.
package com.dianping.bizcomponent.preview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.bizcomponent.picasso.manager.PicassoManager;
import com.dianping.bizcomponent.preview.bean.LargePreviewConfigModel;
import com.dianping.bizcomponent.widgets.videoview.bean.BizMixedMediaBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PreviewUtils {
    public static LargePreviewConfigModel parseConfig(JSONObject config) {
        LargePreviewConfigModel model = new LargePreviewConfigModel();
        model.setStartIndex(config.optInt("startIndex"));
        return model;
    }

    public static BizMixedMediaBean parseMediaBean(JSONObject item) {
        BizMixedMediaBean bean = new BizMixedMediaBean();
        bean.itemIdentifier = item.optString("itemIdentifier");
        bean.video = "video".equalsIgnoreCase(item.optString("type"));
        bean.url = item.optString("url");
        return bean;
    }

    public static String getIdentifier(BizMixedMediaBean bean) {
        return bean == null ? null : bean.itemIdentifier;
    }

    public static void openPreview(Context context, String key, LargePreviewConfigModel config) {
        if (context == null || PicassoManager.getInstance().getModel(key).mediaMap == null) {
            return;
        }
        List<BizMixedMediaBean> items = new ArrayList<>(PicassoManager.getInstance().getModel(key).mediaMap.values());
        if (config.getStartIndex() >= items.size() || TextUtils.isEmpty(items.get(config.getStartIndex()).url)) {
            return;
        }
        BizMixedMediaBean item = items.get(config.getStartIndex());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.url), item.video ? "video/*" : "image/*");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
