/*
 * Bridges a pull-to-refresh list into React Native as the native component named "ListView",
 * building a full-size PullRefreshListView for each instance. JS props arrive through the
 * ReactProp setters, imperative calls through getCommandsMap and receiveCommand, and the four
 * direct events are exported to JS by getExportedCustomDirectEventTypeConstants. Children from the
 * React tree must be MRNListItemView and are handed to the list with addItemView rather than
 * attached as plain children. Every non-trivial method first asks PatchProxy whether a redirect
 * covers it; if so, accessDispatch runs instead and the normal body is skipped.
 */
package com.meituan.android.mrn.component.listview;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

public class ListViewManager extends ViewGroupManager<PullRefreshListView> {
    /**
     * Redirect checked by PatchProxy.isSupport at each method entry below; each method passes its
     * own hex key and signature so a redirect can match one method at a time.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The check is inverted here: with no matching redirect the constructor returns at once, and
     * only a match reaches accessDispatch.
     */
    public ListViewManager() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dcc28cb26ec44afbc95cfbfa78e7aa3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dcc28cb26ec44afbc95cfbfa78e7aa3", new Class[0], Void.TYPE);
    }

    @Override
    public String getName() {
        // JS code must use this exact string to get this manager's views.
        return "ListView";
    }

    @Override
    public PullRefreshListView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "5e11d7b5406fd5cd8ced66c5932356e7", 4611686018427387904L, new Class[]{ThemedReactContext.class}, PullRefreshListView.class)) {
            return (PullRefreshListView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "5e11d7b5406fd5cd8ced66c5932356e7", new Class[]{ThemedReactContext.class}, PullRefreshListView.class);
        }
        PullRefreshListView listView = new PullRefreshListView(reactContext);
        // MATCH_PARENT in both directions makes the list fill whatever size its container gives
        // it.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }

    @Override // com.facebook.react.uimanager.ViewGroupManager
    public boolean needsCustomLayoutForChildren() {
        return true;
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5fb041fbb692d210495f4a905d3289f", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5fb041fbb692d210495f4a905d3289f", new Class[0], Map.class);
        }
        // Builds four direct events whose JS registration names equal the event names, so a native
        // "onScroll" reaches the onScroll prop, and likewise for onPullRefresh, onEndReached and
        // onSelectIndex.
        return MapBuilder.builder().put("onPullRefresh", MapBuilder.of("registrationName", "onPullRefresh")).put("onEndReached", MapBuilder.of("registrationName", "onEndReached")).put("onScroll", MapBuilder.of("registrationName", "onScroll")).put("onSelectIndex", MapBuilder.of("registrationName", "onSelectIndex")).build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da8bae92083f59252ef653c9083c0044", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da8bae92083f59252ef653c9083c0044", new Class[0], Map.class);
        }
        // Command ids must match the case labels in receiveCommand: 1 scrolls, 2 reloads.
        return MapBuilder.of("scrollToIndexWithOffset", 1, "reloadData", 2);
    }

    @Override
    public void receiveCommand(PullRefreshListView root, int commandId, ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{root, new Integer(commandId), args}, this, changeQuickRedirect, false, "582fbbcaeebd93d2247df95bc05ad504", 4611686018427387904L, new Class[]{PullRefreshListView.class, Integer.TYPE, ReadableArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{root, new Integer(commandId), args}, this, changeQuickRedirect, false, "582fbbcaeebd93d2247df95bc05ad504", new Class[]{PullRefreshListView.class, Integer.TYPE, ReadableArray.class}, Void.TYPE);
            return;
        }
        // Assumes args holds the values each command reads; a missing index makes
        // ReadableArray.getInt fail.
        switch (commandId) {
            case 1:
                // args[0] is the item index and args[1] an offset in dp, turned into pixels by
                // screen density; for example args [5, 10] on a density-2 screen scroll to index 5
                // with a 20 px offset.
                root.scrollToIndexWithOffset(args.getInt(0), (int) PixelUtil.toPixelFromDIP(args.getInt(1)));
                return;
            case 2:
                // Reload takes no arguments, so args is not read.
                root.performReloadData();
                return;
            // Unknown command ids are ignored.
            default:
                return;
        }
    }

    @Override
    public void addView(PullRefreshListView parent, View child, int index) {
        if (PatchProxy.isSupport(new Object[]{parent, child, new Integer(index)}, this, changeQuickRedirect, false, "8deb595623472156e6c2dd87704e9c58", 4611686018427387904L, new Class[]{PullRefreshListView.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, child, new Integer(index)}, this, changeQuickRedirect, false, "8deb595623472156e6c2dd87704e9c58", new Class[]{PullRefreshListView.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Any other child type throws a RuntimeException, so the JS tree must wrap each row in an
        // MRNListItemView.
        if (!(child instanceof MRNListItemView)) {
            throw new RuntimeException("MRNListView子控件必须是MRNListItemView");
        }
        parent.addItemView((MRNListItemView) child);
    }

    @Override
    public int getChildCount(PullRefreshListView parent) {
        // The count comes straight from the list view's own getChildCount, with a PatchProxy
        // redirect taking precedence when present.
        return PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "66e1f7964c0f7a22a075a60dc6b8fc4e", 4611686018427387904L, new Class[]{PullRefreshListView.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "66e1f7964c0f7a22a075a60dc6b8fc4e", new Class[]{PullRefreshListView.class}, Integer.TYPE)).intValue() : parent.getChildCount();
    }

    @Override // com.facebook.react.uimanager.ViewGroupManager
    public void removeAllViews(PullRefreshListView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "3ce432b72974731fc082cd500bf01f18", 4611686018427387904L, new Class[]{PullRefreshListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "3ce432b72974731fc082cd500bf01f18", new Class[]{PullRefreshListView.class}, Void.TYPE);
        } else {
            // Instead of detaching children one by one, the list's reuse state is reset.
            parent.resetReuse();
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "dataViewTypeList")
    public void setDataViewTypeList(PullRefreshListView view, ReadableArray dataViewTypeList) {
        if (!PatchProxy.isSupport(new Object[]{view, dataViewTypeList}, this, changeQuickRedirect, false, "64326a9d4d2edbd6376e979090dc6286", 4611686018427387904L, new Class[]{PullRefreshListView.class, ReadableArray.class}, Void.TYPE)) {
            // A null prop leaves the list's current type list unchanged.
            if (dataViewTypeList != null) {
                ArrayList arrayList = new ArrayList();
                // Copies the JS array into a list of Integer, for example [0, 1, 1] becomes 0, 1,
                // 1 in the same order.
                for (int i = 0; i < dataViewTypeList.size(); i++) {
                    arrayList.add(Integer.valueOf(dataViewTypeList.getInt(i)));
                }
                view.setDataViewTypeList(arrayList);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, dataViewTypeList}, this, changeQuickRedirect, false, "64326a9d4d2edbd6376e979090dc6286", new Class[]{PullRefreshListView.class, ReadableArray.class}, Void.TYPE);
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "enablePullRefresh")
    public void setEnablePullRefresh(PullRefreshListView view, Boolean enable) {
        if (!PatchProxy.isSupport(new Object[]{view, enable}, this, changeQuickRedirect, false, "fd4c3874443c2917eb6eb737045b65d8", 4611686018427387904L, new Class[]{PullRefreshListView.class, Boolean.class}, Void.TYPE)) {
            // Only a non-null true turns on PULL_DOWN_TO_REFRESH; false or null gives DISABLED.
            view.setMode(enable != null && enable.booleanValue() ? com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH : com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        } else {
            PatchProxy.accessDispatch(new Object[]{view, enable}, this, changeQuickRedirect, false, "fd4c3874443c2917eb6eb737045b65d8", new Class[]{PullRefreshListView.class, Boolean.class}, Void.TYPE);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "scrollToIndex")
    public void setScrollToIndex(PullRefreshListView view, Integer index) {
        if (PatchProxy.isSupport(new Object[]{view, index}, this, changeQuickRedirect, false, "3abb5b5db56b6caf15405e1df760cbbd", 4611686018427387904L, new Class[]{PullRefreshListView.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, index}, this, changeQuickRedirect, false, "3abb5b5db56b6caf15405e1df760cbbd", new Class[]{PullRefreshListView.class, Integer.class}, Void.TYPE);
        } else {
            int intValue = index.intValue();
            // This second check uses PullRefreshListView's own redirect and key, so a patch on the
            // list's scroll path can take over before the default scroll.
            if (PatchProxy.isSupport(new Object[]{new Integer(intValue)}, view, PullRefreshListView.changeQuickRedirect, false, "f20ff22e1063c9e2a43427d9b91989f9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(intValue)}, view, PullRefreshListView.changeQuickRedirect, false, "f20ff22e1063c9e2a43427d9b91989f9", new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                // A prop scroll uses no offset, so the item at index lands at the scroll position
                // itself.
                view.scrollToIndexWithOffset(intValue, 0);
            }
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "refreshing")
    public void setRefreshing(PullRefreshListView view, Boolean refreshing) {
        if (PatchProxy.isSupport(new Object[]{view, refreshing}, this, changeQuickRedirect, false, "52f9feea75db61cc1bbdb24f0bc4ce99", 4611686018427387904L, new Class[]{PullRefreshListView.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, refreshing}, this, changeQuickRedirect, false, "52f9feea75db61cc1bbdb24f0bc4ce99", new Class[]{PullRefreshListView.class, Boolean.class}, Void.TYPE);
        } else if (refreshing == null || !refreshing.booleanValue()) {
            view.stopRefreshing();
        }
    }
}
