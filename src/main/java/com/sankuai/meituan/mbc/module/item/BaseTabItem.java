/*
 * Parses a tab component's biz JSON into a TabBiz model, writes it back out, and builds one
 * fragment per tab for a pager. getFragments looks up each tab's page class through MbcManager
 * using the scheme, creates an instance, and passes it arguments that carry the tab's index. It
 * gives the container's page only to the selected fragment. The selected position is kept in
 * tabBiz.selectPosition: getFragments clamps it, onPageSelected overwrites it and broadcasts the
 * change on the engine's event bus, and currentPosition reads it back. parseBiz must run first,
 * because the other methods read tabBiz.
 */
package com.sankuai.meituan.mbc.module.item;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.MbcManager;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.business.MbcBaseFragment;
import com.sankuai.meituan.mbc.event.Event;
import com.sankuai.meituan.mbc.event.EventBus;
import com.sankuai.meituan.mbc.module.Background;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.module.JsonModel;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab 类组件基类，负责解析 Tab 数据并创建对应的 Fragment。
 */
public abstract class BaseTabItem extends Item<BaseTabItem.BaseTabItemBinder> implements TabPageProvider {
    /**
     * 滚动的TAB
     */
    public static final int TAB_SCROLL = 1;
    /**
     * 悬停
     */
    public static final int TAB_TOP = 2;

    /**
     * The parsed biz model, null until parseBiz runs. Its selectPosition changes at runtime, and
     * toJson writes this object, so the serialized biz reflects the current selection.
     */
    public TabBiz tabBiz;

    /**
     * Keep preserves these field names through code shrinking. toJson writes each field under a
     * key equal to its name, including the nested style models and the tabs list.
     */
    @Keep
    public static class TabBiz extends JsonModel {

        /**
         * Tab 模式
         */
        public String tabMode;

        /**
         * 当前选中的Item
         */
        public int selectPosition;

        /**
         * 导航条是否显示
         */
        public boolean visible;

        /**
         * Tab 宽度设置
         */
        public String tabWidth;

        /**
         * 指示条样式
         */
        public Indicator indicator;

        /**
         * 分割线样式
         */
        public Divider divider;

        /**
         * 选中、未选中样式
         */
        public Select select;
        public Select unselect;

        /**
         * 吸顶样式
         */
        public Sticky sticky;
        public Sticky unsticky;
        public List<Tab> tabs;

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "tabMode", tabMode);
            addValue(json, "selectPosition", selectPosition);
            addValue(json, "visible", visible);
            addValue(json, "tabWidth", tabWidth);
            addValue(json, "indicator", indicator);
            addValue(json, "divider", divider);
            addValue(json, "select", select);
            addValue(json, "unselect", unselect);
            addValue(json, "sticky", sticky);
            addValue(json, "unsticky", unsticky);
            addValue(json, "tabs", tabs);
            return json;
        }
    }

    @Keep
    public static class Indicator extends JsonModel {
        public String startColor;
        public String endColor;
        public String width;
        public String height;
        public String cornerRadius;
        public String[] margin;

        public boolean widthEqualTitle;

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "startColor", startColor);
            addValue(json, "endColor", endColor);
            addValue(json, "width", width);
            addValue(json, "height", height);
            addValue(json, "cornerRadius", cornerRadius);
            addValue(json, "margin", margin);
            addValue(json, "widthEqualTitle", widthEqualTitle);
            return json;
        }
    }

    @Keep
    public static class Divider extends JsonModel {
        public boolean visible;
        public String color;
        public String width;
        public String[] margin;

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "visible", visible);
            addValue(json, "color", color);
            addValue(json, "width", width);
            addValue(json, "margin", margin);
            return json;
        }
    }

    @Keep
    public static class Select extends JsonModel {
        public String titleTextSize;
        public String titleTextColor;
        public boolean titleBold;
        public String subTitleTextSize;
        public String subTitleTextColor;
        public boolean subTitleBold;

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "titleTextSize", titleTextSize);
            addValue(json, "titleTextColor", titleTextColor);
            addValue(json, "titleBold", titleBold);
            addValue(json, "subTitleTextSize", subTitleTextSize);
            addValue(json, "subTitleTextColor", subTitleTextColor);
            addValue(json, "subTitleBold", subTitleBold);
            return json;
        }
    }

    @Keep
    public static class Sticky extends JsonModel {
        public boolean showDivider;
        public boolean showSubTitle;
        public Background background;

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "showDivider", showDivider);
            addValue(json, "showSubTitle", showSubTitle);
            addValue(json, "background", background);
            return json;
        }
    }

    /**
     * One tab entry. scheme is the only field getFragments reads: its pageId query parameter picks
     * the fragment class, and the whole scheme is passed on in the fragment arguments. index is a
     * separate field and is not used as the list position.
     */
    @Keep
    public static class Tab extends JsonModel {
        public String id;
        public String title;
        public String titleImg;
        public String titleStyle;
        public String subTitle;
        public String subTitleStyle;
        public String scheme;
        public int index;
        public JsonObject param;
        public JsonObject extra;
        public String[] margin;

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "id", id);
            addValue(json, "title", title);
            addValue(json, "titleImg", titleImg);
            addValue(json, "titleStyle", titleStyle);
            addValue(json, "subTitle", subTitle);
            addValue(json, "subTitleStyle", subTitleStyle);
            addValue(json, "scheme", scheme);
            addValue(json, "index", index);
            addValue(json, "param", param);
            addValue(json, "extra", extra);
            addValue(json, "margin", margin);
            return json;
        }
    }

    /**
     * Passes null as the view to ItemViewBinder. The class supplies the binder type argument of
     * Item for tab items.
     */
    public static class BaseTabItemBinder extends ItemViewBinder<BaseTabItem> {
        protected BaseTabItemBinder() {
            super(null);
        }
    }

    @Override
    public void parseBiz(JsonObject json) {
        // Replaces any earlier model. A missing indicator is filled with an empty Indicator, so
        // code reading tabBiz.indicator gets an object with null or false fields instead of null.
        tabBiz = JsonUtils.fromJson(json, TabBiz.class);
        if (tabBiz.indicator == null) {
            tabBiz.indicator = new Indicator();
        }
    }

    @Override
    public JsonObject toJson() {
        // Removes any biz entry from the base output and writes the TabBiz model in its place.
        // Fields changed after parsing, such as selectPosition, therefore appear in the result.
        JsonObject json = super.toJson();
        json.remove("biz");
        addValue(json, "biz", tabBiz);
        return json;
    }

    @Override
    public List<MbcBaseFragment> getFragments(TabPageItemContainer itemContainer) {
        // The tab type is used only in failure reports. getTabType dereferences engine, so
        // TAB_SCROLL is used when there is no engine.
        int tabType = engine != null ? getTabType() : TAB_SCROLL;
        // A missing container, a missing model or an empty tab list is reported as tabs_null and
        // returns null rather than an empty list, so callers must check for null.
        if (itemContainer == null || tabBiz == null || CollectionUtils.isEmpty(tabBiz.tabs)) {
            if (engine != null && engine.getReporter() != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "tabs_null");
                params.put("item", itemContainer);
                params.put("tabBiz", tabBiz);
                params.put("tabType", tabType);
                engine.getReporter().report("", "tabs_fragment_fail", params);
            }
            return null;
        }

        List<MbcBaseFragment> fragments = new ArrayList<>();
        // Builds fragments in tab order. A tab whose fragment can't be made is skipped, so the
        // list can be shorter than tabBiz.tabs, and positions after a skipped tab shift down by
        // one.
        for (int i = 0; i < tabBiz.tabs.size(); i++) {
            Tab tab = tabBiz.tabs.get(i);
            MbcBaseFragment fragment = null;
            if (!TextUtils.isEmpty(tab.scheme)) {

                // Only the pageId query parameter of the scheme selects the fragment class. The
                // rest of the scheme reaches the fragment through args.
                String pageId = Uri.parse(tab.scheme).getQueryParameter("pageId");
                Class<MbcBaseFragment> clazz = MbcManager.getInstance().getPageClass(pageId);
                if (clazz != null) {
                    try {
                        // newInstance needs an accessible no-argument constructor. Any exception
                        // is logged and leaves fragment null, which sends the tab to the skip
                        // branch below.
                        fragment = clazz.newInstance();
                    } catch (Exception e) {
                        MbcLogger.error(TAG, e.getMessage(), e);
                    }
                }
            }
            // Handles an empty scheme, an unknown pageId and a failed instantiation the same way:
            // each is reported with the scheme, and the tab is dropped.
            if (fragment == null) {
                if (engine != null && engine.getReporter() != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "new_fragment_fail");
                    params.put("item", itemContainer);
                    params.put("tabBiz", tabBiz);
                    params.put("tabType", tabType);
                    params.put("tabScheme", tab.scheme);
                    engine.getReporter().report("", "tabs_fragment_fail", params);
                }
                continue;
            }
            MbcBaseFragment.Args args = new MbcBaseFragment.Args();
            if (!TextUtils.isEmpty(tab.scheme)) {
                args.setScheme(tab.scheme);
            }
            // i is the tab's index in tabBiz.tabs, not its position in fragments. The two differ
            // once a tab has been skipped.
            Bundle bundle = fragment.createArguments(args, this, i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Resets an out-of-range selection to the first fragment. Example: three tabs with
        // selectPosition 2, where one fragment fails, give two fragments; 2 >= 2, so
        // selectPosition becomes 0. With no fragments it is also set to 0.
        if (tabBiz.selectPosition >= fragments.size() || tabBiz.selectPosition < 0) {
            tabBiz.selectPosition = 0;
        }
        if (!fragments.isEmpty()) {
            // Only the selected fragment receives the container's page. The emptiness check avoids
            // indexing an empty list when every tab was skipped; in that case an empty list is
            // returned.
            MbcBaseFragment targetFragment = fragments.get(tabBiz.selectPosition);
            targetFragment.setPage(itemContainer.page);
        }
        return fragments;
    }

    /**
     * 页面只有一个 type_tab 组件时为悬停，否则为滚动
     */
    public int getTabType() {
        // Requires a non-null engine. Example: a model holding one item of type type_tab gives
        // TAB_TOP, while a model with two items gives TAB_SCROLL even if one of them is a tab.
        if (engine.getModel().getItems().size() != 1) {
            return TAB_SCROLL;
        }

        if (android.text.TextUtils.equals(engine.getModel().getItem(0).type, "type_tab")) {
            return TAB_TOP;
        }
        return TAB_SCROLL;
    }

    @Override
    public int currentPosition() {
        // Returns the stored selection, as last set by onPageSelected or by the clamp in
        // getFragments.
        return tabBiz.selectPosition;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored before posting, so onPageSelect handlers that read the tabBiz in
        // the event data see the new value. Without an engine or event bus nothing is posted, but
        // the position is still recorded.
        tabBiz.selectPosition = position;
        if (engine != null) {
            EventBus eventBus = engine.getEventBus();
            if (eventBus != null) {
                Map<String, Object> data = new HashMap<>();
                data.put("position", position);
                data.put("tabBiz", tabBiz);
                eventBus.post(Event.create("onPageSelect", data));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
