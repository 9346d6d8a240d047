/*
 * Defines the abstract base for a module that owns an ordered list of child items, an optional
 * header and footer, and a style object built by the subclass. parse() reads the group's fields
 * from JSON and appends the header, then up to showCount items, then the footer to mItems. The
 * addItemInner, removeItemInner, replaceItemInner and setItems methods edit a list and send
 * added()/removed() callbacks to the children, either only while the group is activated or
 * unconditionally, depending on the method. getLayoutHelper() lazily builds the subclass's layout
 * helper once and wires the style's background, margins and paddings into it. toJson() writes the
 * fields back and assigns a persistent mbc_key.
 */
package com.sankuai.meituan.mbc.module;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.VirtualLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.ResourceIds;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.data.ItemDataHelper;
import com.sankuai.meituan.mbc.helper.base.BaseLayoutHelper;
import com.sankuai.meituan.mbc.helper.base.HelperCell;
import com.sankuai.meituan.mbc.helper.base.LayoutCallback;
import com.sankuai.meituan.mbc.helper.base.MarginLayoutHelper;
import com.sankuai.meituan.mbc.module.group.NestGroup;
import com.sankuai.meituan.mbc.module.item.FoldItem;
import com.sankuai.meituan.mbc.service.GroupService;
import com.sankuai.meituan.mbc.ui.BackgroundHolderView;
import com.sankuai.meituan.mbc.ui.RoundedView;
import com.sankuai.meituan.mbc.utils.ArgChecker;
import com.sankuai.meituan.mbc.utils.ColorParser;
import com.sankuai.meituan.mbc.utils.DebugMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 逻辑模块的基类
 */
@Keep
public abstract class Group<S extends BaseStyle> extends ItemBase {
    public static final String KEY_ID = "id";

    public static final String KEY_TYPE = "type";

    public static final String KEY_CONFIG = "config";

    public static final String KEY_HEADER = "header";

    public static final String KEY_FOOTER = "footer";

    public static final String KEY_ITEMS = "items";

    public static final String KEY_STYLE = "style";

    public static final String KEY_SHOW_COUNT = "showCount";

    public static final String KEY_RECOMMEND = "isRecommend";

    public static final String KEY_POSITION = "position";

    public static final String KEY_DATA_TYPE = "dataType";

    public static final String KEY_NEED_CACHE = "needCache";

    public static final int POSITION_LAST = -1;

    public String id;

    public String type;

    /**
     * The default means no cap. In parse(), a negative value keeps every JSON item, and any other
     * value keeps min(size, showCount); for example, 10 items with showCount 3 gives 3 items.
     */
    public int showCount = Integer.MAX_VALUE;

    public Item header;

    public Item footer;

    public List<Item<? extends ItemViewBinder>> mItems = new ArrayList<>();

    /**
     * Filled from the "position" JSON key and left at POSITION_LAST (-1) when that key is absent.
     * toJson() does not write it.
     */
    public int positionInNet = POSITION_LAST;

    public DataType dataType;

    public boolean needCache = true;

    public boolean isRecommend = false;
    public int positionInPage;
    public NestGroup nestGroup;
    public Engine engine;
    @Deprecated
    public VirtualLayoutManager mLayoutManager;
    public String mbc_key;
    /**
     * parseStyle() replaces this whole object, and the layout callbacks read it at bind time, so a
     * new style reaches the views on their next bind.
     */
    public volatile S style;
    public HelperCell mLayoutHelper = null;

    /**
     * These two maps are scratch space for setItems(). They are keyed by System.identityHashCode,
     * so distinct instances that are equal() stay separate, and both are cleared before setItems
     * returns.
     */
    public SparseArray<Item> oldMap = new SparseArray<>();
    public SparseArray<Item> newMap = new SparseArray<>();

    {
        // The instance initializer runs before every constructor body, so type and style already
        // exist when setItems is called. Because createStyle() runs during Group's own
        // construction, an override must not depend on subclass fields, which are not yet
        // initialized.
        type = getRegisterType(this);
        style = createStyle();
    }

    /**
     * create a instance for group, and should pass an unique identifier
     *
     * @param id id
     */
    public Group(String id) {
        // Passing a null list makes the main constructor skip setItems.
        this(id, (List<Item<?>>) null);
    }

    public Group() {
        this((String) null, (List<Item<?>>) null);
    }

    /**
     * create a instance for group, and can directly pass an unique identifier and all items
     *
     * @param id    id
     * @param items all items
     */
    public Group(String id, List<Item<?>> items) {
        this.id = id;
        if (items != null) {
            setItems(items);
        }
    }

    /**
     * create a instance for group, and can directly pass an unique identifier and all items
     *
     * @param id    id
     * @param items all items
     */
    public Group(String id, Item... items) {
        // The varargs array is wrapped as a list and handed to the list constructor, so each item
        // goes through setItems.
        this(id, Arrays.asList(items));
    }

    private void bindBackground(HelperCell helper) {
        // A helper that is not a BaseLayoutHelper, including null, gets no callback.
        if (!(helper instanceof BaseLayoutHelper)) {
            //如果helper不支持装饰View
            return;
        }
        // The service is looked up once, when the helper is built, and the callbacks below capture
        // it, so engine must already be set at that point.
        final GroupService service = engine.getService(GroupService.class);
        ((BaseLayoutHelper) helper).setLayoutCallback(new LayoutCallback() {
            @Override
            public void onAttached(View layoutView, BaseLayoutHelper layoutHelper) {
                if (service != null) {
                    service.onBind(layoutView, Group.this, style);
                }
            }

            @Override
            public void onBound(View layoutView, int position, BaseLayoutHelper layoutHelper) {
                // The decoration is applied only when the style has a background.
                // GroupService.onUnbind is reached in both branches.
                if (style != null && style.background != null) {
                    if (layoutView instanceof RoundedView) {
                        RoundedView image = (RoundedView) layoutView;
                        image.setScaleType(style.background.scaleType);
                        image.setRadius(style.radius());
                        // The border flag follows the width alone, while the border colour is
                        // parsed only when a colour string is present.
                        image.setHasBorder(style.borderWidth() > 0);
                        if (!TextUtils.isEmpty(style.borderColor)) {
                            image.setBorder(style.borderWidth(), ColorParser.parse(style.borderColor));
                        }
                        if (style.getShadow() != null) {
                            image.setElevation(style.getShadow().getElevation());
                        }
                        Drawable drawable = Background.getBackgroundDrawable(style.background);
                        if (drawable != null) {
                            image.setBackground(drawable);
                        }
                        if (!TextUtils.isEmpty(style.background.url)) {
                            DebugMode.loadUrl(image, style.background.url);
                        }
                    }
                    if (layoutView instanceof BackgroundHolderView) {
                        ImageView imageView = (ImageView) ((BackgroundHolderView) layoutView).findViewById(ResourceIds.mbc_group_bg);
                    }
                    if (service != null) {
                        service.onUnbind(layoutView, Group.this, style);
                    }
                } else {
                    if (service != null) {
                        service.onUnbind(layoutView, Group.this, style);
                    }
                }
            }
        });
    }

    private void bindPaddingAndMargin(HelperCell helper) {
        // The margins and paddings are copied from the style once, when getLayoutHelper first
        // builds the helper.
        if (!(helper instanceof MarginLayoutHelper)) {
            //如果helper不支持边距
            return;
        }
        MarginLayoutHelper marginLayoutHelper = (MarginLayoutHelper) helper;
        marginLayoutHelper.setMargins(style.getMargins());
        marginLayoutHelper.setPaddings(style.getPaddings());
    }

    private void diffItems(SparseArray<Item> newMap, SparseArray<Item> oldMap) {
        // While the group is not activated, the maps are ignored and no child gets a callback.
        // Items in newMap get added() before items in oldMap get removed().
        if (!mIsActivated) {
            return;
        }
        int addSize = newMap.size();
        for (int i = 0; i < addSize; i++) {
            Item item = newMap.get(newMap.keyAt(i));
            if (item != null) {
                item.added();
            }
        }
        int removeSize = oldMap.size();
        for (int j = 0; j < removeSize; j++) {
            Item item = oldMap.get(oldMap.keyAt(j));
            if (item != null) {
                item.removed();
            }
        }
    }

    public static <G extends Group> G groupWithItems(G group, List<Item> items) {
        // The check accepts only a group with no items and no engine, so the helper is limited to
        // groups that have just been constructed.
        ArgChecker.checkTrue(CollectionUtils.isEmpty(group.mItems) && group.engine == null, "只可用于创建新对象，不可用于修改现有对象");
        group.setItems(items);
        return group;
    }

    /**
     * create style for group
     *
     * @return S
     */
    public abstract S createStyle();

    /**
     * 处理折叠后的items
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void handleFoldItems() {
        if (mItems == null) {
            return;
        }
        // The loop runs over a copy because handleFoldItem removes entries from mItems and inserts
        // new ones.
        final List<Item> itemsTemp = new ArrayList<>(mItems);
        for (Item item : itemsTemp) {
            if (item instanceof FoldItem) {
                handleFoldItem(item);
            }
        }
    }

    private void handleFoldItem(Item item) {
        if (!(item instanceof FoldItem)) {
            return;
        }
        int index = mItems.indexOf(item);
        if (index < 0) {
            return;
        }
        // The FoldItem is removed silently, so it gets no removed() callback. If it has no display
        // item, it stays out of the list and nothing replaces it.
        removeItemInner(item, true);
        FoldItem foldItem = (FoldItem) item;

        if (foldItem.getDisplayItem() == null) {
            return;
        }

        foldItem.startInit();
        int foldState = foldItem.getFoldState();

        //按照需求添加或者删除items
        if (foldState != 3) {
            // The insert starts at the old slot. For example, a FoldItem at index 4 in state 2
            // becomes the display item at 4 and its fold items at 5, 6 and so on. In state 3 the
            // display item is skipped and the fold items start at 4. In state 1, index steps back
            // to 4, so the fold items are inserted ahead of the display item. Any other state
            // inserts only the display item. Each insert uses ignoreActive false, so added() fires
            // while the group is activated.
            addItemInner((List) mItems, index, foldItem.getDisplayItem(), false);
            index += 1;
        }
        switch (foldState) {
            case 2:
            case 3:
                addItemInner((List) mItems, index, (List) foldItem.getFoldItems(), false);
                break;
            case 1:
                addItemInner((List) mItems, --index, (List) foldItem.getFoldItems(), false);
                break;
            default:
        }
        foldItem.finishInit();
    }

    private void parseStyle(JsonObject json) {
        style = createStyle();
        // A fresh style object is created before parsing, so values from an earlier style do not
        // carry over.
        style.parse(json);
    }

    /**
     * 将对象序列化为JsonObject
     *
     * @return JsonObject
     */
    @Override
    public JsonObject toJson() {
        final JsonObject json = new JsonObject();
        // set id
        addValue(json, KEY_ID, id);
        // set type
        addValue(json, KEY_TYPE, type);
        addValue(json, KEY_NEED_CACHE, needCache);
        addValue(json, KEY_RECOMMEND, isRecommend);
        addValue(json, KEY_DATA_TYPE, dataType);
        // set show count
        addValue(json, KEY_SHOW_COUNT, showCount);
        // set style
        addValue(json, KEY_STYLE, style);
        // set config
        addValue(json, KEY_CONFIG, config);
        // set header
        addValue(json, KEY_HEADER, header);
        // set footer
        addValue(json, KEY_FOOTER, footer);

        addValue(json, KEY_ITEMS, mItems);
        addValue(json, "isCache", isCache);

        // The key is generated from the current time and a random number only when absent. It is
        // then stored, so repeated calls and a later parse() keep the same key.
        if (this.mbc_key == null) {
            this.mbc_key = System.currentTimeMillis() + "" + Math.random();
        }
        addValue(json, "mbc_key", mbc_key);

        return json;

    }

    @Override
    public void parse(JsonObject json) {
        super.parse(json);
        this.mbc_key = JsonUtils.getString(json, "mbc_key");

        this.id = JsonUtils.getString(json, KEY_ID);
        this.type = JsonUtils.getString(json, KEY_TYPE);
        this.isCache = JsonUtils.getBoolean(json, "isCache", false);
        // When the key is missing, the current showCount is kept, which defaults to no limit.
        this.showCount = JsonUtils.getInt(json, KEY_SHOW_COUNT, showCount);
        this.positionInNet = JsonUtils.getInt(json, KEY_POSITION, this.positionInNet);
        this.dataType = DataType.fromName(JsonUtils.getString(json, KEY_DATA_TYPE));
        this.needCache = JsonUtils.getBoolean(json, KEY_NEED_CACHE, true);
        this.isRecommend = JsonUtils.getBoolean(json, KEY_RECOMMEND, false);
        parseConfig(JsonUtils.getJsonObject(json, KEY_CONFIG));
        // The header is parsed before the items and the footer after them, so mItems ends with
        // header, items, footer appended after anything it already held.
        parseStyle(JsonUtils.getJsonObject(json, KEY_STYLE));
        parseHeader(JsonUtils.getJsonObject(json, KEY_HEADER));
        JsonArray jsonItems = JsonUtils.getJsonArray(json, KEY_ITEMS);
        if (jsonItems != null) {
            final int itemCount = showCount < 0 ? jsonItems.size() : Math.min(jsonItems.size(), showCount);
            for (int i = 0; i < itemCount; i++) {
                JsonObject jsonObject = jsonItems.get(i).getAsJsonObject();
                Item item = createItem(jsonObject);

                // createItem may return null for an unparseable entry, and addItemInner drops a
                // null item without counting it.
                addItemInner((List) mItems, POSITION_LAST, item, false);
            }
        }
        parseFooter(JsonUtils.getJsonObject(json, KEY_FOOTER));
    }

    @Nullable
    public Item createItem(JsonObject jsonObject) {
        Item item = ItemDataHelper.parseItem(jsonObject);
        if (item == null) {
            return null;
        }
        // The item and its async placeholder item both get this group as parent, so either one can
        // reach the group.
        item.parent = this;
        if (item.asyncHolder != null && item.asyncHolder.holderItem != null) {
            item.asyncHolder.holderItem.parent = this;
        }
        return item;
    }

    /**
     * 脚部
     */
    public void parseFooter(JsonObject json) {
        footer = createItem(json);
        // A missing or unparsed footer yields null, which addItemInner skips. footer itself is
        // still overwritten with that null.
        addItemInner((List) mItems, POSITION_LAST, footer, false);
    }

    /**
     * 头标题
     */
    public void parseHeader(JsonObject json) {
        header = createItem(json);
        addItemInner((List) mItems, POSITION_LAST, header, false);
    }

    /**
     * append an item into this group, if we can visible and attached, just to
     * onAdded the item
     *
     * @param item item
     */
    public void addItemInner(Item item) {
        if (item == null) {
            return;
        }
        // ignoreActive is false, so the item gets added() immediately if the group is already
        // activated.
        addItemInner((List) mItems, POSITION_LAST, Collections.singletonList(item), false);
    }

    /**
     * append an item into this group by index, if we can visible and attached, just
     * to onAdded the item
     *
     * @param position position
     * @param item     item
     */
    public void addItemInner(int position, Item item) {
        if (item == null) {
            return;
        }
        addItemInner((List) mItems, position, Collections.singletonList(item), false);
    }

    /**
     * append items into this group, if we can visible and attached, just to
     * onAdded the items
     *
     * @param items group items
     */
    public void addItemInner(List<Item<?>> items) {
        addItemInner((List) mItems, POSITION_LAST, items, false);
    }

    /**
     * append items into this group by index, if we can visible and attached, just
     * to onAdded the items
     *
     * @param position index
     * @param items    group items
     */
    public void addItemInner(int position, List<Item<?>> items) {
        addItemInner((List) mItems, position, items, false);
    }

    /**
     * remove all the children items
     */
    public void removeAllItems() {
        removeAllItems(mItems);
    }

    public void removeAllItems(List<Item<? extends ItemViewBinder>> items) {
        // Every item gets removed() whether or not the group is activated, unlike setItems, which
        // checks mIsActivated before sending callbacks.
        if (items != null && items.size() != 0) {
            for (Item<? extends ItemViewBinder> item : items) {
                item.removed();
            }
            items.clear();
        }
    }

    /**
     * remove the child item
     *
     * @param item item
     * @return true for removed yet
     */
    public boolean removeItemInner(Item item) {
        return removeItemInner(item, false);
    }

    /**
     * remove the child item; when silent, without invoking the Item's removed() callback
     *
     * @param item item
     * @return true removed yet
     */
    public boolean removeItemInner(Item item, boolean silent) {
        return removeItemInner(mItems, item, silent);
    }

    public boolean removeItemInner(int position) {
        // mItems.get throws if position is outside 0..size-1.
        return removeItemInner(mItems.get(position));
    }

    public boolean removeItemInner(List<Item<? extends ItemViewBinder>> items, Item item) {
        return removeItemInner(items, item, false);
    }

    public boolean removeItemInner(List<Item<? extends ItemViewBinder>> items, Item item, boolean silent) {
        if (item != null && items != null && items.size() != 0) {
            // List.remove matches by equals() and drops only the first equal element. removed() is
            // sent only when something was actually removed and silent is false.
            boolean removed = items.remove(item);
            if (!silent && removed) {
                item.removed();
            }
            return removed;
        }
        return false;
    }

    public boolean replaceItemInner(Item oldItem, Item newItem) {
        return replaceItemInner(mItems, oldItem, newItem);
    }

    /**
     * replace all items, calling added()/removed() only for items that actually changed
     *
     * @param items items
     */
    public void setItems(List<Item<?>> items) {
        oldMap.clear();
        for (Item oldItem : mItems) {
            oldMap.put(System.identityHashCode(oldItem), oldItem);
        }
        mItems.clear();
        if (null != items) {
            for (Item item : items) {
                // The new items are added with ignoreActive true, so no added() fires here.
                // Callbacks are sent later by diffItems. An item that fails isValid() is dropped,
                // and if it was an old item it receives removed().
                addItemInner((List) mItems, POSITION_LAST, item, true);
            }
        }
        newMap.clear();
        for (Item newItem : mItems) {
            newMap.put(System.identityHashCode(newItem), newItem);
        }
        // Drops items that were already present from both maps, so only newly introduced instances
        // receive added() and only dropped ones receive removed().
        int oldMapSize = oldMap.size();
        // The loop runs backwards so that removeAt(i) does not shift entries that have not been
        // visited yet. For example, old [A, B] and new [B, C] leave C in newMap and A in oldMap,
        // so C gets added() and A gets removed().
        for (int i = oldMapSize - 1; i >= 0; i--) {
            int key = oldMap.keyAt(i);
            if (newMap.get(key) != null) {
                newMap.remove(key);
                oldMap.removeAt(i);
            }
        }
        diffItems(newMap, oldMap);
        newMap.clear();
        oldMap.clear();
    }

    public boolean replaceItemInner(List<Item<? extends ItemViewBinder>> items, Item oldItem, Item newItem) {
        if (oldItem == null || newItem == null) {
            return false;
        }
        if (items == null || items.size() == 0) {
            return false;
        }
        int index = items.indexOf(oldItem);
        if (index >= 0) {
            // 若新老不一样,则替换
            if (oldItem.hashCode() == newItem.hashCode()) {
                return true;
            }
            items.set(index, newItem);
            // The order is set, then newItem.added(), then oldItem.removed(), and both callbacks
            // fire whether or not the group is activated.
            newItem.added();
            oldItem.removed();
            return true;
        }
        return false;
    }

    public List<Item> removeItemInner(List<Item> items) {
        // The returned list contains only the items that were found and removed, each of which got
        // removed().
        List<Item> itemList = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                if (removeItemInner(item)) {
                    itemList.add(item);
                }
            }
        }
        return itemList;
    }

    public boolean addItemInner(List<Item<?>> items, int position, List<Item<?>> childItems, boolean ignoreActive) {
        boolean add = false;
        if (null != childItems) {
            int i = 0;
            for (Item item : childItems) {
                // A position of POSITION_LAST or lower appends each child. Any other position is
                // offset by the loop counter so the children keep their order; for example,
                // position 4 with three items inserts them at 4, 5 and 6.
                add |= addItemInner(items, position <= POSITION_LAST ? position : position + i, item, ignoreActive);
                i++;
            }
        }
        return add;
    }

    public boolean addItemInner(List<Item<?>> items, int position, Item<?> item, boolean ignoreActive) {
        if (null == items || null == item) {
            return false;
        }
        // parent is set before the validity check, so an item rejected by isValid() still points
        // at this group.
        item.parent = this;
        if (!item.isValid()) {
            return false;
        }
        if (!ignoreActive && mIsActivated) {
            // current group is visible in container, and the item has added into
            // group, just to callback onAdded()
            item.added();
        }
        if (position <= POSITION_LAST) {
            items.add(item);
        } else {
            // This insert throws if position is greater than the list size.
            items.add(position, item);
        }
        return true;
    }

    public void updateLayoutHelper() {
        // to be override
    }

    /**
     * get the style of ui, if you want to check the size to compute the layout,
     * please make sure to invoke this method in or after layout callback to make
     * sure to have no NPE
     *
     * @return S
     */
    @NonNull
    public S getStyle() {
        return style;
    }

    /**
     * get the container's nested group
     *
     * @return group
     */
    public NestGroup getNestGroup() {
        return nestGroup;
    }

    public void setNestGroup(NestGroup nestGroup) {
        this.nestGroup = nestGroup;
    }

    @Override
    public boolean isValid() {
        // A group counts as valid only once it has a non-empty type and an attached engine.
        return !TextUtils.isEmpty(type) && this.engine != null;
    }

    /**
     * get current group's layout helper
     *
     * @return helper
     */
    final public HelperCell getLayoutHelper() {
        // The helper is built and decorated only once. Subclasses must override createLayoutHelper
        // to return a non-null helper, because setLayoutManager below is called on it.
        if (mLayoutHelper == null) {
            HelperCell helper = createLayoutHelper();
            bindBackground(helper);
            bindPaddingAndMargin(helper);
            mLayoutHelper = helper;
        }
        // The layout manager is reapplied on every call. An explicitly set manager takes
        // precedence over the engine's, and engine must be non-null when none was set.
        if (mLayoutManager != null) {
            mLayoutHelper.setLayoutManager(mLayoutManager);
        } else {
            mLayoutHelper.setLayoutManager(engine.getLayoutManager());
        }
        return mLayoutHelper;
    }

    public HelperCell createLayoutHelper() {
        return null;
    }

    public void setLayoutManager(VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onAdded() {
        for (Item<?> item : mItems) {
            item.added();
        }
    }

    @Override
    public void onRemoved() {
        for (Item<?> item : mItems) {
            item.removed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        style.onConfigurationChanged();
        // The style is updated before the items. The items are iterated over a copy so their
        // callbacks can change mItems, and the updateLayoutHelper hook runs last.
        for (Item item : new ArrayList<>(mItems)) {
            item.onConfigurationChanged(newConfig);
        }
        updateLayoutHelper();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Group that = (Group) obj;
        // When both ids are non-empty, equality depends on the id alone, so two groups of the same
        // class with id "a" are equal even if their items differ. Otherwise the check falls back
        // to ItemBase.equals.
        if (!TextUtils.isEmpty(that.id) && !TextUtils.isEmpty(this.id)) {
            return Objects.equals(this.id, that.id);
        } else {
            return super.equals(that);
        }
    }
}
