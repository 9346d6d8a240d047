/*
 * Runs the multi-select contextual action bar over a list of config names. The list view reports
 * each check change into selectedPositions and the count label, and the menu offers select all,
 * delete and cancel. Delete clears each chosen config before removing its row from the adapter's
 * item list. Starting the mode makes the adapter editable, and ending it clears the position set
 * and the list view's choices and turns editing off. Each method except onPrepareActionMode first
 * asks PatchProxy for a redirect and, when one applies, hands over its arguments and skips its own
 * body.
 */
package com.sankuai.meituan.dev.horn;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;
import com.meituan.android.common.horn.HornConfigCleaner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;
import java.util.HashSet;
import java.util.TreeSet;

public class HornActionModeCallback implements AbsListView.MultiChoiceModeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag = "tag";
    public Context context;
    public AbsListView listView;
    public ConfigListAdapter itemSource;
    /**
     * Label in the action bar's custom view. It is null until onCreateActionMode sets it, and it
     * is rewritten with the checked count on each check change.
     */
    public TextView countText;
    public ActionMode actionMode;
    /**
     * Picks how deleteSelected clears a config, and is also passed on to
     * HornConfigStore.deleteConfig.
     */
    public boolean devMode;
    /**
     * Adapter positions chosen in the current action mode. It is filled by
     * onItemCheckedStateChanged and selectAll, read by deleteSelected and emptied in
     * onDestroyActionMode.
     */
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public HornActionModeCallback(AbsListView listView, ConfigListAdapter itemSource, Context context, boolean devMode) {
        // The boolean reaches PatchProxy boxed as a Byte of 1 or 0, just as the other primitive
        // arguments in this class are boxed.
        Object[] args = {listView, itemSource, context, new Byte(devMode ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13051054)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13051054);
            return;
        }
        this.listView = listView;
        this.itemSource = itemSource;
        this.context = context;
        this.devMode = devMode;
    }

    public void deleteSelected() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11978864)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11978864);
            return;
        }
        // Remove from the highest position down so the remaining positions stay valid.
        TreeSet<Integer> ts = new TreeSet<Integer>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Reverses natural order, and since positions are non-negative list indexes the
                // subtraction cannot overflow. For selected {1, 3} the loop visits 3 then 1,
                // whereas removing 1 first would shift the row at 3 down to 2.
                return o2 - o1;
            }
        });
        ts.addAll(selectedPositions);
        for (Integer pos : ts) {
            int pos2 = pos.intValue();
            String name = itemSource.getItems().get(pos2);
            // In dev mode the entry is deleted through HornConfigStore, otherwise HornConfigCleaner.clearConfig is called
            // with the name. The row is removed from the list either way.
            if (devMode) {
                HornConfigStore.deleteConfig(name, devMode);
            } else {
                HornConfigCleaner.clearConfig(context, name);
            }

            itemSource.getItems().remove(pos2);
        }
        // A single refresh after all removals rather than one per row.
        itemSource.notifyDataSetChanged();
    }

    public void selectAll() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5764337)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5764337);
            return;
        }
        // Writes true for every index straight into the array the list view returns from
        // getCheckedItemPositions and records the same indexes, without going through
        // onItemCheckedStateChanged.
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < itemSource.getItems().size(); i++) {
            positions.put(i, true);
            selectedPositions.add(i);
        }
        itemSource.notifyDataSetChanged();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Object[] args = {mode, item};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11578283)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11578283);
        }
        int id = item.getItemId();
        if (id == R.id.all) {
            selectAll();
        } else if (id == R.id.delete) {
            // Delete runs before finish because finishing the mode calls onDestroyActionMode,
            // which empties selectedPositions.
            deleteSelected();
            mode.finish();
        } else if (id == R.id.cancel) {
            mode.finish();
        }

        // Returns false whichever item was handled, and an unknown id does nothing.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Object[] args = {mode, menu};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10004137)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10004137);
        }
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.devmode_horn, menu);
        View view = LayoutInflater.from(context).inflate(R.layout.action_mode_bar, null);
        mode.setCustomView(view);
        countText = (TextView) view.findViewById(R.id.photo_number);
        countText.setText("\u5df2\u9009\u62e9 0 \u9879");
        itemSource.setEditable(true);
        itemSource.notifyDataSetChanged();
        // Returning true lets the action mode start, while false would cancel it.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Object[] args = {mode};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4616114)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4616114);
            return;
        }
        // Clearing both the set and the list view's choices means the next action mode starts with
        // nothing selected.
        selectedPositions.clear();
        listView.clearChoices();
        itemSource.setEditable(false);
        itemSource.notifyDataSetChanged();
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        Object[] args = {mode, new Integer(position), new Long(id), new Byte(checked ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15052111)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15052111);
            return;
        }
        if (checked) {
            selectedPositions.add(position);
        } else if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        }
        if (countText != null)
            countText.setText("\u5df2\u9009\u62e9 " + listView.getCheckedItemCount() + " \u9879");
        // invalidate makes the framework call onPrepareActionMode again, which here keeps the menu
        // as it is.
        mode.invalidate();
        itemSource.notifyDataSetChanged();
        Log.i("checkedItem", listView.getCheckedItemPositions().toString());
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Leaves the menu unchanged. It runs after onCreateActionMode and again on each
        // invalidate.
        return true;
    }

}
