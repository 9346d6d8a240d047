/*
 * A deprecated group that wraps a tab page in one TabPageItemContainer item and lays it out with a
 * single-item LinearLayoutHelper. parse builds the container from the same group JSON the base
 * class parsed and adds it as the group's item. toJson writes the container's tab, page and
 * asyncHolder back under keys of those names. The style adds no keys of its own, so margin and
 * padding from BaseStyle are the only layout values handed to the helper.
 */
package com.sankuai.meituan.mbc.module.group;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.sankuai.meituan.mbc.helper.LinearLayoutHelper;
import com.sankuai.meituan.mbc.helper.base.HelperCell;
import com.sankuai.meituan.mbc.helper.base.MarginLayoutHelper;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.module.item.TabPageItemContainer;

@Deprecated
@Register(type = "type_tab")
@Keep
public class TabPageGroup extends Group<TabPageGroup.TabPageGroupStyle> {
    /**
     * 由 group 数据解析得到，持有 tab、page、asyncHolder 三块内容
     */
    public TabPageItemContainer pageItem;

    @Override
    public void parse(JsonObject groupJson) {
        super.parse(groupJson);
        // A fresh container is created on each parse and replaces whatever pageItem held before.
        pageItem = new TabPageItemContainer();
        pageItem.parse(groupJson);
        addItemInner(pageItem);
    }

    @Override
    public JsonObject toJson() {
        JsonObject group = super.toJson();
        // pageItem is null until parse has run, and in that case only the base fields are written.
        if (pageItem != null) {
            addValue(group, "tab", pageItem.tab);
            addValue(group, "page", pageItem.page);
            addValue(group, "asyncHolder", pageItem.asyncHolder);
        }
        return group;
    }

    @Nullable
    @Override
    public HelperCell createLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setEngineContext(engine.getEngineContext());
        // Fixed at 1 because parse adds exactly one item, the page container.
        linearLayoutHelper.setItemCount(1);
        linearLayoutHelper.setMargin(style.getMargin());
        linearLayoutHelper.setPadding(style.getPadding());
        return linearLayoutHelper;
    }

    @Override
    public void updateLayoutHelper() {
        super.updateLayoutHelper();
        // The helper is cast to LinearLayoutHelper to match createLayoutHelper, but only the
        // margin and padding setters are used.
        MarginLayoutHelper linearLayoutHelper = (LinearLayoutHelper) getLayoutHelper();
        linearLayoutHelper.setMargin(style.getMargin());
        linearLayoutHelper.setPadding(style.getPadding());
    }

    @Override
    public TabPageGroupStyle createStyle() {
        return new TabPageGroupStyle();
    }

    public static class TabPageGroupStyle extends BaseStyle {
        @Override
        public void parseStyle(JsonObject group) {
        }
    }
}
