// Stand-in for the MBC page engine's page controller: one per page id, with its event bus, data
// manager and launch time; services come from the registry; item changes go to the groups' own
// lists; the page's list is not rendered (no layout manager).
package com.sankuai.meituan.mbc;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.VirtualLayoutManager;

import com.sankuai.meituan.mbc.data.DataManager;
import com.sankuai.meituan.mbc.event.EventBus;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.module.Item;

import java.util.List;

public class Engine {
    public final Activity activity;
    public final Fragment fragment;
    public final String pageId;
    public final EventBus eventBus = new EventBus();
    public DataManager dataManager;
    public long launchTime;

    private Engine(Activity activity, Fragment fragment, String pageId) {
        this.activity = activity;
        this.fragment = fragment;
        this.pageId = pageId;
    }

    public static Engine create(Activity activity, Fragment fragment, String pageId) {
        return new Engine(activity, fragment, pageId);
    }

    public void bindDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public Activity getActivity() {
        return activity;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void recordLaunchTime(long startTime) {
        launchTime = startTime;
    }

    public <T> T getService(Class<T> key) {
        return MbcManager.getInstance().getService(key);
    }

    public VirtualLayoutManager getLayoutManager() {
        return null;
    }

    public void addItem(Group group, int position, Item item) {
        group.addItemInner(position, item);
    }

    public void addItems(Group group, int position, List<Item> items) {
        group.addItemInner(position, (List) items);
    }

    public void removeItem(Item item) {
        if (item != null && item.parent != null) {
            item.parent.removeItemInner(item);
        }
    }

    public void removeItems(Group group, List<Item> items, int position) {
        group.removeItemInner(items);
    }
}
