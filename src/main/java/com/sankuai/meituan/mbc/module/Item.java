/*
 * Item is the abstract base for a single list entry that is built from a JSON object, serialized
 * back to one, bound to a view and clicked. parse fills the shared fields first. It then builds
 * the ColspanStyle and the optional AsyncHolder, and hands the "biz" object to the subclass
 * through parseBiz. The subclass supplies its view through createViewBinder. onClick sends clicks
 * to the engine's ItemClickService, using a per-view position from innerClickMap when one is
 * registered. Each method first asks PatchProxy whether a replacement is registered for its method
 * id; if so, it dispatches there and skips its own body.
 */
package com.sankuai.meituan.mbc.module;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.MbcManager;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.adapter.StickyHolder;
import com.sankuai.meituan.mbc.core.CoreKey;
import com.sankuai.meituan.mbc.data.ItemDataHelper;
import com.sankuai.meituan.mbc.module.group.NestGroup;
import com.sankuai.meituan.mbc.service.ItemClickService;

import java.util.HashMap;
import java.util.Map;

/**
 * The VB type parameter ties each subclass to the binder type that its createViewBinder returns.
 * The class acts as the click listener for its own views and for the inner views registered
 * through setOnClickListener.
 */
@Keep
public abstract class Item<VB extends ItemViewBinder> extends ItemBase implements View.OnClickListener {
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_POSITION = "position";
    public static final String KEY_NEED_CACHE = "needCache";
    public static final String KEY_STYLE = "style";
    public static final String KEY_BIZ = "biz";
    public static final String KEY_TEMPLATE_URL = "templateUrl";
    public static final String KEY_TEMPLATE_NAME = "templateName";
    public static final String KEY_GREY_CONFIG = "tplGreyConfig";
    public static final String KEY_ASYNC_HOLDER = "asyncHolder";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are three separate positions. positionInPage is the default that onClick reports.
     * positionInNet is read from the JSON "position" key, and -1 means the key was absent.
     */
    public int positionInPage;
    public int positionInGroup;
    public int positionInNet;
    public String id;
    public String type;
    @Deprecated
    public boolean isBlock;
    @Deprecated
    public String templateUrl;
    @Deprecated
    public String templateName;
    @Deprecated
    public JsonObject tplGreyConfig;

    /**
     * The raw "biz" object is kept as it was received, so toJson can write it back even though
     * parseBiz may have read it into subclass fields.
     */
    public JsonObject biz;
    public Group parent;

    public StickyHolder viewHolder;
    public boolean needCache;
    public AsyncHolder asyncHolder;
    public ColspanStyle style;

    public String mbc_key;
    public String innerFlag;
    public Engine engine;

    public Runnable exposeTask;

    public boolean exposeStarted;
    public boolean exposePaused;

    public NestGroup nestGroup;

    /**
     * Maps each registered inner view to the position reported when that view is clicked. It is
     * filled by setOnClickListener and emptied by clearClickListener.
     */
    public Map<View, Integer> innerClickMap;

    public Item() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 204971)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 204971);
            return;
        }
        // These defaults survive a parse of null or of JSON that lacks the keys. needCache stays
        // true, and -1 becomes the fallback for "position".
        needCache = true;
        positionInNet = -1;
        innerClickMap = new HashMap<>();
        // The registered type is only a starting value, because parse overwrites it with the JSON
        // "type" value.
        type = getRegisterType(this);
    }

    public abstract VB createViewBinder(LayoutInflater inflater, Context context, ViewGroup viewGroup);

    @Override
    public void parse(JsonObject jsonObject) {
        if (PatchProxy.isSupport(new Object[] {jsonObject}, this, changeQuickRedirect, 7328352)) {
            PatchProxy.accessDispatch(new Object[] {jsonObject}, this, changeQuickRedirect, 7328352);
            return;
        }
        // The base class parses before the null check, so it also sees a null argument.
        super.parse(jsonObject);
        if (jsonObject == null) {
            return;
        }
        mbc_key = JsonUtils.getString(jsonObject, "mbc_key");
        id = JsonUtils.getString(jsonObject, KEY_ID);
        type = JsonUtils.getString(jsonObject, KEY_TYPE);
        templateName = JsonUtils.getString(jsonObject, KEY_TEMPLATE_NAME);
        tplGreyConfig = JsonUtils.getJsonObject(jsonObject, KEY_GREY_CONFIG);
        templateUrl = JsonUtils.getString(jsonObject, KEY_TEMPLATE_URL);
        positionInNet = JsonUtils.getInt(jsonObject, KEY_POSITION, positionInNet);
        needCache = JsonUtils.getBoolean(jsonObject, KEY_NEED_CACHE, true);
        // onBegin and onEnd bracket only the style, async-holder and biz steps. The plain fields
        // above are read before onBegin.
        CoreKey coreKey = MbcManager.getInstance().getService(CoreKey.class);
        if (coreKey != null) {
            coreKey.onBegin("parse", null, this);
        }
        parseStyle(JsonUtils.getJsonObject(jsonObject, KEY_STYLE));
        parseAsyncHolder(JsonUtils.getJsonObject(jsonObject, KEY_ASYNC_HOLDER));
        biz = JsonUtils.getJsonObject(jsonObject, KEY_BIZ);
        // Subclasses receive the same object that is stored in biz.
        parseBiz(biz);
        if (coreKey != null) {
            coreKey.onEnd("parse", null, this);
        }
    }

    private void parseAsyncHolder(JsonObject jsonObject) {
        if (PatchProxy.isSupport(new Object[] {jsonObject}, this, changeQuickRedirect, 3553986)) {
            PatchProxy.accessDispatch(new Object[] {jsonObject}, this, changeQuickRedirect, 3553986);
            return;
        }
        // Without an "asyncHolder" object, the field keeps its earlier value, which is null on a
        // fresh item.
        if (jsonObject == null) {
            return;
        }
        asyncHolder = new AsyncHolder();
        asyncHolder.parse(jsonObject);
    }

    private void parseStyle(JsonObject jsonObject) {
        if (PatchProxy.isSupport(new Object[] {jsonObject}, this, changeQuickRedirect, 12823891)) {
            PatchProxy.accessDispatch(new Object[] {jsonObject}, this, changeQuickRedirect, 12823891);
            return;
        }
        // A new style replaces any earlier one on every parse. Subclasses can supply a richer
        // style type by overriding createStyle.
        style = createStyle();
        style.parse(jsonObject);
    }

    public abstract void parseBiz(JsonObject jsonObject);

    /**
     * Used by parse and by getStyle, so an override affects both paths.
     */
    public ColspanStyle createStyle() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 663055)) {
            return (ColspanStyle) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 663055);
        }
        return new ColspanStyle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[] {newConfig}, this, changeQuickRedirect, 8686788)) {
            PatchProxy.accessDispatch(new Object[] {newConfig}, this, changeQuickRedirect, 8686788);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The style is null only if neither parse nor getStyle has run yet.
        if (style != null) {
            style.refresh();
        }
    }

    @Override
    public JsonObject toJson() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 11535650)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 11535650);
        }
        JsonObject jsonObject = new JsonObject();
        addValue(jsonObject, KEY_ID, id);
        addValue(jsonObject, KEY_TYPE, type);
        addValue(jsonObject, KEY_POSITION, positionInNet);
        addValue(jsonObject, KEY_NEED_CACHE, needCache);
        addValue(jsonObject, KEY_TEMPLATE_URL, templateUrl);
        addValue(jsonObject, KEY_TEMPLATE_NAME, templateName);
        addValue(jsonObject, KEY_STYLE, style);
        // config is a field inherited from the base class. It is written under the literal key
        // "config".
        addValue(jsonObject, "config", config);
        addValue(jsonObject, KEY_BIZ, biz);
        addValue(jsonObject, KEY_ASYNC_HOLDER, asyncHolder);
        // A missing mbc_key is generated once from the current time in milliseconds, followed by a
        // random fraction. It is stored so that later toJson calls write the same key.
        if (mbc_key == null) {
            mbc_key = System.currentTimeMillis() + "" + Math.random();
        }
        addValue(jsonObject, "mbc_key", mbc_key);
        return jsonObject;
    }

    @NonNull
    public ColspanStyle getStyle() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 7996677)) {
            return (ColspanStyle) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 7996677);
        }
        if (style == null) {
            synchronized (this) {
                if (style == null) {
                    style = createStyle();
                }
            }
        }
        return style;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, 9812597)) {
            PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, 9812597);
            return;
        }
        // Clicks are dropped until an engine has been attached.
        if (engine == null) {
            return;
        }
        ItemClickService clickService = engine.getService(ItemClickService.class);
        if (clickService != null) {
            // Suppose setOnClickListener(button, 3) was called. A click on button then reports
            // position 3, while a click on any unregistered view reports positionInPage.
            int position = positionInPage;
            if (innerClickMap.containsKey(v)) {
                position = innerClickMap.get(v);
            }
            clickService.onItemClick(v, this, position);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Empty hooks that subclasses override to react when their view enters or leaves exposure.
     */
    public void onExposeAppear(String innerFlag, View view, boolean includePreload) {

    }

    public void onExposeDisappear(String innerFlag, View view, boolean includePreload) {

    }

    public boolean isExposeStarted() {
        return exposeStarted;
    }

    public void setExposeStarted(boolean exposeStarted) {
        this.exposeStarted = exposeStarted;
    }

    public boolean isExposePaused() {
        return exposePaused;
    }

    public void setExposePaused(boolean exposePaused) {
        this.exposePaused = exposePaused;
    }

    public NestGroup getNestGroup() {
        return nestGroup;
    }

    public void setNestGroup(NestGroup nestGroup) {
        this.nestGroup = nestGroup;
    }

    public static class ColspanStyle extends BaseStyle {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 1. parsing keeps that value when the style object is null or lacks
         * "colspan".
         */
        public int colspan;

        public ColspanStyle() {
            if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 2902143)) {
                PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 2902143);
                return;
            }
            colspan = 1;
        }

        @Override
        public void onParse(JsonObject jsonObject) {
            if (PatchProxy.isSupport(new Object[] {jsonObject}, this, changeQuickRedirect, 13259737)) {
                PatchProxy.accessDispatch(new Object[] {jsonObject}, this, changeQuickRedirect, 13259737);
                return;
            }
            if (jsonObject == null) {
                return;
            }
            colspan = JsonUtils.getInt(jsonObject, "colspan", colspan);
        }
    }

    /**
     * 异步任务执行的时机
     */
    public static class AsyncHolder extends JsonModel {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String opportunity;
        public int delayMills;

        public Item holderItem;

        /**
         * Only the four literal values "T2", "T3", "next_frame" and "delay" count as delayed.
         * Empty, null or any other string returns false.
         */
        public boolean isDelayedOpportunity() {
            if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 13398434)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 13398434);
            }
            if (TextUtils.isEmpty(opportunity)) {
                return false;
            }
            return TextUtils.equals("T2", opportunity)
                            || TextUtils.equals("T3", opportunity)
                            || TextUtils.equals("next_frame", opportunity)
                            || TextUtils.equals("delay", opportunity);
        }

        public void parse(JsonObject jsonObject) {
            if (PatchProxy.isSupport(new Object[] {jsonObject}, this, changeQuickRedirect, 6785613)) {
                PatchProxy.accessDispatch(new Object[] {jsonObject}, this, changeQuickRedirect, 6785613);
                return;
            }
            opportunity = JsonUtils.getString(jsonObject, "opportunity");
            // For a non-delayed opportunity, delayMills stays 0 and holderItem stays null.
            if (!isDelayedOpportunity()) {
                return;
            }
            // When the key is missing, -1 is used for a delayed opportunity.
            delayMills = JsonUtils.getInt(jsonObject, "delayMills", -1);
            // The nested "holderItem" JSON is turned into a full Item through the shared item
            // parser.
            holderItem = ItemDataHelper.parseItem(JsonUtils.getJsonObject(jsonObject, "holderItem"));
        }

        @Override
        public JsonObject toJson() {
            if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 2953167)) {
                return (JsonObject) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 2953167);
            }
            JsonObject jsonObject = new JsonObject();
            addValue(jsonObject, "opportunity", opportunity);
            addValue(jsonObject, "delayMills", delayMills);
            // Unlike parse, this always writes all three keys, even when the opportunity is not
            // delayed.
            addValue(jsonObject, "holderItem", holderItem);
            return jsonObject;
        }
    }

    /**
     * Registers this item as the view's listener and records the position that onClick should
     * report for it. Calling it again for the same view replaces the stored position.
     */
    public void setOnClickListener(View clickView, int position) {
        if (PatchProxy.isSupport(new Object[] {clickView, position}, this, changeQuickRedirect, 5021322)) {
            PatchProxy.accessDispatch(new Object[] {clickView, position}, this, changeQuickRedirect, 5021322);
            return;
        }
        clickView.setOnClickListener(this);
        innerClickMap.put(clickView, position);
    }

    public void clearClickListener(View clickView) {
        if (PatchProxy.isSupport(new Object[] {clickView}, this, changeQuickRedirect, 2136752)) {
            PatchProxy.accessDispatch(new Object[] {clickView}, this, changeQuickRedirect, 2136752);
            return;
        }
        // Removes both the listener and the map entry. Keeping the two together stops onClick from
        // seeing a stale position, and stops the map from holding on to views that are no longer
        // used.
        clickView.setOnClickListener(null);
        innerClickMap.remove(clickView);
    }

}
