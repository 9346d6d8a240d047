/*
 * Groups one display item and a list of fold items into a single list entry that is never drawn
 * itself, and moves those children in and out of the parent's item list to fold, expand above,
 * expand below or replace. Each child is tagged through its extras with this group and its role.
 * Children shown in the adapter are found again by scanning parent.mItems, while hidden ones are
 * held in displayItem or foldItems, where null means "currently in the adapter". The required call
 * order is parse, optional setFoldState, startInit, finishInit, and only then state changes. Each
 * successful change posts an onPostFoldItemStateChange event on the engine's event bus.
 */
package com.sankuai.meituan.mbc.module.item;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.Keep;
import android.support.annotation.RestrictTo;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.data.ItemDataHelper;
import com.sankuai.meituan.mbc.event.Event;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
@Register(type = FoldItem.TYPE)
public class FoldItem extends Item<FoldItem.FoldItemViewBinder> {
    public static final String TYPE = "fold";

    public static ChangeQuickRedirect changeQuickRedirect;

    // 以下常量为FoldItem事件kv的key，作为参考。
    public static final String KEY_FOLD_ITEM = "foldItem";
    /**
     * Carried by every state-change event, so handlers can tell a setFoldState call made before
     * init from a real transition.
     */
    public static final String KEY_INIT_STARTED = "initStarted";
    public static final String KEY_FOLD_STATE = "foldState";
    public static final String KEY_PREVIOUS_STATE = "previousState";
    public static final String KEY_CURRENT_STATE = "currentState";
    public static final String KEY_TARGET_STATE = "targetState";

    /**
     * FoldItem初始化时的折叠状态初始值，非有效值。
     */
    public static final int FOLD_STATE_INIT = -1;

    /**
     * 保持折叠状态，只有展示项。
     */
    public static final int FOLD_STATE_FOLDED = 0;

    /**
     * 向上展开，依次展开展示项上方的各个折叠项。
     */
    public static final int FOLD_STATE_EXPANDED_ABOVE = 1;

    /**
     * 向下展开，依次展开展示项下方的各个折叠项。
     */
    public static final int FOLD_STATE_EXPANDED_BELOW = 2;

    /**
     * 仅保留折叠项内容，展示项被移除。
     */
    public static final int FOLD_STATE_REPLACED = 3;

    /**
     * Extra key that initChildItem writes on each child, holding FOLD_ITEM_TYPE_DISPLAY or
     * FOLD_ITEM_TYPE_FOLD; FOLD_ITEM_TYPE_ANY is only ever used as a query filter and is never
     * stored.
     */
    public static final String EXTRA_FOLD_ITEM_TYPE = "fold_item_type";
    public static final int FOLD_ITEM_TYPE_ANY = -1;
    public static final int FOLD_ITEM_TYPE_DISPLAY = 0;
    public static final int FOLD_ITEM_TYPE_FOLD = 1;
    /**
     * Extra key linking a child back to this group; getItemsInAdapter matches on it to pick this
     * group's children out of the shared parent list.
     */
    public static final String EXTRA_PARENT_ITEM = "parent_item";

    /**
     * 展示项，不在adapter中时保存在此，加入adapter后置空。
     */
    public Item displayItem;

    /**
     * 折叠项列表，不在adapter中时保存在此，加入adapter后置空。
     */
    public List<Item> foldItems;

    /**
     * FoldItem的初始折叠状态，为上述常量中之一
     */
    public int foldState;

    /**
     * FoldItem真正的折叠状态，内部使用，初始化完成后应为上述4个常量(不包括{@link #FOLD_STATE_INIT})中之一
     */
    public int currentFoldState = FOLD_STATE_INIT;

    /**
     * 外部pending的折叠项列表，foldItems为空时将折叠项存入此列表，之后在添加折叠项时更新到foldItems上。
     */
    public List<Pair<Integer, Item>> pendingFoldItems;

    /**
     * 折叠/展开操作的执行位，执行中为true
     */
    public boolean pendingTransaction = false;

    /**
     * FoldItem是否初始化过（初始化进行中也算）的标志位
     */
    public boolean initStarted = false;

    /**
     * FoldItem是否初始化完毕的标志位
     */
    public boolean initFinished = false;

    /**
     * Source-retention IntDef only lets lint check arguments; at runtime any int is accepted, so
     * the methods below validate where it matters.
     */
    @IntDef({FOLD_STATE_INIT, FOLD_STATE_FOLDED, FOLD_STATE_EXPANDED_ABOVE,
            FOLD_STATE_EXPANDED_BELOW, FOLD_STATE_REPLACED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FoldStateType {
    }

    @IntDef({FOLD_ITEM_TYPE_ANY, FOLD_ITEM_TYPE_DISPLAY, FOLD_ITEM_TYPE_FOLD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FoldItemType {
    }

    /**
     * The pending list is created here, so registerFoldItem can queue items even before parse or
     * init.
     */
    public FoldItem() {
        pendingFoldItems = new ArrayList<>();
    }

    /**
     * Binder for the group entry itself; the group contributes only an empty view, and its
     * children are bound by their own binders.
     */
    public static class FoldItemViewBinder extends ItemViewBinder<FoldItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FoldItemViewBinder(final View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(final FoldItem item, int position) {
            // Reaching bindItem means the group entry itself ended up in a bound position, which
            // the design does not expect, so it only logs.
            MbcLogger.warn("ItemViewBinder", "FoldItem is binding, this should not happen!");
        }

        @Override
        public void unbindItem(final FoldItem item, int position) {
            super.unbindItem(item, position);
        }
    }

    /**
     * 设定初始折叠状态，请在初始化开始之前调用。
     * @param foldState 初始折叠状态，支持{@link #FOLD_STATE_FOLDED}、{@link #FOLD_STATE_EXPANDED_ABOVE}、
     *                  {@link #FOLD_STATE_EXPANDED_BELOW}、{@link #FOLD_STATE_REPLACED}。
     */
    public void setFoldState(@FoldStateType int foldState) {
        // Once startInit has run, the initial state has already been broadcast in onFoldItemInit,
        // so a later change would be missed.
        if (initStarted) {
            throw new IllegalStateException("Method must be called before init started!");
        }
        int oldState = this.foldState;

        this.foldState = foldState;

        MbcLogger.debug(TAG, "setFoldState: (" + oldState + ", " + foldState + "), hashCode: " + hashCode());

        // The event reports the configured state, not currentFoldState, and its initStarted value
        // is always false here.
        sendStateChangeEvent(oldState, foldState);
    }

    /**
     * 返回该FoldItem的折叠状态，具体值请参见上述{@link FoldStateType}注解，例如{@link #FOLD_STATE_FOLDED}等。
     * @return 折叠状态数值。
     */
    public int getFoldState() {
        return foldState;
    }

    /**
     * 返回该FoldItem的当前折叠状态，具体值请参见上述{@link FoldStateType}注解，例如{@link #FOLD_STATE_FOLDED}等。
     * @return 当前折叠状态数值。
     */
    public int getCurrentFoldState() {
        return currentFoldState;
    }

    /**
     * 切换当前FoldItem到目标折叠状态。
     * @param targetState 切换后的折叠状态，支持{@link #FOLD_STATE_FOLDED}、{@link #FOLD_STATE_EXPANDED_ABOVE}、
     *                    {@link #FOLD_STATE_EXPANDED_BELOW}、{@link #FOLD_STATE_REPLACED}。
     */
    public void changeToState(@FoldStateType int targetState) {
        // currentFoldState stays FOLD_STATE_INIT until finishInit, so transitions from that point
        // would skip the removal steps in executeTransactionInner.
        if (!initFinished) {
            throw new IllegalStateException("Method must be called after init finished!");
        }

        // 目标状态无效时不做切换
        if (!isValidTargetFoldState(targetState)) {
            MbcLogger.warn(TAG, "changeToState: " + targetState + " is not a valid target state for this FoldItem.");
            return;
        }

        // Validation has already rejected INIT, unknown values and the current state;
        // executeTransactionInner still refuses any move away from REPLACED.
        executeTransaction(targetState);
    }

    /** 向上展开 */
    public void expandAbove() {
        // These shortcuts skip the init and validity checks; executeTransactionInner still drops a
        // same-state request and any request made while the state is REPLACED.
        executeTransaction(FOLD_STATE_EXPANDED_ABOVE);
    }

    /** 向下展开 */
    public void expandBelow() {
        executeTransaction(FOLD_STATE_EXPANDED_BELOW);
    }

    /** 折叠 */
    public void fold() {
        executeTransaction(FOLD_STATE_FOLDED);
    }

    /** 替换：移除展示项，只展示折叠项 */
    public void replace() {
        executeTransaction(FOLD_STATE_REPLACED);
    }

    /**
     * 判断当前的折叠状态能否切换到目标折叠状态。
     * @param targetState 折叠状态，包括{@link #FOLD_STATE_FOLDED}/{@link #FOLD_STATE_EXPANDED_ABOVE}/
     *                    {@link #FOLD_STATE_EXPANDED_BELOW}/{@link #FOLD_STATE_REPLACED}中之一。
     * @return true表示可以切换，false表示不可切换。
     */
    public boolean isValidTargetFoldState(@FoldStateType int targetState) {
        // 以下需满足2个条件，targetState方法才可执行：
        // 1、 targetState不等于currentState
        if (targetState == currentFoldState) {
            // For example, calling changeToState(FOLD_STATE_FOLDED) while already folded returns
            // false, and no event is sent.
            return false;
        }

        // 2、 targetState和state枚举相符
        if (!(targetState == FOLD_STATE_FOLDED || targetState == FOLD_STATE_EXPANDED_ABOVE
                || targetState == FOLD_STATE_EXPANDED_BELOW || targetState == FOLD_STATE_REPLACED)) {
            // This is also where FOLD_STATE_INIT (-1) is rejected, so it can never be a target.
            return false;
        }

        return true;
    }

    /**
     * 返回FoldItem的展示项，内部对象为空时返回adapter中的对象。
     * @return 展示项。
     */
    public Item getDisplayItem() {
        return this.getDisplayItem(false);
    }

    /**
     * 返回FoldItem的展示项，内部对象为空时可返回adapter中的对象，请注意其副作用。
     * @param fromInternal 是否仅返回内部对象
     * @return 内部保存的展示项，或adapter中的展示项。
     */
    public Item getDisplayItem(boolean fromInternal) {
        // A non-null internal copy means the display item is currently not in the adapter, so it
        // wins over a scan.
        if (displayItem != null) {
            return displayItem;
        }
        if (fromInternal) {
            return null;
        }
        // Scanning parent.mItems costs a full pass and throws if any item's parent does not match.
        return getDisplayItemInAdapter();
    }

    /**
     * 返回FoldItem的展示项，仅返回adapter中的对象。
     * @return 不返回FoldItem对象内部预设的展示项，返回adapter中的当前展示项对象。
     */
    public Item getDisplayItemInAdapter() {
        List<Item> items = getItemsInAdapter(FOLD_ITEM_TYPE_DISPLAY);
        // If several items were tagged as this group's display item, only the first in list order
        // is returned.
        return CollectionUtils.isEmpty(items) ? null : items.get(0);
    }

    /**
     * 返回FoldItem的折叠项列表，内部对象为空时返回adapter中的对象。
     * @return 折叠项列表。
     */
    public List<Item> getFoldItems() {
        return getFoldItems(false);
    }

    /**
     * 返回FoldItem的折叠项列表，内部对象为空时可返回adapter中的对象，请注意其副作用。
     * @param fromInternal 是否仅返回内部对象
     * @return 内部保存的折叠项列表，或adapter中的折叠项列表。
     */
    public List<Item> getFoldItems(boolean fromInternal) {
        if (foldItems != null) {
            return foldItems;
        }
        if (fromInternal) {
            return null;
        }
        return getFoldItemsInAdapter();
    }

    /**
     * 返回FoldItem的折叠项，仅返回adapter中的对象。
     * @return 不返回FoldItem对象内部预设的折叠项，返回adapter中的当前折叠项对象。
     */
    public List<Item> getFoldItemsInAdapter() {
        return getItemsInAdapter(FOLD_ITEM_TYPE_FOLD);
    }

    /**
     * 返回FoldItem下的所有Item，包括展示项和折叠项。
     * @return 以FoldItem所在的parent为准，获取FoldItem总所有的展示项和折叠项。
     */
    public List<Item> getItemsInAdapter() {
        return getItemsInAdapter(FOLD_ITEM_TYPE_ANY);
    }

    /**
     * 返回指定期望类型的子项列表。
     * @param expectedType 期望的子项类型，为{@link #FOLD_ITEM_TYPE_ANY}等3个常量之一。
     * @return 所有匹配期望类型的子项列表。
     */
    private List<Item> getItemsInAdapter(@FoldItemType int expectedType) {
        List<Item> items = new ArrayList<>();
        // An empty or null parent list yields an empty list, never null, so callers may call
        // size() directly.
        if (parent.mItems == null || parent.mItems.isEmpty()) {
            return items;
        }
        for (Item item : (List<Item>) parent.mItems) {
            // Every item in the parent list must point back to that same parent; a mismatch aborts
            // the scan with an exception instead of returning a partial result.
            if (parent != item.parent) {
                throw new IllegalStateException("FoldItem sanity check failed: parent incorrectly set in items.");
            }
            // Only children tagged with this exact group via EXTRA_PARENT_ITEM are kept; children
            // of other FoldItems sharing the parent are skipped.
            if (!this.equals((FoldItem) item.getExtra(EXTRA_PARENT_ITEM))) {
                continue;
            }
            if (expectedType == FOLD_ITEM_TYPE_ANY) {
                items.add(item);
            } else {
                // Items without a role tag are never matched by a specific type, only by
                // FOLD_ITEM_TYPE_ANY.
                Integer subType = (Integer) item.getExtra(EXTRA_FOLD_ITEM_TYPE);
                if (subType != null && subType == expectedType) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * 返回FoldItem下的折叠项总数，当前折叠项状态下可获取到的折叠项数量
     * @return 折叠项总数。
     */
    public int getFoldItemCount() {
        // Counts the held list when fold items are hidden, otherwise the ones found in the
        // adapter; pending registrations are not included.
        return foldItems != null ? foldItems.size() : getFoldItemsInAdapter().size();
    }

    /**
     * 向FoldItem组内注册一个新的折叠项，默认插到末尾。
     * @param foldItem 新增的折叠项
     */
    public void registerFoldItem(Item foldItem) {
        // Integer.MAX_VALUE is clamped to the list size, so the item is appended.
        registerFoldItem(Integer.MAX_VALUE, foldItem);
    }

    /**
     * 向FoldItem组内注册一个新的折叠项。
     * @param position 插入位置，<0的插到第一个位置，>size的都插到末尾
     * @param foldItem 待插入的组件对象
     */
    public void registerFoldItem(int position, Item foldItem) {
        if (foldItem == null) {
            return;
        }
        // The child is tagged before it is stored, so it is already recognised as belonging to
        // this group even while it waits in the pending list.
        initChildItem(foldItem, FOLD_ITEM_TYPE_FOLD);

        if (foldItems != null) {
            // foldItems存在时直接插入到对应位置。
            int count = foldItems.size();
            // Clamp example: with 3 held items, position -2 becomes 0 and position 10 becomes 3
            // (append).
            if (position < 0) {
                position = 0;
            } else if (position > count) {
                position = count;
            }
            // When foldItems is null the items are in the adapter, so the request is queued
            // instead, with its raw position kept for later clamping.
            foldItems.add(position, foldItem);
        } else {
            // 将组件和位置保存下来，之后由applyPendingFoldItems()刷新到foldItems
            pendingFoldItems.add(new Pair<>(position, foldItem));
        }
    }

    /**
     * 结构解析JsonObject对象，进行组件的初始化赋值。
     * @param jsonObject JSON信息，包括待展开的折叠项、折叠状态数值等信息。
     */
    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        // A missing foldState defaults to FOLD_STATE_FOLDED.
        foldState = JsonUtils.getInt(jsonObject, KEY_FOLD_STATE, FOLD_STATE_FOLDED);
        // Parsed children are held internally at first; finishInit later clears the fields for
        // whichever children the initial state shows.
        displayItem = ItemDataHelper.parseItem(JsonUtils.getJsonObject(jsonObject, "displayItem"));
        initChildItem(displayItem, FOLD_ITEM_TYPE_DISPLAY);
        // Parsed fold items replace any list that existed before; items queued in pendingFoldItems
        // are not merged at this point.
        foldItems = ItemDataHelper.parseItems(JsonUtils.getJsonArray(jsonObject, "foldItems"));
        if (!CollectionUtils.isEmpty(foldItems)) {
            for (Item item : foldItems) {
                initChildItem(item, FOLD_ITEM_TYPE_FOLD);
            }
        }
    }

    @Override
    public void parseBiz(JsonObject jsonObject) {
        // 无业务字段需要解析
    }

    /**
     * A null item is ignored, so callers can pass parse results directly.
     */
    private void initChildItem(Item item, @FoldItemType int foldType) {
        if (item != null) {
            // 将FoldItem的信息写入到子项的extra中
            item.putExtra(EXTRA_PARENT_ITEM, this);
            item.putExtra(EXTRA_FOLD_ITEM_TYPE, foldType);
            // Children take this group's parent, not the group itself, because getItemsInAdapter
            // requires every entry of parent.mItems to carry that same parent.
            item.parent = parent;
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        // Only the internally held children are serialised; a field that is null because its
        // children are in the adapter is passed to addValue as null.
        addValue(object, "foldItems", foldItems);
        addValue(object, "displayItem", displayItem);
        addValue(object, KEY_FOLD_STATE, foldState);

        return object;
    }

    @Override
    public FoldItemViewBinder createViewBinder(final LayoutInflater inflater, final Context context, final ViewGroup parent) {
        // An empty FrameLayout stands in for the group, since the group has no content of its own.
        View itemLayoutView = new FrameLayout(context);
        itemLayoutView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        return new FoldItemViewBinder(itemLayoutView);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void startInit() {
        MbcLogger.debug(TAG, "startInit: hashCode: " + hashCode());

        // The event is posted before initStarted is set, so a handler that runs during post can
        // still call setFoldState; afterwards that call throws.
        if (engine != null && engine.getEventBus() != null) {
            Map<String, Object> eventKvData = new HashMap<>();
            eventKvData.put(KEY_FOLD_STATE, foldState);
            eventKvData.put(KEY_FOLD_ITEM, this);
            Event event = Event.create("onFoldItemInit", eventKvData);
            engine.getEventBus().post(event);
        }

        initStarted = true;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void finishInit() {
        // Children are wired to this group's parent and engine before their visibility is decided.
        if (displayItem != null) {
            ItemDataHelper.setupItem(displayItem, parent, engine);
        }

        if (foldItems != null && !foldItems.isEmpty()) {
            for (Item foldItem : foldItems) {
                ItemDataHelper.setupItem(foldItem, parent, engine);
            }
        }

        // 只保留当前不在adapter中展示的子项
        if (foldState != FOLD_STATE_REPLACED) {
            // In every state except REPLACED the display item is shown, so the internal reference
            // is dropped to mark it as living in the adapter.
            this.displayItem = null;
        }
        // Fold items are kept internally only when folded; in the other three states they count as
        // being in the adapter.
        if (foldState != FOLD_STATE_FOLDED) {
            this.foldItems = null;
        }

        // 将真正的状态按照初始状态保存
        currentFoldState = foldState;

        // Setting this flag unlocks changeToState; currentFoldState has just been set to
        // foldState.
        initFinished = true;
    }

    /**
     * 合并处理逻辑
     * @param expectedState 期望切换到的折叠状态
     */
    private void executeTransaction(int expectedState) {
        // Guard against reentry: any transition requested while one is running, including from a
        // synchronous handler of the event posted below, is dropped.
        if (pendingTransaction) {
            return;
        }
        pendingTransaction = true;

        int oldState = currentFoldState;
        if (executeTransactionInner(expectedState)) {
            // The event is sent only when the inner step actually changed state, with the state
            // before and after the change.
            sendStateChangeEvent(oldState, currentFoldState);
        }

        // The flag is cleared only after the event has been posted.
        pendingTransaction = false;
    }

    /**
     * 内部折叠状态切换处理逻辑。
     * @param state targetState
     * @return 条件允许时返回 true，不允许返回 false
     */
    private boolean executeTransactionInner(int state) {
        // REPLACED is terminal here, because no path in this method puts the display item back.
        if (currentFoldState == FOLD_STATE_REPLACED) {
            MbcLogger.warn(Item.TAG, "executeTransaction: FOLD_STATE_REPLACED cannot translate to "
                            + "other states");
            return false;
        }

        if (currentFoldState == state) {
            MbcLogger.debug(TAG, "executeTransaction: currentFoldState is already " + currentFoldState);
            return false;
        }

        // Steps run in a fixed order: hide visible fold items, add them back at the new position,
        // then remove the display item. Adding before removing matters, because addFoldItems
        // anchors on the display item's position. Example FOLDED to REPLACED: removal is skipped
        // since the fold items are already held, they are inserted after the display item, and
        // then the display item is removed.
        MbcLogger.debug(TAG, "executeTransaction: currentFoldState: " + currentFoldState + ", targetState: " + state);

        // 先移除adapter中已有的折叠项，从折叠态切换到替换态时除外
        if (!(currentFoldState == FOLD_STATE_FOLDED && state == FOLD_STATE_REPLACED)
                && currentFoldState != FOLD_STATE_INIT) {
            // remove foldItems
            removeFoldItems();
        }

        // 非折叠态需要加上折叠项
        // state: --> 1,2,3
        if (state != FOLD_STATE_FOLDED && state != FOLD_STATE_INIT) {
            // insert foldItems
            addFoldItems(state);
        }

        // 需要移除展示Item
        // state: 0,1,2 --> 3[此步移除]
        if (state == FOLD_STATE_REPLACED && currentFoldState != FOLD_STATE_INIT) {
            // remove displayItem
            removeDisplayItem();
        }

        // Updated only after the adapter calls, so the helpers above still see the old state.
        currentFoldState = state;

        return true;
    }

    private void addDisplayItem() {
        // 将内部保存的展示项添加回adapter中
        MbcLogger.debug(TAG, "addDisplayItem");
        // Anchors one slot after the display item currently in the adapter; with none present, the
        // anchor is -1 and the result is 0.
        int addToPosition = getAnchorPositionInGroup() + 1;
        if (addToPosition < 0) {
            return;
        }

        // The item is added only if its mIsActivated flag is false; the field is cleared either
        // way.
        if (displayItem != null && !displayItem.mIsActivated) {
            engine.addItem(parent, addToPosition, displayItem);
        }
        this.displayItem = null;
        MbcLogger.debug(TAG, "removeDisplayItems: added");
    }

    private void addFoldItems(int insertToState) {
        MbcLogger.debug(TAG, "addFoldItems: targetState: " + insertToState);
        // 在adapter中添加折叠项
        int insertPosition = getAnchorPositionInGroup();
        if (insertPosition < 0) {
            return;
        }

        // Example: display item at group position 4 gives insert position 4 for EXPANDED_ABOVE
        // (fold items go before it) and 5 for BELOW or REPLACED.
        switch (insertToState) {
            case FOLD_STATE_EXPANDED_BELOW:
            case FOLD_STATE_REPLACED:
                // 插入到展示项之后
                insertPosition++;
                break;
            case FOLD_STATE_EXPANDED_ABOVE:
                // 插入到展示项所在位置，即展示项之前
                break;
            case FOLD_STATE_FOLDED:
            default:
                // do nothing
                MbcLogger.debug(TAG, "addFoldItems: no need to add fold items, skipping.");
                return;
        }

        // Queued registrations are merged only now, into the held list, so they appear in the same
        // batch insert.
        applyPendingFoldItems();

        // An empty list stays held as an empty list rather than null, so a later removeFoldItems
        // also returns early.
        if (CollectionUtils.isEmpty(foldItems)) {
            MbcLogger.debug(TAG, "addFoldItems: targetState: " + insertToState);
            return;
        }

        // All fold items go in as one batch in list order, starting at the anchor slot.
        engine.addItems(parent, insertPosition, foldItems);

        MbcLogger.debug(TAG, "addFoldItems: insertPosition: " + insertPosition + ", foldItems.size(): " + foldItems.size());

        // Null now marks the fold items as being in the adapter.
        foldItems = null;
    }

    private void removeDisplayItem() {
        // 将adapter中的展示项移除，并保存到displayItem中
        MbcLogger.debug(TAG, "removeDisplayItems");
        // A held display item means it was already removed.
        if (displayItem != null) {
            return;
        }

        // The found item is kept so it is not lost when taken out of the adapter.
        displayItem = getDisplayItemInAdapter();
        engine.removeItem(displayItem);

        MbcLogger.debug(TAG, "removeDisplayItems: removed");
    }

    private void removeFoldItems() {
        // 将adapter中的折叠项移除，并保存到foldItems中
        MbcLogger.debug(TAG, "removeFoldItems");
        // Non-null means the fold items are already held, as in the folded state, so there is
        // nothing to remove.
        if (foldItems != null) {
            return;
        }
        // Pulls the live children out of the parent list; this list becomes the new held copy.
        foldItems = getFoldItemsInAdapter();

        // With no fold items in the adapter, the empty list is still kept as the held value.
        if (foldItems.size() <= 0) {
            return;
        }

        // The smallest page position is passed as the removal start, e.g. items at 7, 8 and 9 give
        // 7.
        int removePosition = Integer.MAX_VALUE;
        for (Item item : foldItems) {
            removePosition = Math.min(removePosition, item.positionInPage);
        }
        // Items are removed from the adapter by the engine but stay referenced in foldItems for
        // reinsertion.
        engine.removeItems(parent, foldItems, removePosition);
        MbcLogger.debug(TAG, "removeFoldItems: removePosition: " + removePosition + ", foldItems.size(): " + foldItems.size());
    }

    // 以adapter中展示项的位置作为锚点位置
    private int getAnchorPositionInPage() {
        // Both anchor helpers return -1 when the display item is not in the adapter.
        Item displayItem = getDisplayItemInAdapter();
        return displayItem != null ? displayItem.positionInPage : -1;
    }

    private int getAnchorPositionInGroup() {
        Item displayItem = getDisplayItemInAdapter();
        return displayItem != null ? displayItem.positionInGroup : -1;
    }

    /**
     * 在添加折叠项前，将pending组件列表加入折叠项列表。
     */
    private void applyPendingFoldItems() {
        // While fold items are in the adapter, pending registrations stay queued until the next
        // time the items are held.
        if (foldItems == null) {
            return;
        }
        for (Pair<Integer, Item> itemPair : pendingFoldItems) {
            // Re-registering with foldItems non-null inserts directly with clamping, in queue
            // order; e.g. with 2 held items, (MAX_VALUE, A) goes to index 2, then (-1, B) to index
            // 0.
            registerFoldItem(itemPair.first, itemPair.second);
        }
        // The queue is cleared only after all entries have been inserted.
        pendingFoldItems.clear();
    }

    /**
     * @param currentState 切换前的状态
     * @param targetState  切换后的状态
     */
    private void sendStateChangeEvent(int currentState, int targetState) {
        // Without an engine or event bus, state changes still happen but nothing is posted.
        if (engine != null && engine.getEventBus() != null) {
            Map<String, Object> eventKvData = new HashMap<>();
            eventKvData.put(KEY_PREVIOUS_STATE, currentState);
            eventKvData.put(KEY_CURRENT_STATE, targetState);
            eventKvData.put(KEY_FOLD_ITEM, this);
            eventKvData.put(KEY_INIT_STARTED, initStarted);
            Event event = Event.create("onPostFoldItemStateChange", eventKvData);
            engine.getEventBus().post(event);
        }
    }
}
