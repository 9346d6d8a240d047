/*
 * Base list adapter that keeps a context and a list of items, answers count, item and id lookups
 * from that list, and returns the recycled view unchanged from getView, so it builds no rows
 * itself.
 */
package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AbTestBaseAdapter<T> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<T> items;

    public AbTestBaseAdapter(Context context, List<T> list) {
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, 13291907)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, 13291907);
            return;
        }
        // The list is held by reference, not copied, so later changes to the caller's list show up
        // in getCount and getItem.
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7174783)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7174783)).intValue();
        }
        // A null list counts as empty: items == null gives 0, and a list of three gives 3.
        int i;
        List<T> list = this.items;
        if (list != null) {
            i = this.items.size();
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return (long) position;
    }

    @Override
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 15102704)) {
            return (T) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 15102704);
        }
        // Needs a non-null list and a position from 0 to size-1, otherwise List.get throws.
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Hands back the convertView it was given, which is null when there is no view to reuse.
        return convertView;
    }
}
