/*
 * Splits the product list into a Screen, the activity side that owns app bar, filter panels, host
 * intent and broadcasts, and a ViewModel side that owns loading and filtering.
 * ProductListViewModel implements ViewModel and is built with the Screen.
 */
package com.meituan.phoenix.guest.product.list;

import android.content.Context;
import android.content.Intent;

import com.meituan.phoenix.guest.product.list.filter.FilterController;
import com.meituan.phoenix.guest.product.list.filter.location.LocationFilterModel;
import com.meituan.phoenix.guest.product.list.filter.sort.SortFilterModel;
import com.meituan.phoenix.guest.product.list.filter.tag.TagFilterModel;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.ExpandTagOpenCloseStatus;

/**
 * The product list: the screen shows, the view model loads and filters.
 */
public interface ProductListContract {
    /**
     * ProductListViewModel calls these to drive the UI; its host context has to be a BaseActivity,
     * since the view model casts it to one.
     */
    interface Screen {
        void expandAppBar(boolean expand);

        /**
         * Called by the view model's openPanel with itself as the controller, before the location
         * or sort panel opens.
         */
        void toggleExpandFilter(boolean expand, FilterController controller);

        void toggleLocationFilter(boolean show, LocationFilterModel model);

        void toggleSortFilter(boolean show, SortFilterModel model);

        void showBottomBar(boolean show, String title, String subtitle);

        void offsetHeaderBy();

        Context getHostContext();

        /**
         * The view model reads this intent's data Uri for a queryString parameter on start.
         */
        Intent getHostIntent();

        void showShareTipDialog();

        /**
         * Called when an expandable tag is tapped, with an open status and that tag's model.
         */
        void onExpandTagToggle(ExpandTagOpenCloseStatus status, TagFilterModel model);

        void setLocateText(String text);

        /**
         * Called after a new keyword comes back from the search screen, with the keyword, "list"
         * and "native".
         */
        void sendFilterDataBroadcast(String queryString, String queryPage, String querySource);
    }

    /**
     * Lifecycle and input calls that the Screen forwards; start must come first, since it
     * registers listeners and starts the first search.
     */
    interface ViewModel {
        void start();

        void refresh();

        void onResume();

        void onDestroy();

        void onDateChanged(Intent intent);

        /** 0 the list, 1 the map. */
        void switchShowMode(int mode);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
