/*
 * Removes the rows a user has checked in a Horn action mode by deleting each checked position from
 * NetworkMonitor, then asking the adapter to redraw. The selected positions and itemSource come
 * from HornActionModeCallback, and this class only overrides the deletion step.
 */
package com.sankuai.meituan.dev.horn;

import android.content.Context;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;

import java.util.Comparator;
import java.util.TreeSet;

public class CheckedItemsDeleter extends HornActionModeCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy.isSupport reports a redirect, the arguments are handed to
     * PatchProxy.accessDispatch; otherwise the constructor does only what the superclass sets up.
     */
    public CheckedItemsDeleter(AbsListView listView, ConfigListAdapter itemSource, Context appContext) {
        super(listView, itemSource, appContext, false);
        if (PatchProxy.isSupport(new Object[]{listView, itemSource, appContext}, this, changeQuickRedirect, 9892276)) {
            PatchProxy.accessDispatch(new Object[]{listView, itemSource, appContext}, this, changeQuickRedirect, 9892276);
        }
    }

    @Override
    public void deleteSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9065686)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9065686);
            return;
        }
        // highest positions first, so earlier removals do not shift later ones
        TreeSet reversedSelectedPosition = new TreeSet(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // This reverses natural order, so selected positions {1, 4, 2} iterate as 4, 2, 1.
                // Equal values compare as zero, so a position selected twice is removed once.
                return rhs - lhs;
            }
        });
        reversedSelectedPosition.addAll(selectedPositions);
        for (Integer pos : (TreeSet<Integer>) reversedSelectedPosition) {
            NetworkMonitor.remove(pos);
        }
        // The refresh runs once, after every removal, so the list redraws against the final data
        // rather than a half-updated list.
        itemSource.notifyDataSetChanged();
    }
}
