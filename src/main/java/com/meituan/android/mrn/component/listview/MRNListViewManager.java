/*
 * Exposes a native list view to React Native under the JS name "ListView". It creates an
 * MRNListView that fills its parent, accepts only MRNListItemView children, maps JS props onto the
 * view, and handles two imperative commands and five direct events. getCommandsMap publishes
 * name-to-id pairs that receiveCommand later switches on, so the two must stay in step. Every
 * overridden method first asks PatchProxy whether a redirect registered on changeQuickRedirect
 * takes the call. If it does, the method returns that result and skips its own body.
 */
package com.meituan.android.mrn.component.listview;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MRNListViewManager extends ViewGroupManager<MRNListView> {
    /**
     * Static hook shared by all instances and consulted by every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Command ids sent from JS; they must match the values published by getCommandsMap and the
     * cases in receiveCommand.
     */
    public final static int SCROLL_TO_INDEX_WITH_OFFSET_ID = 1;
    public final static int RELOAD_DATA_ID = 2;

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "cba78bdd7370ac9b918e5f6deb94349d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "cba78bdd7370ac9b918e5f6deb94349d");
        }
        return "ListView";
    }

    @Override
    public MRNListView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "68e076aab5c480ec22a19201295c3502", 4611686018427387904L)) {
            return (MRNListView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "68e076aab5c480ec22a19201295c3502");
        }
        MRNListView listView = new MRNListView(reactContext);
        // MATCH_PARENT in both directions so the list fills its container.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }

    @Override
    public void addView(MRNListView parentView, View child, int index) {
        if (PatchProxy.isSupport(new Object[]{parentView, child, index}, this, changeQuickRedirect, false, "3cd6742fad1160c78c5bdf03a0536c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentView, child, index}, this, changeQuickRedirect, false, "3cd6742fad1160c78c5bdf03a0536c1c");
            return;
        }
        // Rejects any child that is not a list item with a RuntimeException, so a wrong JS child
        // tree fails when it is mounted; the index argument is not passed on to the view.
        if (child instanceof MRNListItemView) {
            parentView.addView((MRNListItemView) child);
        } else {
            throw new RuntimeException("MRNListView子控件必须是MRNListItemView");
        }
    }

    @ReactProp(name = "dataViewTypeList")
    public void setDataViewTypeList(MRNListView view, ReadableArray dataViewTypeList) {
        if (PatchProxy.isSupport(new Object[]{view, dataViewTypeList}, this, changeQuickRedirect, false, "1ca248c8537ced444d56074f038841a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, dataViewTypeList}, this, changeQuickRedirect, false, "1ca248c8537ced444d56074f038841a3");
            return;
        }
        // A null prop, as when it is cleared in JS, is ignored, so the view keeps its previous
        // type list; otherwise each entry is read as an int, e.g. JS [0, 1, 1] becomes a List of
        // 0, 1, 1 in the same order.
        if (dataViewTypeList != null) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < dataViewTypeList.size(); i++) {
                list.add(dataViewTypeList.getInt(i));
            }
            view.setDataViewTypeList(list);
        }
    }

    @ReactProp(name = "enablePullRefresh")
    public void setEnablePullRefresh(MRNListView view, Boolean enablePullRefresh) {
        if (PatchProxy.isSupport(new Object[]{view, enablePullRefresh}, this, changeQuickRedirect, false, "14e686fa43ca27e79282d130b87ed185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, enablePullRefresh}, this, changeQuickRedirect, false, "14e686fa43ca27e79282d130b87ed185");
            return;
        }
        // Boolean.TRUE.equals treats null the same as false, so clearing the prop disables
        // pull-to-refresh; only an explicit true selects the pull-down mode.
        view.setMode(Boolean.TRUE.equals(enablePullRefresh) ? PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH : PullToRefreshBase.Mode.DISABLED);
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(MRNListView view, Boolean refreshing) {
        if (PatchProxy.isSupport(new Object[]{view, refreshing}, this, changeQuickRedirect, false, "2fdd397d8bffa52a7490aa6e2c701580", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, refreshing}, this, changeQuickRedirect, false, "2fdd397d8bffa52a7490aa6e2c701580");
            return;
        }
        // Only false, or a cleared prop, has an effect here: it ends a refresh in progress.
        // Setting true does not start a refresh from JS.
        if (!Boolean.TRUE.equals(refreshing)) {
            view.onRefreshComplete();
        }
    }

    @ReactProp(name = "loadingData")
    public void setLoadingData(MRNListView view, ReadableMap loadingData) {
        if (PatchProxy.isSupport(new Object[]{view, loadingData}, this, changeQuickRedirect, false, "fef710748f6f9fc28c68c8849c3e346e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, loadingData}, this, changeQuickRedirect, false, "fef710748f6f9fc28c68c8849c3e346e");
            return;
        }
        // Passes the map through unchanged, including null when the prop is cleared.
        view.setLoadingData(loadingData);
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        // Returning true tells React Native not to lay out the item children itself; positioning
        // them is left to the list view.
        return true;
    }

    @Override
    public int getChildCount(MRNListView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "513be4fa3486b48f55d7d4f81f0b70b5", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "513be4fa3486b48f55d7d4f81f0b70b5");
        }
        // Delegates to the view itself rather than tracking children in the manager.
        return parent.getChildCount();
    }

    @Override
    public void removeAllViews(MRNListView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "1f3c1b12e8366cc741e789e7cf501574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "1f3c1b12e8366cc741e789e7cf501574");
            return;
        }
        parent.removeAllViews();
    }

    @Override
    public Map<String,Integer> getCommandsMap() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "ea011744f2d72129920335bc2b9a380c", 4611686018427387904L)) {
            return (Map<String,Integer>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "ea011744f2d72129920335bc2b9a380c");
        }
        // The string keys are what JS names when dispatching a command; receiveCommand is then
        // called with the matching id.
        return MapBuilder.of(
                "scrollToIndexWithOffset",
                SCROLL_TO_INDEX_WITH_OFFSET_ID,
                "reloadData",
                RELOAD_DATA_ID);
    }

    @Override
    public void receiveCommand(MRNListView root, int commandId, @Nullable ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{root, commandId, args}, this, changeQuickRedirect, false, "73396cf4b4a278f3465d758a2db61ad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root, commandId, args}, this, changeQuickRedirect, false, "73396cf4b4a278f3465d758a2db61ad5");
            return;
        }
        // Ids not listed here fall through with no effect.
        switch (commandId) {
            case SCROLL_TO_INDEX_WITH_OFFSET_ID:
                // The scroll command needs args holding at least two numbers, index first and then
                // an offset in dp; args must not be null for this case.
                int sectionIndex = args.getInt(0);
                int itemOffset = args.getInt(1);
                // Converts dp to pixels using the display density and truncates, e.g. an offset of
                // 10 dp on a density-3 screen becomes 30 px.
                itemOffset = (int) PixelUtil.toPixelFromDIP(itemOffset);
                root.smoothScrollToPosition(sectionIndex, itemOffset);
                break;
            case RELOAD_DATA_ID:
                root.reloadData();
                break;
        }
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c0e17e92ab5f5ef12c74eb0164e43021", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c0e17e92ab5f5ef12c74eb0164e43021");
        }
        // These are direct events, not bubbling ones: each native event name is delivered to the
        // JS prop of the same name, such as onEndReached to the onEndReached handler.
        return MapBuilder.builder()
                .put("onPullRefresh", MapBuilder.of("registrationName", "onPullRefresh"))
                .put("onEndReached", MapBuilder.of("registrationName", "onEndReached"))
                .put("onScroll", MapBuilder.of("registrationName", "onScroll"))
                .put("onSelectIndex", MapBuilder.of("registrationName", "onSelectIndex"))
                .put("reinforceViewList", MapBuilder.of("registrationName", "reinforceViewList"))
                .build();
    }
}
