/*
 * Exposes a React Native bridge method that opens a large media preview from a JavaScript map.
 * previewMedia passes the map to previewObjParse, which first fills a shared PicassoManager model
 * stored under the key preview_bridge_default_key with one media bean per item. It then builds a
 * LargePreviewConfigModel and calls PreviewUtils.openPreview with that same key. The model must be
 * filled before openPreview runs, because the preview receives only the key, not the items.
 */
package com.dianping.bizcomponent.mrn.bridges;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.bizcomponent.picasso.manager.PicassoManager;
import com.dianping.bizcomponent.picasso.model.PicassoModel2;
import com.dianping.bizcomponent.preview.bean.LargePreviewConfigModel;
import com.dianping.bizcomponent.preview.utils.PreviewUtils;
import com.dianping.bizcomponent.util.JsonSerializer;
import com.dianping.bizcomponent.widgets.videoview.bean.BizMixedMediaBean;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "BizMediaPreviewManager")
public class BizMediaPreviewManager extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String MODULE_NAME;
    public String PREVIEW_BRIDGE_DEFAULT_KEY;

    public BizMediaPreviewManager(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4413576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4413576);
            return;
        }
        this.MODULE_NAME = "BizMediaPreviewManager";
        this.PREVIEW_BRIDGE_DEFAULT_KEY = "preview_bridge_default_key";
    }

    /**
     * Called from JavaScript; the current activity is the context the preview opens from.
     */
    @ReactMethod
    public void previewMedia(ReadableMap args, Promise promise) {
        Object[] objArr = {args, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15813970)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15813970);
        } else {
            previewObjParse(getCurrentActivity(), args);
        }
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12678500)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12678500);
        }
        // Must match the name in @ReactModule, since JavaScript looks the module up by this
        // string.
        return "BizMediaPreviewManager";
    }

    private void previewObjParse(Context context, ReadableMap mediaPreviewModel) {
        JSONObject config;
        Object[] objArr = {context, mediaPreviewModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, PatchProxy runs it instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6348709)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6348709);
            return;
        }
        // A null map, or a missing or empty items array, returns without touching the model or
        // opening anything.
        if (mediaPreviewModel != null) {
            ReadableNativeArray items = (ReadableNativeArray) mediaPreviewModel.getArray("items");
            if (items != null && items.size() >= 1) {
                try {
                    // items is turned into JSON text and parsed into org.json. If that parse
                    // throws, objParseToModel never runs, so the shared model is neither reset nor
                    // refilled, yet the preview still opens below.
                    objParseToModel(new JSONArray(items.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ReadableMap configMap = mediaPreviewModel.getMap("previewConfiguration");
                LargePreviewConfigModel previewConfig = null;
                if (configMap != null) {
                    try {
                        // The configuration map passes through a HashMap and JSON text so that
                        // PreviewUtils.parseConfig can read it as a JSONObject.
                        String finalJson = JsonSerializer.getInstance().toJson(configMap.toHashMap());
                        config = new JSONObject(finalJson);
                        previewConfig = PreviewUtils.parseConfig(config);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                // With no previewConfiguration, or when its parse threw, a default config is used.
                if (previewConfig == null) {
                    previewConfig = new LargePreviewConfigModel();
                }
                int i = previewConfig.getStartIndex();
                // Negative start indexes are clamped to 0, e.g. -2 opens the first item; no upper
                // bound is applied here.
                if (i < 0) {
                    i = 0;
                }
                previewConfig.setStartIndex(i);
                PreviewUtils.openPreview(context, "preview_bridge_default_key", previewConfig);
            }
        }
    }

    private void objParseToModel(JSONArray dataArray) {
        Object[] objArr = {dataArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3626185)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3626185);
            return;
        }
        // Resets the shared model for the fixed key and refills it, so each call replaces the
        // previous call's media.
        PicassoManager.getInstance().resetModel("preview_bridge_default_key");
        PicassoModel2 previewModel = PicassoManager.getInstance().getModel("preview_bridge_default_key");
        LinkedHashMap<String, BizMixedMediaBean> mediaHashMap = previewModel.mediaMap;
        // Whether resetModel left the map null or filled, the map is empty after this branch.
        if (mediaHashMap == null) {
            previewModel.mediaMap = new LinkedHashMap<>();
        } else {
            mediaHashMap.clear();
        }
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject object = dataArray.optJSONObject(i);
            if (object != null) {
                // Copies a non-empty identifier into itemIdentifier before parsing, so
                // parseMediaBean also receives it under that key.
                if (!TextUtils.isEmpty(object.optString("identifier"))) {
                    try {
                        object.put("itemIdentifier", object.optString("identifier"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                BizMixedMediaBean bizMixedMediaBean = PreviewUtils.parseMediaBean(object);
                String itemIdentifier = PreviewUtils.getIdentifier(bizMixedMediaBean);
                // Items without an identifier are dropped. For duplicates, ids a, b, a give two
                // entries: a holds the third item but keeps its first position, as LinkedHashMap
                // keeps the original insertion order on overwrite.
                if (!TextUtils.isEmpty(itemIdentifier)) {
                    synchronized (previewModel.mediaMap) {
                        previewModel.mediaMap.put(itemIdentifier, bizMixedMediaBean);
                    }
                }
            }
        }
    }
}
